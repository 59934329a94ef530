/*
 * Lets a store change its bound phone number by confirming both the old and the new number with
 * SMS codes. Each send-code button checks its phone field with AppUtils.checkPone and asks
 * UpdatePhonePresenter for a code, passing type 1 for the old number and 2 for the new one.
 * sendsendSmsApi and sendsendSmsApi1 start the matching 60-second countdown. The confirm button
 * packs both phones, both codes and the stored store id into an UpdatePhoneBean and submits it;
 * addSuccess and addFail report the outcome as a toast.
 */
package com.torvirex.bussiness.mine.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.UpdatePhoneBean;
import com.torvirex.bussiness.mine.presenter.UpdatePhonePresenter;
import com.torvirex.bussiness.utils.AppUtils;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.SPUtil;
import com.torvirex.widget.password.PassWordLayout;

public class ModifyPhoneActivity extends BaseTooBarActivity {
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.pa3)
    PassWordLayout mOldCode;
    @BindView(R.id.pa4)
    PassWordLayout mNewCode;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.new_phone)
    EditText mNewPhone;
    @BindView(R.id.tv_code1)
    TextView mTvCode1;
    private UpdatePhonePresenter updatePhonePresenter;
    /**
     * Rebuilt on every valid confirm click and holds the last submitted request.
     */
    private UpdatePhoneBean updatePhoneBean;

    @Override
    public int setContentViewID() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initTooBar() {
        setTitle("修改手机号");
    }

    @Override
    public void initView() {
        updatePhonePresenter = new UpdatePhonePresenter(this);
    }


    @OnClick({R.id.tv_code, R.id.tv_sure,R.id.tv_code1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                sendSmsCode(mPhone);
                break;
            case R.id.tv_code1:
                sendSmsCode1(mNewPhone);
                break;
            case R.id.tv_sure:
                String oldPhone = mPhone.getText().toString().trim();
                String oldCode = mOldCode.getPassString();
                String newPhone = mNewPhone.getText().toString().trim();
                String newCode = mNewCode.getPassString();
                // Submits only when EmptyUtil.isEmptyMore finds none of the four values empty;
                // otherwise the click does nothing visible.
                if (!EmptyUtil.isEmptyMore(oldPhone, oldCode, newPhone, newCode)) {
                    updatePhoneBean = new UpdatePhoneBean();
                    updatePhoneBean.setNewCode(newCode);
                    updatePhoneBean.setNewPhone(newPhone);
                    updatePhoneBean.setOldCode(oldCode);
                    updatePhoneBean.setOldPhone(oldPhone);
                    // The store id is read from shared preferences under the key storeid.
                    updatePhoneBean.setStoreId(SPUtil.getShareInt("storeid"));
                    updatePhonePresenter.updateStorePhone(updatePhoneBean);
                }

                break;
        }
    }

    /**
     * Both timers are created with the activity but start only through sendsendSmsApi or
     * sendsendSmsApi1. Each one locks only its own button for 60 seconds; for example, 42800 ms
     * left shows 42 seconds.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvCode.setText("还剩" + millisUntilFinished / 1000 + "秒");
            mTvCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            mTvCode.setText("重新获取验证码");
            mTvCode.setClickable(true);

        }
    };
    CountDownTimer timer1 = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvCode1.setText("还剩" + millisUntilFinished / 1000 + "秒");
            mTvCode1.setClickable(false);
        }

        @Override
        public void onFinish() {
            mTvCode1.setText("重新获取验证码");
            mTvCode1.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Both timers are cancelled before super.onDestroy so that pending ticks stop updating the
        // buttons once the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        timer1.cancel();
        super.onDestroy();
    }

    /**
     * The parameter is what gets validated, but the request reads the mPhone field. The only
     * caller passes that same field, so both refer to one view.
     */
    private void sendSmsCode(EditText mPhone) {
        if (AppUtils.checkPone(mPhone.getText().toString())) {
            updatePhonePresenter.updatePhoneSms(this.mPhone.getText().toString(), 1);
        }
    }
    private void sendSmsCode1(EditText mPhone) {
        if (AppUtils.checkPone(mPhone.getText().toString())) {
            updatePhonePresenter.updatePhoneSms(this.mNewPhone.getText().toString(), 2);
        }
    }

    public void sendsendSmsApi() {
        timer.start();
    }
    public void sendsendSmsApi1() {
        timer1.start();
    }

    public void addSuccess() {
        toast("修改成功");
    }

    public void addFail(String message) {
        toast(message);
    }



}
