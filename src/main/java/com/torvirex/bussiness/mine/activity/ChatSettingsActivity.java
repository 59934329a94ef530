/*
 * Chat settings menu. Tapping edit_phrase opens KjdyActivity and edit_phrase1 opens
 * AutoReplyWordActivity, each through startBaseActivity. Clicks on edit and delivery reach the
 * handler but start nothing.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;

public class ChatSettingsActivity extends BaseTooBarActivity {

    @Override
    public int setContentViewID() {
        return R.layout.activity_chat_settings;
    }

    @Override
    public void initTooBar() {
        setTitle("聊天设置");
    }

    @Override
    public void initView() {
    
    }

    @BindView(R.id.edit)
    LinearLayout mEdit;
    @BindView(R.id.edit_phrase1)
    LinearLayout mEditPhrase1;
    @BindView(R.id.delivery)
    CheckBox mDelivery;
    @BindView(R.id.edit_phrase)
    LinearLayout mEditPhrase;

    @OnClick({R.id.edit_phrase, R.id.edit_phrase1, R.id.edit,R.id.delivery})
    public void onViewClicked(View view) {
        // Only the two phrase rows navigate. edit hits an empty case, and delivery has no case, so
        // the CheckBox just toggles its own state.
        switch (view.getId()) {
            case R.id.edit_phrase:
                startBaseActivity(KjdyActivity.class);
                break;
            case R.id.edit_phrase1:
                startBaseActivity(AutoReplyWordActivity.class);
                break;
            case R.id.edit:
                break;
        }
    }
}
