/*
 * A toolbar page for report and penalty information. It only sets its layout and title, and
 * initView adds nothing, so everything shown comes from the layout.
 */
package com.torvirex.bussiness.message.activity;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;

/**
 * @Description: 举报处罚信息
 */
public class JbcfActivity extends BaseTooBarActivity {
    @Override
    public int setContentViewID() {
        return R.layout.activity_jbcf;
    }

    @Override
    public void initTooBar() {
        setTitle("举报处罚信息");
    }

    @Override
    public void initView() {

    }
}
