/*
 * Shows the store's id and phone number on the account and security screen, and opens the
 * phone-change screen. When the view is set up, initView builds a subscriber and asks
 * RetrofitMethod for the personal data of the store id kept in shared preferences. The
 * subscriber's callbacks dismiss the blocking loader and fill in the two text views.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.StorePersonalResponseBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;

public class AccountsSecurityActivity extends BaseTooBarActivity {


    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.phone)
    TextView mPhone;

    @Override
    public int setContentViewID() {
        return R.layout.activity_accounts_security;
    }

    @Override
    public void initTooBar() {
        setTitle("账户与安全");
    }

    @Override
    public void initView() {
        CommonSubscriber<HttpResponseData<StorePersonalResponseBean>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<StorePersonalResponseBean>>() {
            @Override
            public void onError(String e, int code) {
                dismissNotClickLoading();
                toast(e);
            }

            @Override
            public void onNext(HttpResponseData<StorePersonalResponseBean> ResponseData) {
                dismissNotClickLoading();
                // Only a code of 200 fills in the views. Any other code just dismisses the loader,
                // with no message and no text.
                if (ResponseData.getCode() == 200) {
                    StorePersonalResponseBean data = ResponseData.getData();
                    // Concatenating with "" turns the numeric id into text. A null phone would
                    // appear as the literal text "null".
                    mAccount.setText("" + data.getStoreId());
                    mPhone.setText("" + data.getPhone());
                } else {
                    dismissNotClickLoading();
                }
            }
        });
        RetrofitMethod.getInstance().getStorePersonal(subscriber, SPUtil.getShareInt("storeid"));

    }


    /**
     * Four rows are wired to this handler, but only tv_ll2 acts. The other three fall through to
     * default and do nothing.
     */
    @OnClick({R.id.tv_ll1, R.id.tv_ll2, R.id.tv_ll3, R.id.tv_ll4})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_ll2://修改手机号码
                startBaseActivity(ModifyPhoneActivity.class);
                break;

            default:
                break;
        }
    }
}
