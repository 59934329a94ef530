// Backend stand-in, area Orders: the store's orders, filtered and paged for the order board, all
// orders and search; shipping; one order's detail and rider; new paid orders for the auto-print
// (printOrder, each once); the home counts and a day's sums; the express companies (reference data,
// standin/express.json). Customer-side paths under /standin/order/... place an order, assign a
// rider, confirm receipt, cancel, ask for a refund; /standin/visit records a customer's visit to
// the store.
package standin;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Orders {

    /** state codes: "0" to pay, "4" to ship, "1"/"2"/"14" shipped (express/delivery/pickup), "3" done, "15" cancelled. */
    static final List<String> TO_SHIP = Arrays.asList("4", "16");
    static final List<String> SHIPPED = Arrays.asList("1", "2", "14");
    static final List<String> DONE = Arrays.asList("3", "6", "12");

    public static class Good {
        int id;
        int sid;
        int gid;
        String goodName;
        String goodImage = "";
        String cid = "";
        int number;
        String price;
        String presentprice;
        String oid;
        String ctime;
        String crmbtime;
    }

    public static class Address {
        String name;
        String sex;
        String phone;
        String address;
    }

    public static class Order {
        public int orderId;
        public int storeId;
        public String orderNum;
        public String state;
        /** "1" pickup, "2" delivery, "3" express. */
        public String deliveryState;
        public String buyUserId;
        public String nickName;
        public String userPhone;
        public Address address;
        public List<Good> goods = new ArrayList<>();
        public String remark = "";
        public String packing = "0.00";
        public String delivery = "0.00";
        public String createTime;
        public String payTime = "";
        public String expressId;
        public String expressName;
        public String expressNum;
        public String shipMessage;
        public String riderName;
        public String riderPhone;
        public String riderHead;
        /** Null while no refund was asked for. */
        public String refundType;
        public String refundReason;
        /** The customer's description, when it was asked; when and how the store answered (area Refunds). */
        public String refundMessage;
        public String refundApplyTime;
        public String refundHandleTime;
        public String refuseReason;
        /** Handed to the store's printer by printOrder. */
        public boolean printed;
    }

    static class Company {
        int id;
        String ename;
    }

    static class ListRequest {
        int storeId;
        int type;
        int orderType;
        int orderSmallType;
        String time;
        String buyUserId;
        String orderNum;
        String userNickName;
        String goodName;
        String userPhone;
        int limit;
        int page;
    }

    static class ShipRequest {
        int orderId;
        String exprssId;
        String expressNum;
        String message;
    }

    static void register(Backend b) {
        State s = b.state();
        List<Company> companies = Backend.GSON.fromJson(new InputStreamReader(
                Orders.class.getResourceAsStream("/standin/express.json"), StandardCharsets.UTF_8),
                new TypeToken<List<Company>>() {}.getType());
        String so = "/order-service/storeOrder/";
        b.route(so + "listStoreOrder", r -> list(s, r.json(ListRequest.class)));
        b.route(so + "monthOrder", r -> Backend.ok(counts(s, r.intParam("storeId", 0))));
        b.route(so + "listStoreTimeSum", r -> daySums(s, r.intParam("storeId", 0), r.param("time")));
        b.route(so + "storeDeliverOrder", r -> {
            Order o = s.orders.get(r.intParam("orderId", 0));
            if (o == null) {
                return Backend.fail(404, "订单不存在");
            }
            Map<String, Object> send = new LinkedHashMap<>();
            send.put("company", companies.get(0).ename);
            send.put("username", o.address.name);
            send.put("orderNum", o.orderNum);
            send.put("expresId", String.valueOf(companies.get(0).id));
            return Backend.ok(send);
        });
        b.route(so + "confirmDeliverOrder", r -> {
            ShipRequest q = r.json(ShipRequest.class);
            Order o = s.orders.get(q.orderId);
            if (o == null) {
                return Backend.fail(404, "订单不存在");
            }
            if (!TO_SHIP.contains(o.state)) {
                return Backend.fail(400, "该订单不是待发货订单");
            }
            if ("3".equals(o.deliveryState)) {
                Company c = companies.stream().filter(x -> String.valueOf(x.id).equals(q.exprssId)).findFirst().orElse(null);
                if (c == null || q.expressNum == null || q.expressNum.trim().isEmpty()) {
                    return Backend.fail(400, "请填写物流公司和运单编号");
                }
                o.expressId = q.exprssId;
                o.expressName = c.ename;
                o.expressNum = q.expressNum.trim();
                o.shipMessage = q.message;
            }
            o.state = "3".equals(o.deliveryState) ? "1" : "2".equals(o.deliveryState) ? "2" : "14";
            return Backend.ok("发货成功");
        });
        b.route(so + "printOrder", r -> Backend.ok(toPrint(s, r.intParam("storeId", 0))));
        b.route("/order-service/userOrder/expressList", r -> Backend.ok(companies));
        b.route("/order-service/userOrder/findOrderKey", r -> {
            Order o = s.orders.get(r.intParam("orderId", 0));
            return o == null ? Backend.fail(404, "订单不存在") : Backend.ok(detail(s, o));
        });
        b.route("/order-service/userOrder/ridderInfo", r -> {
            Order o = s.orders.get(r.intParam("orderId", 0));
            if (o == null || o.riderName == null) {
                return Backend.fail(404, "暂无骑手信息");
            }
            Map<String, Object> rider = new LinkedHashMap<>();
            rider.put("id", "rider" + o.orderId);
            rider.put("headUrl", o.riderHead);
            rider.put("isAuth", "1");
            rider.put("name", o.riderName);
            rider.put("phone", o.riderPhone);
            return Backend.ok(rider);
        });

        b.route("/standin/order/place", r -> place(s, r));
        b.route("/standin/order/rider", r -> change(s, r, o -> {
            o.riderName = r.param("name");
            o.riderPhone = r.param("phone");
            o.riderHead = r.param("headUrl") == null ? "" : r.param("headUrl");
            return true;
        }));
        b.route("/standin/order/receive", r -> change(s, r, o -> {
            if (!SHIPPED.contains(o.state)) {
                return false;
            }
            o.state = "3";
            Wallets.income(s, o.storeId, o.nickName, Double.parseDouble(realPrice(o)));
            return true;
        }));
        b.route("/standin/order/cancel", r -> change(s, r, o -> {
            if (!"0".equals(o.state) && !TO_SHIP.contains(o.state)) {
                return false;
            }
            o.state = "15";
            return true;
        }));
        b.route("/standin/order/refund", r -> change(s, r, o -> {
            o.refundType = "1";
            o.refundReason = r.param("reason");
            o.refundMessage = value(r, "message", "");
            o.refundApplyTime = now();
            return true;
        }));
        b.route("/standin/visit", r -> {
            if (s.store(r.intParam("storeId", 0)) == null) {
                return Backend.fail(404, "店铺不存在");
            }
            s.visits.add(new String[]{String.valueOf(r.intParam("storeId", 0)), now()});
            return Backend.ok("");
        });
    }

    interface Change {
        boolean apply(Order o);
    }

    static Object change(State s, Request r, Change change) {
        Order o = s.orders.get(r.intParam("orderId", 0));
        if (o == null) {
            return Backend.fail(404, "订单不存在");
        }
        return change.apply(o) ? Backend.ok("") : Backend.fail(400, "订单状态不允许该操作");
    }

    /**
     * goods: "name:price:number[:image]" items joined by ';'. delivery: 1 pickup, 2 delivery,
     * 3 express. paid=0 leaves it to pay. time ("yyyy-MM-dd HH:mm:ss") backdates it.
     */
    static Object place(State s, Request r) {
        int storeId = r.intParam("storeId", 0);
        String goods = r.param("goods");
        String mode = r.param("delivery") == null ? "2" : r.param("delivery");
        if (s.store(storeId) == null || goods == null || !Arrays.asList("1", "2", "3").contains(mode)) {
            return Backend.fail(400, "店铺、商品或配送方式有误");
        }
        Order o = new Order();
        o.orderId = s.nextOrderId++;
        o.storeId = storeId;
        o.createTime = r.param("time") == null ? now() : r.param("time");
        o.orderNum = storeId + o.createTime.replaceAll("\\D", "") + String.format("%04d", o.orderId);
        o.deliveryState = mode;
        o.state = "0".equals(r.param("paid")) ? "0" : "4";
        o.payTime = "0".equals(o.state) ? "" : o.createTime;
        o.nickName = value(r, "nickName", "顾客");
        o.userPhone = value(r, "userPhone", "");
        o.buyUserId = value(r, "userId", String.valueOf(100 + o.orderId));
        o.address = new Address();
        o.address.name = value(r, "name", o.nickName);
        o.address.sex = value(r, "sex", "");
        o.address.phone = value(r, "phone", o.userPhone);
        o.address.address = value(r, "address", "1".equals(mode) ? "到店自提" : "");
        o.remark = value(r, "remark", "");
        o.packing = money(new BigDecimal(value(r, "packing", "0")));
        o.delivery = money(new BigDecimal(value(r, "deliveryFee", "0")));
        for (String item : goods.split(";")) {
            String[] f = item.split(":", 4);
            Good g = new Good();
            g.id = o.goods.size() + 1;
            g.sid = storeId;
            g.goodName = f[0];
            g.price = money(new BigDecimal(f[1]));
            g.presentprice = g.price;
            g.number = Integer.parseInt(f[2]);
            g.goodImage = f.length > 3 ? f[3] : "";
            g.oid = o.orderNum;
            g.ctime = o.createTime;
            g.crmbtime = o.createTime;
            o.goods.add(g);
        }
        s.orders.put(o.orderId, o);
        Map<String, Object> placed = new LinkedHashMap<>();
        placed.put("orderId", o.orderId);
        placed.put("orderNum", o.orderNum);
        return Backend.ok(placed);
    }

    static Object list(State s, ListRequest q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Order> all = new ArrayList<>(s.orders.values());
        int skip = Math.max(0, q.page - 1) * q.limit;
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (o.storeId != q.storeId || !matches(o, q)) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            if (rows.size() == q.limit) {
                break;
            }
            rows.add(row(o));
        }
        return Backend.ok(rows);
    }

    /** One order as the lists show it (OrderDataResponseBean). */
    static Map<String, Object> row(Order o) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orderId", o.orderId);
        row.put("orderNum", o.orderNum);
        row.put("goodName", o.goods.get(0).goodName);
        row.put("nickName", o.nickName);
        row.put("price", realPrice(o));
        row.put("num", String.valueOf(o.goods.stream().mapToInt(g -> g.number).sum()));
        row.put("payTime", o.payTime);
        row.put("goodImage", o.goods.get(0).goodImage);
        row.put("state", o.state);
        row.put("deliveryState", o.deliveryState);
        return row;
    }

    /** orderType: the board's tabs (0 all ... 6 pickup; search uses 0 to 4), orderSmallType the delivery mode. */
    static boolean matches(Order o, ListRequest q) {
        boolean status;
        switch (q.orderType) {
            case 1:
                status = "0".equals(o.state);
                break;
            case 2:
                status = TO_SHIP.contains(o.state);
                break;
            case 3:
                status = SHIPPED.contains(o.state);
                break;
            case 4:
                status = DONE.contains(o.state);
                break;
            case 5:
                status = o.refundType != null;
                break;
            case 6:
                status = "1".equals(o.deliveryState) && TO_SHIP.contains(o.state);
                break;
            default:
                status = true;
        }
        if (!status || q.orderSmallType > 0 && !String.valueOf(q.orderSmallType).equals(o.deliveryState)) {
            return false;
        }
        if (!blank(q.time) && !day(q.time).equals(o.createTime.substring(0, 10))) {
            return false;
        }
        return (blank(q.goodName) || o.goods.stream().anyMatch(g -> g.goodName.contains(q.goodName.trim())))
                && (blank(q.userNickName) || o.nickName.contains(q.userNickName.trim()))
                && (blank(q.userPhone) || o.userPhone.contains(q.userPhone.trim()))
                && (blank(q.orderNum) || o.orderNum.contains(q.orderNum.trim()))
                && (blank(q.buyUserId) || o.buyUserId.equals(q.buyUserId.trim()));
    }

    static Map<String, String> counts(State s, int storeId) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("noPay", count(s, storeId, o -> "0".equals(o.state)));
        c.put("noDeliver", count(s, storeId, o -> TO_SHIP.contains(o.state)));
        c.put("alreadyDeliver", count(s, storeId, o -> SHIPPED.contains(o.state)));
        c.put("complete", count(s, storeId, o -> DONE.contains(o.state)));
        c.put("returnNum", count(s, storeId, o -> o.refundType != null));
        c.put("orderNumber", count(s, storeId, o -> true));
        return c;
    }

    /** time: the day picked on the home page, "2026-3-5" (not zero-padded). */
    static Object daySums(State s, int storeId, String time) {
        String day;
        try {
            day = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(time));
        } catch (ParseException | NullPointerException e) {
            return Backend.fail(400, "日期格式有误");
        }
        Predicate<Order> onDay = o -> o.createTime.startsWith(day);
        Predicate<Order> valid = o -> !"0".equals(o.state) && !"15".equals(o.state);
        BigDecimal takings = BigDecimal.ZERO;
        for (Order o : s.orders.values()) {
            if (o.storeId == storeId && onDay.test(o) && valid.test(o)) {
                takings = takings.add(new BigDecimal(realPrice(o)));
            }
        }
        Map<String, String> c = new LinkedHashMap<>();
        c.put("someDayOrderAllSum", count(s, storeId, onDay));
        c.put("someDayOrderOkSum", count(s, storeId, onDay.and(valid)));
        c.put("someDayRmb", money(takings));
        c.put("someDayOrderRetreatSum", count(s, storeId, onDay.and(o -> o.refundType != null)));
        c.put("someDayClsSum", count(s, storeId, onDay.and(o -> "15".equals(o.state))));
        c.put("someDayBrowseSum", String.valueOf(s.visits.stream()
                .filter(v -> v[0].equals(String.valueOf(storeId)) && v[1].startsWith(day)).count()));
        return Backend.ok(c);
    }

    static Map<String, Object> detail(State s, Order o) {
        State.Store store = s.store(o.storeId);
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("address", o.address.address);
        address.put("addressId", o.orderId);
        address.put("name", o.address.name);
        address.put("phone", o.address.phone);
        address.put("sex", o.address.sex);
        d.put("adressBean", address);
        d.put("button", new ArrayList<>());
        d.put("deliveryType", Integer.parseInt(o.deliveryState));
        d.put("goods", o.goods);
        d.put("orderContent", "");
        d.put("orderDesc", o.refuseReason != null ? "拒绝原因：" + o.refuseReason
                : o.expressNum == null ? "" : o.expressName + " 运单号：" + o.expressNum);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("createTime", o.createTime);
        bean.put("orderId", o.orderId);
        bean.put("orderNum", o.orderNum);
        bean.put("orderRemarks", o.remark);
        bean.put("payTime", o.payTime);
        d.put("orderDetailBean", bean);
        d.put("orderTitle", title(o));
        d.put("pickCode", "1".equals(o.deliveryState) ? o.orderNum.substring(o.orderNum.length() - 4) : "");
        d.put("refundType", o.refundType == null ? "" : o.refundType);
        d.put("riderJiGuangId", o.riderName == null ? "" : "rider" + o.orderId);
        d.put("riderPhone", o.riderPhone == null ? "" : o.riderPhone);
        d.put("riderJiGuangName", o.riderName == null ? "" : o.riderName);
        d.put("riderJiguangImage", o.riderHead == null ? "" : o.riderHead);
        Map<String, String> money = new LinkedHashMap<>();
        money.put("delivery", o.delivery);
        // Discount, full-reduction fee and both coupons are always fixed at 0.00 in this stub, so
        // realPrice is only the goods total plus packing plus delivery.
        money.put("discount", "0.00");
        money.put("fullFee", "0.00");
        money.put("packing", o.packing);
        money.put("realPrice", realPrice(o));
        money.put("storeCuppon", "0.00");
        money.put("systemCuppon", "0.00");
        money.put("totalPrice", money(goodsTotal(o)));
        d.put("shoppDetail", money);
        d.put("state", o.state);
        d.put("storeDesc", "");
        d.put("storeId", o.storeId);
        d.put("storeJiGuangId", store == null ? "" : store.jiGuangId);
        d.put("storeName", store == null || store.storeName == null ? "" : store.storeName);
        d.put("storePhone", store == null ? "" : store.phone);
        d.put("type", o.deliveryState);
        d.put("userJiGuangId", "user" + o.buyUserId);
        d.put("userJiguangImage", "");
        d.put("userJiGuangName", o.nickName);
        d.put("userPhone", o.userPhone);
        return d;
    }

    /** The store's paid orders not printed yet, as PrintBeans; they count as printed from now on. */
    static synchronized List<Map<String, Object>> toPrint(State s, int storeId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : s.orders.values()) {
            if (o.storeId != storeId || o.printed || "0".equals(o.state) || "15".equals(o.state)) {
                continue;
            }
            o.printed = true;
            Map<String, Object> d = detail(s, o);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("orderMarks", o.remark);
            p.put("orderNum", o.orderNum);
            p.put("time", o.payTime);
            p.put("storeName", d.get("storeName"));
            p.put("storeAddress", "");
            p.put("number", o.orderId);
            p.put("goods", o.goods);
            p.put("shoppDetail", d.get("shoppDetail"));
            p.put("adressBean", d.get("adressBean"));
            list.add(p);
        }
        return list;
    }

    static String title(Order o) {
        if ("10".equals(o.refundType)) return "已退款";
        if ("11".equals(o.refundType)) return "商家已拒绝退款";
        if ("0".equals(o.state)) return "待付款";
        if (TO_SHIP.contains(o.state)) return "待发货";
        if (SHIPPED.contains(o.state)) return "已发货";
        if (DONE.contains(o.state)) return "已完成";
        return "已取消";
    }

    static BigDecimal goodsTotal(Order o) {
        BigDecimal total = BigDecimal.ZERO;
        for (Good g : o.goods) {
            total = total.add(new BigDecimal(g.price).multiply(BigDecimal.valueOf(g.number)));
        }
        return total;
    }

    static String realPrice(Order o) {
        return money(goodsTotal(o).add(new BigDecimal(o.packing)).add(new BigDecimal(o.delivery)));
    }

    static String count(State s, int storeId, Predicate<Order> p) {
        return String.valueOf(s.orders.values().stream().filter(o -> o.storeId == storeId && p.test(o)).count());
    }

    /** SearchActivity sends its picked day as "2022年05月01日". */
    static String day(String time) {
        return time.trim().replace("年", "-").replace("月", "-").replace("日", "");
    }

    static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String value(Request r, String name, String fallback) {
        String v = r.param(name);
        return v == null ? fallback : v;
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }
}
