/*
 * Drives the store settlement screen. Each public method shows the loader on the activity, builds
 * a CommonSubscriber whose listener reports back to that same activity, and then starts the
 * matching RetrofitMethod call with it. In every method here, both onError and onNext dismiss the
 * loader first, so each request opens it once and closes it once. Replies are branched on their
 * code: 200 hands the data to an activity callback, and other codes toast the server message. The
 * only state is the activity reference, plus the store id read from SPUtil when binding.
 */
package com.torvirex.bussiness.mine.presenter;

import android.util.Log;

import com.torvirex.bussiness.mine.activity.SettlementActivity;
import com.torvirex.bussiness.mine.bean.CateGoryBean;
import com.torvirex.bussiness.mine.bean.SettledRequestBean;
import com.torvirex.bussiness.mine.bean.SmallBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public class SettlementPresenter {
    /**
     * The screen every callback reports to; it is assigned once in the constructor and not changed
     * afterwards.
     */
    private SettlementActivity mActivity;

    public SettlementPresenter(SettlementActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Submits the settlement request. Code 200 passes the returned string to storeSuccess. Code
     * 300 calls finish on the activity and still toasts the message. Any other code only toasts
     * it.
     */
    public void settledInStore(SettledRequestBean obj) {
        // The bean is serialized here only for the debug log; the bean itself, not this JSON
        // string, is what goes to RetrofitMethod.
        String json = new Gson().toJson(obj);
        Log.d("test_bin", json);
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
                        if (o.getCode() == 200) {
                            mActivity.storeSuccess(o.getData());
                        } else if (o.getCode() == 300){
                            mActivity.finish();
                            mActivity.toast(o.getMessage());
                        }else {
                            mActivity.toast(o.getMessage());
                        }
                    }
                });
        // The subscriber has to exist before this call, because it is the only route by which the
        // reply reaches the activity.
        RetrofitMethod.getInstance().settledInStore(subscriber, obj);
    }

    /**
     * Uploads one image part for a slot. On code 200 the returned data string goes to
     * upLoadSuccess with that slot; any other code shows the server message.
     */
    public void uploadImage(MultipartBody.Part file, int slot) {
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
                            // The caller's slot is passed back unchanged, so the activity knows
                            // which slot the returned string belongs to.
                            mActivity.upLoadSuccess(slot, o.getData().toString());
                        }else {
                            mActivity.toast(o.getMessage());
                        }
                    }
                });
        RetrofitMethod.getInstance().uploadImage(subscriber, file);
    }

    /**
     * Loads the top-level category list. On 200 the list goes to getCateList; otherwise the server
     * message is toasted.
     */
    public void categoryList(){
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<CateGoryBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<CateGoryBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<ArrayList<CateGoryBean>> o) {
                        mActivity.dismissNotClickLoading();
                        if (o.getCode() == 200) {

                            mActivity.getCateList(o.getData());
                        }else {
                            mActivity.toast(o.getMessage());
                        }
                    }
                });
        RetrofitMethod.getInstance().categoryList(subscriber);
    }
    /**
     * Loads the sub-categories for one categoryId, which is forwarded to RetrofitMethod as given.
     * On 200 the list goes to getSmallList.
     */
    public void categorySmallList(Integer categoryId){
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<SmallBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<SmallBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<ArrayList<SmallBean>> o) {
                        mActivity.dismissNotClickLoading();
                        if (o.getCode() == 200) {
                            mActivity.getSmallList(o.getData());
                        }else {
                            mActivity.toast(o.getMessage());
                        }
                    }
                });
        RetrofitMethod.getInstance().categorySmallList(subscriber,categoryId);
    }
    /**
     * Binds the given id to the current store. On success bindSuccess gets the returned data, then
     * a confirmation toast.
     */
    public void bindQRcode(String onlyID) {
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
                            mActivity.bindSuccess(o.getData());
                            mActivity.toast("绑定成功");
                        }else {
                            mActivity.toast(o.getMessage());
                        }
                    }
                });
        // The store id is read from SPUtil at call time, not taken from the activity. The 2 and
        // onlyID are passed through as given.
        RetrofitMethod.getInstance().bindQRcode(subscriber, SPUtil.getShareInt(
                "storeid"), 2, onlyID);
    }
}
