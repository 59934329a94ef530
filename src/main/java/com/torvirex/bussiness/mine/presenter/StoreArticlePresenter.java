/*
 * Loads and deletes a store's articles for StoreArticlesActivity, and both methods follow one
 * pattern. Each shows the loader, builds a CommonSubscriber whose listener dismisses it on any
 * reply or error, and then starts the RetrofitMethod call. Transport errors are toasted, but a
 * reply with a code other than 200 only dismisses the loader again and shows nothing.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.StoreArticlesActivity;
import com.torvirex.bussiness.mine.bean.StoreArticleBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.List;

public class StoreArticlePresenter {
    private StoreArticlesActivity mActivity;

    public StoreArticlePresenter(StoreArticlesActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Lists the articles with the given state for the store id saved in SPUtil. On 200 the list
     * goes to getArticleList.
     */
    public void articleList(Integer state) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<List<StoreArticleBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<List<StoreArticleBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<List<StoreArticleBean>> o) {
                        mActivity.dismissNotClickLoading();
                        if (o.getCode() == 200) {
                            mActivity.getArticleList(o.getData());
                        }else {
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        RetrofitMethod.getInstance().articleList(subscriber,state, SPUtil.getShareInt("storeid"));
    }

    /**
     * Deletes by articleId but reports back by pos: on 200 the activity's delArticle receives the
     * list position, so the caller must pass the position that matches that id.
     */
    public void delArticle(Integer articleId, int pos) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<List<StoreArticleBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<List<StoreArticleBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<List<StoreArticleBean>> o) {
                        mActivity.dismissNotClickLoading();
                        if (o.getCode() == 200) {
                            // The reply's data is ignored; only its code decides whether the
                            // position is reported.
                            mActivity.delArticle(pos);
                        }else {
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        RetrofitMethod.getInstance().delArticle(subscriber,articleId);
    }
}
