package com.torvirex.bussiness.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.common.image.JBrowseImgActivity;
import com.torvirex.bussiness.message.adapter.ChatMessageAdapter;
import com.torvirex.bussiness.message.bean.ChatMsgBean;
import com.torvirex.bussiness.mine.activity.Picks;
import com.torvirex.bussiness.utils.SPUtil;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.StandInCustomer;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.StandInChatServer;
import cn.jpush.im.api.BasicCallback;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Chatting with a customer: history, every kind of message sent and received, the long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private static final String BUYER = "buyer_a";
    private String me;
    private ChatActivity chat;
    private RecyclerView list;

    @Before
    public void signIn() {
        StandInChatServer.reset();
        StandIn.signIn(StandIn.newPhone());
        me = SPUtil.getShareString("jmessage_name");
        login(me);
    }

    @After
    public void quietAudio() {
        ShadowAudioRecord.clearSource();
    }

    private static void login(String user) {
        boolean[] done = {false};
        JMessageClient.login(user, "pw", new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                done[0] = true;
            }
        });
        StandIn.waitFor(() -> done[0]);
    }

    /** Gives the signed-in store a chat avatar, as its profile screen does. */
    private static void avatar() throws Exception {
        File picture = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        boolean[] done = {false};
        JMessageClient.updateUserAvatar(picture, new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                done[0] = code == 0;
            }
        });
        StandIn.waitFor(() -> done[0]);
    }

    /** The customer's texts 第1条 to 第n条, delivered before the chat opens. */
    private void history(int n) {
        for (int i = 1; i <= n; i++) {
            StandInCustomer.sendText(BUYER, me, "第" + i + "条");
        }
        StandIn.waitFor(() -> true);
    }

    /** Opens the chat the way the messages page does. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("targetid", BUYER);
        intent.putExtra("app_kay", "");
        intent.putExtra("title", BUYER);
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        list = chat.findViewById(R.id.msg_recycler);
        StandIn.waitFor(() -> true);
    }

    private List<ChatMsgBean> rows() {
        return ((ChatMessageAdapter) list.getAdapter()).getData();
    }

    private ChatMsgBean last() {
        return rows().get(rows().size() - 1);
    }

    private View rowView(int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Opens the operate panel and taps its cell. */
    private void operate(int cell) {
        StandIn.click(chat.findViewById(R.id.other_layout));
        RecyclerView grid = chat.findViewById(R.id.operate_recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        StandIn.click(grid.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.item_co_layout));
    }

    private void send(String text) {
        ((EditText) chat.findViewById(R.id.chat_et)).setText(text);
        StandIn.click(chat.findViewById(R.id.save_layout));
    }

    private Conversation conversation() {
        return JMessageClient.getSingleConversation(BUYER, "");
    }

    private static Map<String, String> card(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private File sendPicture() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        operate(1);
        assertEquals(AlbumActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        AlbumActivity.sResult.onAction(result);
        StandIn.waitFor(() -> last().getItemType() == 3 && last().getId() != -1 && last().isSuccessful());
        return photo;
    }

    /** Long-presses a row and taps an entry of the menu that opens. */
    private void menu(int position, int rowView, int entry) {
        assertFalse(rowView(position, rowView).performLongClick());
        View item = shadowOf(chat.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry);
        assertEquals(View.VISIBLE, item.getVisibility());
        StandIn.click(item);
    }

    private void drag(int action) {
        chat.findViewById(R.id.del_voice_layout).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).build());
        StandIn.waitFor(() -> true);
    }

    /** A microphone that hears silence in real time, and a player that reads any clip. */
    private void microphone() {
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    private void record(int seconds) {
        operate(3);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.audio_falayout).getVisibility());
        chat.findViewById(R.id.mirror_layout).performLongClick();
        drag(DragEvent.ACTION_DRAG_STARTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void chatsWithACustomer() throws Exception {
        history(12);
        avatar();
        open();
        assertEquals(BUYER, ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(10, rows().size());
        assertEquals("第3条", rows().get(0).getMsg_content());
        assertEquals("第12条", last().getMsg_content());
        SmartRefreshLayout refresh = chat.findViewById(R.id.smartLayout);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.waitFor(() -> rows().size() == 12);
        assertEquals("第1条", rows().get(0).getMsg_content());
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.waitFor(() -> "暂无更多消息~".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        send("您好，今天发货");
        StandIn.waitFor(() -> last().getItemType() == 1 && last().getMsg_content().equals("您好，今天发货"));
        assertEquals("您好，今天发货", ((TextContent) conversation().getLatestMessage().getContent()).getText());

        operate(5);
        RecyclerView emoji = chat.findViewById(R.id.emoj_recycler);
        emoji.measure(0, 0);
        emoji.layout(0, 0, 1080, 600);
        StandIn.click(emoji.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_emoj));
        StandIn.click(chat.findViewById(R.id.save_layout));
        StandIn.waitFor(() -> last().getMsg_content().equals("\uD83D\uDE00"));

        operate(2);
        RecyclerView phrases = chat.findViewById(R.id.common_recycler);
        phrases.measure(0, 0);
        phrases.layout(0, 0, 1080, 600);
        StandIn.click(phrases.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_cc_tv));
        StandIn.waitFor(() -> last().getMsg_content().equals("能给个好评吗~"));

        sendPicture();
        int picture = rows().size() - 1;
        StandIn.click(rowView(picture, R.id.item_img_msg));
        assertEquals(last().getWidth() * 40 / 60, last().getHeight());
        Intent browse = shadowOf(chat).getNextStartedActivity();
        assertEquals(JBrowseImgActivity.class.getName(), browse.getComponent().getClassName());
        JBrowseImgActivity viewer = Robolectric.buildActivity(JBrowseImgActivity.class, browse).setup().get();
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.browse_index)).getText().toString());

        microphone();
        int before = rows().size();
        record(1);
        drag(DragEvent.ACTION_DRAG_ENDED);
        StandIn.waitFor(() -> rows().size() == before + 1);
        assertEquals(5, last().getItemType());
        assertEquals(2, last().getVoice_duration());
        assertTrue(new File(last().getMsg_content()).length() > 44);

        record(2);
        drag(DragEvent.ACTION_DROP);
        drag(DragEvent.ACTION_DRAG_ENDED);
        assertEquals(before + 1, rows().size());
        assertEquals(View.GONE, chat.findViewById(R.id.audio_falayout).getVisibility());

        StandInCustomer.sendCustom(BUYER, me, card("message_type", "优惠券", "discount_state", "1",
                "discount_price", "20", "discount_describe", "满99.00可用", "discount_time", "2026.12.01-2026.12.31"));
        StandIn.waitFor(() -> last().getItemType() == 7);
        StandIn.click(rowView(rows().size() - 1, R.id.item_coupon_layout));
        StandIn.waitFor(() -> last().getItemType() == 8);
        assertEquals("15", ((TextView) rowView(rows().size() - 1, R.id.item_cmdm_price)).getText().toString());
        ImageView mine = (ImageView) rowView(rows().size() - 1, R.id.item_cm_head_img);
        StandIn.waitFor(() -> Picks.loaded(mine));
        assertEquals("15", ((CustomContent) conversation().getLatestMessage().getContent()).toJson().replaceAll(".*\"discount_price\":\"(\\d+)\".*", "$1"));

        StandInCustomer.sendCustom(BUYER, me, card("message_type", "订单", "order_state", "2", "consignee_name", "李四",
                "consignee_phone", "13900000000", "consignee_address", "幸福路1号"));
        StandIn.waitFor(() -> last().getItemType() == 6);
        int order = rows().size() - 1;
        assertEquals("李四", ((TextView) rowView(order, R.id.item_cmcm_name)).getText().toString());
        StandIn.click(rowView(order, R.id.item_cmcm_confirm));
        assertEquals("0", rows().get(order).getCustom_data().get("order_state"));

        StandInCustomer.sendText(BUYER, me, "好的，谢谢");
        StandIn.waitFor(() -> last().getItemType() == 0 && last().getMsg_content().equals("好的，谢谢"));

        login(BUYER);
        Conversation theirs = JMessageClient.getSingleConversation(me, "");
        List<Message> got = theirs.getMessagesFromNewest(0, 3);
        assertTrue(got.get(1).getContent().toJson().contains("\"order_state\":\"0\""));
        assertTrue(got.get(2).getContent().toJson().contains("\"consignee_name\":\"李四\""));
        login(me);
    }

    @Test
    public void longPressCopiesRetractsDeletesSavesAndResends() throws Exception {
        StandInCustomer.sendText(BUYER, me, "在吗");
        StandIn.waitFor(() -> true);
        open();
        send("马上来");
        StandIn.waitFor(() -> rows().size() == 2);
        File photo = sendPicture();

        menu(0, R.id.item_cm_msg, R.id.dmlc_copy);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("在吗", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        menu(2, R.id.item_img_msg, R.id.dmlc_save);
        assertEquals(photo.length(), new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + photo.getName()).length());

        int sent = rows().get(1).getId();
        menu(1, R.id.item_cm_msg, R.id.dmlc_back);
        StandIn.waitFor(() -> rows().size() == 2);
        assertTrue(conversation().getMessage(sent).getContent() instanceof PromptContent);

        int received = rows().get(0).getId();
        menu(0, R.id.item_cm_msg, R.id.dmlc_del);
        assertEquals(1, rows().size());
        assertEquals(null, conversation().getMessage(received));

        ((EditText) chat.findViewById(R.id.chat_et)).setText("稍等");
        chat.findViewById(R.id.save_layout).performClick();
        conversation().getLatestMessage().cancelSend();
        StandIn.waitFor(() -> rows().size() == 2);
        assertFalse(last().isSuccessful());
        assertEquals(View.VISIBLE, rowView(1, R.id.item_err_tv).getVisibility());
        menu(1, R.id.item_cm_msg, R.id.dmlc_send);
        StandIn.waitFor(() -> last().isSuccessful());
        assertEquals("稍等", last().getMsg_content());
        assertEquals("稍等", ((TextContent) conversation().getLatestMessage().getContent()).getText());

        // a clip whose send fails and whose file cannot be played, then sent again
        microphone();
        record(1);
        chat.findViewById(R.id.del_voice_layout).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).build());
        conversation().getLatestMessage().cancelSend();
        StandIn.waitFor(() -> last().getItemType() == 5 && !last().isSuccessful());
        int clip = rows().size() - 1;
        ShadowMediaPlayer.addException(DataSource.toDataSource(chat, Uri.parse(last().getMsg_content())), new IOException("unreadable"));
        StandIn.click(rowView(clip, R.id.item_voice_layout));
        assertFalse(((AnimationDrawable) rowView(clip, R.id.item_voice_play).getBackground()).isRunning());
        menu(clip, R.id.item_voice_layout, R.id.dmlc_send);
        StandIn.waitFor(() -> last().isSuccessful());
        assertEquals(2, last().getVoice_duration());
    }

    @Test
    public void olderHistoryFollowsOnAndAnotherCustomerStaysOut() throws Exception {
        history(13);
        open();
        // another customer writes, this one sends an order card, the store a picture; 第4条 goes
        StandInCustomer.sendText("buyer_b", me, "别家的消息");
        StandInCustomer.sendCustom(BUYER, me, card("message_type", "订单", "order_state", "2", "consignee_name", "李四",
                "consignee_phone", "13900000000", "consignee_address", "幸福路1号"));
        StandIn.waitFor(() -> last().getItemType() == 6);
        sendPicture();
        menu(0, R.id.item_cm_msg, R.id.dmlc_del);
        int before = rows().size();
        ((SmartRefreshLayout) chat.findViewById(R.id.smartLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.waitFor(() -> rows().size() > before);
        List<String> texts = new ArrayList<>();
        for (ChatMsgBean row : rows()) {
            texts.add(row.getMsg_content());
        }
        assertEquals(Arrays.asList("第1条", "第2条", "第3条", "第5条"), texts.subList(0, 4));
        assertEquals(14, texts.size());
    }

    @Test
    public void anEmptyTextAndATooShortClipAreNotSent() {
        open();
        microphone();
        send("");
        record(0);
        drag(DragEvent.ACTION_DRAG_ENDED);
        assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().size());
        assertEquals(null, conversation().getLatestMessage());
    }
}
