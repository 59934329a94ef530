/*
 * Sends a full-reduction discount for AddDiscountActivity. addFullReduction shows the loading
 * view, posts the given AddFullRequestBean through the RetrofitMethod singleton, and closes the
 * view when the reply or an error comes back.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.AddDiscountActivity;
import com.torvirex.bussiness.mine.bean.AddFullRequestBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;

public class AddDiscountPresenter {
    private AddDiscountActivity mActivity;

    public AddDiscountPresenter(AddDiscountActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Only a reply with code 200 calls addSuccess. A transport error shows its text as a toast,
     * and any other code just closes the loading view.
     */
    public void addFullReduction(AddFullRequestBean obj) {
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
        RetrofitMethod.getInstance().addFullReduction(subscriber, obj);
    }

   }
