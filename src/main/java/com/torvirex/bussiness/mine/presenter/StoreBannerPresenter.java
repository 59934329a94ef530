/*
 * Uploads banner images and saves or reads the store's banners for StoreBannerActivity.
 * uploadImage sends one file and, on 200, hands the returned string back along with the caller's
 * sign and ImageView. uploadImageBanner sends an UploadImageBannerBean. findImageBanner reads the
 * banners for the store id saved in SPUtil. Each call shows the loader and starts its request
 * through the RetrofitMethod singleton.
 */
package com.torvirex.bussiness.mine.presenter;

import android.widget.ImageView;

import com.torvirex.bussiness.mine.activity.StoreBannerActivity;
import com.torvirex.bussiness.mine.bean.FindBannerBean;
import com.torvirex.bussiness.mine.bean.UploadImageBannerBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.List;

import okhttp3.MultipartBody;

public class StoreBannerPresenter {
    private StoreBannerActivity mActivity;

    public StoreBannerPresenter(StoreBannerActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * sign and imageView play no part in the request. The listener captures them and hands them
     * back unchanged with the result.
     */
    public void uploadImage(MultipartBody.Part file, final int sign, final ImageView imageView) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber =
                new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
                    // Neither callback here calls dismissNotClickLoading. After an error the
                    // message is toasted and then upLoadErr runs; a non-200 reply calls upLoadErr
                    // with no message.
                    @Override
                    public void onError(String e, int code) {
                        mActivity.toast(e);
                        mActivity.upLoadErr();
                    }

                    @Override
                    public void onNext(HttpResponseData<String> o) {
                        if (o.getCode() == 200) {
                            mActivity.upLoadSuccess(o.getData(),sign,imageView);
                        }else {
                            mActivity.upLoadErr();
                        }
                    }
                });
        RetrofitMethod.getInstance().uploadImage(subscriber, file);
    }

    public void uploadImageBanner(UploadImageBannerBean obj) {
        mActivity.showNotClickLoading();

        CommonSubscriber<HttpResponseData<String>> subscriber =
                new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<String> o) {
                        mActivity.dismissNotClickLoading();
                        // Only code 200 gives feedback, the fixed submitted toast; other codes
                        // just close the loader.
                        if (o.getCode() == 200) {
                            mActivity.toast("提交成功");
                        }
                    }
                });
        RetrofitMethod.getInstance().uploadImageBanner(subscriber, obj);
    }

    public void findImageBanner() {
        mActivity.showNotClickLoading();

        CommonSubscriber<HttpResponseData<List<FindBannerBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<List<FindBannerBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<List<FindBannerBean>> o) {
                        mActivity.dismissNotClickLoading();
                        // A non-200 reply calls nothing after the loader is dismissed.
                        if (o.getCode() == 200) {
                            mActivity.findSuccess(o.getData());
                        }
                    }
                });
        RetrofitMethod.getInstance().findImageBanner(subscriber, SPUtil.getShareInt("storeid"));
    }
}
