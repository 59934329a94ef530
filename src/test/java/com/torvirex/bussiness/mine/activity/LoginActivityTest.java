package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torvirex.bussiness.MainActivity;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity open() {
        assertNotNull(StandIn.API);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void click(LoginActivity a, int id) {
        StandIn.click(a.findViewById(id));
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void signsInWithTheSmsCodeAndSavesTheSession() {
        LoginActivity a = open();
        String phone = StandIn.newPhone();
        type(a, R.id.et_phone_login, phone);
        click(a, R.id.login_verification_code);
        StandIn.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView codeButton = a.findViewById(R.id.login_verification_code);
        // After sending, the button shows a countdown, so its text ends in "s".
        assertTrue(codeButton.getText().toString().endsWith("s"));

        type(a, R.id.vcet_verification, StandIn.smsCode(phone));
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a, R.id.tv_login_register);
        // Login is asynchronous, so the test waits with peek, which leaves the intent in place;
        // getNextStartedActivity below then takes it.
        StandIn.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SPUtil.getShareString("token").isEmpty());
        // The saved store id is at least 1000 for a new store.
        assertTrue(SPUtil.getShareInt("storeid") >= 1000);
        // The IM user name is derived from the store id, for example id 1001 gives "store1001".
        assertEquals("store" + SPUtil.getShareInt("storeid"), SPUtil.getShareString("jmessage_name"));
        assertFalse(SPUtil.getShareString("jmessage_pwd").isEmpty());
        // The login screen finishes after it starts the main screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void checksItsFieldsInOrder() {
        LoginActivity a = open();
        click(a, R.id.login_verification_code);
        // With an empty phone, sending a code fails the format check, while logging in (below)
        // asks for the phone first.
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_login_register);
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone_login, "1234567890");
        click(a, R.id.tv_login_register);
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        // A number written with spaces passes the format check and moves on to the code check.
        type(a, R.id.et_phone_login, "138 0013 8000");
        click(a, R.id.tv_login_register);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.vcet_verification, "123456");
        click(a, R.id.tv_login_register);
        // The agreement is checked last, after phone and code.
        assertEquals("请先同意用户服务协议", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts saved a token.
        assertTrue(SPUtil.getShareString("token").isEmpty());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndDropsTheLoader() {
        LoginActivity a = open();
        String phone = StandIn.newPhone();
        StandIn.post("consumer-service/userLogin/sendSms", "phone", phone);
        String code = StandIn.smsCode(phone);
        type(a, R.id.et_phone_login, phone);
        // Chooses a code that differs from the issued one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(a, R.id.vcet_verification, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a, R.id.tv_login_register);
        StandIn.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is hidden again after the server's error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SPUtil.getShareString("token").isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aFailedRequestAlsoDropsTheLoader() {
        LoginActivity a = open();
        StandIn.post("standin/drop", "path", "consumer-service/userLogin/sendSms");
        try {
            type(a, R.id.et_phone_login, StandIn.newPhone());
            click(a, R.id.login_verification_code);
            // A failed request shows the generic error toast.
            StandIn.waitFor(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StandIn.post("standin/drop", "path", "consumer-service/userLogin/sendSms", "off", "1");
        }
    }

    @Test
    public void bothAgreementLinksOpenTheirPage() {
        LoginActivity a = open();
        TextView agreement = a.findViewById(R.id.tv_xieyi);
        // getSpans returns the clickable spans in text order: the user agreement first, the
        // privacy page second.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(agreement);
        assertEquals("http://m.storefront.example:6001/user.html",
                shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.XIE_YI));
        links[1].onClick(agreement);
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(StandIn.API + "storePrivacy.html", privacy.getStringExtra(WebViewActivity.XIE_YI));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        android.view.View page = web.findViewById(R.id.ll_parent);
        while (!(page instanceof android.webkit.WebView)) page = ((android.view.ViewGroup) page).getChildAt(0);
        assertEquals(StandIn.API + "storePrivacy.html", shadowOf((android.webkit.WebView) page).getLastLoadedUrl());
    }

    @Test
    public void passwordAndForgottenPasswordScreensOpenFromTheLinks() {
        LoginActivity a = open();
        click(a, R.id.tv_password_login);
        Intent toPassword = shadowOf(a).getNextStartedActivity();
        assertEquals(PassWordActivity.class.getName(), toPassword.getComponent().getClassName());

        // The password screen is built from the intent that was started, so it gets that intent's
        // extras.
        PassWordActivity p = Robolectric.buildActivity(PassWordActivity.class, toPassword).setup().get();
        StandIn.click(p.findViewById(R.id.tv_login_register));
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_phone_login)).setText("13800138000");
        StandIn.click(p.findViewById(R.id.tv_login_register));
        // With a valid phone but the agreement unchecked, the agreement message comes next.
        assertEquals("请先同意用户服务协议", ShadowToast.getTextOfLatestToast());
        StandIn.click(p.findViewById(R.id.tv_forget_password));
        Intent toForget = shadowOf(p).getNextStartedActivity();
        assertEquals(ForgetPassWordActivity.class.getName(), toForget.getComponent().getClassName());

        ForgetPassWordActivity f = Robolectric.buildActivity(ForgetPassWordActivity.class, toForget).setup().get();
        ((EditText) f.findViewById(R.id.et_phone_login)).setText("1380013800");
        StandIn.click(f.findViewById(R.id.tv_login_register));
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        assertNotNull(f.findViewById(R.id.vcet_verification));
        EditText password = f.findViewById(R.id.et_password_login);
        EditText again = f.findViewById(R.id.et_again_password_login);
        password.setText("abc123");
        again.setText("abc123");
        StandIn.click(f.findViewById(R.id.login_is_show_psw));   // the first field's eye shows that field only
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(again.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A second tap on the same eye hides the first field again.
        StandIn.click(f.findViewById(R.id.login_is_show_psw));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
