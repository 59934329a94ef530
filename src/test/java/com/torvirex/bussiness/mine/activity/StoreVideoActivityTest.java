package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreVideoActivityTest {

    private static List<String> clips(StoreVideoActivity a) {
        List<String> urls = new ArrayList<>();
        for (VideoBean bean : ((StoreVidoeAdapter) list(a).getAdapter()).getList()) {
            urls.add(bean.getVideoUrl());
        }
        return urls;
    }

    private static RecyclerView list(StoreVideoActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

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
        assertEquals("video shop", new String(new java.net.URL(main).openStream().readAllBytes()));

        StandIn.click(Shop.row(list(a), 0, R.id.item_sv_bg));
        Picks.pick(a, Picks.video("clip1"), Picks.video("clip2"), Picks.video("clip3"));
        StandIn.waitFor(() -> clips(a).size() == 3);
        List<String> urls = clips(a);
        StandIn.click(Shop.row(list(a), 2, R.id.item_sv_del));
        assertEquals(List.of(urls.get(0), urls.get(2)), clips(a));
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> saved = new ArrayList<>();
        for (JsonElement video : Picks.list("findVideo", storeId)) {
            saved.add(video.getAsJsonObject().get("type").getAsInt() + " " + video.getAsJsonObject().get("videoUrl").getAsString());
        }
        assertEquals(List.of("0 " + urls.get(0), "0 " + urls.get(2), "1 " + main), saved);

        StoreVideoActivity again = Screens.openFromStorePage("店铺视频", StoreVideoActivity.class);
        StandIn.waitFor(() -> clips(again).size() == 2);
        assertEquals(List.of(urls.get(0), urls.get(2)), clips(again));
        assertEquals(main, player(again).jzDataSource.getCurrentUrl().toString());

        StandIn.click(player(again));
        Intent play = shadowOf(again).getNextStartedActivity();
        assertEquals(main, play.getStringExtra("videoUrl"));
        VideoPlayActivity player = (VideoPlayActivity) Picks.start(play);
        assertEquals(main, player(player).jzDataSource.getCurrentUrl().toString());
        StandIn.click(player(player).startButton);
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Jzvd.STATE_PREPARING, player(player).state);
    }

    @Test
    public void refusesToSubmitNothing() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        StoreVideoActivity a = Screens.openFromStorePage("店铺视频", StoreVideoActivity.class);
        StandIn.click(a.findViewById(R.id.tv_sure));
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
    }
}
