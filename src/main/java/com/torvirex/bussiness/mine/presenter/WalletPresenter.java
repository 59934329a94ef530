/*
 * Loads the wallet account for WalletActivity, using the store id saved under "storeid".
 * getStoreAccount shows a blocking loader, closes it on every reply and toasts transport errors.
 * It hands the StoreWalletResponseBean to addSuccess only when the code is 200.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.WalletActivity;
import com.torvirex.bussiness.mine.bean.StoreWalletResponseBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

/**
 * @Description:我的钱包
 */
public class WalletPresenter {
	private WalletActivity mActivity;
	public WalletPresenter(WalletActivity mActivity) {
		this.mActivity = mActivity;
	}
	/**
	 *获取商家钱包账户信息
	 */
	public void getStoreAccount(){
		mActivity.showNotClickLoading();
		CommonSubscriber<HttpResponseData<StoreWalletResponseBean>> subscriber=new CommonSubscriber<HttpResponseData<StoreWalletResponseBean>>(new SubscriberListener<HttpResponseData<StoreWalletResponseBean>>() {
			@Override
			public void onError(String e, int code) {
				mActivity.dismissNotClickLoading();
				mActivity.toast(e);
			}
			
			@Override
			public void onNext(HttpResponseData<StoreWalletResponseBean> ResponseData) {
				mActivity.dismissNotClickLoading();
				// On any other code the page gets no callback and no message, so it keeps whatever
				// it already shows.
				if (ResponseData.getCode()==200) {
					mActivity.addSuccess(ResponseData.getData());
				} else {
					mActivity.dismissNotClickLoading();
				}
			}
		});
		// The store id is read from shared preferences at call time.
		RetrofitMethod.getInstance().getStoreAccount(subscriber, SPUtil.getShareInt("storeid"));
	}
	

}
