/*
 * Uploads identity images for IdentityActivity. uploadImage sends one multipart part through the
 * same RetrofitMethod uploadImage request that the ad screen uses, and returns the result together
 * with the slot number the caller gave, so each reply can be matched to its image.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.IdentityActivity;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;

import okhttp3.MultipartBody;

public class IdentityPresenter {
    private IdentityActivity mActivity;

    public IdentityPresenter(IdentityActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void uploadImage(MultipartBody.Part file, int slot) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                // A transport error closes the loading view and toasts its text, and upLoadSuccess
                // is not called.
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> o) {
                mActivity.dismissNotClickLoading();
                if (o.getCode() == 200) {
                    // Only code 200 reaches upLoadSuccess, with the slot the image was picked for.
                    // Other codes just close the loading view with no message.
                    mActivity.upLoadSuccess(slot, o.getData().toString());
                }
            }
        });
        RetrofitMethod.getInstance().uploadImage(subscriber, file);
    }

}
