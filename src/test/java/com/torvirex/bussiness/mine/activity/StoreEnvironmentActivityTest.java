/*
 * Robolectric tests for the store environment photo screen, opened from the store page entry.
 * Photos are picked through Picks into a RecyclerView whose adapter list holds one
 * FindStoreEnvBean per photo. Each row's close view deletes a photo, and the confirm button saves
 * the set. Saved photos are read back through Picks.list for findStoreEnvImage and must appear
 * again when the screen is reopened. The tests also cover refusing an empty set, the picker tile
 * at ten photos, and a delete whose request is dropped.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.adapter.StoreVidoeImageAdapter;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.mine.bean.FindStoreEnvBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreEnvironmentActivityTest {

    /**
     * Image URLs in adapter order, read from the adapter's list rather than from views, so rows
     * that are not laid out still count.
     */
    private static List<String> shown(StoreEnvironmentActivity a) {
        List<String> urls = new ArrayList<>();
        for (FindStoreEnvBean bean : ((StoreVidoeImageAdapter) list(a).getAdapter()).getList()) {
            urls.add(bean.getImageUrl());
        }
        return urls;
    }

    private static RecyclerView list(StoreEnvironmentActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Pictures named name0, name1, ... as the album hands them over. */
    private static String[] pictures(String name, int count) throws Exception {
        String[] paths = new String[count];
        // Names run from name0 to name(count-1), so pictures("photo", 10) gives photo0 through
        // photo9.
        for (int i = 0; i < count; i++) {
            paths[i] = Picks.picture(name + i);
        }
        return paths;
    }

    @Test
    public void uploadsPhotosDeletesOneAndKeepsTheRest() throws Exception {
        int storeId = StandIn.signIn(StandIn.newPhone());
        StoreEnvironmentActivity a = Screens.openFromStorePage("店铺环境", StoreEnvironmentActivity.class);
        // Tapping the background of row 0 opens the album while the set is empty.
        StandIn.click(Shop.row(list(a), 0, R.id.niv_community_release_image_bg));
        Picks.pick(a, Picks.picture("door"), Picks.picture("hall"), Picks.picture("kitchen"));
        StandIn.waitFor(() -> shown(a).size() == 3);
        List<String> urls = shown(a);

        // Row positions run one past list indices, with the picker tile at row 0, so closing row 2
        // removes urls.get(1), the second photo.
        StandIn.click(Shop.row(list(a), 2, R.id.niv_community_release_image_close));
        assertEquals(List.of(urls.get(0), urls.get(2)), shown(a));
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the screen's order: the third picked photo is saved second.
        JsonArray saved = Picks.list("findStoreEnvImage", storeId);
        assertEquals(2, saved.size());
        assertEquals(urls.get(2), saved.get(1).getAsJsonObject().get("imageUrl").getAsString());

        StoreEnvironmentActivity again = Screens.openFromStorePage("店铺环境", StoreEnvironmentActivity.class);
        StandIn.waitFor(() -> shown(again).size() == 2);
        assertEquals(List.of(urls.get(0), urls.get(2)), shown(again));
        // On the reopened screen, closing row 1 removes urls.get(0) on the server at once, with no
        // confirm tap, so the server count drops to one.
        StandIn.click(Shop.row(list(again), 1, R.id.niv_community_release_image_close));
        StandIn.waitFor(() -> Picks.list("findStoreEnvImage", storeId).size() == 1);
        assertEquals(List.of(urls.get(2)), shown(again));
    }

    @Test
    public void refusesAnEmptySetAndStopsAddingAtTen() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        StoreEnvironmentActivity a = Screens.openFromStorePage("店铺环境", StoreEnvironmentActivity.class);
        StandIn.click(a.findViewById(R.id.tv_sure));
        assertEquals("请上传店铺环境图片", ShadowToast.getTextOfLatestToast());

        StandIn.click(Shop.row(list(a), 0, R.id.niv_community_release_image_bg));
        // Ten photos fill the set; tapping row 0 again then starts no activity, so no album opens.
        Picks.pick(a, pictures("photo", 10));
        StandIn.waitFor(() -> shown(a).size() == 10);
        StandIn.click(Shop.row(list(a), 0, R.id.niv_community_release_image_bg));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anEleventhPhotoIsShownAndAFailedDeleteFreesTheScreen() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        StoreEnvironmentActivity a = Screens.openFromStorePage("店铺环境", StoreEnvironmentActivity.class);
        StandIn.click(Shop.row(list(a), 0, R.id.niv_community_release_image_bg));
        Picks.pick(a, Picks.picture("front"));
        StandIn.waitFor(() -> shown(a).size() == 1);
        StandIn.click(Shop.row(list(a), 0, R.id.niv_community_release_image_bg));
        // One photo and then a batch of ten give eleven, so a batch is not cut down when it is
        // added to a set that is not yet full.
        Picks.pick(a, pictures("room", 10));
        StandIn.waitFor(() -> shown(a).size() == 11);
        // Reaching row 11 shows that the eleventh photo has a row after the picker tile.
        Shop.row(list(a), 11, R.id.niv_community_release_image_bg);

        // Asks StandIn to drop requests to the delete path. The finally block turns dropping off
        // again even when an assertion fails, so later tests delete normally.
        StandIn.post("standin/drop", "path", "store-service/store/storeCenter/delStoreEnvImage");
        try {
            StandIn.click(Shop.row(list(a), 1, R.id.niv_community_release_image_close));
            StandIn.waitFor(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure toast the loading dialog must be closed, leaving the screen
            // usable.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StandIn.post("standin/drop", "path", "store-service/store/storeCenter/delStoreEnvImage", "off", "1");
        }
    }
}
