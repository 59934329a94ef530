/*
 * Manages the store environment photos for StoreEnvironmentActivity. It uploads a single image
 * file, deletes a stored photo, publishes the full photo list, and reads the list back for the
 * store id saved in SPUtil. Every method shows the loader and starts its request through the
 * RetrofitMethod singleton, using a CommonSubscriber that reports to the activity. uploadImage
 * dismisses the loader in neither callback, and delPic dismisses it only on error. storeEnvImage
 * and findStoreEnvImage dismiss it on every reply and error.
 */
package com.torvirex.bussiness.mine.presenter;

import android.util.Log;

import com.torvirex.bussiness.mine.activity.StoreEnvironmentActivity;
import com.torvirex.bussiness.mine.bean.FindStoreEnvBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class StoreEnvironmentPresenter {
    private StoreEnvironmentActivity mActivity;

    public StoreEnvironmentPresenter(StoreEnvironmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * On 200 the returned string goes to upLoadSuccess. On error the message is toasted before
     * upLoadErr runs, while a non-200 reply calls upLoadErr with no message.
     */
    public void uploadImage(MultipartBody.Part file) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber =
                new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.toast(e);
                        mActivity.upLoadErr();
                    }

                    @Override
                    public void onNext(HttpResponseData<String> o) {
                        if (o.getCode() == 200) {
                            mActivity.upLoadSuccess(o.getData().toString());
                        } else {
                            mActivity.upLoadErr();
                        }
                    }
                });
        RetrofitMethod.getInstance().uploadImage(subscriber, file);
    }

    /**
     * Deletes a stored photo by id. Code 200 passes the returned data to deleSuccess, and any
     * other code calls delErr. A transport error closes the loader and shows a toast.
     */
    public void delPic(Integer id) {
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
                        if (o.getCode() == 200) {
                            mActivity.deleSuccess(o.getData());
                        } else {
                            mActivity.delErr();
                        }
                    }
                });
        RetrofitMethod.getInstance().delPic(subscriber, id);
    }

    /**
     * Publishes the photo set as a list of maps, passed to RetrofitMethod unchanged. Only code 200
     * gives feedback, the fixed published toast; other codes close the loader silently.
     */
    public void storeEnvImage(List<Map<String, Object>> obj) {
        mActivity.showNotClickLoading();

        CommonSubscriber<HttpResponseData<String>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<String> o) {
                        mActivity.dismissNotClickLoading();
                        if (o.getCode() == 200) {
                            mActivity.toast("发布成功");
                        }
                    }
                });
        RetrofitMethod.getInstance().storeEnvImage(subscriber, obj);
    }

    public void findStoreEnvImage() {
        mActivity.showNotClickLoading();

        CommonSubscriber<HttpResponseData<List<FindStoreEnvBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<List<FindStoreEnvBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<List<FindStoreEnvBean>> o) {
                        mActivity.dismissNotClickLoading();
                        if (o.getCode() == 200) {
                            // The list is logged and then passed unchanged to FindSuccess. A reply
                            // other than 200 does nothing further after the loader closes.
                            Log.e("data", "meg" + String.valueOf(o.getData()));
                            mActivity.FindSuccess(o.getData());
                        }
                    }
                });
        // The store id is read from SPUtil at call time, so the photos fetched belong to whichever
        // store id is saved at that moment.
        RetrofitMethod.getInstance().findStoreEnvImage(subscriber, SPUtil.getShareInt("storeid"));
    }
}
