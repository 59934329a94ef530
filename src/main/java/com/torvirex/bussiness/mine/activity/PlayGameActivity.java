/*
 * Shows the screen for adding mini games, using the activity_play_game layout; initView sets up
 * nothing beyond the title.
 */
package com.torvirex.bussiness.mine.activity;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;

public class PlayGameActivity extends BaseTooBarActivity {
    @Override
    public int setContentViewID() {
        return R.layout.activity_play_game;
    }

    @Override
    public void initTooBar() {
        setTitle("小游戏添加");
    }

    @Override
    public void initView() {

    }
}
