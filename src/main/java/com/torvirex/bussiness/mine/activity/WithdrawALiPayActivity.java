/*
 * Collects an account and an amount for a withdrawal, checks the amount against the balance passed
 * in by the launching intent, and hands a filled AliPayCashBean to a WithdrawPresenter created in
 * initView. initView must run before any click, since it sets both the balance and the presenter
 * that the confirm branch reads. The outcome is shown through addSuccess, which opens the details
 * screen once the user answers a dialog, or addFail, which only shows a toast.
 */
package com.torvirex.bussiness.mine.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.dialog.SafeExitDialog;
import com.torvirex.bussiness.mine.bean.AliPayCashBean;
import com.torvirex.bussiness.mine.presenter.WithdrawPresenter;
import com.torvirex.bussiness.utils.MoneyValueFilter;
import com.torvirex.bussiness.utils.SPUtil;

public class WithdrawALiPayActivity extends BaseTooBarActivity {
    @BindView(R.id.ed_payname)
    EditText mEdPayname;
    @BindView(R.id.ed_username)
    EditText mEdUsername;
    @BindView(R.id.ed_money)
    EditText mEdMoney;
    @BindView(R.id.money)
    TextView mMoney;

    private String type;
    private String balance;

    @Override
    public int setContentViewID() {
        return R.layout.fragment_ali_withdrawal;
    }

    private WithdrawPresenter withdrawPresenter;

    @Override
    public void initTooBar() {
        setTitle("支付宝提现");
    }

    @Override
    public void initView() {
        // Shown as-is in mMoney and parsed again as a double for the upper-limit check on every
        // confirm.
        balance = getIntent().getStringExtra("balance");
        mMoney.setText(balance);
        mEdMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});

        withdrawPresenter = new WithdrawPresenter(this);
    }

    @OnClick({R.id.btn_bind, R.id.money})
    public void onViewClicked(View view) {
        // Only btn_bind has a branch; a click on the money view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btn_bind:   //确认提现

                //提款限制
                if (TextUtils.isEmpty(mEdUsername.getText().toString())) {
                    toast("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(mEdMoney.getText().toString())) {
                    toast("请输入提现金额");
                    return;
                }
                if (Double.parseDouble(mEdMoney.getText().toString()) < 1) {
                    toast("提现金额不能小于1");
                    return;
                }
                if (Double.parseDouble(mEdMoney.getText().toString()) > Double.parseDouble(balance)) {
                    toast("提现金额不能大于账户总金额");
                    return;
                }

                AliPayCashBean paramBean = new AliPayCashBean();
                // The store id is read through SPUtil under the key "storeid", and the type is
                // fixed at 1 for this screen.
                paramBean.setStoreId(SPUtil.getShareInt("storeid"));
                // The amount is sent as entered, cents included: "12.75" is sent as 12.75.
                paramBean.setAmount(Double.valueOf(mEdMoney.getText().toString().trim()));
                paramBean.setAccount(mEdUsername.getText().toString().trim());
                paramBean.setType(1);

                withdrawPresenter.withdrawAliMoney(paramBean);
                break;
        }
    }

    //申请提现成功
    public void addSuccess() {
        SafeExitDialog dialog = new SafeExitDialog("提交成功");
        dialog.setOnItemClickListener(new SafeExitDialog.onItemClickListener() {
            @Override
            public void onItemClick() {
                // Finishing right after starting the details screen takes this form off the back
                // stack, so Back from the details does not return to a filled-in form.
                startBaseActivity(WithdrawDetailsActivity.class);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    //申请提现失败
    public void addFail() {
        toast("提现失败，请重试");
    }

}
