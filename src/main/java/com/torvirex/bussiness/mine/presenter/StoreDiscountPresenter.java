/*
 * Lists and deletes full-reduction rules for StoreDiscountActivity. Each method shows the loader,
 * builds a CommonSubscriber whose listener dismisses it on both error and reply, and then starts
 * the RetrofitMethod call. Errors are toasted, and only code 200 reaches an activity callback.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.StoreDiscountActivity;
import com.torvirex.bussiness.mine.bean.FullReductionBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.List;

public class StoreDiscountPresenter {
    private StoreDiscountActivity mActivity;

    public StoreDiscountPresenter(StoreDiscountActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Reads the rules for the store id saved in SPUtil. On 200 the list goes to selectSuccess; any
     * other code ends silently once the loader closes.
     */
    public void fullReductionList() {
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<List<FullReductionBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<List<FullReductionBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<List<FullReductionBean>> o) {
                        mActivity.dismissNotClickLoading();
                        if (o.getCode() == 200) {
                            mActivity.selectSuccess(o.getData());
                        }
                    }
                });
        RetrofitMethod.getInstance().fullReductionList(subscriber, SPUtil.getShareInt("storeid"));
    }

    /**
     * Deletes one rule by id. On code 200, DelSuccess receives that id.
     */
    public void delFullReduction(Integer id) {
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
                            // The id comes from the enclosing call, not from the reply, so the
                            // activity learns which rule went even though the reply data is
                            // ignored.
                            mActivity.DelSuccess(id);
                        } else {
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        // Example: delFullReduction(7) sends 7 here and, on 200, calls DelSuccess(7).
        RetrofitMethod.getInstance().delFullReduction(subscriber, id);
    }
}
