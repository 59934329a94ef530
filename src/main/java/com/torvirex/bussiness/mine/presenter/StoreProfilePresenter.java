/*
 * Sends profile text for the store whose id is saved under "storeid" and reports the outcome to
 * StoreProfileActivity. AddStoreProFile shows a blocking loader, and a CommonSubscriber closes it
 * on every reply, toasting transport errors and calling addSuccess only for a 200 code.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.StoreProfileActivity;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

/**
 * @Description:添加商家简介
 */
public class StoreProfilePresenter {
	private StoreProfileActivity mActivity;
	public StoreProfilePresenter(StoreProfileActivity mActivity) {
		this.mActivity = mActivity;
	}
	
	public void AddStoreProFile(String content){
		mActivity.showNotClickLoading();
		CommonSubscriber<HttpResponseData<String>> subscriber=new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
			@Override
			public void onError(String e, int code) {
				mActivity.dismissNotClickLoading();
				mActivity.toast(e);
			}
			
			@Override
			public void onNext(HttpResponseData<String> ResponseData) {
				mActivity.dismissNotClickLoading();
				// A non-200 code only closes the loader, and the page gets no failure call or
				// message.
				if (ResponseData.getCode()==200) {
					mActivity.addSuccess();
				} else {
					mActivity.dismissNotClickLoading();
				}
			}
		});
		// The store id is read from shared preferences when this call is made, not when the
		// presenter is built.
		RetrofitMethod.getInstance().addStoreMessage(subscriber, SPUtil.getShareInt("storeid"),content);
	}
}
