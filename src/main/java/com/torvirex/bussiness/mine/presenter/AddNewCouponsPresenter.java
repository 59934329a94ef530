/*
 * Creates a new coupon for AddDiscountAllActivity. The request bean goes through the
 * RetrofitMethod singleton, and the loading view shown before the call is closed when the reply or
 * an error arrives.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.AddDiscountAllActivity;
import com.torvirex.bussiness.mine.bean.AddNewCouponRequestBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;

public class AddNewCouponsPresenter {
    private AddDiscountAllActivity mActivity;

    public AddNewCouponsPresenter(AddDiscountAllActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Code 200 calls addSuccess on the screen. A transport error toasts its message, and other
     * codes end silently once the loading view is closed.
     */
    public void addNewCouponsReduction(AddNewCouponRequestBean obj) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> o) {
                mActivity.dismissNotClickLoading();
                if (o.getCode() == 200) {
                    mActivity.addSuccess();
                } else {
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().addNewCouponsReduction(subscriber, obj);
    }

}
