// Backend stand-in (PROJECT.md "What stands in"), area Marketing: full-reduction rules and
// coupons (api.md §1 rows 43-48), kept in State as the app sends them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public class Marketing {

    static void register(Backend b) {
        State s = b.state();
        b.route("/store-service/discount/addFullReduction", r -> add(s, s.fullReductions, r));
        b.route("/store-service/discount/fullReductionList", r -> list(s.fullReductions, r));
        b.route("/store-service/discount/delFullReduction", r -> delete(s.fullReductions, r));
        b.route("/store-service/discount/addDiscount", r -> add(s, s.coupons, r));
        b.route("/store-service/discount/discountList", r -> list(s.coupons, r));
        b.route("/store-service/discount/delDiscount", r -> delete(s.coupons, r));
    }

    static Object add(State s, Map<Integer, JsonObject> store, Request r) {
        JsonObject o = r.json().getAsJsonObject();
        int id = s.nextMarketingId++;
        o.addProperty("id", id);
        if (store == s.fullReductions) {
            o.addProperty("cityCode", 0); // FullReductionBean reads cityCode as an Int
        }
        store.put(id, o);
        return Backend.ok("");
    }

    static Object list(Map<Integer, JsonObject> store, Request r) {
        int storeId = r.intParam("storeId", -1);
        JsonArray list = new JsonArray();
        for (JsonObject o : store.values()) {
            if (o.has("storeId") && o.get("storeId").getAsInt() == storeId) {
                list.add(o);
            }
        }
        return Backend.ok(list, list.size());
    }

    static Object delete(Map<Integer, JsonObject> store, Request r) {
        return store.remove(r.intParam("id", -1)) == null ? Backend.fail(404, "记录不存在") : Backend.ok("");
    }
}
