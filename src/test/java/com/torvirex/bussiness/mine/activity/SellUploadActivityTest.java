/*
 * Covers the three pages of SellUploadActivity against the server: the goods library grid, the
 * category list and the shelf per category. Each test seeds a new store through Shop, opens the
 * screen from the store page, and then waits for row counts or toasts. Every grid here has one
 * extra first row, either an add tile or a choose tile, so a count is always goods plus one.
 * Popups are found through the application's latest PopupWindow and confirmed by view id. Paging
 * is tested by asking SmartRefreshLayout to load more.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.mine.adapter.CatelogAdapter;
import com.torvirex.bussiness.mine.fragment.CatelogFragment;
import com.torvirex.bussiness.mine.fragment.StoreFragment;
import com.torvirex.bussiness.order.OrderTests;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 出售上传: the goods library page, the categories page and the shelf page. */
@RunWith(RobolectricTestRunner.class)
public class SellUploadActivityTest {

    private static String text(View v) {
        // Every view passed in must be a TextView; the cast throws otherwise.
        return ((TextView) v).getText().toString();
    }

    private static PopupWindow latestPopup() {
        // Only the most recently shown popup is returned, so callers that open a new one compare
        // against the popup seen before.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Confirms the open popup (DialogViews) by its view id. */
    private static void popup(int id) {
        PopupWindow pop = latestPopup();
        assertNotNull(pop);
        // The assertion fails the test clearly when no popup was shown at all.
        StandIn.click(pop.getContentView().findViewById(id));
    }

    private static void waitForToast(String text) {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // The toast is reset after it is seen, so a later wait for the same text cannot pass on
        // this old toast; the category test waits for "修改成功" twice.
        ShadowToast.reset();
    }

    @Test
    public void theLibraryPagesTenGoodsAtATime() {
        int store = StandIn.signIn(StandIn.newPhone());
        int cat = Shop.addCategory(store, "零食");
        // Three goods plus the add tile make the four rows waited for.
        for (int i = 1; i <= 3; i++) Shop.addGood(store, cat, "商品" + i, "1");
        ActivityController<SellUploadActivity> screen = Robolectric.buildActivity(SellUploadActivity.class, Screens.storePageEntry("出售上传", SellUploadActivity.class)).setup();
        SellUploadActivity a = screen.get();
        RecyclerView grid = a.findViewById(R.id.commodity_recycler);
        StandIn.waitFor(() -> Shop.count(grid) == 4);

        // back from creating goods: page 1 again, and the next page can be loaded after it
        for (int i = 4; i <= 12; i++) Shop.addGood(store, cat, "商品" + i, "1");
        // Pausing and resuming reloads page 1. With 12 goods, page 1 holds 10 of them plus the add
        // tile, which makes 11 rows; row 10 is the tenth good.
        screen.pause().resume();
        StandIn.waitFor(() -> Shop.count(grid) == 11);
        assertEquals("新增出售物", text(Shop.row(grid, 0, R.id.item_csc_tv)));
        assertEquals("商品10", text(Shop.row(grid, 10, R.id.item_csc_name)));

        // a good ticked before the next page loads is still the one deleted after it
        StandIn.click(a.findViewById(R.id.edit_tv));
        // Row 1 is 商品1, which is ticked in edit mode before page 2 arrives.
        StandIn.click(Shop.row(grid, 1, R.id.item_csc_select_layout));
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Page 2 adds the remaining 2 goods, so the grid has 13 rows, and row 1 is still 商品1, the
        // good that delete must remove.
        StandIn.waitFor(() -> Shop.count(grid) == 13);
        assertEquals("商品1", text(Shop.row(grid, 1, R.id.item_csc_name)));
        assertEquals("商品12", text(Shop.row(grid, 12, R.id.item_csc_name)));
        StandIn.click(a.findViewById(R.id.del_tv));
        popup(R.id.dsds_confirm);
        Screens.waitForAnswers();
        // After the delete, 11 goods remain on the server and 12 rows remain in the grid, counting
        // the tile.
        assertEquals(11, Shop.library(store).size());
        assertEquals(12, Shop.count(grid));
    }

    @Test
    public void afterAFailedFirstLoadEditAddAndLoadMoreDoNothing() {
        StandIn.signIn(StandIn.newPhone());
        // Both list requests are dropped through standin/drop before the screen opens, so the
        // first library and category loads fail.
        StandIn.post("standin/drop", "path", "store-service/goods/findGoodsLibrary");
        StandIn.post("standin/drop", "path", "store-service/category/listCustomCategory");
        try {
            SellUploadActivity a = Screens.openFromStorePage("出售上传", SellUploadActivity.class);
            Screens.waitForAnswers();
            // Edit, load more, add category, and the shelf page's load more are all tried after
            // the failed load; the final check is that the screen never entered edit mode.
            StandIn.click(a.findViewById(R.id.edit_tv));
            ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
            OrderTests.settle();
            StandIn.click(a.findViewById(R.id.catelog));
            View page = Screens.page(a, CatelogFragment.class);
            Screens.waitForAnswers();
            StandIn.click(page.findViewById(R.id.add_category));
            StandIn.click(a.findViewById(R.id.store));
            ((SmartRefreshLayout) Screens.page(a, StoreFragment.class).findViewById(R.id.refreshLayout)).autoLoadMore();
            OrderTests.settle();
            assertEquals("编辑", text(a.findViewById(R.id.edit_tv)));
        } finally {
            // The drops are switched off again in finally, so later tests load normally even when
            // this one fails.
            StandIn.post("standin/drop", "path", "store-service/goods/findGoodsLibrary", "off", "1");
            StandIn.post("standin/drop", "path", "store-service/category/listCustomCategory", "off", "1");
        }
    }

    @Test
    public void deletesOneGoodThenSeveral() {
        int store = StandIn.signIn(StandIn.newPhone());
        int cat = Shop.addCategory(store, "零食");
        Shop.addGood(store, cat, "薯片", "5");
        Shop.addGood(store, cat, "饼干", "6");
        Shop.addGood(store, cat, "糖果", "2");
        SellUploadActivity a = Screens.openFromStorePage("出售上传", SellUploadActivity.class);
        RecyclerView grid = a.findViewById(R.id.commodity_recycler);
        // Three goods and the add tile make four rows; row 3 is the last good.
        StandIn.waitFor(() -> Shop.count(grid) == 4);

        // the last row's panel: 编辑 afterwards still works with that row gone
        assertEquals("糖果", text(Shop.row(grid, 3, R.id.item_csc_name)));
        // The more button opens a row panel with delete. After the delete, the edit mode below
        // must still work although the row the panel belonged to is gone.
        StandIn.click(Shop.row(grid, 3, R.id.item_csc_more));
        assertEquals("删除", text(Shop.row(grid, 3, R.id.item_del)));
        StandIn.click(Shop.row(grid, 3, R.id.item_del));
        popup(R.id.dsds_confirm);
        StandIn.waitFor(() -> Shop.count(grid) == 3);
        assertEquals(2, Shop.library(store).size());
        assertEquals("薯片", Shop.library(store).get(0).getAsJsonObject().get("goodName").getAsString());

        StandIn.click(a.findViewById(R.id.edit_tv));
        StandIn.click(a.findViewById(R.id.del_tv));
        // Delete with nothing ticked only shows a toast.
        assertEquals("您没有选择要删除的商品~", ShadowToast.getTextOfLatestToast());
        StandIn.click(Shop.row(grid, 1, R.id.item_csc_select_layout));
        StandIn.click(Shop.row(grid, 2, R.id.item_csc_select_layout));
        // Rows 1 and 2 are the two goods left. Deleting both empties the library, leaves only the
        // add tile, and ends edit mode, so the button reads 编辑 again and del_tv is hidden.
        StandIn.click(a.findViewById(R.id.del_tv));
        popup(R.id.dsds_confirm);
        StandIn.waitFor(() -> Shop.count(grid) == 1);
        assertEquals(0, Shop.library(store).size());
        assertEquals("编辑", text(a.findViewById(R.id.edit_tv)));
        assertEquals(View.GONE, a.findViewById(R.id.del_tv).getVisibility());
    }

    @Test
    public void categoriesAreAddedRenamedReorderedAndDeleted() {
        int store = StandIn.signIn(StandIn.newPhone());
        Shop.addCategory(store, "水果");
        Shop.addCategory(store, "蔬菜");
        SellUploadActivity a = Screens.openFromStorePage("出售上传", SellUploadActivity.class);
        StandIn.click(a.findViewById(R.id.catelog));
        View page = Screens.page(a, CatelogFragment.class);
        RecyclerView list = page.findViewById(R.id.catelog_recycler);
        StandIn.waitFor(() -> Shop.count(list) == 2);

        RecyclerView.Adapter<?> loaded = list.getAdapter();
        // Adding a category puts an editor row after the two loaded rows, at position 2.
        StandIn.click(page.findViewById(R.id.add_category));
        ((EditText) Shop.row(list, 2, R.id.item_catelog_et)).setText("饮品");
        StandIn.click(Shop.row(list, 2, R.id.item_confirm_layout));
        // A saved category makes the page set a new adapter, so the wait compares against the
        // adapter captured before.
        StandIn.waitFor(() -> list.getAdapter() != loaded);
        assertEquals(3, Shop.categories(store).size());
        assertEquals("饮品", text(Shop.row(list, 2, R.id.item_catelog_tv)));

        StandIn.click(Shop.row(list, 0, R.id.item_catelog_edit_layout));
        ((EditText) Shop.row(list, 0, R.id.item_catelog_et)).setText("鲜果");
        StandIn.click(Shop.row(list, 0, R.id.item_confirm_layout));
        // After a rename, row 0 goes back to item type 1 once the server has answered; the name is
        // checked only after that.
        StandIn.waitFor(() -> ((CatelogAdapter) list.getAdapter()).getData().get(0).getItemType() == 1);
        assertEquals("鲜果", text(Shop.row(list, 0, R.id.item_catelog_tv)));
        assertEquals("鲜果", Shop.categories(store).get(0).getAsJsonObject().get("cateName").getAsString());

        // an editor opened on another row ends the selection; editors opened in turn keep their
        // own rows' names, so confirming one left as it was asks for a name
        StandIn.click(Shop.row(list, 0, R.id.item_catelog_layout));
        StandIn.click(Shop.row(list, 1, R.id.item_catelog_edit_layout));
        StandIn.click(page.findViewById(R.id.move_end_layout));
        assertEquals("鲜果", text(Shop.row(list, 0, R.id.item_catelog_tv)));
        assertEquals(View.GONE, page.findViewById(R.id.del_and_confirm).getVisibility());
        StandIn.click(Shop.row(list, 0, R.id.item_catelog_edit_layout));
        StandIn.click(Shop.row(list, 1, R.id.item_catelog_edit_layout));
        StandIn.click(Shop.row(list, 1, R.id.item_confirm_layout));
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        StandIn.click(Shop.row(list, 1, R.id.item_cancel_layout));
        // Cancel leaves the server names as they were.
        assertEquals("[鲜果, 蔬菜, 饮品]", names(Shop.categories(store)));

        // 饮品: to the top, down, up, to the bottom, to the top again
        StandIn.click(Shop.row(list, 2, R.id.item_catelog_layout));
        // Starting from [鲜果, 蔬菜, 饮品], 饮品 moves to index 0, down to 1, up to 0, to the end at 2,
        // and back to 0. The server list therefore ends as [饮品, 鲜果, 蔬菜].
        StandIn.click(page.findViewById(R.id.move_start_layout));
        StandIn.click(page.findViewById(R.id.move_down_layout));
        StandIn.click(page.findViewById(R.id.move_up_layout));
        StandIn.click(page.findViewById(R.id.move_end_layout));
        StandIn.click(page.findViewById(R.id.move_start_layout));
        TextView confirm = page.findViewById(R.id.del_and_confirm);
        // After a move, the button reads 确定 and saves the new order.
        assertEquals("确定", text(confirm));
        StandIn.click(confirm);
        waitForToast("修改成功");
        assertEquals("[饮品, 鲜果, 蔬菜]", names(Shop.categories(store)));

        StandIn.click(Shop.row(list, 1, R.id.item_catelog_layout));
        // 鲜果 at row 1 goes to the end, giving [饮品, 蔬菜, 鲜果].
        StandIn.click(page.findViewById(R.id.move_end_layout));
        StandIn.click(confirm);
        waitForToast("修改成功");
        assertEquals("[饮品, 蔬菜, 鲜果]", names(Shop.categories(store)));

        StandIn.click(Shop.row(list, 0, R.id.item_catelog_layout));
        // A selection with no move turns the same button into 删除, which asks for confirmation in a
        // popup.
        assertEquals("删除", text(confirm));
        StandIn.click(confirm);
        popup(R.id.dsds_confirm);
        waitForToast("删除成功");
        assertEquals("[蔬菜, 鲜果]", names(Shop.categories(store)));
    }

    private static String names(JsonArray categories) {
        // Builds the same form as List.toString, for example "[饮品, 鲜果, 蔬菜]", so the order of names
        // can be compared in one assertion.
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < categories.size(); i++) {
            sb.append(i == 0 ? "" : ", ").append(categories.get(i).getAsJsonObject().get("cateName").getAsString());
        }
        return sb.append("]").toString();
    }

    @Test
    public void theShelfTakesGoodsFromTheLibraryAndGivesOneBack() {
        int store = StandIn.signIn(StandIn.newPhone());
        int hot = Shop.addCategory(store, "热销");
        int fresh = Shop.addCategory(store, "新品");
        // 新品 gets three goods. With the 11 below, the library holds 14 goods, which is the picker
        // count that addFromLibrary asserts.
        int tea = Shop.addGood(store, fresh, "奶茶", "12");
        Shop.addGood(store, fresh, "咖啡", "15");
        int juice = Shop.addGood(store, fresh, "果汁", "10");
        // a full first page on 热销's shelf and one more: choosing 新品 then shows 新品's shelf
        // from its page 1
        String ids = "";
        for (int i = 1; i <= 11; i++) ids += (i == 1 ? "" : ",") + Shop.addGood(store, hot, "热销" + i, "9");
        // All 11 热销 goods are put on 热销's shelf in one call. Page 1 then shows 10 goods and the
        // choose tile, 11 rows, and loading more adds the 11th good.
        Shop.call("POST", "store-service/goods/addShopGoodsLibrary", "{\"ids\":[" + ids + "],\"categoryId\":" + hot + ",\"storeId\":" + store + "}");
        SellUploadActivity a = Screens.openFromStorePage("出售上传", SellUploadActivity.class);
        StandIn.click(a.findViewById(R.id.store));
        View page = Screens.page(a, StoreFragment.class);
        RecyclerView shelf = page.findViewById(R.id.commodity_recycler);
        StandIn.waitFor(() -> "热销".equals(text(page.findViewById(R.id.type_tv))) && Shop.count(shelf) == 11);
        assertEquals("选择商品", text(Shop.row(shelf, 0, R.id.item_csc_tv)));
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        StandIn.waitFor(() -> Shop.count(shelf) == 12);
        // a good added after the second page shows the shelf again from its page 1
        addFromLibrary(shelf, 0);
        StandIn.waitFor(() -> Shop.count(shelf) != 12);
        // The add reloads page 1, so the count drops back to 11 rows rather than growing to 13.
        assertEquals(11, Shop.count(shelf));

        chooseCategory(page, 1);
        assertEquals("新品", text(page.findViewById(R.id.type_tv)));
        // 新品's shelf is still empty, so only the choose tile shows.
        StandIn.waitFor(() -> Shop.count(shelf) == 1);

        addFromLibrary(shelf, 2, 0);
        StandIn.waitFor(() -> Shop.count(shelf) == 3);
        JsonArray onShelf = Shop.shelf(fresh);
        assertEquals(2, onShelf.size());
        // Picker rows 2 and 0 are added; the server keeps the shelf with 果汁 first and 奶茶 second.
        assertEquals(juice, onShelf.get(0).getAsJsonObject().get("goodId").getAsInt());
        assertEquals(tea, onShelf.get(1).getAsJsonObject().get("goodId").getAsInt());

        // the last row given back, another row can then be picked
        StandIn.click(Shop.row(shelf, 2, R.id.item_csc_more));
        assertEquals("取消发布", text(Shop.row(shelf, 2, R.id.item_del)));
        // On the shelf, the row panel offers 取消发布 instead of delete and hides edit.
        assertEquals(View.GONE, Shop.row(shelf, 2, R.id.item_edit).getVisibility());
        StandIn.click(Shop.row(shelf, 2, R.id.item_del));
        popup(R.id.dsds_confirm);
        StandIn.waitFor(() -> Shop.count(shelf) == 2);
        assertEquals(1, Shop.shelf(fresh).size());
        StandIn.click(Shop.row(shelf, 1, R.id.item_csc_layout));
        // After the last row is given back, tapping row 1 marks it as checked.
        assertEquals(View.VISIBLE, Shop.row(shelf, 1, R.id.item_csc_checked_v).getVisibility());

        // a panel left open on 热销's longer shelf does not follow to 新品's
        chooseCategory(page, 0);
        StandIn.waitFor(() -> Shop.count(shelf) == 11);
        // A panel is left open on row 10, which only 热销's shelf has. Back on 新品's two rows, a row
        // tap must still work and show as checked.
        StandIn.click(Shop.row(shelf, 10, R.id.item_csc_more));
        chooseCategory(page, 1);
        StandIn.waitFor(() -> Shop.count(shelf) == 2);
        StandIn.click(Shop.row(shelf, 1, R.id.item_csc_layout));
        assertEquals(View.VISIBLE, Shop.row(shelf, 1, R.id.item_csc_checked_v).getVisibility());
    }

    private static void chooseCategory(View page, int row) {
        PopupWindow before = latestPopup();
        StandIn.click(page.findViewById(R.id.type_layout));
        // The click opens a new popup asynchronously, so the wait compares against the popup seen
        // before the click, and the category list row is then tapped in the new one.
        StandIn.waitFor(() -> latestPopup() != before);
        StandIn.click(Shop.row(latestPopup().getContentView().findViewById(R.id.dialog_sct_recycler), row, R.id.item_sct_tv));
    }

    /** Opens the library picker from the shelf's first row and adds the goods at these rows. */
    private static void addFromLibrary(RecyclerView shelf, int... rows) {
        PopupWindow before = latestPopup();
        // Row 0 of the shelf is the choose tile, whose create layout opens the library picker.
        StandIn.click(Shop.row(shelf, 0, R.id.item_csc_create_layout));
        StandIn.waitFor(() -> latestPopup() != before);
        RecyclerView picker = latestPopup().getContentView().findViewById(R.id.dialog_ssc_recycler);
        // The picker lists the whole library, 14 goods, with no tile; the listed rows are ticked,
        // and release adds them.
        assertEquals(14, Shop.count(picker));
        for (int row : rows) StandIn.click(Shop.row(picker, row, R.id.item_asc_checked_layout));
        popup(R.id.dialog_ssc_release);
    }
}
