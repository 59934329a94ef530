/*
 * Shipping address screen with bound name, phone, address and hao inputs. initView sets nothing
 * up, and the handler's two cases for tv_sure and hao contain no statements, so a click on either
 * has no effect.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;

public class AddressActivity extends BaseTooBarActivity {


    @BindView(R.id.ed_username)
    EditText mEdUsername;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.hao)
    EditText mHao;

    @Override
    public int setContentViewID() {
        return R.layout.activity_address;
    }

    @Override
    public void initTooBar() {
        setTitle("发货地址");
    }

    @Override
    public void initView() {

    }


    /**
     * hao is an EditText that also takes clicks through this handler, alongside the tv_sure
     * button.
     */
    @OnClick({R.id.hao, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_sure:


                break;
            case R.id.hao:

                break;
        }
    }
}
