// Backend stand-in, area Marketing: full-reduction rules, coupons and adverts, kept in State as the
// app sends them. POST /standin/advert/markPaid?storeId= is the test's own call that marks the
// store's last advert purchase paid (WeChat never completes a payment here).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * Full reductions and coupons are kept as the sent JSON objects, each given an id from
 * nextMarketingId and listed by matching storeId. Each store's advert is one JsonObject, with its
 * free part under type2 and its paid part under type1. A buyChargeAdvert purchase starts unpaid.
 * queryChargeAdvertByStoreId answers "2" once any of the store's purchases is paid. savePaid takes
 * its end date from the last paid purchase: plans 1, 2 and 3 give 12, 3 and 1 months, and any
 * other plan gives one day per 0.5 of payAmount, so 3.0 gives 6 days.
 */
public class Marketing {

    static void register(Backend b) {
        State s = b.state();
        b.route("/store-service/discount/addFullReduction", r -> add(s, s.fullReductions, r));
        b.route("/store-service/discount/fullReductionList", r -> list(s.fullReductions, r));
        b.route("/store-service/discount/delFullReduction", r -> delete(s.fullReductions, r));
        b.route("/store-service/discount/addDiscount", r -> add(s, s.coupons, r));
        b.route("/store-service/discount/discountList", r -> list(s.coupons, r));
        b.route("/store-service/discount/delDiscount", r -> delete(s.coupons, r));
        b.route("/store-service/advert/findAdvert", r -> Backend.ok(advert(s, r.intParam("storeId", -1))));
        b.route("/store-service/advert/addAdvert", r -> saveFree(s, r, false));
        b.route("/store-service/advert/updateAdvert", r -> saveFree(s, r, true));
        b.route("/store-service/advert/buyChargeAdvert", r -> buy(s, r));
        b.route("/store-service/advert/queryChargeAdvertByStoreId",
                r -> Backend.ok(paidPurchase(s, r.intParam("storeId", -1)) != null ? "2" : "1"));
        b.route("/store-service/advert/addChargeAdvert", r -> savePaid(s, r));
        b.route("/standin/advert/markPaid", r -> {
            JsonObject last = null;
            for (JsonObject p : s.advertPurchases) {
                if (p.get("storeId").getAsInt() == r.intParam("storeId", -1)) {
                    last = p;
                }
            }
            if (last == null) {
                return Backend.fail(404, "没有购买记录");
            }
            last.addProperty("paid", true);
            return Backend.ok("");
        });
    }

    static JsonObject advert(State s, int storeId) {
        return s.adverts.computeIfAbsent(storeId, k -> new JsonObject());
    }

    /** The free text advert: created once (sid = store id), later updated by its id. */
    static Object saveFree(State s, Request r, boolean update) {
        JsonObject sent = r.json().getAsJsonObject();
        JsonObject ad = advert(s, sent.has("sid") ? sent.get("sid").getAsInt() : -1);
        if (update != ad.has("type2")) {
            return Backend.fail(400, update ? "广告不存在" : "广告已存在");
        }
        if (update && ad.getAsJsonObject("type2").get("id").getAsInt() != sent.get("id").getAsInt()) {
            return Backend.fail(400, "广告不存在");
        }
        if (!update) {
            sent.addProperty("id", s.nextMarketingId++);
        }
        ad.add("type2", sent);
        return Backend.ok("");
    }

    static Object buy(State s, Request r) {
        JsonObject p = r.json().getAsJsonObject();
        p.addProperty("paid", false);
        s.advertPurchases.add(p);
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "YOUR_WX_APP_ID");
        pay.addProperty("partnerid", "standin");
        pay.addProperty("prepayid", "wx" + s.randomHex(24));
        pay.addProperty("noncestr", s.randomHex(16));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", s.randomHex(32));
        return Backend.ok(pay);
    }

    static JsonObject paidPurchase(State s, int storeId) {
        JsonObject paid = null;
        for (JsonObject p : s.advertPurchases) {
            if (p.get("storeId").getAsInt() == storeId && p.get("paid").getAsBoolean()) {
                paid = p;
            }
        }
        return paid;
    }

    /** The paid advert (title, content, picture), shown until the bought plan ends. */
    static Object savePaid(State s, Request r) {
        JsonObject sent = r.json().getAsJsonObject();
        int storeId = sent.has("storeId") ? sent.get("storeId").getAsInt() : -1;
        JsonObject paid = paidPurchase(s, storeId);
        if (paid == null) {
            return Backend.fail(400, "您还未购买服务，请先购买服务");
        }
        LocalDate end;
        switch (paid.get("advertServiceId").getAsString()) {
            case "1": end = LocalDate.now().plusMonths(12); break;
            case "2": end = LocalDate.now().plusMonths(3); break;
            case "3": end = LocalDate.now().plusMonths(1); break;
            default: end = LocalDate.now().plusDays(Math.round(paid.get("payAmount").getAsDouble() / 0.5));
        }
        JsonObject type1 = new JsonObject();
        type1.addProperty("time", end + " 到期");
        type1.add("title", sent.get("title"));
        type1.add("content", sent.get("content"));
        type1.add("imgUrl", sent.get("imgUrl"));
        advert(s, storeId).add("type1", type1);
        return Backend.ok("");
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
