/*
 * Queries and answers store reviews for StoreEvaluateActivity. Both methods show the loader, pass
 * the caller's request bean straight to RetrofitMethod, and dismiss the loader in every callback.
 * Transport errors are toasted, while a reply other than 200 only dismisses again, with no
 * message. The two calls are linked through the activity: a successful reply hands control back
 * through queryFirstPage.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.mine.bean.ReplyEnvironmentBean;
import com.torvirex.bussiness.order.activity.StoreEvaluateActivity;
import com.torvirex.bussiness.order.bean.StoreEvaluateBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;

import java.util.ArrayList;

public class StoreEvaluatePresenter {
    private StoreEvaluateActivity mActivity;

    public StoreEvaluatePresenter(StoreEvaluateActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 条件查询店铺评价列表
     */
    public void storeListStoreEvaluate(CommonRequestParamBean commonRequestParamBean) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<StoreEvaluateBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<StoreEvaluateBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<ArrayList<StoreEvaluateBean>> ResponseData) {
                        mActivity.dismissNotClickLoading();
                        if (ResponseData.getCode() == 200) {
                            // The list reaches the activity only through Success; the query
                            // conditions come entirely from the bean the caller built.
                            mActivity.Success(ResponseData.getData());
                        } else {
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        RetrofitMethod.getInstance().storeListStoreEvaluate(subscriber, commonRequestParamBean);
    }

    /**
     * 回复评价，成功后重新查询第一页
     */
    public void replyEnvironment(ReplyEnvironmentBean commonRequestParamBean) {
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
                            // The reply data is ignored; only the code decides whether the
                            // activity is asked to query again.
                            mActivity.queryFirstPage();
                        } else {
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        // The ReplyEnvironmentBean is forwarded unchanged as the request.
        RetrofitMethod.getInstance().replyEnvironment(subscriber, commonRequestParamBean);
    }
}
