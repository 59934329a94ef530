/*
 * Sends withdrawal requests and loads wallet history for three different screens. Each constructor
 * stores only its own activity and leaves the other two fields null, so an instance can only serve
 * the methods that use that activity. withdrawMoney needs the WithdrawWxActivity constructor,
 * withdrawAliMoney and withWalletDetails need the WithdrawALiPayActivity one, and
 * getStoreAccountDetail needs the WalletDetailsActivity one. Any other pairing throws a
 * NullPointerException on the method's first line. Each method shows a blocking loader, wraps its
 * callbacks in a CommonSubscriber and calls RetrofitMethod, treating code 200 as success.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.WalletDetailsActivity;
import com.torvirex.bussiness.mine.activity.WithdrawALiPayActivity;
import com.torvirex.bussiness.mine.activity.WithdrawWxActivity;
import com.torvirex.bussiness.mine.bean.AliPayCashBean;
import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.mine.bean.StoreWalletDetailsResponseBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.ArrayList;

/**
 * @Description:提现
 */
public class WithdrawPresenter {
    /**
     * Exactly one of these three fields is non-null per instance, set by whichever constructor was
     * used.
     */
    private WithdrawWxActivity mWXActivity;
    private WithdrawALiPayActivity mAliActivity;
    private WalletDetailsActivity mDetailsActivity;

    public WithdrawPresenter(WithdrawWxActivity mActivity) {
        this.mWXActivity = mActivity;
    }

    public WithdrawPresenter(WithdrawALiPayActivity mActivity) {
        this.mAliActivity = mActivity;
    }

    public WithdrawPresenter(WalletDetailsActivity mActivity) {
        this.mDetailsActivity = mActivity;
    }

    /**
     * 微信提现
     *
     * @param mBean
     */
    public void withdrawMoney(CommonRequestParamBean mBean) {
        mWXActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mWXActivity.dismissNotClickLoading();
                mWXActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> ResponseData) {
                mWXActivity.dismissNotClickLoading();
                // A non-200 code gives the WeChat screen no failure call and no message; only the
                // loader closes.
                if (ResponseData.getCode() == 200) {
                    mWXActivity.addSuccess();
                } else {
                    mWXActivity.dismissNotClickLoading();
                }
            }
        });
        // The bean goes to the same withdrawal call that withWalletDetails uses.
        RetrofitMethod.getInstance().withdrawal(subscriber, mBean);
    }

    /**
     * 提现接口，支付宝
     *
     * @param mBean
     */
    public void withdrawAliMoney(AliPayCashBean mBean) {
        mAliActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mAliActivity.dismissNotClickLoading();
                mAliActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> ResponseData) {
                mAliActivity.dismissNotClickLoading();
                if (ResponseData.getCode() == 200) {
                    mAliActivity.addSuccess();
                } else {
                    // addFail takes no argument, so the server's message is not passed on.
                    mAliActivity.addFail();
                    mAliActivity.dismissNotClickLoading();
                }
            }
        });
        // Alipay requests use their own aliPayCash call with an AliPayCashBean rather than the
        // shared withdrawal call.
        RetrofitMethod.getInstance().aliPayCash(subscriber, mBean);
    }

    /**
     * 通过提现接口提交，结果回调给支付宝提现页面
     *
     * @param mBean
     */
    public void withWalletDetails(CommonRequestParamBean mBean) {
        // This needs an instance built from WithdrawALiPayActivity. One built from
        // WalletDetailsActivity leaves mAliActivity null and fails on this line.
        mAliActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mAliActivity.dismissNotClickLoading();
                mAliActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> ResponseData) {
                mAliActivity.dismissNotClickLoading();
                if (ResponseData.getCode() == 200) {
                    mAliActivity.addSuccess();
                } else {
                    mAliActivity.addFail();
                    mAliActivity.dismissNotClickLoading();
                }
            }
        });
        // This is the same request as withdrawMoney, but success and failure are routed to the
        // Alipay screen's callbacks, including addFail on a non-200 code.
        RetrofitMethod.getInstance().withdrawal(subscriber, mBean);
    }


    /**
     * 获取商家钱包明细
     *
     */
    public void getStoreAccountDetail() {
        mDetailsActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<StoreWalletDetailsResponseBean>>> subscriber = new CommonSubscriber<HttpResponseData<ArrayList<StoreWalletDetailsResponseBean>>>(new SubscriberListener<HttpResponseData<ArrayList<StoreWalletDetailsResponseBean>>>() {
            @Override
            public void onError(String e, int code) {
                mDetailsActivity.dismissNotClickLoading();
                mDetailsActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<ArrayList<StoreWalletDetailsResponseBean>> ResponseData) {
                mDetailsActivity.dismissNotClickLoading();
                // The detail list reaches addSuccess only on a 200 code; other codes leave the
                // list screen without a callback.
                if (ResponseData.getCode() == 200) {
                    mDetailsActivity.addSuccess(ResponseData.getData());
                } else {
                    mDetailsActivity.dismissNotClickLoading();
                }
            }
        });
        // The store id comes from the "storeid" preference at call time, and the second argument
        // is always the fixed string "0".
        RetrofitMethod.getInstance().getStoreAccountDetail(subscriber, SPUtil.getShareInt("storeid"), "0");
    }


}
