/*
 * Backs the store profile screen with four requests, each keyed on the storeid that SPUtil saved
 * at login. They load the profile, replace the store logo with a multipart image, call the
 * share-store endpoint, and fetch the store's QR code. Each request shows the blocking loader
 * first and hides it in both callbacks. A 200 answer goes to its own activity method: addSuccess,
 * upLoadSuccess, addShareSuccess or getQrCodeSuccess. Transport errors are toasted, and any other
 * code only hides the loader without telling the user.
 */
package com.torvirex.bussiness.mine.presenter;

import com.torvirex.bussiness.mine.activity.PersonalActivity;
import com.torvirex.bussiness.mine.bean.StorePersonalResponseBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

import okhttp3.MultipartBody;

public class PersonalPresenter  {
    /**
     * This is the presenter's only field. storeid is read from SPUtil on every call rather than
     * cached, so the value saved by the latest login is always the one used.
     */
    private PersonalActivity mActivity;

    public PersonalPresenter(PersonalActivity activity){
        mActivity=activity;
    }

    public void getStorePersonal(){
        mActivity.showNotClickLoading();

        CommonSubscriber<HttpResponseData<StorePersonalResponseBean>> subscriber = new CommonSubscriber<>(
                new SubscriberListener<HttpResponseData<StorePersonalResponseBean>>() {
                    @Override
                    public void onError(String e, int code) {
                        mActivity.dismissNotClickLoading();
                        mActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<StorePersonalResponseBean> ResponseData) {
                        mActivity.dismissNotClickLoading();
                        if(ResponseData.getCode()==200){
                            mActivity.addSuccess(ResponseData.getData());
                        }else{
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        // Uses the same storeid key that loginOrRegister writes.
        RetrofitMethod.getInstance().getStorePersonal(subscriber, SPUtil.getShareInt("storeid"));
    }


   //修改logo
    public void updateStoreLogo(MultipartBody.Part file){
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
                            // The server's data, turned into a string, is passed to upLoadSuccess
                            // as the new logo result.
                            mActivity.upLoadSuccess(o.getData().toString());
                        }else{
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        // The store id and the file part are sent together, so the logo is set for the store saved
        // at login.
        RetrofitMethod.getInstance().updateStoreLogo(subscriber, SPUtil.getShareInt("storeid"), file);
    }


//分享店铺
    public void shareStore(){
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
                            // addShareSuccess takes no argument, so the share response is not read
                            // beyond its code.
                            mActivity.addShareSuccess();
                        }else{
                            mActivity.dismissNotClickLoading();
                        }
                    }
                });
        RetrofitMethod.getInstance().shareStore(subscriber, SPUtil.getShareInt("storeid"));
    }



    //获取二维码
    public void getQrCode(){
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
                    // The QR code arrives as a string in the data field and is forwarded as is;
                    // how it is used is left to the activity.
                    mActivity.getQrCodeSuccess(o.getData().toString());

                }else{
                    mActivity.dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().getQrCode(subscriber, SPUtil.getShareInt("storeid"));
    }


}
