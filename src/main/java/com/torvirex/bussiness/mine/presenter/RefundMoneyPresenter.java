/*
 * Handles refunds from two different screens. Each constructor fills only its own field. So
 * refundFindKey and agreeReturnOrder need a presenter built with a RefundOrderActivity, and
 * agreeReturnOrder2 needs one built with a RefundActivity. refundFindKey loads refund details for
 * an order id and passes them to addRefundSuccess. Both agree variants post a
 * CommonRequestParamBean to the same agreeReturnOrder endpoint and call addSuccess on a 200
 * answer. Transport errors are toasted, and other codes only hide the blocking loader.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.order.activity.order.RefundActivity;
import com.torvirex.bussiness.order.activity.refund.RefundFindKeyResBean;
import com.torvirex.bussiness.order.activity.refund.RefundOrderActivity;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;

public class RefundMoneyPresenter {
    private RefundOrderActivity mActivity;
    /**
     * This stays null when the RefundOrderActivity constructor is used, just as mActivity stays
     * null under the other constructor.
     */
    private RefundActivity refundActivity;

    public RefundMoneyPresenter(RefundOrderActivity activity){
        mActivity=activity;
    }

    public RefundMoneyPresenter(RefundActivity activity){
        refundActivity=activity;
    }


    /**
     * order_id is sent unchanged. The returned RefundFindKeyResBean reaches the activity only on a
     * 200 code.
     */
    public void refundFindKey(int order_id){
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<RefundFindKeyResBean>> subscriber = new CommonSubscriber<>(
                new SubscriberListener<HttpResponseData<RefundFindKeyResBean>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<RefundFindKeyResBean> o) {
                        mActivity.dismissNotClickLoading();
                        if(o.getCode()==200){
                            mActivity.addRefundSuccess(o.getData());
                        }else{
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        RetrofitMethod.getInstance().refundFindKey(subscriber, order_id);
    }


    //处理退款
    public void agreeReturnOrder(CommonRequestParamBean commonRequestParamBean){
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber=new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> o) {
                mActivity.dismissNotClickLoading();
                if(o.getCode()==200){
                    mActivity.addSuccess();
                }else{
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        // Same endpoint and request bean as agreeReturnOrder2; the two differ only in which screen
        // receives the callbacks.
        RetrofitMethod.getInstance().agreeReturnOrder(subscriber, commonRequestParamBean);
    }


    //处理退款
    public void agreeReturnOrder2(CommonRequestParamBean commonRequestParamBean){
        // Needs the RefundActivity constructor, because every step here goes to refundActivity.
        refundActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber=new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                refundActivity.dismissNotClickLoading();
                refundActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<String> o) {
                refundActivity.dismissNotClickLoading();
                if(o.getCode()==200){
                    // addSuccess takes no arguments, so the response is not used beyond its code.
                    refundActivity.addSuccess();
                }else{
                    refundActivity.dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().agreeReturnOrder(subscriber, commonRequestParamBean);
    }


}
