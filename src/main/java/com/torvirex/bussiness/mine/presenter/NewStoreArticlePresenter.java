/*
 * Sends article work for the new-article screen. addArticle creates an article, modifyArticle
 * updates one, and uploadImage posts a multipart image part and returns the server data as a
 * string. The two article calls show the blocking loader, hide it in both callbacks, and report
 * success through upArticleSuccess or modifySuccess. For those calls, a code other than 200 only
 * hides the loader. uploadImage reports to upLoadSuccess or upLoadErr instead, and neither of its
 * callbacks calls dismissNotClickLoading.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.NewArticleActivity;
import com.torvirex.bussiness.mine.bean.NewStoreArticleBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;

import okhttp3.MultipartBody;

public class NewStoreArticlePresenter {

    private NewArticleActivity mActivity;

    public NewStoreArticlePresenter(NewArticleActivity activity){
        mActivity=activity;
    }


    //上传文章
    public void addArticle(NewStoreArticleBean obj){
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<>(
                new SubscriberListener<HttpResponseData<String>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<String> o) {
                        mActivity.dismissNotClickLoading();
                        if(o.getCode()==200){
                            mActivity.upArticleSuccess();
                        }else{
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        RetrofitMethod.getInstance().addArticle(subscriber, obj);
    }


    //上传图片
    public void uploadImage(MultipartBody.Part file){
        mActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber=new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.toast(e);
                // Both a transport error and a code other than 200 end in upLoadErr, so image
                // failures reach the activity through one method. On a transport error the message
                // is toasted first.
                mActivity.upLoadErr();
            }

            @Override
            public void onNext(HttpResponseData<String> o) {
                if(o.getCode() == 200){
                    // On a 200 answer, the server's data converted with toString() is what the
                    // activity receives as the upload result.
                    mActivity.upLoadSuccess(o.getData().toString());
                }else{
                    mActivity.upLoadErr();
                }
            }
        });
        RetrofitMethod.getInstance().uploadImage(subscriber,file);
    }


    /*
     *编辑文章
     */
    public void modifyArticle(NewStoreArticleBean obj){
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
                    mActivity.modifySuccess();
                }else{
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        // addArticle and modifyArticle take the same NewStoreArticleBean type; they differ only in
        // the endpoint and in the success callback.
        RetrofitMethod.getInstance().modifyArticle(subscriber, obj);
    }


}
