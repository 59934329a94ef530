/*
 * Manages delivery time settings for DeliveryTimeActivity: adding a time slot, loading the store's
 * times, deleting one slot, and two store-level switches. Each method shows the loading view,
 * sends one request through the RetrofitMethod singleton, and closes the view on the reply or an
 * error. Only replies with code 200 reach a success callback, and other codes end with no callback
 * and no message. Loading and both switches send the store id that SPUtil returns for the key
 * storeid.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.DeliveryTimeActivity;
import com.torvirex.bussiness.mine.bean.AddTimeBean;
import com.torvirex.bussiness.mine.bean.SelectTimeBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

public class AddTimePresenter {
    private DeliveryTimeActivity mActivity;

    public AddTimePresenter(DeliveryTimeActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * On success only a fixed toast is shown. The screen gets no callback with the new data.
     */
    public void addTime(AddTimeBean obj) {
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
                    mActivity.toast("发布成功");
                }
            }
        });
        RetrofitMethod.getInstance().addTime(subscriber, obj);
    }

    public void selectTime() {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<SelectTimeBean>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<SelectTimeBean>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<SelectTimeBean> o) {
                mActivity.dismissNotClickLoading();
                // Passes the SelectTimeBean from a 200 reply to selectSuccess.
                if (o.getCode() == 200) {
                    mActivity.selectSuccess(o.getData());
                }
            }
        });
        RetrofitMethod.getInstance().selectTime(subscriber, SPUtil.getShareInt("storeid"));
    }

    /**
     * Only id goes to the server. pos and type are captured by the callback and handed back to
     * delSuccess, so the screen knows which entry the reply belongs to.
     */
    public void deleteTime(Integer id, int pos, int type) {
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
                    mActivity.delSuccess(pos, type);
                }
            }
        });
        RetrofitMethod.getInstance().deleteTime(subscriber, id);
    }

    /**
     * flag is not sent; the request carries only the store id. On code 200, flag is handed
     * unchanged to stopDistSuccess, so the screen receives the value it passed in.
     */
    public void stopDist(int flag) {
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
                    mActivity.stopDistSuccess(flag);
                }
            }
        });
        RetrofitMethod.getInstance().stopDist(subscriber, SPUtil.getShareInt("storeid"));
    }

    /**
     * As in stopDist, only the store id is sent, and flag comes back unchanged through
     * offLineSuccess.
     */
    public void offLine(int flag) {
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
                    mActivity.offLineSuccess(flag);
                }
            }
        });
        RetrofitMethod.getInstance().offLine(subscriber, SPUtil.getShareInt("storeid"));
    }

}
