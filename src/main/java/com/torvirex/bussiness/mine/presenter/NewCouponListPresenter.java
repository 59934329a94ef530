/*
 * Loads the current store's coupon list and deletes coupons by id for the store discount screen.
 * NewCouponsList reads the storeid that SPUtil saved at login and passes the returned list to the
 * activity's getNewCouponsList. DeleteCoupon sends the id and calls addSuccess when the server
 * answers 200. Both calls show the blocking loader before the request and hide it in each
 * callback. An answer with a code other than 200 only hides the loader and shows no message.
 */
package com.torvirex.bussiness.mine.presenter;

import android.util.Log;

import com.torvirex.bussiness.mine.activity.StoreDiscountAllActivity;
import com.torvirex.bussiness.mine.bean.CouPonDataListBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.ArrayList;

public class NewCouponListPresenter {
    private StoreDiscountAllActivity mActivity;

    public NewCouponListPresenter(StoreDiscountAllActivity activity){
        mActivity=activity;
    }

    public void NewCouponsList(){
        mActivity.showNotClickLoading();

        CommonSubscriber<HttpResponseData<ArrayList<CouPonDataListBean>>> subscriber = new CommonSubscriber<>(
                new SubscriberListener<HttpResponseData<ArrayList<CouPonDataListBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        // The failure code is only logged; the user sees only the message string.
                        Log.d("NewCouponList", code + "");
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<ArrayList<CouPonDataListBean>> ResponseData) {
                        mActivity.dismissNotClickLoading();
                        if(ResponseData.getCode()==200){
                            // The list goes to the activity exactly as returned, so an empty list
                            // is passed on like any other.
                            mActivity.getNewCouponsList(ResponseData.getData());
                        }else{
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        // The store id comes from SPUtil, so loginOrRegister must have saved it before this list
        // is requested.
        RetrofitMethod.getInstance().NewCouponsList(subscriber, SPUtil.getShareInt("storeid"));
    }





    public void DeleteCoupon(int id){
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(
                new SubscriberListener<HttpResponseData<String>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<String> ResponseData) {
                        mActivity.dismissNotClickLoading();
                        if(ResponseData.getCode()==200){
                            mActivity.addSuccess();
                        }else{
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        // The deleteDiscount endpoint removes the coupon. addSuccess is the only signal the
        // activity gets that the delete went through.
        RetrofitMethod.getInstance().deleteDiscount(subscriber, id);
    }
}
