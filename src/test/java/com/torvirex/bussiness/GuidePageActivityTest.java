package com.torvirex.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torvirex.bussiness.mine.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

import cn.jpush.im.android.api.JMessageClient;

@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest {

    /** Points the app at the backend stand-in before it boots. */
    @BeforeClass
    public static void pointAtTheStandIn() {
        assertNotNull(StandIn.API);
    }

    private static Intent nextScreen() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        StandIn.waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null && guide.isFinishing());
        return shadowOf(guide).getNextStartedActivity();
    }

    @Test
    public void withoutASessionMovesOnToLogin() {
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Sent to the background and brought back, then moving on: no timer of the page keeps running. */
    @Test
    public void leavesNoTimerRunningOnceItStops() {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<GuidePageActivity> guide = Robolectric.buildActivity(GuidePageActivity.class).setup();
        guide.pause().stop().restart().resume(); // restart() starts it again
        StandIn.waitFor(() -> shadowOf(guide.get()).peekNextStartedActivity() != null && guide.get().isFinishing());
        guide.pause().stop().destroy();
        StandIn.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t)));
    }

    @Test
    public void withASavedSessionSignsInToJMessageAndOpensMain() {
        StandIn.signIn(StandIn.newPhone());
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(com.torvirex.bussiness.utils.SPUtil.getShareString("jmessage_name"),
                JMessageClient.getMyInfo().getUserName());
    }
}
