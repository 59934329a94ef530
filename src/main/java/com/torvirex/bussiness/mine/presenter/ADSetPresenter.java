/*
 * Drives the ad settings screen. Each public method shows the activity's loading view, sends one
 * request through the RetrofitMethod singleton using a CommonSubscriber, and on the reply closes
 * the view and calls back into ADSetActivity. A transport error ends in a toast of its text, and a
 * reply with code 200 triggers the matching success callback. The pay check and the ad lookup send
 * the store id that SPUtil returns for the key storeid, while add, update and image upload send
 * what the caller passes. The isBuy flag is the only state kept between calls.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.ADSetActivity;
import com.torvirex.bussiness.mine.bean.AdDetailBean;
import com.torvirex.bussiness.mine.bean.AddADBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import okhttp3.MultipartBody;

public class ADSetPresenter {
    private ADSetActivity mActivity;
    /**
     * Result of the last pay check that got code 200. It starts false and is written only on such
     * a reply, so a later reply with another code reports whatever the previous check left here.
     */
    private boolean isBuy = false;

    public ADSetPresenter(ADSetActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Asks the server about the current store's paid ad status. Every reply, whatever its code,
     * ends in addSuccess with a boolean, but a transport error only shows a toast.
     */
    public void CheckIsPayAD() {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> ResponseData) {
                mActivity.dismissNotClickLoading();
                if (ResponseData.getCode() == 200) {
                    // Only the exact string 2 counts as bought. For example, data "2" gives true,
                    // while "1", an empty string or null give false, because equals on the literal
                    // does not throw on null.
                    isBuy = "2".equals(ResponseData.getData());
                } else {
                    mActivity.dismissNotClickLoading();
                }
                // Runs for every reply, including non-200 ones. Those pass the unchanged isBuy
                // value, which is false if no check has succeeded yet.
                mActivity.addSuccess(isBuy);
            }
        });
        RetrofitMethod.getInstance().CheckIsPayAD(subscriber, SPUtil.getShareInt("storeid"));
    }

    /**
     * Uploads one multipart image and on code 200 hands the server's returned string to
     * upLoadSuccess. Other codes close the loading view with no message.
     */
    public void uploadImage(MultipartBody.Part file) {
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
                    mActivity.upLoadSuccess(o.getData().toString());
                }
            }
        });
        RetrofitMethod.getInstance().uploadImage(subscriber, file);
    }

    /**
     * Submits a paid ad through addChargeAdvert. Success goes to addChargeADSuccess, unlike the
     * free and update paths, which share addADSuccess.
     */
    public void AddChargeAD(AddADBean addADBean) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> ResponseData) {
                mActivity.dismissNotClickLoading();
                if (ResponseData.getCode() == 200) {
                    mActivity.addChargeADSuccess();
                } else {
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().addChargeAdvert(subscriber, addADBean);
    }

    public void AddFreeAD(AddADBean addADBean) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> ResponseData) {
                mActivity.dismissNotClickLoading();
                if (ResponseData.getCode() == 200) {
                    mActivity.addADSuccess();
                } else {
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().addAdvert(subscriber, addADBean);
    }

    /**
     * Sends edited ad data. Success reuses addADSuccess, so the screen gets the same callback for
     * an update as for a free add.
     */
    public void updateAdvert(AddADBean addADBean) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> ResponseData) {
                mActivity.dismissNotClickLoading();
                if (ResponseData.getCode() == 200) {
                    mActivity.addADSuccess();
                } else {
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().updateAdvert(subscriber, addADBean);
    }

    /**
     * Loads the current store's ad details and passes the AdDetailBean from a 200 reply to
     * findADSuccess. Nothing is passed on other codes.
     */
    public void queryAds() {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<AdDetailBean>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<AdDetailBean>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<AdDetailBean> ResponseData) {
                mActivity.dismissNotClickLoading();
                if (ResponseData.getCode() == 200) {
                    mActivity.findADSuccess(ResponseData.getData());
                } else {
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().findAdvert(subscriber, SPUtil.getShareInt("storeid"));
    }

}
