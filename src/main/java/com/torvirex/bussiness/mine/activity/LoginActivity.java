/*
 * Drives a phone-number plus SMS-code login screen. initView reads the "sign" extra to choose
 * between a first-entry layout (a skip link) and a normal one (back button and underlined
 * password-login link), wires the code input and agreement checkbox, and builds the two tappable
 * agreement links. The send-code and login clicks validate the inputs and then hand off to
 * LoginPresenter. startCountDownTimer locks the send-code button for 60 seconds. initMessage sets
 * up the JMessage and WeChat SDKs once per stored flag, logs into JMessage and opens MainActivity.
 * The timer field is shared with onDestroy, which cancels it.
 */
package com.torvirex.bussiness.mine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.torvirex.bussiness.MainActivity;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.message.listener.GlobalEventListener;
import com.torvirex.bussiness.mine.presenter.LoginPresenter;
import com.torvirex.bussiness.utils.MyAppConstant;
import com.torvirex.bussiness.utils.SPUtil;
import com.torvirex.bussiness.utils.VCodeEditTextView;
import com.torvirex.bussiness.utils.VerifyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseTooBarActivity implements VCodeEditTextView.OnTextFinishListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_phone_login)
    EditText etPhoneLogin;
    @BindView(R.id.line_login)
    View lineLogin;
    @BindView(R.id.login_is_show)
    ImageView loginIsShow;
    @BindView(R.id.vcet_verification)
    VCodeEditTextView vcetVerification;
    @BindView(R.id.login_verification_code)
    TextView tvLoginVerificationBtn;
    @BindView(R.id.et_password_login)
    EditText etPasswordLogin;
    @BindView(R.id.line_password)
    View linePassword;
    @BindView(R.id.login_is_show_psw)
    ImageView loginIsShowPsw;
    @BindView(R.id.tv_hint_password)
    TextView tvHintPassword;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.layout_agreement)
    LinearLayout layoutAgreement;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    /**
     * 是否是第一次登陆
     */
    private boolean isFirstEnter;
    /**
     * 是否已经同意
     */
    private boolean isSelect;
    /**
     * 输入的验证码
     */
    private String strVerification;

    /**
     * Created in initView with this activity as its view, so the click handlers that call it
     * depend on initView having run.
     */
    private LoginPresenter mPresenter;

    /**
     * Set only by startCountDownTimer; onDestroy cancels and clears it.
     */
    CountDownTimer timer;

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
        // A missing extra defaults to false, which gives the normal layout with the back button.
        isFirstEnter = getIntent().getBooleanExtra("sign", false);

        if (isFirstEnter) {
            tvForgetPassword.setText("跳过");
        } else {
            back.setVisibility(View.VISIBLE);
            tvPasswordLogin.setTextColor(getResources().getColor(R.color.color_F58F22));
            tvPasswordLogin.setText("密码登陆");
            // setFlags replaces every paint flag rather than adding one, which is why
            // anti-aliasing is switched back on in the next line.
            tvPasswordLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvPasswordLogin.getPaint().setAntiAlias(true);
        }
        // Completed codes arrive through onTextFinish.
        vcetVerification.setOnTextFinishListener(this);
        cbAgreement.setOnCheckedChangeListener((compoundButton, b) -> isSelect = b);
        mPresenter = new LoginPresenter(this);
        // Without LinkMovementMethod the ClickableSpans below would not receive taps.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder span = new SpannableStringBuilder("\u540c\u610f\u300a\u5e97\u94fa\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b\u3001\u300a\u5e97\u94fa\u5e73\u53f0\u9690\u79c1\u534f\u8bae\u300b");
        // 用户服务协议
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.XIE_YI, "http://m.storefront.example:6001/user.html");
                startActivity(intent);
            }

            // The empty override skips the default link styling (link colour and underline), so
            // the span draws like the surrounding text.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        // 隐私协议
        ClickableSpan click2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                // This link is built from MyAppConstant.BASE_URL, while the service-agreement link
                // above uses a fixed address.
                intent.putExtra(WebViewActivity.XIE_YI, MyAppConstant.BASE_URL + "storePrivacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        // Offsets are character indices into the span text with exclusive ends: characters 2 to 10
        // and 13 to 21 become tappable, so any change to that text needs new offsets.
        span.setSpan(click, 2, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(click2, 13, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(span);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTextFinish(CharSequence sequence, int length) {
        // Keeps the last completed code; the login branch reads the view's text instead of this
        // field.
        strVerification = (String) sequence;
    }

    @OnClick({R.id.login_is_show, R.id.login_is_show_psw, R.id.login_verification_code, R.id.cb_agreement, R.id.tv_password_login, R.id.tv_login_register, R.id.tv_forget_password, R.id.back})
    public void onViewClicked(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login_verification_code:
                // Spaces are stripped so a number typed in digit groups still counts as 11
                // characters.
                phone = etPhoneLogin.getText().toString().trim().replace(" ", "");
                if (phone.length() == 11 && VerifyUtils.isCorrectPhoneNum(phone)) {
                    mPresenter.sendCode(phone);
                } else {
                    toast("手机号码格式不对");
                }

                break;
            case R.id.tv_forget_password:
                // On first entry this button reads as skip and goes straight to MainActivity;
                // otherwise it opens password recovery. Both paths close the login screen.
                if (isFirstEnter) {
                    startBaseActivity(MainActivity.class);
                } else {
                    startBaseActivity(ForgetPassWordActivity.class);
                }
                finish();
                break;
            case R.id.tv_login_register:
                // Checks run in order: empty phone, phone format, empty code, agreement. Each
                // failure shows its own toast and returns before the presenter is called.
                String sphone = etPhoneLogin.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(sphone)) {
                    toast("请输入手机号码！");
                    return;
                }
                if (!VerifyUtils.isCorrectPhoneNum(sphone)) {
                    toast("手机号码格式不对");
                    return;
                }
                // This local shadows the field set by onTextFinish, so the code is taken from the
                // view's current text.
                String strVerification = vcetVerification.getText().toString().trim();
                if (TextUtils.isEmpty(strVerification)) {
                    toast("请输入验证码！");
                    return;
                }
                if (!isSelect) {
                    toast("请先同意用户服务协议");
                    return;
                }

                mPresenter.loginOrRegister(sphone, strVerification);
                break;
            case R.id.tv_password_login:
                // Password login replaces this screen instead of stacking on top of it.
                startBaseActivity(PassWordActivity.class);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Turns on JMessage debug mode and initialises it, then logs the push registration id. It
     * registers GlobalEventListener with the application context, which is not tied to this
     * activity's lifetime. Finally it registers the app with the WeChat SDK, using the same app id
     * given to createWXAPI.
     */
    public void initJMessage() {

        JMessageClient.setDebugMode(true);
        JMessageClient.init(this);
        String registrationId = JPushInterface.getRegistrationID(this);
        Log.d("jiguang-MyApplication", "初始化JPUSH" + registrationId);
        //接收器
        JMessageClient.registerEventReceiver(new GlobalEventListener(getApplicationContext()));
        //注册微信
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

    }


    /**
     * 开始倒计时
     */
    public void startCountDownTimer() {
        //总的毫秒数 = 秒数 * 毫秒
        //间隔 = 1 * 毫秒
        timer = new CountDownTimer(60000, 1000) {

            // 当倒计时进行时回调
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the button locked with the alternate background. Integer
                // division shows whole seconds, so 59400 ms left displays 59s.
                tvLoginVerificationBtn.setClickable(false);
                tvLoginVerificationBtn.setBackgroundResource(R.drawable.shape_login_verification_code_sel_btn);
                //设置每一秒需要做的操作
                tvLoginVerificationBtn.setText(millisUntilFinished / 1000 + "s");
            }

            // 当倒计时完毕时回调
            @Override
            public void onFinish() {
                // Unlocks the button and restores the normal background so another code can be
                // requested.
                tvLoginVerificationBtn.setClickable(true);
                tvLoginVerificationBtn.setText("重新发送");
                tvLoginVerificationBtn.setBackgroundResource(R.drawable.shape_login_verification_code_btn);
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initMessage(final String jName, final String jPwd) {
        // The flag is persisted, so initJMessage runs only until the flag is first stored; later
        // calls go straight to the login.
        if (!SPUtil.getShareBoolean("init_jpush")) {
            SPUtil.setShareBoolean("init_jpush", true);
            initJMessage();
        }
        // The current user is read only for the log lines below and may be null.
        UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo != null) {
            Log.d("", "" + userInfo);
        }
        JMessageClient.login(jName, jPwd, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String LoginDesc) {
                // The code treats 0 as success. Both branches open MainActivity with
                // FLAG_ACTIVITY_CLEAR_TOP and finish this screen; only the failure branch also
                // shows a toast.
                if (responseCode == 0) {
                    Intent intent_login = new Intent(LoginActivity.this, MainActivity.class);
                    intent_login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_login);
                    finish();
                    Log.d("initMessage", userInfo + "==" + jName + "====success==");
                } else {
                    Intent intent_login = new Intent(LoginActivity.this, MainActivity.class);
                    intent_login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_login);
                    finish();
                    toast("登录失败~", Toast.LENGTH_SHORT);
                    Log.d("initMessage", userInfo + "登录失败" + jName + "====success==");

                }
            }
        });
        // Sets the push alias to the JMessage user name with sequence 0. This runs as soon as the
        // login call is issued, without waiting for its callback.
        JPushInterface.setAlias(this, 0, jName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
