/*
 * Auto-reply wording screen whose toolbar shows a title and a "保存" button that only shows a "保存成功"
 * toast. onRightClick additionally opens AddKjdyActivity.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;

public class AutoReplyWordActivity extends BaseTooBarActivity {
    @Override
    public int setContentViewID() {
        return R.layout.activity_auto_reply_word;
    }

    @Override
    public void initTooBar() {
        setTitleAndRight("编辑自动回复语","保存");
        // This listener set directly on righTv only toasts; it saves nothing.
        righTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("保存成功");
            }
        });
    }


    @Override
    public void initView() {

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        startBaseActivity(AddKjdyActivity.class);
    }
}
