package com.torvirex.bussiness.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.torvirex.bussiness.MainActivity;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Before
    public void logToLogcat() {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /** Opens the MVP demo from its entry on the store page. */
    private TestActivity open() {
        StandIn.signIn(StandIn.newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> "登录成功~".equals(ShadowToast.getTextOfLatestToast())); // the messages page's chat sign-in
        ShadowToast.reset();
        ((RadioButton) main.findViewById(R.id.tab_store)).setChecked(true);
        ViewGroup entries = main.findViewById(R.id.store_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("MVP示例".equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                StandIn.click(entries.getChildAt(i));
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    private static void signIn(TestActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(password);
        StandIn.click(a.findViewById(R.id.btn_login));
    }

    private static String loggedResult() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains("TestActivity onLoginSuccess:")) return item.msg;
        }
        return null;
    }

    private static boolean loaderClosed() {
        return !ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void signsInWithAccountAndPasswordAndLogsTheToken() {
        TestActivity a = open();
        String account = "demo" + StandIn.newPhone();
        signIn(a, " " + account + " ", "secret");
        StandIn.waitFor(() -> loggedResult() != null);

        String token = StandIn.post("standin/oauthToken", "username", account).get("data").getAsString();
        assertTrue(loggedResult(), loggedResult().contains("\"token\":\"" + token + "\""));
        assertTrue(loaderClosed());
    }

    @Test
    public void anEmptyPasswordShowsTheRefusalThroughThePresenter() {
        TestActivity a = open();
        String account = "demo" + StandIn.newPhone();
        signIn(a, account, "  ");
        StandIn.waitFor(() -> "账号和密码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(TestActivityTest::loaderClosed);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(loggedResult());
        assertEquals(404, StandIn.post("standin/oauthToken", "username", account).get("code").getAsInt());
    }

    @Test
    public void aRequestWithNoAnswerClosesTheLoaderAndShowsNothing() {
        TestActivity a = open();
        StandIn.post("standin/drop", "path", "account/oauth/token");
        try {
            signIn(a, "demo", "secret");
            StandIn.waitFor(TestActivityTest::loaderClosed);
            assertEquals(0, ShadowToast.shownToastCount());
            assertNull(loggedResult());
        } finally {
            StandIn.post("standin/drop", "path", "account/oauth/token", "off", "1");
        }
    }
}
