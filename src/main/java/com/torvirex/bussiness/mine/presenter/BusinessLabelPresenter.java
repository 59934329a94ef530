/*
 * Handles store labels for BusinessLabelActivity: adding one, loading the list and deleting one.
 * Each method shows the loading view, sends a single request through the RetrofitMethod singleton,
 * and closes the view when the reply or an error arrives. A success hook is called only for code
 * 200. The list request uses the store id that SPUtil returns for the key storeid, while add and
 * delete send only what the caller passes.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.BusinessLabelActivity;
import com.torvirex.bussiness.mine.bean.AddLabelBean;
import com.torvirex.bussiness.mine.bean.LabelListBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.List;

public class BusinessLabelPresenter {
    private BusinessLabelActivity mActivity;

    public BusinessLabelPresenter(BusinessLabelActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The string the server returns on success is passed to addLabelSuccess as is.
     */
    public void addLabel(AddLabelBean obj) {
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
                    mActivity.addLabelSuccess(o.getData());
                } else {
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().addLabel(subscriber, obj);
    }

    /**
     * The list from a 200 reply goes to LabelListSuccess. Other codes call nothing on the screen
     * and show no message.
     */
    public void labelList() {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<List<LabelListBean>>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<List<LabelListBean>>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<List<LabelListBean>> o) {
                mActivity.dismissNotClickLoading();
                if (o.getCode() == 200) {
                    mActivity.LabelListSuccess(o.getData());
                } else {
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().labelList(subscriber, SPUtil.getShareInt("storeid"));
    }

    /**
     * Only lid is sent. label is held by the callback until the response arrives, then passed to
     * delLabelSuccess.
     */
    public void deleteLabel(Integer lid, LabelListBean label) {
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
                    mActivity.delLabelSuccess(o.getData(), label);
                } else {
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().deleteLabel(subscriber, lid);
    }

}
