/*
 * Shows the store's account balance by requesting it once from initView and writing the result
 * into mMoney with a currency sign in front. getStoreAccount covers the screen with a loading view
 * before the request, and both the error and the success callback dismiss it. The store id is read
 * under the same "storeid" key that WithdrawALiPayActivity uses. A click on tv_finish closes the
 * screen; a click on service_money is received but does nothing.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.StoreWalletResponseBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

public class WithdrawDetailsActivity extends BaseTooBarActivity {
    @BindView(R.id.red_line1)
    ImageView mRedLine1;
    @BindView(R.id.red_line2)
    ImageView mRedLine2;
    @BindView(R.id.tuikuan_pic)
    TextView mTuikuanPic;
    @BindView(R.id.tuikuan)
    TextView mTuikuan;
    @BindView(R.id.time1)
    TextView mTime1;
    @BindView(R.id.time2)
    TextView mTime2;
    @BindView(R.id.time3)
    TextView mTime3;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.service_money)
    TextView mServiceMoney;

    @Override
    public int setContentViewID() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initTooBar() {
        setTitle("提现");
    }

    @Override
    public void initView() {
        getStoreAccount();
    }

    @OnClick({R.id.service_money, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_money:

                break;
            case R.id.tv_finish:
                finish();

                break;
        }
    }

    //查询店铺账户
    public void getStoreAccount() {
        showNotClickLoading();
        // An error only dismisses the loading view and toasts the message, leaving mMoney
        // unchanged.
        CommonSubscriber<HttpResponseData<StoreWalletResponseBean>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<StoreWalletResponseBean>>() {
            @Override
            public void onError(String msg, int errCode) {
                dismissNotClickLoading();

                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<StoreWalletResponseBean> ResponseData) {
                dismissNotClickLoading();
                // Only code 200 updates the view: an account value of 35.5 is shown as "￥35.5",
                // joined by plain string concatenation with no formatting; any other code leaves
                // the text as it was.
                if (ResponseData.getCode() == 200) {
                    mMoney.setText("￥" + ResponseData.getData().getAccount());
                } else {
                    dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().getStoreAccount(subscriber, SPUtil.getShareInt("storeid"));
    }
}
