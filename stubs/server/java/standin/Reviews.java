// Backend stand-in, area Reviews: the store's reviews paged for the review screen, the store's
// reply, the orders with a bad (差) review. Customer-side path /standin/review posts a review (stars
// 1-5, text, picture URLs joined by ';', optionally the order it is about); 1-2 stars is a bad
// review.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Reviews {

    public static class Review {
        int id;
        int storeId;
        int orderId;
        String level;
        String userName;
        String headImage;
        String fraction;
        String time;
        String content;
        List<String> imageList = new ArrayList<>();
        String replyContent;
    }

    static class PageRequest {
        int id;
        int limit;
        int page;
    }

    static class Reply {
        int id;
        String content;
    }

    static void register(Backend b) {
        State s = b.state();
        String ev = "/user-service/evaluate/";
        b.route(ev + "userEnvironment", r -> {
            PageRequest q = r.json(PageRequest.class);
            List<Review> rows = new ArrayList<>();
            int skip = Math.max(0, q.page - 1) * q.limit;
            for (int i = s.reviews.size() - 1; i >= 0 && rows.size() < q.limit; i--) {
                Review v = s.reviews.get(i);
                if (v.storeId == q.id && skip-- <= 0) {
                    rows.add(v);
                }
            }
            return Backend.ok(rows);
        });
        b.route(ev + "replyEnvironment", r -> {
            Reply q = r.json(Reply.class);
            Review v = s.reviews.stream().filter(x -> x.id == q.id).findFirst().orElse(null);
            if (v == null) {
                return Backend.fail(404, "评价不存在");
            }
            if (q.content == null || q.content.trim().isEmpty()) {
                return Backend.fail(400, "请输入内容");
            }
            v.replyContent = q.content.trim();
            return Backend.ok("回复成功");
        });
        b.route("/order-service/storeOrder/storeBadCommentList", r -> {
            int storeId = r.intParam("storeId", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = s.reviews.size() - 1; i >= 0; i--) {
                Review v = s.reviews.get(i);
                Orders.Order o = s.orders.get(v.orderId);
                if (v.storeId == storeId && "差".equals(v.level) && o != null && o.storeId == storeId) {
                    rows.add(Orders.row(o));
                }
            }
            return Backend.ok(rows);
        });
        b.route("/standin/review", r -> {
            int stars = r.intParam("stars", 0);
            Orders.Order o = s.orders.get(r.intParam("orderId", 0));
            if (s.store(r.intParam("storeId", 0)) == null || stars < 1 || stars > 5
                    || r.param("orderId") != null && (o == null || o.storeId != r.intParam("storeId", 0))) {
                return Backend.fail(400, "店铺、订单或星级有误");
            }
            Review v = new Review();
            v.id = s.nextReviewId++;
            v.storeId = r.intParam("storeId", 0);
            v.orderId = r.intParam("orderId", 0);
            v.level = stars >= 5 ? "优" : stars >= 3 ? "良" : "差";
            v.fraction = String.valueOf(stars);
            v.userName = Orders.value(r, "userName", "顾客");
            v.headImage = Orders.value(r, "headImage", "");
            v.content = Orders.value(r, "content", "");
            v.time = Orders.now();
            if (!Orders.blank(r.param("images"))) {
                v.imageList.addAll(Arrays.asList(r.param("images").split(";")));
            }
            s.reviews.add(v);
            return Backend.ok(v.id);
        });
    }
}
