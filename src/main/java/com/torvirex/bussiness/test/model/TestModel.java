/*
 * Performs the login request: the API service's getLogin call with the given parameters passes
 * through the io_main scheduler transformer, and its result is delivered to the caller's Observer.
 */
package com.torvirex.bussiness.test.model;

import com.torvirex.bussiness.api.ServiceGenerator;
import com.torvirex.bussiness.api.init.RxSchedulers;
import com.torvirex.bussiness.mine.bean.LoginBean;
import com.torvirex.bussiness.test.contract.TestContract;

import io.reactivex.Observer;

import java.util.Map;

public class TestModel implements TestContract.Model {

    @Override
    public void getLoginUser(final Map<String, String>params, final Observer<LoginBean> observer) {
        ServiceGenerator.getApiService().getLogin(params)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
