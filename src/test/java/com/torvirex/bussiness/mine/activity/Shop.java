/*
 * Drives the server's category and goods endpoints over plain HTTP and reads rows out of a
 * RecyclerView, for the goods-screen tests. Every request goes through call, which sends an
 * optional JSON body and parses the reply as a JSON object. categories, library and shelf return
 * that reply's "data" array. addCategory and addGood post first and then fetch the list again to
 * learn the new id. row and count inspect a list, with row first letting the main looper run.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvirex.bussiness.StandIn;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Test support for the goods screens: the stand-in's goods paths and list rows. */
final class Shop {
    private Shop() {
    }

    /**
     * Any IOException becomes an AssertionError, so the calling test fails without declaring a
     * checked exception. HttpURLConnection raises one from getInputStream on an error status.
     */
    static JsonObject call(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StandIn.API + path).openConnection();
            c.setRequestMethod(method);
            // A null body opens no output stream, so GET requests send nothing. The body is
            // written before the reply is read because reading the input stream completes the
            // request.
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                // The reply must be a JSON object at top level; getAsJsonObject throws for
                // anything else.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static JsonArray categories(int storeId) {
        // The store id travels in the query string, not in a body.
        return call("GET", "store-service/category/listCustomCategory?storeId=" + storeId, null).getAsJsonArray("data");
    }

    static int addCategory(int storeId, String name) {
        call("POST", "store-service/category/addCategory", "{\"cateName\":\"" + name + "\",\"type\":2,\"storeId\":" + storeId + "}");
        JsonArray all = categories(storeId);
        // The new id is read from the last entry of the fetched list, so this depends on the
        // server listing the newest category last. An empty list would fail at index -1.
        return all.get(all.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    static JsonArray library(int storeId) {
        // Asking for up to 10000 entries on page 1 lets one call see every good a test has
        // created.
        return call("POST", "store-service/goods/findGoodsLibrary", "{\"id\":" + storeId + ",\"limit\":10000,\"page\":1}").getAsJsonArray("data");
    }

    static JsonArray shelf(int categoryId) {
        // Same paging as library, but the id sent is a category id.
        return call("POST", "store-service/goods/findShopGoodsLibrary", "{\"id\":" + categoryId + ",\"limit\":10000,\"page\":1}").getAsJsonArray("data");
    }

    /** A single-spec good, as the create screen sends it; answers its id. */
    static int addGood(int storeId, int categoryId, String name, String price) {
        JsonObject r = call("POST", "store-service/goods/addGoods", "{\"storeId\":" + storeId + ",\"categoryId\":" + categoryId
                + ",\"goodName\":\"" + name + "\",\"mainImage\":\"" + StandIn.API + "files/x/a.png\",\"buyPlace\":1,\"specsType\":\"1\""
                + ",\"price\":\"" + price + "\",\"packing\":\"1\",\"num\":\"5\",\"releaseType\":\"1\"}");
        // The whole reply is the assertion message, so a refused add shows the server's answer.
        assertTrue(r.toString(), r.get("code").getAsInt() == 200);
        JsonArray all = library(storeId);
        // As in addCategory, the last library entry's goodId is taken as the new good's.
        return all.get(all.size() - 1).getAsJsonObject().get("goodId").getAsInt();
    }

    /** A view of a list row, laid out. */
    static <T extends View> T row(RecyclerView list, int position, int id) {
        // Running the main looper for 50 ms lets posted adapter updates land before the holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // A null holder means that position is not laid out yet. Measuring 1080 wide and up to
        // 20000 tall, then laying out, gives the list room to bind rows further down before the
        // second lookup.
        if (h == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            h = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, h);
        // The cast to T is unchecked; findViewById returns null when the row has no view with that
        // id.
        return h.itemView.findViewById(id);
    }

    static int count(RecyclerView list) {
        // A list with no adapter counts as empty instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
