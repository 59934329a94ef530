/*
 * Plays one video from a URL, with a thumbnail image shown before playback. actionStart puts both
 * strings into the intent under fixed keys. initView reads them back, sets up the player, sets its
 * orientations and loads the thumbnail with Glide. onPause releases every player, so leaving the
 * screen stops playback.
 */
package com.torvirex.bussiness.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.widget.CustomJzvd.MyJzvdStd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class VideoPlayActivity extends BaseTooBarActivity {
    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;
    private String videoUrl;
    private String videoImg;

    /**
     * Either string may be null; initView reads both back under these same keys.
     */
    public static void actionStart(Activity context, String videoUrl, String videoImg) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl",videoUrl);
        intent.putExtra("videoImg",videoImg);
        context.startActivity(intent);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases all players whenever the screen is paused, so sound does not go on in
        // the background.
        JzvdStd.releaseAllVideos();
    }
    @Override
    public void initTooBar() {
        hitToolBar();
    }

    @Override
    public void initView() {
        // When an extra is absent the field stays null and is still passed on to setUp and Glide.
        if(getIntent().hasExtra("videoUrl")){
            videoUrl = getIntent().getStringExtra("videoUrl");
        }
        if (getIntent().hasExtra("videoImg")){
            videoImg = getIntent().getStringExtra("videoImg");
        }
        myJzvdStd.setUp(videoUrl, "",  0);
        // These orientation fields are static on Jzvd, so they apply to every player in the app,
        // not only this one.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        RequestOptions options = new RequestOptions();
        // The thumbnail goes into the player's own thumbImageView, which shows until playback
        // starts.
        Glide.with(this).load(videoImg).apply(options).into(myJzvdStd.thumbImageView);
    }

    @Override
    public int setContentViewID() {
        return R.layout.fragment_video;
    }
}
