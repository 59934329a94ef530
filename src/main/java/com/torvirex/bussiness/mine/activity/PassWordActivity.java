/*
 * Shows the shared login layout in password mode. initView hides the verification-code section,
 * shows the password row, and relabels the switch link and the main button. Clicks arrive through
 * onViewClicked. The main button checks, in order, that the phone is non-empty, that it passes
 * VerifyUtils, and that the agreement box is ticked, and only then hands the number to
 * setLoginOrRegister. The agreement state is held in isSelect, which a checked-change listener
 * keeps current, rather than being read from the CheckBox at click time.
 */
package com.torvirex.bussiness.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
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
import com.torvirex.bussiness.utils.VerifyUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class PassWordActivity extends BaseTooBarActivity {


    @BindView(R.id.et_phone_login)
    EditText etPhoneLogin;
    @BindView(R.id.login_is_show)
    ImageView loginIsShow;
    @BindView(R.id.line_login)
    View lineLogin;
    @BindView(R.id.et_password_login)
    EditText etPasswordLogin;
    @BindView(R.id.login_is_show_psw)
    ImageView loginIsShowPsw;
    @BindView(R.id.line_password)
    View linePassword;
    @BindView(R.id.tv_hint_password)
    TextView tvHintPassword;
    @BindView(R.id.tv_login_verification_btn)
    TextView tvLoginVerificationBtn;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.layout_agreement)
    LinearLayout layoutAgreement;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.layout_show_psw)
    RelativeLayout layoutShowPsw;
    @BindView(R.id.layout_verification)
    LinearLayout layoutVerification;
    /**
     * Mirrors cbAgreement's checked state. It starts false, so the box must be ticked while this
     * screen is open before login can proceed.
     */
    private boolean isSelect;

    @Override
    public int setContentViewID() {
        return R.layout.activity_login;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public void initView() {
        layoutVerification.setVisibility(View.GONE);
        tvPasswordLogin.setVisibility(View.VISIBLE);
        layoutShowPsw.setVisibility(View.VISIBLE);
        tvLoginVerificationBtn.setVisibility(View.VISIBLE);
        tvPasswordLogin.setTextColor(getResources().getColor(R.color.color_333333));
        tvPasswordLogin.setText("验证码登录");
        tvPasswordLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPasswordLogin.getPaint().setAntiAlias(true);//抗锯齿
        tvLoginRegister.setText("登录");
        etPhoneLogin.setHint("请输入手机号/账号");
        // This listener fires on every change of checked state, including the taps that
        // onViewClicked also receives for the same CheckBox.
        cbAgreement.setOnCheckedChangeListener((compoundButton, b) -> isSelect=b);
    }

    @OnClick({R.id.tv_login_verification_btn, R.id.cb_agreement, R.id.tv_password_login, R.id.tv_login_register, R.id.tv_forget_password, R.id.login_is_show, R.id.login_is_show_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_verification_btn:
                // Spaces are stripped first, so a number typed with spaces still counts toward the
                // 11-digit length test done before VerifyUtils.
                String phone = etPhoneLogin.getText().toString().trim().replace(" ", "");
                if (phone.length() != 11 || !VerifyUtils.isCorrectPhoneNum(phone)) {
                    toast("手机号码格式不对");
                    return;
                }
                break;
            case R.id.cb_agreement:
                toast("CheckBox");
                break;
            case R.id.tv_password_login:
                // Goes to LoginActivity with "sign" set to false and finishes this screen so the
                // two activities do not stack.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("sign", false);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_login_register:
                // Unlike the verification button, this path checks for an empty field first so
                // that case gets its own message. It has no explicit 11-digit test and relies on
                // VerifyUtils alone.
                String sphone = etPhoneLogin.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(sphone)) {
                    toast("请输入手机号码！");
                    return;
                }

                if (!VerifyUtils.isCorrectPhoneNum(sphone)) {
                    toast("手机号码格式不对");
                    return;
                }
                if (!isSelect) {
                    toast("请先同意用户服务协议");
                    return;
                }

                setLoginOrRegister(sphone);
                break;
            case R.id.tv_forget_password:
                startBaseActivity(ForgetPassWordActivity.class);
                break;
            case R.id.login_is_show:
                toast("密码隐藏");
                break;
            case R.id.login_is_show_psw:
                toast("密码隐藏ds");
                break;
        }
    }

    private void setLoginOrRegister(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("checkcode", "");
    }



}
