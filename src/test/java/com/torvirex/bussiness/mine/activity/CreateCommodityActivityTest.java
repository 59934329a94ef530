/*
 * Tests, under Robolectric, creating and editing goods in CreateCommodityActivity, which is
 * reached from the goods library screen SellUploadActivity. openLibrary keeps the library's
 * controller and activity in fields, so that after a good is released the test can pause and
 * resume the library and check that its grid reloads. openNew waits until the grid has loaded,
 * taps its first cell, which holds the create entry, and opens the editor from the intent that tap
 * started. open waits for the loading dialog to close. Shop and Picks add categories and goods on
 * the server, read the library and feed picked files to the screen. release taps publish, then
 * waits for the editor to finish and show 添加成功.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Creating and editing goods (新增商品), opened from the goods library. */
@RunWith(RobolectricTestRunner.class)
public class CreateCommodityActivityTest {

    /**
     * Set by openLibrary and kept for the whole test, so the library can be resumed after the
     * editor has finished.
     */
    private ActivityController<SellUploadActivity> sellScreen;
    private SellUploadActivity sell;

    private void openLibrary() {
        // storePageEntry gives the intent that the store page's 出售上传 entry sends.
        sellScreen = Robolectric.buildActivity(SellUploadActivity.class, Screens.storePageEntry("出售上传", SellUploadActivity.class)).setup();
        sell = sellScreen.get();
    }

    private CreateCommodityActivity openNew() {
        openLibrary();
        RecyclerView grid = sell.findViewById(R.id.commodity_recycler);
        // Position 0 of the grid holds the create entry. That is why, later on, one good makes the
        // count 2 and sits at position 1.
        StandIn.waitFor(() -> Shop.count(grid) > 0);
        StandIn.click(Shop.row(grid, 0, R.id.item_csc_create_layout));
        return open(shadowOf(sell).getNextStartedActivity());
    }

    private static CreateCommodityActivity open(Intent intent) {
        CreateCommodityActivity a = Robolectric.buildActivity(CreateCommodityActivity.class, intent).setup().get();
        // Expects a dialog to have been shown by the time the activity is set up, and waits until
        // it is hidden.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    private static String text(View v) {
        // The cast also covers EditText, which extends TextView; type relies on the same cast.
        return ((TextView) v).getText().toString();
    }

    private static String text(CreateCommodityActivity a, int id) {
        return text(a.findViewById(id));
    }

    private static void type(View v, String text) {
        ((TextView) v).setText(text);
    }

    /**
     * Depth-first walk that clicks every TextView whose text equals text exactly, not just the
     * first one found. It is used to press the dialog's 确定 by its label.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            StandIn.click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /**
     * These three fields are checked first on release: left blank, they give 请输入必填参数, as the last
     * test shows.
     */
    private static void prices(CreateCommodityActivity a, String price, String pack, String num) {
        type(a.findViewById(R.id.min_price), price);
        type(a.findViewById(R.id.pack_price_et), pack);
        type(a.findViewById(R.id.total_num_et), num);
    }

    private static void release(CreateCommodityActivity a) {
        StandIn.click(a.findViewById(R.id.release_layout));
        // The editor finishing is the sign of success; the toast is checked only after that.
        StandIn.waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createsAGoodWithPicturesVideoAndDescriptionsThatTheLibraryThenLists() throws Exception {
        int store = StandIn.signIn(StandIn.newPhone());
        // Two categories are added; row 1 of the category list is 饮品, so its id, drinks, must end
        // up as categoryId.
        Shop.addCategory(store, "水果");
        int drinks = Shop.addCategory(store, "饮品");
        CreateCommodityActivity a = openNew();
        StandIn.click(a.findViewById(R.id.type_layout));
        StandIn.click(Shop.row(a.findViewById(R.id.store_type_recycler), 1, R.id.item_select_type_layout));
        assertEquals("饮品", text(a, R.id.type_name));

        type(a.findViewById(R.id.name_et), "红富士苹果");
        StandIn.click(a.findViewById(R.id.Rl_zhu_tu));
        // Picks.pick hands the chosen file back to the screen as if from a picker. def_img0
        // becomes visible once the main picture is in.
        Picks.pick(a, Picks.picture("main"));
        StandIn.waitFor(() -> a.findViewById(R.id.def_img0).getVisibility() == View.VISIBLE);
        // def_img2 starts out with a placeholder drawable. A different drawable means the second
        // picture loaded, and the server then holds image2 but no image3.
        ImageView second = a.findViewById(R.id.def_img2);
        Drawable add = second.getDrawable();
        StandIn.click(second);
        Picks.pick(a, Picks.picture("second"));
        StandIn.waitFor(() -> second.getDrawable() != add);

        // The file is written into the app's cache directory so the path exists. Only its name is
        // checked later.
        File video = new File(a.getCacheDir(), "clip.mp4");
        try (FileOutputStream os = new FileOutputStream(video)) {
            os.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        StandIn.click(a.findViewById(R.id.def_layout6));
        Picks.pick(a, video.getAbsolutePath());
        StandIn.waitFor(() -> a.findViewById(R.id.jz_video).getVisibility() == View.VISIBLE);

        RecyclerView descImages = a.findViewById(R.id.rcv_add_image);
        // The tap goes to the parent of the first cell's image. After two pictures the list counts
        // 3 cells while the server stores 2 imageDesc entries, so one cell is not a picture.
        StandIn.click((View) Shop.row(descImages, 0, R.id.item_grid_img).getParent());
        Picks.pick(a, Picks.picture("d1"), Picks.picture("d2"));
        StandIn.waitFor(() -> Shop.count(descImages) == 3);

        // Switching to tab_img shows the text field for the description.
        StandIn.click(a.findViewById(R.id.tab_img));
        assertEquals(View.VISIBLE, a.findViewById(R.id.describe_text_layout).getVisibility());
        type(a.findViewById(R.id.describe_text_et), "新鲜采摘，脆甜多汁");
        prices(a, "12.5", "1", "100");
        // purchase2 is saved as purchase 2; the multi-spec test, which does not tap it, gets 1.
        StandIn.click(a.findViewById(R.id.purchase2));
        release(a);

        JsonArray library = Shop.library(store);
        assertEquals(1, library.size());
        JsonObject g = library.get(0).getAsJsonObject();
        assertEquals("红富士苹果", g.get("goodName").getAsString());
        assertEquals(drinks, g.get("categoryId").getAsInt());
        // Uploaded pictures come back as addresses under StandIn.API followed by "files/".
        assertTrue(g.get("mainImage").getAsString().startsWith(StandIn.API + "files/"));
        assertTrue(g.get("image2").getAsString().startsWith(StandIn.API + "files/"));
        assertFalse(g.has("image3"));
        assertTrue(g.get("video").getAsString().endsWith("clip.mp4"));
        assertEquals(2, g.getAsJsonArray("imageDesc").size());
        assertEquals("新鲜采摘，脆甜多汁", g.get("details").getAsString());
        assertEquals("12.5", g.get("price").getAsString());
        assertEquals("100", g.get("num").getAsString());
        assertEquals(2, g.get("purchase").getAsInt());
        assertEquals("1", g.get("releaseType").getAsString());

        RecyclerView grid = sell.findViewById(R.id.commodity_recycler);
        // Pausing and resuming the library makes it reload. Its count of 2 is the create entry
        // plus the new good.
        sellScreen.pause().resume();
        StandIn.waitFor(() -> Shop.count(grid) == 2);
        assertEquals("红富士苹果", text(Shop.row(grid, 1, R.id.item_csc_name)));
    }

    @Test
    public void aMultiSpecGoodCrossesItsTwoSpecGroupsAndIsReleasedAtATime() throws Exception {
        int store = StandIn.signIn(StandIn.newPhone());
        Shop.addCategory(store, "服装");
        CreateCommodityActivity a = openNew();
        type(a.findViewById(R.id.name_et), "纯棉T恤");
        StandIn.click(a.findViewById(R.id.Rl_zhu_tu));
        Picks.pick(a, Picks.picture("shirt"));
        StandIn.waitFor(() -> a.findViewById(R.id.def_img0).getVisibility() == View.VISIBLE);

        // spec_checkbox2 switches on two-level specs, which is saved as specsType "2".
        StandIn.click(a.findViewById(R.id.spec_checkbox2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.spec_layout).getVisibility());
        RecyclerView sku = a.findViewById(R.id.sku_recycler);
        // Each header row is put into edit mode with item_edit_linear, its name typed, and edit
        // mode left with another tap. item_add_linear on a header adds a second group, and
        // item_add on a value row inserts a value after it. The rows end as 颜色, 白, 黑, 尺码, M, L,
        // which is 6.
        StandIn.click(Shop.row(sku, 0, R.id.item_edit_linear));
        type(Shop.row(sku, 0, R.id.item_sku_et), "颜色");
        StandIn.click(Shop.row(sku, 0, R.id.item_edit_linear));
        type(Shop.row(sku, 1, R.id.item_sku_name), "白");
        StandIn.click(Shop.row(sku, 0, R.id.item_add_linear));
        StandIn.click(Shop.row(sku, 2, R.id.item_edit_linear));
        type(Shop.row(sku, 2, R.id.item_sku_et), "尺码");
        StandIn.click(Shop.row(sku, 2, R.id.item_edit_linear));
        type(Shop.row(sku, 3, R.id.item_sku_name), "M");
        StandIn.click(Shop.row(sku, 1, R.id.item_add));
        type(Shop.row(sku, 2, R.id.item_sku_name), "黑");
        StandIn.click(Shop.row(sku, 4, R.id.item_add));
        type(Shop.row(sku, 5, R.id.item_sku_name), "L");
        assertEquals(6, Shop.count(sku));

        // create_sku crosses the groups: 2 colours × 2 sizes = 4 rows, in the order 白M, 白L, 黑M,
        // 黑L.
        StandIn.click(a.findViewById(R.id.create_sku));
        RecyclerView rows = a.findViewById(R.id.sku_spec_recycler);
        assertEquals(4, Shop.count(rows));
        type(Shop.row(rows, 3, R.id.item_sku_num), "5");
        StandIn.click(a.findViewById(R.id.create_sku));   // generated again, the rows start empty
        assertEquals("", text(Shop.row(rows, 3, R.id.item_sku_num)));
        String[][] cross = {{"白", "M"}, {"白", "L"}, {"黑", "M"}, {"黑", "L"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(cross[i][1], text(Shop.row(rows, i, R.id.item_sku_type2)));
            type(Shop.row(rows, i, R.id.item_sku_price), String.valueOf(20 + i));
            // Row 3's stock is left blank on purpose, to trigger the required-field toast below.
            if (i < 3) type(Shop.row(rows, i, R.id.item_sku_num), String.valueOf(10 + i));
        }
        // The colour shows only on the first row of each colour: row 2 (黑M) shows it and row 3
        // (黑L) hides it.
        assertEquals(View.VISIBLE, Shop.row(rows, 2, R.id.item_sku_type).getVisibility());
        assertEquals(View.INVISIBLE, Shop.row(rows, 3, R.id.item_sku_type).getVisibility());
        // Minimum 20 and maximum 23 match the row prices 20 to 23, saved as "20-23". The stock of
        // 46 equals 10 + 11 + 12 + 13.
        prices(a, "20", "2", "46");
        type(a.findViewById(R.id.max_price), "23");

        // issue_checkbox2 opens a dialog that is confirmed with 确定; the good is then saved with
        // releaseType "2" and a timing entry.
        StandIn.click(a.findViewById(R.id.issue_checkbox2));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.click(a.findViewById(R.id.release_layout));   // the last row's stock is still blank
        assertEquals("请输入必填参数", ShadowToast.getTextOfLatestToast());
        type(Shop.row(rows, 3, R.id.item_sku_num), "13");
        release(a);

        JsonObject g = Shop.library(store).get(0).getAsJsonObject();
        assertEquals("2", g.get("specsType").getAsString());
        assertEquals(1, g.get("purchase").getAsInt());
        assertEquals("20-23", g.get("price").getAsString());
        assertEquals("颜色", g.get("specsA").getAsString());
        assertEquals("尺码", g.get("specsB").getAsString());
        assertEquals("2", g.get("releaseType").getAsString());
        assertTrue(g.has("timing"));
        JsonArray list = g.getAsJsonArray("list");
        assertEquals(4, list.size());
        for (int i = 0; i < 4; i++) {
            JsonObject row = list.get(i).getAsJsonObject();
            assertEquals(cross[i][0], row.get("specificationsa").getAsString());
            assertEquals(cross[i][1], row.get("specificationsb").getAsString());
            assertEquals(String.valueOf(20 + i), row.get("price").getAsString());
            assertEquals(10 + i, row.get("stock").getAsInt());
        }

        // opened again for editing it shows its specs, and saving keeps the rows' ids
        RecyclerView grid = sell.findViewById(R.id.commodity_recycler);
        sellScreen.pause().resume();
        StandIn.waitFor(() -> Shop.count(grid) == 2);
        // item_csc_more opens the row's menu, from which item_edit starts the editor for that
        // good.
        StandIn.click(Shop.row(grid, 1, R.id.item_csc_more));
        StandIn.click(Shop.row(grid, 1, R.id.item_edit));
        CreateCommodityActivity e = open(shadowOf(sell).getNextStartedActivity());
        assertEquals(View.VISIBLE, e.findViewById(R.id.spec_layout).getVisibility());
        // When editing a multi-spec good, the minimum and maximum price fields are laid out with
        // the same width.
        assertEquals(e.findViewById(R.id.max_price).getLayoutParams().width, e.findViewById(R.id.min_price).getLayoutParams().width);
        assertEquals("23", text(e, R.id.max_price));
        assertEquals(6, Shop.count(e.findViewById(R.id.sku_recycler)));
        RecyclerView again = e.findViewById(R.id.sku_spec_recycler);
        assertEquals(4, Shop.count(again));
        type(Shop.row(again, 3, R.id.item_sku_num), "99");
        release(e);
        JsonArray saved = Shop.library(store).get(0).getAsJsonObject().getAsJsonArray("list");
        for (int i = 0; i < 4; i++) {
            assertEquals(list.get(i).getAsJsonObject().get("id"), saved.get(i).getAsJsonObject().get("id"));
        }
        assertEquals(99, saved.get(3).getAsJsonObject().get("stock").getAsInt());
    }

    @Test
    public void editingFromTheLibraryChangesTheGoodAndKeepsWhatWasNotTouched() {
        int store = StandIn.signIn(StandIn.newPhone());
        int cat = Shop.addCategory(store, "水果");
        // The good is added straight on the server. Its description pictures are sent as
        // imageDescs, while the library returns them as imageDesc.
        Shop.call("POST", "store-service/goods/addGoods", "{\"storeId\":" + store + ",\"categoryId\":" + cat
                + ",\"goodName\":\"香蕉\",\"mainImage\":\"m.png\",\"image2\":\"i2.png\",\"imageDescs\":[\"d1.png\"],\"details\":\"进口\""
                + ",\"specsType\":\"1\",\"price\":\"3\",\"packing\":\"1\",\"num\":\"5\",\"releaseType\":\"1\"}");
        openLibrary();
        RecyclerView grid = sell.findViewById(R.id.commodity_recycler);
        // The count of 2 is the create entry plus the banana.
        StandIn.waitFor(() -> Shop.count(grid) == 2);
        StandIn.click(Shop.row(grid, 1, R.id.item_csc_more));
        StandIn.click(Shop.row(grid, 1, R.id.item_edit));
        CreateCommodityActivity a = open(shadowOf(sell).getNextStartedActivity());
        EditText name = a.findViewById(R.id.name_et);
        assertEquals("香蕉", name.getText().toString());
        assertEquals("3", text(a, R.id.min_price));
        assertEquals("水果", text(a, R.id.type_name));
        type(name, "海南香蕉");
        type(a.findViewById(R.id.min_price), "4.5");
        release(a);

        assertEquals(1, Shop.library(store).size());
        JsonObject g = Shop.library(store).get(0).getAsJsonObject();
        assertEquals("海南香蕉", g.get("goodName").getAsString());
        assertEquals("4.5", g.get("price").getAsString());
        // Fields left alone in the editor come back with their earlier values.
        assertEquals("m.png", g.get("mainImage").getAsString());
        assertEquals("i2.png", g.get("image2").getAsString());
        assertEquals("d1.png", g.getAsJsonArray("imageDesc").get(0).getAsString());
        assertEquals("进口", g.get("details").getAsString());
    }

    @Test
    public void aMissingPriceNameCategoryOrPictureGetsTheCodesToast() throws Exception {
        int store = StandIn.signIn(StandIn.newPhone());
        // The category list gets no answer while the editor opens. The finally block restores it
        // even if opening fails.
        StandIn.post("standin/drop", "path", "store-service/category/listCustomCategory");
        CreateCommodityActivity a;
        try {
            a = openNew();
            StandIn.click(a.findViewById(R.id.type_layout));   // the categories never came
        } finally {
            StandIn.post("standin/drop", "path", "store-service/category/listCustomCategory", "off", "1");
        }
        // The category list is shown empty and the label keeps 选择分类.
        assertEquals(View.VISIBLE, a.findViewById(R.id.store_type_recycler).getVisibility());
        assertEquals("选择分类", text(a, R.id.type_name));
        type(a.findViewById(R.id.name_et), "无分类商品");
        StandIn.click(a.findViewById(R.id.release_layout));
        // Checks run in a fixed order: the three price fields, then the category, then the name,
        // then the main picture. This is the first check, so it gives its toast at once.
        assertEquals("请输入必填参数", ShadowToast.getTextOfLatestToast());
        prices(a, "9", "0", "1");
        StandIn.click(a.findViewById(R.id.release_layout));
        // With prices filled in, the category check is next.
        StandIn.waitFor(() -> "请选择商品分类".equals(ShadowToast.getTextOfLatestToast()));

        Shop.addCategory(store, "杂货");
        // A second editor, opened while a category exists, is used to check the name and the main
        // picture.
        a = openNew();
        prices(a, "9", "0", "1");
        StandIn.click(a.findViewById(R.id.release_layout));
        StandIn.waitFor(() -> "请输入商品名称".equals(ShadowToast.getTextOfLatestToast()));
        type(a.findViewById(R.id.name_et), "没有主图");
        StandIn.click(a.findViewById(R.id.release_layout));
        StandIn.waitFor(() -> "请上传商品主图".equals(ShadowToast.getTextOfLatestToast()));
        // A refused release leaves the editor open, its dialog closed and the library empty.
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Shop.library(store).size());
    }
}
