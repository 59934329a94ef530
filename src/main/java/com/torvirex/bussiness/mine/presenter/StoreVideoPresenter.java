/*
 * Drives video management for StoreVideoActivity: uploading a multipart video file, deleting a
 * video by id, submitting a list of video records, and loading the store's videos. Each method
 * shows a blocking loader, wraps its callbacks in a CommonSubscriber and issues one RetrofitMethod
 * call, and the activity receives the result through its own callbacks. A response code of 200
 * counts as success; other codes either go to an error callback or are dropped. findVideo is the
 * only method that adds the store id saved under "storeid"; the others send only what the caller
 * passes in.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.StoreVideoActivity;
import com.torvirex.bussiness.mine.bean.VideoBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * @Description:上传商家视频
 */
public class StoreVideoPresenter {
	private StoreVideoActivity mActivity;
	public StoreVideoPresenter(StoreVideoActivity mActivity) {
		this.mActivity = mActivity;
	}
	
	/**
	 * 上传视频
	 * @param file
	 */
	public void uploadVideo(MultipartBody.Part file){
		// Neither callback below closes this loader. The outcome goes to upLoadSuccess with the
		// response data, or to upLoadErr on a transport error or non-200 code, and a transport
		// error also toasts its message.
		mActivity.showNotClickLoading();
		CommonSubscriber<HttpResponseData<String>> subscriber=new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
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
	 * 删除视频
	 * @param videoId
	 */
	public void delVideo(Integer videoId){
		// The outcome goes to deleSuccess with the response data, or to delErr on a non-200 code;
		// a transport error closes the loader and is toasted.
		mActivity.showNotClickLoading();
		CommonSubscriber<HttpResponseData<String>> subscriber=new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
			@Override
			public void onError(String e, int code) {
				mActivity.dismissNotClickLoading();
				mActivity.toast(e);
			}
			
			@Override
			public void onNext(HttpResponseData<String> o) {
				if (o.getCode() == 200) {
					mActivity.deleSuccess(o.getData());
				} else {
					mActivity.delErr();
				}
				
			}
		});
		RetrofitMethod.getInstance().delVideo(subscriber, videoId);
	}
	
	/**
	 * 上传视频
	 * @param obj
	 */
	public void submitVideo(List<Map<String, Object>> obj){
		// Each map in obj is one video entry, and the list is handed unchanged to
		// RetrofitMethod.submitVideo.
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
				if (o.getCode()==200) {
					// This callback receives the server's message text, not the data field that
					// the other success callbacks in this class get.
					mActivity.upVideoSuccess(o.getMessage().toString());
				} else {
					mActivity.dismissNotClickLoading();
				}
			}
		});
		RetrofitMethod.getInstance().submitVideo(subscriber, obj);
	}
	
	/**
	 * 查询
	 */
	public void findVideo(){
		mActivity.showNotClickLoading();
		CommonSubscriber<HttpResponseData<List<VideoBean>>> subscriber=new CommonSubscriber<HttpResponseData<List<VideoBean>>>(new SubscriberListener<HttpResponseData<List<VideoBean>>>() {
			@Override
			public void onError(String e, int code) {
				mActivity.dismissNotClickLoading();
				mActivity.toast(e);
			}
			
			@Override
			public void onNext(HttpResponseData<List<VideoBean>> o) {
				mActivity.dismissNotClickLoading();
				// Only a 200 code passes the list on; any other code skips findVideoSuccess, so
				// the page's list is not updated.
				if (o.getCode()==200) {
					mActivity.findVideoSuccess(o.getData());
				} else {
					mActivity.dismissNotClickLoading();
				}
			}
		});
		// Videos are listed for the store id saved under "storeid", read when the call is made.
		RetrofitMethod.getInstance().findVideo(subscriber, SPUtil.getShareInt("storeid"));
	}
}
