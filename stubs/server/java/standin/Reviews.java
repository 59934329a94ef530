// Backend stand-in (PROJECT.md "What stands in"), area Reviews (api.md §1h rows 84, 85): the
// store's reviews paged for the review screen, the store's reply.
// Customer-side path /standin/review posts a review (stars 1-5, text, picture URLs joined by ';',
// optionally the order it is about); 1-2 stars is a bad review.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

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
        b.route("/standin/review", r -> {
            int stars = r.intParam("stars", 0);
            if (s.store(r.intParam("storeId", 0)) == null || stars < 1 || stars > 5) {
                return Backend.fail(400, "店铺或星级有误");
            }
            Review v = new Review();
            v.id = s.nextReviewId++;
            v.storeId = r.intParam("storeId", 0);
            v.orderId = r.intParam("orderId", 0);
            v.level = stars >= 5 ? "优" : stars >= 3 ? "良" : "差";
            v.fraction = String.valueOf(stars);
            v.userName = value(r, "userName", "顾客");
            v.headImage = value(r, "headImage", "");
            v.content = value(r, "content", "");
            v.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (r.param("images") != null && !r.param("images").trim().isEmpty()) {
                v.imageList.addAll(Arrays.asList(r.param("images").split(";")));
            }
            s.reviews.add(v);
            return Backend.ok(v.id);
        });
    }

    static String value(Request r, String name, String fallback) {
        String v = r.param(name);
        return v == null ? fallback : v;
    }
}
