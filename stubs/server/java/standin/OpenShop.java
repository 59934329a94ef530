// Backend stand-in, area OpenShop: the shop application: its state, the categories
// (standin/shop-categories.json), identity documents, the QR plate and the deposit payment. The
// platform's side: POST /standin/reviewSettle (storeId, pass=1|0) approves (1 → 4, or 2 once the
// deposit is paid) or rejects (1 → 3) an application, /standin/application (storeId) shows it; POST
// /standin/payDeposit (storeId) is a test's own call marking the deposit payment the app asked for
// paid (4 → 2), as WeChat's payment notice would; nothing else marks it paid.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OpenShop {

    /** States as findSettledInStore reports them. */
    static final int NONE = 0, REVIEWING = 1, OPEN = 2, REJECTED = 3, TO_PAY = 4;

    static class Application {
        JsonObject form;
        int type;
        String amount;
        boolean paid;
    }

    static class Identity {
        String front;
        String back;
        String other;
    }

    static class Payment {
        int storeId;
        String amount;
        boolean paid;
    }

    static class Category {
        int cid;
        String cname;
        String deposit;
        List<Sub> subs;
    }

    static class Sub {
        String cid;
        int id;
        String name;
    }

    static final List<Category> CATEGORIES = Backend.GSON.fromJson(new InputStreamReader(
            OpenShop.class.getResourceAsStream("shop-categories.json"), StandardCharsets.UTF_8),
            new TypeToken<List<Category>>() {
            }.getType());

    static {
        for (Category c : CATEGORIES) {
            for (Sub sub : c.subs) {
                sub.cid = String.valueOf(c.cid);
            }
        }
    }

    static void register(Backend b) {
        State s = b.state();
        b.route("/consumer-service/storeLogin/findSettledInStore", r -> {
            Application a = s.applications.get(r.intParam("storeId", 0));
            JsonObject o = new JsonObject();
            o.addProperty("amount", a == null ? "0" : a.amount);
            o.addProperty("type", a == null ? NONE : a.type);
            return Backend.ok(o);
        });
        b.route("/consumer-service/storeLogin/settledInStore", r -> apply(s, r.json().getAsJsonObject()));
        b.route("/consumer-service/storeLogin/categoryList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Category c : CATEGORIES) {
                JsonObject o = new JsonObject();
                o.addProperty("cid", c.cid);
                o.addProperty("cname", c.cname);
                list.add(o);
            }
            return Backend.ok(list);
        });
        b.route("/consumer-service/storeLogin/categorySmallList", r -> {
            Category c = category(r.intParam("categoryId", 0));
            return Backend.ok(c == null ? new ArrayList<Sub>() : c.subs);
        });
        b.route("/consumer-service/storeLogin/findIdcard", r -> {
            Identity id = s.identities.get(r.intParam("storeId", 0));
            return id == null ? Backend.fail(201, "暂未提交身份信息") : Backend.ok(id);
        });
        b.route("/consumer-service/storeLogin/submitIdcard", r -> {
            JsonObject o = r.json().getAsJsonObject();
            Identity id = Backend.GSON.fromJson(o, Identity.class);
            if (empty(id.front) || empty(id.back)) {
                return Backend.fail(400, "请上传证件正反面照片");
            }
            s.identities.put(o.get("storeId").getAsInt(), id);
            return Backend.ok("");
        });
        b.route("/consumer-service/storeProfile/bindQRcode", r -> {
            String code = r.param("onlyID");
            int storeId = r.intParam("storeId", 0);
            if (empty(code)) {
                return Backend.fail(400, "无效的二维码牌");
            }
            Integer owner = s.plates.get(code);
            if (owner != null && owner != storeId) {
                return Backend.fail(300, "该二维码牌已被其他店铺绑定");
            }
            s.plates.put(code, storeId);
            return Backend.ok(code);
        });
        b.route("/order-service/user/WXAppPayAccountSettle", r -> pay(s, r.intParam("storeId", 0)));
        b.route("/standin/reviewSettle", r -> {
            Application a = s.applications.get(r.intParam("storeId", 0));
            if (a == null || a.type != REVIEWING) {
                return Backend.fail(400, "没有待审核的入驻申请");
            }
            a.type = !"1".equals(r.param("pass")) ? REJECTED : a.paid ? OPEN : TO_PAY;
            return Backend.ok(a.type);
        });
        b.route("/standin/application", r -> {
            Application a = s.applications.get(r.intParam("storeId", 0));
            return a == null ? Backend.fail(404, "没有入驻申请") : Backend.ok(a);
        });
        b.route("/standin/payDeposit", r -> {
            int storeId = r.intParam("storeId", 0);
            Payment p = null;
            for (Payment each : s.payments.values()) {
                p = each.storeId == storeId && !each.paid ? each : p;
            }
            if (p == null) {
                return Backend.fail(404, "没有待支付的保证金");
            }
            p.paid = true;
            Application a = s.applications.get(storeId);
            a.paid = true;
            if (a.type == TO_PAY) {
                a.type = OPEN;
            }
            return Backend.ok(a.type);
        });
    }

    static Object apply(State s, JsonObject form) {
        int storeId = form.get("storeId").getAsInt();
        Application a = s.applications.get(storeId);
        if (a != null && a.type != REJECTED) {
            return Backend.fail(300, "您已提交过入驻申请，请勿重复提交");
        }
        Category c = form.has("categoryId") ? category(form.get("categoryId").getAsInt()) : null;
        if (s.store(storeId) == null || c == null) {
            return Backend.fail(400, c == null ? "请选择主要经营品类" : "店铺不存在");
        }
        a = new Application();
        a.form = form;
        a.type = REVIEWING;
        a.amount = c.deposit;
        s.applications.put(storeId, a);
        return Backend.ok(a.amount);
    }

    /** A WeChat app-pay order for the deposit. */
    static Object pay(State s, int storeId) {
        Application a = s.applications.get(storeId);
        if (a == null || a.type == REJECTED) {
            return Backend.fail(400, "请先提交入驻申请");
        }
        if (a.paid) {
            return Backend.fail(400, "入驻保证金已缴纳");
        }
        Payment p = new Payment();
        p.storeId = storeId;
        p.amount = a.amount;
        String prepayId = "wx" + s.randomHex(30);
        s.payments.put(prepayId, p);
        JsonObject o = new JsonObject();
        // The appid and partnerid are fixed values and no sign field is added, so these parameters
        // come from no real WeChat Pay prepay order, and paying with them cannot succeed; only
        // /standin/payDeposit marks the deposit paid.
        o.addProperty("appid", "YOUR_WECHAT_APP_ID");
        o.addProperty("noncestr", s.randomHex(32));
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("partnerid", "1900000109");
        o.addProperty("prepayid", prepayId);
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return Backend.ok(o);
    }

    static Category category(int cid) {
        for (Category c : CATEGORIES) {
            if (c.cid == cid) {
                return c;
            }
        }
        return null;
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
