/*
 * Handles image work for StoreYYdActivity. uploadImage sends one multipart image part, and
 * uploadStoreSignImage sends a key-value map, using the same RetrofitMethod uploadImage and
 * uploadStoreSignImage calls as the store-dynamics presenter. Each method shows a blocking loader,
 * closes it on every reply, toasts transport errors, and calls the activity's success callback
 * only for a 200 code.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.StoreYYdActivity;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * @Description:编辑营业照
 */
public class StoreYYPresenter {
	private StoreYYdActivity mActivity;
	public StoreYYPresenter(StoreYYdActivity mActivity) {
		this.mActivity = mActivity;
	}
	
	public void uploadImage(MultipartBody.Part file){
		mActivity.showNotClickLoading();
		CommonSubscriber<HttpResponseData<String>> subscriber=new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
			@Override
			public void onError(String e, int code) {
				mActivity.dismissNotClickLoading();
				mActivity.toast(e);
			}
			
			@Override
			public void onNext(HttpResponseData<String> o) {
				mActivity.dismissNotClickLoading();
				if (o.getCode() == 200) {
					// The response data is passed on as a string. Any other code gets no callback
					// beyond the closed loader.
					mActivity.upLoadSuccess(o.getData().toString());
				}
			}
		});
		RetrofitMethod.getInstance().uploadImage(subscriber, file);
	}
	
	public void uploadStoreSignImage(Map<String, Object> obj){
		mActivity.showNotClickLoading();
		CommonSubscriber<HttpResponseData<String>> subscriber=new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
			@Override
			public void onError(String e, int code) {
				mActivity.dismissNotClickLoading();
				mActivity.toast(e);
			}
			
			@Override
			public void onNext(HttpResponseData<String> o) {
				mActivity.dismissNotClickLoading();
				if (o.getCode() == 200) {
					// A non-200 reply gives the page neither AddSuccess nor a failure call.
					mActivity.AddSuccess();
				}
			}
		});
		// The map goes to RetrofitMethod unchanged, with no store id added here.
		RetrofitMethod.getInstance().uploadStoreSignImage(subscriber, obj);
	}
	
}
