// Backend stand-in, area Showcase: a store's environment photos, videos, sign images, banners and
// articles. Everything is kept per store in State and read back from there.
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Showcase {
    static final String PATH = "/store-service/store/storeCenter/";

    /** FindStoreEnvBean; storeEnvId/storeId are what storeEnvImage sends. */
    static class EnvImage {
        String createTxStamp;
        int delSign;
        String fileName;
        int id;
        String imageUrl;
        String lastupTxStamp;
        String storeId;
        int storeEnvId;
    }

    /** VideoBean, also one entry of submitVideo. */
    static class Video {
        String coverUrl;
        int storeId;
        int type;
        int videoId;
        String videoUrl;
    }

    static class Banner {
        int bannerId;
        String bannerUrl;
    }

    static class BannerRequest {
        List<String> images;
        int storeId;
    }

    static class SignImage {
        String imageUrl;
        int storeId;
        int type;
    }

    /** StoreArticleBean, also NewStoreArticleBean (addArticle) without time. */
    static class Article {
        String content;
        String coverImg;
        int id;
        int isPush;
        String name;
        String originalUrl;
        int storeId;
        String time;
    }

    static void register(Backend b) {
        State s = b.state();
        b.route(PATH + "findStoreEnvImage", r -> Backend.ok(s.envImages.getOrDefault(r.intParam("storeId", 0), List.of())));
        b.route(PATH + "delStoreEnvImage", r -> {
            int id = r.intParam("id", 0);
            for (List<EnvImage> list : s.envImages.values()) {
                if (list.removeIf(e -> e.id == id)) {
                    return Backend.ok("删除成功");
                }
            }
            return Backend.fail(404, "图片不存在");
        });
        b.route(PATH + "storeEnvImage", r -> {
            EnvImage[] sent = r.json(EnvImage[].class);
            if (sent == null || sent.length == 0) {
                return Backend.fail(400, "请上传店铺环境图片");
            }
            int storeId = Integer.parseInt(sent[0].storeId);
            List<EnvImage> old = s.envImages.getOrDefault(storeId, List.of());
            List<EnvImage> list = new ArrayList<>();
            for (EnvImage e : sent) {
                EnvImage kept = old.stream().filter(o -> o.id == e.storeEnvId && e.storeEnvId != 0).findFirst().orElse(null);
                e.id = kept == null ? s.nextShowcaseId++ : kept.id;
                e.createTxStamp = kept == null ? now() : kept.createTxStamp;
                e.lastupTxStamp = now();
                list.add(e);
            }
            s.envImages.put(storeId, list);
            return Backend.ok("发布成功");
        });
        b.route(PATH + "findVideo", r -> Backend.ok(s.videos.getOrDefault(r.intParam("storeId", 0), List.of())));
        b.route(PATH + "delVideo", r -> {
            int id = r.intParam("videoId", 0);
            for (List<Video> list : s.videos.values()) {
                if (list.removeIf(v -> v.videoId == id)) {
                    return Backend.ok("删除成功");
                }
            }
            return Backend.fail(404, "视频不存在");
        });
        b.route(PATH + "submitVideo", r -> {
            Video[] sent = r.json(Video[].class);
            if (sent == null || sent.length == 0) {
                return Backend.fail(400, "请上传视频");
            }
            for (Video v : sent) {
                List<Video> list = s.videos.computeIfAbsent(v.storeId, k -> new ArrayList<>());
                if (v.type == 1) {
                    list.removeIf(o -> o.type == 1);
                }
                v.videoId = s.nextShowcaseId++;
                list.add(v);
            }
            return message(Backend.ok(""), "提交成功");
        });
        b.route(PATH + "findStoreSignImage", r ->
                Backend.ok(s.signImages.getOrDefault(r.intParam("storeId", 0) + "/" + r.intParam("type", 0), "")));
        b.route(PATH + "uploadStoreSignImage", r -> {
            SignImage sent = r.json(SignImage.class);
            s.signImages.put(sent.storeId + "/" + sent.type, sent.imageUrl);
            return Backend.ok("设置成功");
        });
        b.route(PATH + "uploadImageBanner", r -> {
            BannerRequest sent = r.json(BannerRequest.class);
            List<Banner> list = new ArrayList<>();
            for (String url : sent.images) {
                Banner banner = new Banner();
                banner.bannerId = s.nextShowcaseId++;
                banner.bannerUrl = url;
                list.add(banner);
            }
            s.banners.put(sent.storeId, list);
            return Backend.ok("提交成功");
        });
        b.route(PATH + "findImageBanner", r -> Backend.ok(s.banners.getOrDefault(r.intParam("storeId", 0), List.of())));
        b.route(PATH + "articleList", r -> {
            int storeId = r.intParam("storeId", 0);
            int state = r.intParam("state", 0);
            List<Article> list = new ArrayList<>();
            for (Article a : s.articles.values()) {
                if (a.storeId == storeId && a.isPush == state) {
                    list.add(a);
                }
            }
            return Backend.ok(list);
        });
        b.route(PATH + "delArticle", r -> s.articles.remove(r.intParam("articleId", 0)) == null
                ? Backend.fail(404, "文章不存在") : Backend.ok(List.of()));
        b.route(PATH + "addArticle", r -> {
            Article a = r.json(Article.class);
            if (a.id == 0) {
                a.id = s.nextShowcaseId++;
            } else if (!s.articles.containsKey(a.id)) {
                return Backend.fail(404, "文章不存在");
            }
            a.time = now();
            s.articles.put(a.id, a);
            return Backend.ok("添加成功");
        });
    }

    static Object message(com.google.gson.JsonObject envelope, String message) {
        envelope.addProperty("message", message);
        return envelope;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
