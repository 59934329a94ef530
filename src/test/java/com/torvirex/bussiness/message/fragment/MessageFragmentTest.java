/*
 * Each test starts from a reset chat server and a newly signed-in store. The store's chat name is
 * read from SPUtil into me, so StandInCustomer can send it messages before MainActivity opens.
 * openMessages waits for the sign-in toast before switching tabs, and row lays the list out so its
 * view holders exist. Further tests check that closing MainActivity, even before chat sign-in
 * answers, leaves no BlueToothReceiver registered, and that an empty stored password ends in the
 * failure toast.
 */
package com.torvirex.bussiness.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvirex.bussiness.MainActivity;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.message.activity.ChatActivity;
import com.torvirex.bussiness.message.activity.JbcfActivity;
import com.torvirex.bussiness.message.activity.MessageInfoActivity;
import com.torvirex.bussiness.receiver.BlueToothReceiver;
import com.torvirex.bussiness.utils.SPUtil;

import cn.jpush.im.android.api.StandInCustomer;
import cn.jpush.im.android.api.model.StandInChatServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The messages page: JMessage sign-in, the store's conversations, pull to refresh, shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * The signed-in store's chat account name, as sign-in stored it under "jmessage_name";
     * customers address their messages to it.
     */
    private String me;

    @Before
    public void signIn() {
        // Reset before signing in so conversations from earlier tests do not show in this store's
        // list.
        StandInChatServer.reset();
        StandIn.signIn(StandIn.newPhone());
        me = SPUtil.getShareString("jmessage_name");
    }

    static String row(RecyclerView list, int position, int id) {
        // measure(0, 0) passes an unspecified size, and the layout to 1080 by 1920 then creates
        // the view holders. For a position that was not laid out, findViewHolderForAdapterPosition
        // returns null and this line throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static MainActivity openMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> "登录成功~".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((android.widget.RadioButton) main.findViewById(R.id.tab_message)).performClick();
        StandIn.waitFor(() -> true);
        return main;
    }

    @Test
    public void listsConversationsNewestFirstAndRefreshes() throws Exception {
        StandInCustomer.sendText("buyer_a", me, "你好，在吗");
        // The 5 ms pause gives the two messages different times, so the newest-first order is
        // fixed with buyer_b at row 0.
        Thread.sleep(5);
        StandInCustomer.sendText("buyer_b", me, "什么时候发货");
        MainActivity main = openMessages();
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("buyer_b", row(list, 0, R.id.item_ns_nick_name));
        assertEquals("什么时候发货", row(list, 0, R.id.item_ns_msg_content));
        assertEquals("你好，在吗", row(list, 1, R.id.item_ns_msg_content));
        // The time column shows hours and minutes as two digits each, for example 09:05.
        assertTrue(row(list, 0, R.id.item_ns_nick_data).matches("\\d\\d:\\d\\d"));
        assertTrue(row(list, 1, R.id.item_ns_nick_data).matches("\\d\\d:\\d\\d"));

        Thread.sleep(5);
        StandInCustomer.sendText("buyer_c", me, "可以便宜点吗");
        ((SmartRefreshLayout) main.findViewById(R.id.smartLayout)).autoRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("buyer_c", row(list, 0, R.id.item_ns_nick_name));
        assertEquals("可以便宜点吗", row(list, 0, R.id.item_ns_msg_content));

        // After the refresh the order is buyer_c, buyer_b, buyer_a, so row 1 is buyer_b. Its tap
        // starts ChatActivity with that name as both target and title.
        StandIn.click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("buyer_b", chat.getStringExtra("targetid"));
        assertEquals("buyer_b", chat.getStringExtra("title"));
    }

    @Test
    public void shortcutsOpenRefundAndBadReviewNoticesAndPenalties() {
        MainActivity main = openMessages();
        StandIn.click(main.findViewById(R.id.return_message));
        // getNextStartedActivity takes the started intents in order, one per tap. The default of 0
        // in getIntExtra fails the check if MSG_INFO is missing; 1 means refunds and 2 means bad
        // reviews.
        Intent refunds = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), refunds.getComponent().getClassName());
        assertEquals(1, refunds.getIntExtra("MSG_INFO", 0));
        StandIn.click(main.findViewById(R.id.bad_message));
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("MSG_INFO", 0));
        StandIn.click(main.findViewById(R.id.report_message));
        assertEquals(JbcfActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheAppLeavesNoBluetoothReceiverBehind() {
        ActivityController<MainActivity> signedIn = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> "登录成功~".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // This activity goes through its whole lifecycle after the sign-in has answered.
        signedIn.pause().stop().destroy();
        // closed again before the chat sign-in answers
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        StandIn.waitFor(() -> true);
        // After both activities are destroyed, none of the registered receivers may be a
        // BlueToothReceiver.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.broadcastReceiver instanceof BlueToothReceiver);
        }
    }

    @Test
    public void aStoreWithoutChatAccountIsToldSignInFailed() {
        // An empty stored chat password, set before MainActivity is built, makes the sign-in show
        // the failure toast.
        SPUtil.setShareString("jmessage_pwd", "");
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.waitFor(() -> "登录失败~".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
