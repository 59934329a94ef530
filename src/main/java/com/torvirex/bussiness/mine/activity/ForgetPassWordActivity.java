/*
 * Screen for setting a new password with a phone number, a verification code and two password
 * fields. initView shows both password rows and stores the completed code and the agreement box's
 * state in fields. onViewClicked validates input in a fixed order and toasts the first problem it
 * finds. The eye icon on each password field switches its text between hidden and shown, and the
 * icon is visible only while the field has text.
 */
package com.torvirex.bussiness.mine.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.utils.VCodeEditTextView;
import com.torvirex.bussiness.utils.VerifyUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassWordActivity extends BaseTooBarActivity implements VCodeEditTextView.OnTextFinishListener {
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_hint_password)
    TextView tvHintPassword;
    @BindView(R.id.et_phone_login)
    EditText etPhoneLogin;
    @BindView(R.id.line_login)
    View lineLogin;
    @BindView(R.id.vcet_verification)
    VCodeEditTextView vcetVerification;
    @BindView(R.id.et_password_login)
    EditText etPasswordLogin;
    @BindView(R.id.login_is_show_psw)
    ImageView loginIsShowPsw;
    @BindView(R.id.line_password)
    View linePassword;
    @BindView(R.id.layout_show_psw)
    RelativeLayout layoutShowPsw;
    @BindView(R.id.et_again_password_login)
    EditText etAgainPasswordLogin;
    @BindView(R.id.login_again_is_show_psw)
    ImageView loginAgainIsShowPsw;
    @BindView(R.id.layout_again_show_psw)
    RelativeLayout layoutAgainShowPsw;
    @BindView(R.id.tv_login_verification_btn)
    TextView tvLoginVerificationBtn;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.login_is_show)
    ImageView loginIsShow;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.layout_agreement)
    LinearLayout layoutAgreement;



    /**
     * Follows cbAgreement's checked state through its change listener, and register is refused
     * while it is false.
     */
    private boolean isSelect;


    private String strVerification;

    @Override
    public int setContentViewID() {
        return R.layout.activity_forget_psw;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public void initView() {
        tvForgetPassword.setVisibility(View.GONE);
        layoutShowPsw.setVisibility(View.VISIBLE);
        layoutAgainShowPsw.setVisibility(View.VISIBLE);
        layoutShowPsw.setVisibility(View.VISIBLE);
        layoutAgainShowPsw.setVisibility(View.VISIBLE);
        layoutShowPsw.setVisibility(View.VISIBLE);

        vcetVerification.setOnTextFinishListener(this);
        cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> isSelect = isChecked);

    }

    @Override
    public void onTextFinish(CharSequence text, int length) {
        // Stores the code once the code field reports it complete; length is not read.
        strVerification = (String) text;
    }

    @OnClick({R.id.forget_psw_back, R.id.login_is_show, R.id.login_is_show_psw, R.id.tv_login_register,
            R.id.login_again_is_show_psw, R.id.tv_login_verification_btn,
            R.id.cb_agreement})
    public void onViewClicked(View view) {
        // The register branch stops at the first failed check, in this order: phone present, phone
        // format, code present, agreement accepted.
        switch (view.getId()) {
            case R.id.forget_psw_back:
                finish();
                break;
            case R.id.cb_agreement:
                toast("CheckBox");
                break;
            case R.id.tv_login_verification_btn:
                // Spaces are stripped first, so "123 4567 8901" is tested as "12345678901". Both
                // the 11-digit length check and VerifyUtils must pass.
                String phone = etPhoneLogin.getText().toString().trim().replace(" ", "");
                if (phone.length() == 11 && VerifyUtils.isCorrectPhoneNum(phone)) {
                    setSendSms(phone);
                } else {
                    toast("手机号码格式不对");
                }
                break;
            case R.id.tv_login_register:
                String sphone = etPhoneLogin.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(sphone)) {
                    toast("请输入手机号码！");
                    return;
                }
                if (!VerifyUtils.isCorrectPhoneNum(sphone)) {
                    toast("手机号码格式不对");
                    return;
                }
                // Reads the code from the field itself, and this local hides the strVerification
                // field of the same name.
                String strVerification = vcetVerification.getText().toString().trim();
                if (TextUtils.isEmpty(strVerification)) {
                    toast("请输入验证码！");
                    return;
                }
                if (!isSelect) {
                    toast("请先同意用户服务协议");
                    return;
                }
                break;
            case R.id.login_is_show:
                toast("密码隐藏");
                break;
            case R.id.login_is_show_psw:
                // Sets the eye icon from the current text and attaches a watcher, then switches
                // the field between hidden and shown text.
                textListener(etPasswordLogin, loginIsShowPsw);
                showPassword(etPasswordLogin);
                break;
            case R.id.login_again_is_show_psw:
                textListener(etAgainPasswordLogin, loginAgainIsShowPsw);
                showPassword(etAgainPasswordLogin);
                break;
        }
    }

    private void setSendSms(String mobile) {

    }

    private void setLoginOrRegister(String mobile, String checkcode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("checkcode", checkcode);

    }

    private void startCountDownTimer() {
        // Counts 60 seconds in one-second ticks. While running, the button cannot be clicked and
        // shows the whole seconds left: 42,300 ms shows "42s" because long division drops the
        // fraction. When it ends, the button is clickable again with the resend label and its
        // normal background.
        new CountDownTimer(60 * 1000, 1000) {
            //倒计时过程中显示的操作
            public void onTick(long millisUntilFinished) {
                tvLoginVerificationBtn.setClickable(false);
                tvLoginVerificationBtn.setBackgroundResource(R.drawable.shape_login_verification_code_sel_btn);
                tvLoginVerificationBtn.setText(millisUntilFinished / 1000 + "s");

            }

            //倒计时完成的操作
            public void onFinish() {
                tvLoginVerificationBtn.setClickable(true);
                tvLoginVerificationBtn.setText("重发");
                tvLoginVerificationBtn.setBackgroundResource(R.drawable.shape_login_verification_code_btn);
            }
        }.start();
    }


    /**
     * Each tap on a field's eye switches it between hidden and shown text, the cursor at the end.
     */
    private void showPassword(EditText password) {
        if (password.getTransformationMethod() instanceof PasswordTransformationMethod) {
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        password.setSelection(password.getText().length());
    }

    /**
     * desc : 根据输入框是否有内容显示或隐藏图标
     */
    private void textListener(EditText input, ImageView icon) {
        // Sets the icon for the text already present; the watcher below handles later edits.
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the raw length, so a field of only spaces keeps the icon visible here even
                // though the trimmed check above hides it.
                int value = editable.length();
                if (value == 0) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
