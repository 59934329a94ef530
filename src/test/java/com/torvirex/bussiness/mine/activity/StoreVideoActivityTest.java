/*
 * Robolectric tests for the store video screen. One main video goes into the MyJzvdStd player, and
 * clips go into a RecyclerView whose adapter holds VideoBeans, all picked through Picks. Confirm
 * submits both; the list read back from findVideo has the clips as type 0 and then the main video
 * as type 1. Reopening shows them again, and tapping the player starts VideoPlayActivity. The
 * tests also cover a fifteen-clip batch, adding to saved clips, a dropped delete and an empty
 * submit.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.adapter.StoreVidoeAdapter;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.mine.bean.VideoBean;
import com.torvirex.widget.CustomJzvd.MyJzvdStd;

import cn.jzvd.Jzvd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreVideoActivityTest {

    /**
     * Clip URLs in adapter order, taken from the adapter's list so rows that are not laid out
     * still count.
     */
    private static List<String> clips(StoreVideoActivity a) {
        List<String> urls = new ArrayList<>();
        for (VideoBean bean : ((StoreVidoeAdapter) list(a).getAdapter()).getList()) {
            urls.add(bean.getVideoUrl());
        }
        return urls;
    }

    /** The stand-in's videos of the store, as "type url". */
    private static List<String> saved(int storeId) {
        List<String> saved = new ArrayList<>();
        for (JsonElement video : Picks.list("findVideo", storeId)) {
            // Joins type and URL, e.g. "0 " plus a clip URL, so one list equality checks order,
            // type and URL together.
            saved.add(video.getAsJsonObject().get("type").getAsInt() + " " + video.getAsJsonObject().get("videoUrl").getAsString());
        }
        return saved;
    }

    private static RecyclerView list(StoreVideoActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * Takes any Activity, so the same lookup serves StoreVideoActivity and VideoPlayActivity.
     */
    private static MyJzvdStd player(android.app.Activity a) {
        return a.findViewById(R.id.jz_video);
    }

    @Test
    public void uploadsTheVideoAndClipsDeletesOneSubmitsAndPlays() throws Exception {
        int storeId = StandIn.signIn(StandIn.newPhone());
        StoreVideoActivity a = Screens.openFromStorePage("店铺视频", StoreVideoActivity.class);
        StandIn.click(a.findViewById(R.id.store_video));
        Picks.pick(a, Picks.video("shop"));
        StandIn.waitFor(() -> player(a).getVisibility() == View.VISIBLE);
        String main = player(a).jzDataSource.getCurrentUrl().toString();
        // Opens the player's URL and compares its bytes with the content expected for the "shop"
        // pick, so the player points at the uploaded file.
        assertEquals("video shop", new String(new java.net.URL(main).openStream().readAllBytes()));

        StandIn.click(Shop.row(list(a), 0, R.id.item_sv_bg));
        Picks.pick(a, Picks.video("clip1"), Picks.video("clip2"), Picks.video("clip3"));
        StandIn.waitFor(() -> clips(a).size() == 3);
        List<String> urls = clips(a);
        // Row positions run one past clip indices, with the picker tile at row 0, so deleting row
        // 2 removes urls.get(1).
        StandIn.click(Shop.row(list(a), 2, R.id.item_sv_del));
        assertEquals(List.of(urls.get(0), urls.get(2)), clips(a));
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saved order is the two remaining clips as type 0, then the main video as type 1.
        assertEquals(List.of("0 " + urls.get(0), "0 " + urls.get(2), "1 " + main), saved(storeId));

        StoreVideoActivity again = Screens.openFromStorePage("店铺视频", StoreVideoActivity.class);
        StandIn.waitFor(() -> clips(again).size() == 2);
        assertEquals(List.of(urls.get(0), urls.get(2)), clips(again));
        assertEquals(main, player(again).jzDataSource.getCurrentUrl().toString());

        // Tapping the player starts VideoPlayActivity with the main URL in the videoUrl extra;
        // Picks.start builds that activity.
        StandIn.click(player(again));
        Intent play = shadowOf(again).getNextStartedActivity();
        assertEquals(main, play.getStringExtra("videoUrl"));
        VideoPlayActivity player = (VideoPlayActivity) Picks.start(play);
        assertEquals(main, player(player).jzDataSource.getCurrentUrl().toString());
        StandIn.click(player(player).startButton);
        // Starting playback brings up an alert, and accepting it moves the player to
        // STATE_PREPARING.
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Jzvd.STATE_PREPARING, player(player).state);
    }

    @Test
    public void theVideoShownIsSubmittedAndASecondVisitAddsToTheClips() throws Exception {
        int storeId = StandIn.signIn(StandIn.newPhone());
        StoreVideoActivity a = Screens.openFromStorePage("店铺视频", StoreVideoActivity.class);
        StandIn.click(a.findViewById(R.id.store_video));
        Picks.pick(a, Picks.video("first"));
        StandIn.waitFor(() -> player(a).getVisibility() == View.VISIBLE);
        String first = player(a).jzDataSource.getCurrentUrl().toString();
        // A second pick replaces the main video; the wait is on the URL moving away from the first
        // one.
        StandIn.click(a.findViewById(R.id.store_video));
        Picks.pick(a, Picks.video("second"));
        StandIn.waitFor(() -> !first.equals(player(a).jzDataSource.getCurrentUrl().toString()));
        String shown = player(a).jzDataSource.getCurrentUrl().toString();

        StandIn.click(Shop.row(list(a), 0, R.id.item_sv_bg));
        String[] batch = new String[15];
        for (int i = 0; i < batch.length; i++) {
            batch[i] = Picks.video("clip" + i);
        }
        // The loader dialog is taken right after the batch is handed over.
        Picks.pick(a, batch);
        // Answer by answer, the loader stays up until the last clip has reported.
        Dialog loader = ShadowDialog.getLatestDialog();
        // Runs main-looper tasks one at a time and asserts the loader is up before each, so an
        // early close is caught at the task that causes it. When the looper is idle it sleeps 20
        // ms, and it fails after 30 seconds.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (clips(a).size() < batch.length) {
            assertTrue(loader.isShowing());
            if (!main.isIdle()) {
                main.runOneTask();
            } else {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        }
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index batch.length, that is 15, of the saved list is the main video after the fifteen
        // clips. It must be the second pick, the one shown, not the first.
        assertEquals("1 " + shown, saved(storeId).get(batch.length));

        List<String> urls = clips(a);
        StoreVideoActivity again = Screens.openFromStorePage("店铺视频", StoreVideoActivity.class);
        StandIn.waitFor(() -> clips(again).size() == batch.length);
        StandIn.click(Shop.row(list(again), 0, R.id.item_sv_bg));
        // On the reopened screen one more clip is appended after the fifteen saved ones, which
        // keep their order.
        Picks.pick(again, Picks.video("clip15"));
        Screens.waitForAnswers();
        assertEquals(urls, clips(again).subList(0, batch.length));
        assertEquals(batch.length + 1, clips(again).size());
        // Row 16 exists: sixteen clips plus the picker tile at row 0.
        Shop.row(list(again), batch.length + 1, R.id.item_sv_bg);

        // Drops delVideo requests until the finally block turns dropping off. A failed delete must
        // show the error toast and close the loader.
        StandIn.post("standin/drop", "path", "store-service/store/storeCenter/delVideo");
        try {
            StandIn.click(Shop.row(list(again), 1, R.id.item_sv_del));
            StandIn.waitFor(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StandIn.post("standin/drop", "path", "store-service/store/storeCenter/delVideo", "off", "1");
        }
    }

    @Test
    public void refusesToSubmitNothing() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        StoreVideoActivity a = Screens.openFromStorePage("店铺视频", StoreVideoActivity.class);
        // With no video, confirm is refused with a toast.
        StandIn.click(a.findViewById(R.id.tv_sure));
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
    }
}
