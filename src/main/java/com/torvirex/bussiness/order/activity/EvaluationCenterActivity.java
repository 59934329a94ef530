/*
 * Shows the activity_evaluation_center layout under the toolbar title "评价中心". It sets up no views
 * or data beyond that.
 */
package com.torvirex.bussiness.order.activity;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;

public class EvaluationCenterActivity extends BaseTooBarActivity {


    @Override
    public int setContentViewID() {
        return R.layout.activity_evaluation_center;
    }

    @Override
    public void initTooBar() {
        setTitle("评价中心");

    }

    @Override
    public void initView() {

    }
}
