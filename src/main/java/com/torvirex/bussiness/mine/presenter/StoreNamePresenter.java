/*
 * Saves a new store name for StoreNameActivity. The loader is shown, the name and the store id
 * saved in SPUtil go to RetrofitMethod, and the loader is dismissed on every outcome.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.StoreNameActivity;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

public class StoreNamePresenter {
    private StoreNameActivity mActivity;

    public StoreNamePresenter(StoreNameActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void upDateStoreName(String storeName) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<String> ResponseData) {
                        mActivity.dismissNotClickLoading();
                        if (ResponseData.getCode() == 200) {
                            // Only code 200 calls addSuccess. Other codes close the loader without
                            // a message, and transport errors show theirs as a toast.
                            mActivity.addSuccess();
                        } else {
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        // The name is sent exactly as passed in, with no trimming or empty check here.
        RetrofitMethod.getInstance().updateStoreName(subscriber, SPUtil.getShareInt("storeid"), storeName);
    }
}
