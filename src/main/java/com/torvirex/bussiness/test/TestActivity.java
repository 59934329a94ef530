/*
 * Login test screen: the button gathers the typed account and password into a password-grant
 * parameter map and passes it to TestPresenter, which calls back onLoginSuccess with the resulting
 * LoginBean. The views are bound by ButterKnife from R.layout.activity_test.
 */
package com.torvirex.bussiness.test;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.LoginBean;
import com.torvirex.bussiness.test.contract.TestContract;
import com.torvirex.bussiness.test.model.TestModel;
import com.torvirex.bussiness.test.presenter.TestPresenter;
import com.selmeria.library.utils.GsonUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class TestActivity extends BaseTooBarActivity<TestPresenter, TestModel> implements TestContract.View {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;


    @Override
    public void initTooBar() {
        hitToolBar();
    }

    @Override
    public int setContentViewID() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // Only logs the result as JSON through GsonUtil; nothing is stored and no other screen is
        // opened.
        Logger.d("TestActivity onLoginSuccess:" + GsonUtil.toJson(loginBean));
    }


    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("client_id", "YOUR_CLIENT_ID");
        httpParams.put("client_secret", "YOUR_CLIENT_SECRET");
        httpParams.put("grant_type", "password");
        // Account and password are trimmed, so leading and trailing spaces never reach the server;
        // empty fields are sent as empty strings with no check beforehand.
        httpParams.put("username", mEtAccount.getText().toString().trim());
        httpParams.put("password", mEtPwd.getText().toString().trim());
        mPresenter.onLoginPresenter(httpParams);
    }
}
