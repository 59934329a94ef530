/*
 * Buys paid advertising for the advertising screen. payMoney sends a BuyChargeAdvertBean and, on a
 * 200 answer, passes the returned WXPayResBean to the activity's addSuccess. Transport errors are
 * toasted; other codes only hide the loader.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.AdvertisingActivity;
import com.torvirex.bussiness.mine.bean.BuyChargeAdvertBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.retrofit.WXPayResBean;

public class PayPresenter {
    private AdvertisingActivity mActivity;

    public PayPresenter(AdvertisingActivity activity){
        mActivity=activity;
    }


    public void payMoney(BuyChargeAdvertBean mBean){
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<WXPayResBean>> subscriber = new CommonSubscriber<>(
                new SubscriberListener<HttpResponseData<WXPayResBean>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<WXPayResBean> ResponseData) {
                        mActivity.dismissNotClickLoading();
                        if(ResponseData.getCode()==200){
                            // On success, both the blocking loader and the activity's separate
                            // dismissLoading indicator are hidden before the payment result is
                            // handed over.
                            mActivity.dismissLoading();
                            mActivity.addSuccess(ResponseData.getData());
                        }else{
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        // The bean is sent unchanged, because the presenter checks none of its fields; any checks
        // must happen before payMoney is called.
        RetrofitMethod.getInstance().buyChargeAdvert(subscriber, mBean);
    }
}
