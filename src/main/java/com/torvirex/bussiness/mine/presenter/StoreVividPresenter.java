/*
 * Handles image work for StoreVividActivity. uploadImage posts one multipart image part, and
 * uploadStoreSignImage posts a key-value map to the store-update call. Both methods show a
 * blocking loader, close it on every reply, toast transport errors, and call the activity's
 * success callback only when the code is 200.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.StoreVividActivity;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * @Description:动态
 */
public class StoreVividPresenter {
	private StoreVividActivity mActivity;
	public StoreVividPresenter(StoreVividActivity mActivity) {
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
					// The response data is passed on as a string. Non-200 codes get no callback,
					// so the page sees only the loader close.
					mActivity.upLoadSuccess(o.getData().toString());
				}
			}
		});
		RetrofitMethod.getInstance().uploadImage(subscriber, file);
	}
	
	/**
	 * 修改商店
	 * @param obj
	 */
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
					// A non-200 reply gives no failure call, only the closed loader.
					mActivity.AddSuccess();
				}
			}
		});
		// The map is sent as given; this method adds no store id of its own.
		RetrofitMethod.getInstance().uploadStoreSignImage(subscriber, obj);
	}
	
}
