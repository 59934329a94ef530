/*
 * Robolectric tests of the MVP demo's sign-in, opened from its store-page entry. Each test types
 * an account and password and taps sign in. It then checks the outcome through the log line
 * onLoginSuccess writes, the toasts and the loading dialog. StandIn posts read back the token
 * issued for an account, or make the token request go unanswered.
 */
package com.torvirex.bussiness.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /** Opens the MVP demo from its entry on the store page. */
    private TestActivity open() {
        StandIn.signIn(StandIn.newPhone());
        TestActivity a = Screens.openFromStorePage("MVP示例", TestActivity.class);
        StandIn.waitFor(() -> "登录成功~".equals(ShadowToast.getTextOfLatestToast())); // the messages page's chat sign-in
        // Clearing toasts here makes the counts below count only what sign-in shows.
        ShadowToast.reset();
        return a;
    }

    private static void signIn(TestActivity a, String account, String password) {
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(password);
        StandIn.click(a.findViewById(R.id.btn_login));
    }

    private static String loggedResult() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Returns the first log line from onLoginSuccess, or null when sign-in never
            // succeeded.
            if (item.msg.contains("TestActivity onLoginSuccess:")) return item.msg;
        }
        return null;
    }

    private static boolean loaderClosed() {
        // The latest dialog is taken to be the loader that sign-in showed.
        return !ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void signsInWithAccountAndPasswordAndLogsTheToken() {
        TestActivity a = open();
        String account = "demo" + StandIn.newPhone();
        // The account is padded with spaces. The token is then found under the bare account, so
        // the demo trims it.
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
        // The token lookup answers 404 for this account, whereas the first test gets a token back.
        assertEquals(404, StandIn.post("standin/oauthToken", "username", account).get("code").getAsInt());
    }

    @Test
    public void aRequestWithNoAnswerClosesTheLoaderAndShowsNothing() {
        TestActivity a = open();
        // Requests to account/oauth/token now get no answer. The finally block posts off=1 to end
        // this, so later tests get answers again.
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
