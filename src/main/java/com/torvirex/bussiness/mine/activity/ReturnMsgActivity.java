/*
 * Shows the refund-information screen titled 退款信息. Its layout is set both in onCreate and through
 * setContentViewID, and initView does nothing.
 */
package com.torvirex.bussiness.mine.activity;

import android.os.Bundle;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;

public class ReturnMsgActivity extends BaseTooBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_msg);
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_return_msg;
    }

    @Override
    public void initTooBar() {
        setTitle("退款信息");
    }

    @Override
    public void initView() {

    }


}
