/*
 * Drives the phone-number login screen. sendCode asks the server for a verification code and, on
 * success, starts the activity's countdown timer. loginOrRegister submits the phone number and
 * code, saves the returned token, storeid and jmessage credentials through SPUtil, and passes
 * those credentials to the activity's initMessage. Each call first shows the activity's blocking
 * loader and hides it in both the error and response callbacks. A response counts as success only
 * when its code is 200; for any other code the server message is shown as a long toast.
 */
package com.torvirex.bussiness.mine.presenter;

import android.util.Log;
import android.widget.Toast;

import com.torvirex.bussiness.mine.activity.LoginActivity;
import com.torvirex.bussiness.mine.bean.LoginBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

public class LoginPresenter {

    /**
     * Every callback reports to this screen, and it is the presenter's only state.
     */
    private LoginActivity mActivity;

    public LoginPresenter(LoginActivity activity){
        mActivity=activity;

    }

    public void sendCode(String phoneNum){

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
                // A response that arrives can still carry a code other than 200; that case goes to
                // the else branch, not to onError.
                if(o.getCode()==200){
                    mActivity.startCountDownTimer();
                    mActivity.toast("验证码发送成功");
                }else
                    mActivity.toast(o.getMessage(),Toast.LENGTH_LONG);
            }
        });
        RetrofitMethod.getInstance().sendCode(subscriber,phoneNum);
    }

    public void loginOrRegister(String phoneNum,final String code){

        mActivity.showNotClickLoading();

        CommonSubscriber<HttpResponseData<LoginBean>> subscriber=new CommonSubscriber<>(new SubscriberListener<HttpResponseData<LoginBean>>() {
            @Override
            public void onError(String e, int code) {
                mActivity.dismissNotClickLoading();
                mActivity.toast(e);
            }

            @Override
            public void onNext(HttpResponseData<LoginBean> o) {
                mActivity.dismissNotClickLoading();
                if(o.getCode()==200){
                    Log.d("", String.valueOf(o.getData()));

                    // The token is one level deeper, at getData().getData(), than the store id and
                    // jmessage fields. The storeid saved here is the value the other presenters
                    // read from SPUtil to address their requests.
                    SPUtil.setShareString("token", o.getData().getData().getToken());
                    SPUtil.setShareInt("storeid", o.getData().getStoreId());
                    SPUtil.setShareString("jmessage_name",o.getData().getJiGuangId());
                    SPUtil.setShareString("jmessage_pwd", o.getData().getJiGuangPassword());
                    mActivity.initMessage(o.getData().getJiGuangId(),o.getData().getJiGuangPassword());
                }else
                    mActivity.toast(o.getMessage(),Toast.LENGTH_LONG);
            }
        });
        RetrofitMethod.getInstance().loginOrRegister(subscriber, phoneNum, code);
    }


}
