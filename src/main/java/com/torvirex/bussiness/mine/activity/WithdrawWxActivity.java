/*
 * Shows the balance passed in by the launching intent beside an amount field and builds a
 * WithdrawPresenter, but the confirm button only shows a toast saying the feature is not yet open,
 * and no request is sent. The balance and type extras are read from the intent's extras bundle in
 * initView.
 */
package com.torvirex.bussiness.mine.activity;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.presenter.WithdrawPresenter;
import com.torvirex.bussiness.utils.MoneyValueFilter;

public class WithdrawWxActivity extends BaseTooBarActivity {

    @BindView(R.id.ed_money)
    EditText mEdMoney;
    @BindView(R.id.money)
    TextView mMoney;

    private String balance;
    private String type;

    @Override
    public int setContentViewID() {
        return R.layout.fragment_wx_withdrawal;
    }


    private WithdrawPresenter withdrawPresenter;

    @Override
    public void initTooBar() {
        setTitle("微信提现");
    }

    @Override
    public void initView() {
        balance = getIntent().getExtras().getString("balance");
        type = getIntent().getExtras().getString("type");

        mMoney.setText(balance);
        // The amount field gets the same MoneyValueFilter as the Alipay withdrawal screen.
        mEdMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});

        withdrawPresenter = new WithdrawPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_bind, R.id.money})
    public void onClick(View view) {
        // Only btn_bind is handled; clicks on the money view fall through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.btn_bind:

                toast("功能暂不开放");

                break;
        }
    }


    //申请提现成功
    public void addSuccess() {

    }

}
