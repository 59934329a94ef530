/*
 * Connects the login test view to TestModel: onLoginPresenter forwards the parameter map to the
 * model and relays each LoginBean back to the view, while every lifecycle callback is left empty.
 */
package com.torvirex.bussiness.test.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.torvirex.bussiness.api.init.SubscriberFactory;
import com.torvirex.bussiness.mine.bean.LoginBean;
import com.torvirex.bussiness.test.contract.TestContract;

import java.util.Map;

public class TestPresenter extends TestContract.Presenter {
    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void stop(LifecycleOwner owner) {

    }


    @Override
    public void onLoginPresenter(final Map<String, String> params) {
        // SubscriberFactory is built with the view's context and false; only onNext is overridden
        // here, so every other outcome is handled by SubscriberFactory.
        mModel.getLoginUser(params, new SubscriberFactory<LoginBean>(mView._getContext(), false) {
            @Override
            public void onNext(LoginBean loginBean) {
                mView.onLoginSuccess(loginBean);
            }
        });
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }
}
