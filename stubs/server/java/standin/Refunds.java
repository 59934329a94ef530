// Backend stand-in, area Refunds: the store's orders with a refund request, one order's refund,
// agreeing to or refusing it. A customer asks for a refund through Orders' /standin/order/refund.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Refunds {

    static class Handle {
        int orderId;
        int type;
        String message;
    }

    static void register(Backend b) {
        State s = b.state();
        b.route("/order-service/storeOrder/storeReturnOrderList", r -> {
            int storeId = r.intParam("storeId", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Orders.Order o : s.orders.values()) {
                if (o.storeId == storeId && o.refundType != null) {
                    rows.add(0, Orders.row(o));
                }
            }
            return Backend.ok(rows);
        });
        b.route("/order-service/userOrder/refundFindKey", r -> {
            Orders.Order o = s.orders.get(r.intParam("orderId", 0));
            if (o == null || o.refundType == null) {
                return Backend.fail(404, "该订单没有退款申请");
            }
            State.Store store = s.store(o.storeId);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("storeName", store.storeName == null ? "" : store.storeName);
            d.put("storeDesc", store.intro == null ? "" : store.intro);
            d.put("refundReason", o.refundReason == null ? "" : o.refundReason);
            d.put("message", o.refundMessage == null ? "" : o.refundMessage);
            d.put("refundAmount", Orders.realPrice(o));
            d.put("refundType", o.refundType);
            d.put("applyTime", o.refundApplyTime);
            d.put("handleTime", o.refundHandleTime == null ? "" : o.refundHandleTime);
            d.put("platformTime", "");
            d.put("successTime", "");
            d.put("refuseReason", o.refuseReason == null ? "" : o.refuseReason);
            d.put("goods", o.goods);
            return Backend.ok(d);
        });
        b.route("/order-service/storeOrder/agreeReturnOrder", r -> {
            Handle q = r.json(Handle.class);
            Orders.Order o = s.orders.get(q.orderId);
            if (o == null || o.refundType == null) {
                return Backend.fail(404, "该订单没有退款申请");
            }
            if (!"1".equals(o.refundType)) {
                return Backend.fail(400, "该退款申请已处理");
            }
            if (q.type == 2 && (q.message == null || q.message.trim().isEmpty())) {
                return Backend.fail(400, "请输入拒绝原因");
            }
            if (q.type != 1 && q.type != 2) {
                return Backend.fail(400, "处理类型有误");
            }
            o.refundType = q.type == 1 ? "10" : "11";
            o.refuseReason = q.type == 2 ? q.message.trim() : null;
            o.refundHandleTime = Orders.now();
            return Backend.ok(q.type == 1 ? "已同意退款" : "已拒绝退款");
        });
    }
}
