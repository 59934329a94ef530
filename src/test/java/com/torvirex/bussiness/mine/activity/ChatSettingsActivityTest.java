/*
 * Tests, under Robolectric, the chat settings screen and the quick-phrase screens it opens.
 * KjdyActivity lists a store's phrases, AddKjdyActivity saves a new phrase, and
 * AutoReplyWordActivity has a save button. Robolectric does not start the next activity on its
 * own, so openRow and addPhrase take the intent that the tapped view recorded and build that
 * screen by hand. The tests drive pause, stop, restart and resume themselves, so the list reloads
 * when it is returned to. shown reads the texts the list displays, and stored reads the server's
 * phrases with their isAuto values for comparison.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ChatSettingsActivityTest {

    /** Taps the row of the chat settings screen and returns the screen it starts. */
    private static <A extends Activity> ActivityController<A> openRow(Activity from, int row, Class<A> type) {
        StandIn.click(from.findViewById(row));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(type, next).setup().visible();
        Screens.waitForAnswers();
        return c;
    }

    /** Types the phrase into AddKjdyActivity (opened from the list's 添加) and taps 保存. */
    private static ActivityController<AddKjdyActivity> addPhrase(KjdyActivity list, String text) {
        // Tapping the list's right-hand toolbar view records the intent for the add screen, which
        // is read back through shadowOf(list).
        StandIn.click(list.rightView);
        ActivityController<AddKjdyActivity> add = Robolectric.buildActivity(AddKjdyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible();
        ((EditText) add.get().findViewById(R.id.et_input)).setText(text);
        StandIn.click(add.get().rightView);
        Screens.waitForAnswers();
        return add;
    }

    private static String shown(KjdyActivity a) {
        // Runs pending main-looper work first, so the adapter reflects the latest answer.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        StringBuilder sb = new StringBuilder();
        // The adapter can still be null when no answer has set one, as in the failed-request test;
        // the result is then "".
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            sb.append(((TextView) rv.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.item_kjdy_message)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    private static String stored(int storeId) {
        StringBuilder sb = new StringBuilder();
        // One "message/isAuto" pair per phrase, in the server's order.
        for (JsonElement p : StandIn.post("store-service/storeMessage/findStoreMessageList", "storeId", "" + storeId).getAsJsonArray("data")) {
            sb.append(p.getAsJsonObject().get("message").getAsString()).append('/')
                    .append(p.getAsJsonObject().get("isAuto").getAsInt()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void phrasesAddedThroughTheScreensAreListed() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        ChatSettingsActivity settings = Screens.openFromStorePage("聊天设置", ChatSettingsActivity.class);
        ActivityController<KjdyActivity> list = openRow(settings, R.id.edit_phrase, KjdyActivity.class);
        assertEquals("", shown(list.get()));
        // The second phrase has spaces around it. The expected results show it trimmed both on
        // screen and on the server.
        for (String text : new String[]{"您好，欢迎光临", "  今天全场八折  "}) {
            // The list is paused and stopped as if covered by the add screen. Restarting and
            // resuming it after the add screen closes makes it ask the server again.
            list.pause().stop();
            ActivityController<AddKjdyActivity> add = addPhrase(list.get(), text);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            add.pause().stop().destroy();   // back to the list
            list.restart().resume();
            Screens.waitForAnswers();
        }
        assertEquals("您好，欢迎光临 今天全场八折", shown(list.get()));
        // Both phrases are saved with isAuto 2 when added through these screens.
        assertEquals("您好，欢迎光临/2 今天全场八折/2", stored(storeId));

        // A new list instance, loaded from the server, shows the same two phrases.
        KjdyActivity again = openRow(settings, R.id.edit_phrase, KjdyActivity.class).get();
        assertEquals("您好，欢迎光临 今天全场八折", shown(again));
    }

    @Test
    public void anEmptyPhraseIsRefusedWithoutAWord() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        KjdyActivity list = Robolectric.buildActivity(KjdyActivity.class).setup().visible().get();
        Screens.waitForAnswers();
        // A phrase of spaces only.
        AddKjdyActivity add = addPhrase(list, "   ").get();
        // the screen has no check of its own and shows nothing for a refusal (code ≠ 200)
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", stored(storeId));
        // After the refusal the add screen stays open.
        assertEquals(false, add.isFinishing());
    }

    @Test
    public void aListRequestWithNoAnswerShowsTheErrorAndClosesTheLoader() {
        StandIn.signIn(StandIn.newPhone());
        // Makes the server stop answering this path. The finally block turns it back on, even if
        // an assertion fails, so later tests get answers.
        StandIn.post("standin/drop", "path", "store-service/storeMessage/findStoreMessageList");
        try {
            KjdyActivity list = Robolectric.buildActivity(KjdyActivity.class).setup().visible().get();
            Screens.waitForAnswers();
            // With no answer, the screen shows its generic error toast and the list stays empty.
            assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
            assertEquals("", shown(list));
        } finally {
            StandIn.post("standin/drop", "path", "store-service/storeMessage/findStoreMessageList", "off", "1");
        }
    }

    @Test
    public void autoReplySaveOnlySaysSavedAndTheRestOfTheButtonOpensAddPhrase() {
        StandIn.signIn(StandIn.newPhone());
        ChatSettingsActivity settings = Screens.openFromStorePage("聊天设置", ChatSettingsActivity.class);
        AutoReplyWordActivity reply = openRow(settings, R.id.edit_phrase1, AutoReplyWordActivity.class).get();
        // toolbar_tv_right is the text itself; rightView is the area around it. They lead to
        // different actions.
        TextView save = reply.findViewById(R.id.toolbar_tv_right);
        assertEquals("保存", save.getText().toString());
        StandIn.click(save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Tapping the text only shows the toast and starts no screen.
        assertNull(shadowOf(reply).getNextStartedActivity());
        StandIn.click(reply.rightView);   // the padding around the text
        assertEquals(AddKjdyActivity.class.getName(),
                shadowOf(reply).getNextStartedActivity().getComponent().getClassName());
    }
}
