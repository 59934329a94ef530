/*
 * Declares the three roles of the login test screen: the Model delivers a LoginBean to an RxJava
 * Observer, the View receives it, and the Presenter, bound by BasePresenter to both, starts the
 * request from a parameter map.
 */
package com.torvirex.bussiness.test.contract;

import com.torvirex.bussiness.mine.bean.LoginBean;
import com.selmeria.library.basemvp.BaseModel;
import com.selmeria.library.basemvp.BasePresenter;
import com.selmeria.library.basemvp.BaseView;

import io.reactivex.Observer;

import java.util.Map;

public interface TestContract {
    interface Model extends BaseModel {
        void getLoginUser(Map<String, String> params, Observer<LoginBean> observer);
    }

    interface View extends BaseView {
        void onLoginSuccess(LoginBean loginBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void onLoginPresenter(Map<String, String> params);
    }
}
