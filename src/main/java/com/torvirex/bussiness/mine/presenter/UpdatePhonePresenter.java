/*
 * Runs the phone-number change for ModifyPhoneActivity. updatePhoneSms requests a verification SMS
 * for a number, and updateStorePhone submits an UpdatePhoneBean. Both methods show a blocking
 * loader, close it on every reply and toast transport errors. A non-200 code passes the server's
 * message to addFail. The type argument only chooses which activity callback a successful SMS
 * request triggers.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.ModifyPhoneActivity;
import com.torvirex.bussiness.mine.bean.UpdatePhoneBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;

/**
 * @Description:修改手机号
 */
public class UpdatePhonePresenter {
	private ModifyPhoneActivity mActivity;
	public UpdatePhonePresenter(ModifyPhoneActivity mActivity) {
		this.mActivity = mActivity;
	}
	/**
	 *修改手机号短信接口
	 * @param phone
	 */
	public void updatePhoneSms(String phone,final int type){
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
				if (ResponseData.getCode()==200) {
					// Any value other than 1, not only 2, takes the else branch.
					if(type==1){//type为1,发送第旧手机验证码成功
                        mActivity.sendsendSmsApi();
                    }else {//type为2,发送第新手机验证码成功
                        mActivity.sendsendSmsApi1();
                    }

				} else {
						// The server's message is passed on so the page can show why the request
						// was refused.
						mActivity.addFail(ResponseData.getMessage());
					mActivity.dismissNotClickLoading();
				}
			}
		});
		// Only the phone number is sent. type stays local to the callback, which is why it is
		// declared final for the anonymous class to capture.
		RetrofitMethod.getInstance().updatePhoneSms(subscriber, phone);
	}
	
	
	public void updateStorePhone(UpdatePhoneBean updatePhoneBean){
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
				if (ResponseData.getCode()==200) {

					mActivity.addSuccess();
				} else {
						mActivity.addFail(ResponseData.getMessage());
					mActivity.dismissNotClickLoading();
				}
			}
		});
		// The bean is sent as given; this method adds no store id.
		RetrofitMethod.getInstance().updateStorePhone(subscriber, updatePhoneBean);
	}

	
}
