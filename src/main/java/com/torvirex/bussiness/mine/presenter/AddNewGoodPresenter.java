/*
 * Backs the create-commodity screen. It adds or updates a product, uploads a video and loads the
 * store's custom categories, each through one RetrofitMethod request whose reply is routed back to
 * CreateCommodityActivity. Adding and updating share addGoodsSuccess, and on a non-200 code they
 * toast the server's message. Video upload and category loading both report non-200 replies
 * through upLoadErr, so that hook can fire for either request.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.CreateCommodityActivity;
import com.torvirex.bussiness.mine.bean.AddNewGoodBean;
import com.torvirex.bussiness.mine.bean.AllCateGoryResponseBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public class AddNewGoodPresenter {
    private CreateCommodityActivity mActivity;

    public AddNewGoodPresenter(CreateCommodityActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Sends a new product. If the reply has a code other than 200, the response's getMessage is
     * shown as a toast.
     */
    public void addGoods(AddNewGoodBean obj) {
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
                    mActivity.addGoodsSuccess();
                } else {
                    mActivity.toast(o.getMessage());
                }
            }
        });
        RetrofitMethod.getInstance().addGoods(subscriber, obj);
    }

    /**
     * Uploads one video part and on code 200 passes the server's returned string to upLoadSuccess.
     * A transport error and any other code both reach upLoadErr, and the transport error also
     * shows a toast first.
     */
    public void uploadVideo(MultipartBody.Part file) {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.toast(e);
                mActivity.upLoadErr();
            }

            @Override
            public void onNext(HttpResponseData<String> o) {
                if (o.getCode() == 200) {
                    mActivity.upLoadSuccess(o.getData());
                } else {
                    mActivity.upLoadErr();

                }
            }
        });
        RetrofitMethod.getInstance().uploadVideo(subscriber, file);

    }

    /**
     * Fetches the custom categories of the store whose id SPUtil returns for the key storeid. The
     * list from a 200 reply goes to addStoreTypeSuccess.
     */
    public void getStoreType() {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<AllCateGoryResponseBean>>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<AllCateGoryResponseBean>>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<ArrayList<AllCateGoryResponseBean>> o) {
                mActivity.dismissNotClickLoading();
                if (o.getCode() == 200) {
                    mActivity.addStoreTypeSuccess(o.getData());
                } else {
                    mActivity.upLoadErr();
                }
            }
        });
        RetrofitMethod.getInstance().listCustomCategory(subscriber, SPUtil.getShareInt("storeid"));
    }

    /**
     * Same flow as addGoods but sent through the UpdateGoods request, so the screen gets
     * addGoodsSuccess for both.
     */
    public void UpdateGoods(AddNewGoodBean obj) {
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
                    mActivity.addGoodsSuccess();
                } else {
                    mActivity.toast(o.getMessage());
                }
            }
        });
        RetrofitMethod.getInstance().UpdateGoods(subscriber, obj);
    }

}
