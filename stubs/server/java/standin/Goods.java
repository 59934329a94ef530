// Backend stand-in, area Goods: a store's custom categories and their order, its goods library (a
// good with its spec rows) and the shelf of each category (which library goods are put in it).
// Categories, goods and spec rows get ids here; deleting a category or a good also takes it off the
// shelves.
package standin;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every route reads or changes State's categories and goods maps, and a category's goodIds link
 * its shelf to library goods only by id. Listing sorts a store's categories by order, then by id,
 * and a new category gets an order one past the largest, or 0 if there is none. saveGood serves
 * both add and update: it keeps the ids of spec rows the good already had, numbers new rows from
 * nextSpecId, and overwrites the good's fields with what was sent, while an update keeps its
 * goodId, storeId and ctime. Library and shelf lists go through page, where limit defaults to 10
 * and page to 1; page 3 of 25 goods with limit 10 returns items 20 to 24 and a total of 25.
 * deleteGoods and addShopGoodsLibrary check every id before changing anything, so one bad id
 * leaves State untouched.
 */
public class Goods {

    /** A custom category as listCustomCategory answers it; goodIds is its shelf, in order. */
    public static class Category {
        int id;
        String cateName;
        transient int storeId;
        transient int order;
        transient List<Integer> goodIds = new ArrayList<>();
    }

    /** A spec row, as the app sends it (MulListBean) and reads it back. */
    public static class Spec {
        Integer id;
        Integer goodId;
        String specificationsa;
        String specificationsb;
        String price;
        String presentprice;
        int stock;
        int version;
    }

    /** What addGoods/UpdateGoods send (AddNewGoodBean). */
    static class GoodRequest {
        Integer goodId;
        int storeId;
        Integer categoryId;
        String goodName;
        String mainImage;
        String image2;
        String image3;
        String video;
        List<String> imageDescs;
        String details;
        Integer buyPlace;
        String specsType;
        String price;
        String packing;
        String num;
        String releaseType;
        String timing;
        String specsA;
        String specsB;
        List<Spec> list;
    }

    /** A good as the library and shelf lists answer it (AllStoreDataBean's names). */
    public static class Good {
        int goodId;
        int storeId;
        Integer categoryId;
        String goodName;
        String mainImage;
        String image2;
        String image3;
        String video;
        List<String> imageDesc;
        String details;
        Integer purchase;
        String specsType;
        String price;
        String packing;
        String num;
        String releaseType;
        String timing;
        String specsA;
        String specsB;
        List<Spec> list;
        String ctime;
    }

    /** The JSON bodies of the library, shelf and delete calls (CommonRequestParamBean). */
    static class Query {
        Integer id;
        String keyword;
        Integer limit;
        Integer page;
        List<Integer> ids;
        Integer categoryId;
        Integer storeId;
    }

    /** addCategory / updateCategory (UpdateCategoryBean). */
    static class CategoryRequest {
        String cateName;
        int storeId;
        Integer id;
    }

    static class Order {
        int categoryId;
        int order;
    }

    static void register(Backend b) {
        State s = b.state();
        b.route("/store-service/category/listCustomCategory", r -> Backend.ok(categories(s, r.intParam("storeId", 0))));
        b.route("/store-service/category/addCategory", r -> addCategory(s, r.json(CategoryRequest.class)));
        b.route("/store-service/category/updateCategory", r -> {
            CategoryRequest q = r.json(CategoryRequest.class);
            Category c = q.id == null ? null : s.categories.get(q.id);
            if (c == null || c.storeId != q.storeId) return Backend.fail(404, "分类不存在");
            if (blank(q.cateName)) return Backend.fail(400, "请填写分类名称");
            c.cateName = q.cateName.trim();
            return Backend.ok("");
        });
        b.route("/store-service/category/deleteCategory", r -> {
            Category c = s.categories.remove(r.intParam("id", 0));
            return c == null ? Backend.fail(404, "分类不存在") : Backend.ok("");
        });
        b.route("/store-service/category/updateCategoryOrder", r -> {
            List<Order> orders = r.json(new TypeToken<List<Order>>() { }.getType());
            for (Order o : orders) {
                if (!s.categories.containsKey(o.categoryId)) return Backend.fail(404, "分类不存在");
            }
            for (Order o : orders) s.categories.get(o.categoryId).order = o.order;
            return Backend.ok("");
        });

        b.route("/store-service/goods/addGoods", r -> saveGood(s, r.json(GoodRequest.class), false));
        b.route("/store-service/goods/UpdateGoods", r -> saveGood(s, r.json(GoodRequest.class), true));
        b.route("/store-service/goods/findGoodsLibrary", r -> {
            Query q = r.json(Query.class);
            List<Good> all = new ArrayList<>();
            for (Good g : s.goods.values()) {
                if (q.id != null && g.storeId == q.id && matches(g, q.keyword)) all.add(g);
            }
            return page(all, q);
        });
        b.route("/store-service/goods/deleteGoods", r -> {
            Query q = r.json(Query.class);
            if (q.ids == null || q.ids.isEmpty()) return Backend.fail(400, "请选择要删除的商品");
            for (Integer id : q.ids) {
                Good g = s.goods.get(id);
                if (g == null || q.storeId == null || g.storeId != q.storeId) return Backend.fail(404, "商品不存在");
            }
            for (Integer id : q.ids) {
                s.goods.remove(id);
                for (Category c : s.categories.values()) c.goodIds.remove(id);
            }
            return Backend.ok("");
        });
        b.route("/store-service/goods/findShopGoodsLibrary", r -> {
            Query q = r.json(Query.class);
            Category c = q.id == null ? null : s.categories.get(q.id);
            List<Good> shelf = new ArrayList<>();
            if (c != null) {
                for (Integer id : c.goodIds) {
                    if (matches(s.goods.get(id), q.keyword)) shelf.add(s.goods.get(id));
                }
            }
            return page(shelf, q);
        });
        b.route("/store-service/goods/addShopGoodsLibrary", r -> {
            Query q = r.json(Query.class);
            Category c = q.categoryId == null ? null : s.categories.get(q.categoryId);
            if (c == null || q.storeId == null || c.storeId != q.storeId) return Backend.fail(404, "分类不存在");
            if (q.ids == null || q.ids.isEmpty()) return Backend.fail(400, "请选择商品");
            for (Integer id : q.ids) {
                Good g = s.goods.get(id);
                if (g == null || g.storeId != c.storeId) return Backend.fail(404, "商品不存在");
            }
            for (Integer id : q.ids) {
                if (!c.goodIds.contains(id)) c.goodIds.add(id);
            }
            return Backend.ok("");
        });
        b.route("/store-service/goods/unPublish", r -> {
            Category c = s.categories.get(r.intParam("categoryId", 0));
            Integer goodId = r.intParam("goodId", 0);
            if (c == null || !c.goodIds.remove(goodId)) return Backend.fail(404, "该商品不在此分类中");
            return Backend.ok("");
        });
    }

    static List<Category> categories(State s, int storeId) {
        List<Category> list = new ArrayList<>();
        for (Category c : s.categories.values()) {
            if (c.storeId == storeId) list.add(c);
        }
        list.sort((a, c) -> a.order != c.order ? Integer.compare(a.order, c.order) : Integer.compare(a.id, c.id));
        return list;
    }

    static Object addCategory(State s, CategoryRequest q) {
        if (s.store(q.storeId) == null) return Backend.fail(404, "店铺不存在");
        if (blank(q.cateName)) return Backend.fail(400, "请填写分类名称");
        Category c = new Category();
        c.id = s.nextCategoryId++;
        c.storeId = q.storeId;
        c.cateName = q.cateName.trim();
        for (Category other : categories(s, q.storeId)) c.order = Math.max(c.order, other.order + 1);
        s.categories.put(c.id, c);
        return Backend.ok("");
    }

    static Object saveGood(State s, GoodRequest q, boolean update) {
        if (s.store(q.storeId) == null) return Backend.fail(404, "店铺不存在");
        Good g = update ? (q.goodId == null ? null : s.goods.get(q.goodId)) : new Good();
        if (g == null || (update && g.storeId != q.storeId)) return Backend.fail(404, "商品不存在");
        if (blank(q.goodName)) return Backend.fail(400, "请输入商品名称");
        Category c = q.categoryId == null ? null : s.categories.get(q.categoryId);
        if (c == null || c.storeId != q.storeId) return Backend.fail(400, "请选择商品分类");
        if (blank(q.mainImage)) return Backend.fail(400, "请上传商品主图");
        if (blank(q.price)) return Backend.fail(400, "请输入商品价格");
        if ("2".equals(q.specsType) && (q.list == null || q.list.isEmpty())) return Backend.fail(400, "请生成规格表");

        List<Spec> specs = new ArrayList<>();
        if ("2".equals(q.specsType)) {
            for (Spec row : q.list) {
                boolean known = false;
                if (update && row.id != null && g.list != null) {
                    for (Spec old : g.list) known |= row.id.equals(old.id);
                }
                if (!known) row.id = s.nextSpecId++;
                specs.add(row);
            }
        }
        if (!update) {
            g.goodId = s.nextGoodId++;
            g.storeId = q.storeId;
            g.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
        for (Spec row : specs) row.goodId = g.goodId;
        g.categoryId = q.categoryId;
        g.goodName = q.goodName.trim();
        g.mainImage = q.mainImage;
        g.image2 = q.image2;
        g.image3 = q.image3;
        g.video = q.video;
        g.imageDesc = q.imageDescs;
        g.details = q.details;
        g.purchase = q.buyPlace;
        g.specsType = q.specsType;
        g.price = q.price;
        g.packing = q.packing;
        g.num = q.num;
        g.releaseType = q.releaseType;
        g.timing = q.timing;
        g.specsA = q.specsA;
        g.specsB = q.specsB;
        g.list = specs;
        s.goods.put(g.goodId, g);
        return Backend.ok("");
    }

    static Object page(List<Good> all, Query q) {
        int limit = q.limit == null || q.limit < 1 ? 10 : q.limit;
        int page = q.page == null || q.page < 1 ? 1 : q.page;
        int from = Math.min(all.size(), (page - 1) * limit);
        return Backend.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))), all.size());
    }

    static boolean matches(Good g, String keyword) {
        return g != null && (blank(keyword) || g.goodName.contains(keyword.trim()));
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }
}
