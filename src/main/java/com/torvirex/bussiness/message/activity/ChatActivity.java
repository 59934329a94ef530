/*
 * Runs a one-to-one chat screen with a single JMessage user. It loads the conversation ten
 * messages at a time into ChatMsgBean rows shown by ChatMessageAdapter, sends text, image, voice,
 * order and coupon messages, and appends pushed messages that arrive through onEventMainThread.
 * Three panels under the input (operation grid, canned phrases, emoji grid) swap visibility inside
 * operate_layout. A voice clip is recorded while mirror_layout is being dragged: a handler ticks
 * once a second, and the drag's end either sends the clip or, after a drop on the delete area,
 * cancels it. The counters curCount and msgCount and the row list mMsgData are shared by loading,
 * sending, receiving and the long-press menu actions handled in dialogContent.
 */
package com.torvirex.bussiness.message.activity;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.common.Constants;
import com.torvirex.bussiness.common.image.JBrowseImgActivity;
import com.torvirex.bussiness.common.image.JMatrixUtil;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.message.adapter.ChatCommonAdapter;
import com.torvirex.bussiness.message.adapter.ChatEmojAdapter;
import com.torvirex.bussiness.message.adapter.ChatMessageAdapter;
import com.torvirex.bussiness.message.adapter.ChatOperateAdapter;
import com.torvirex.bussiness.message.audio.AudioRecorder;
import com.torvirex.bussiness.message.audio.FileUtil;
import com.torvirex.bussiness.message.bean.ChatMsgBean;
import com.torvirex.bussiness.message.keyboard.KeyboardUtil;
import com.torvirex.bussiness.utils.DateUtils;
import com.torvirex.bussiness.utils.ImageUtils;
import com.torvirex.bussiness.utils.JsonMap;
import com.torvirex.bussiness.utils.SPUtil;
import com.torvirex.bussiness.utils.SoftKeyBoardListener;
import com.selmeria.library.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息聊天界面Activity
 */
public class ChatActivity extends BaseTooBarActivity implements android.view.View.OnTouchListener, DialogViews.DialogCallBack {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.msg_recycler)
    RecyclerView msg_recycler;
    @BindView(R.id.chat_et)
    EmojiconEditText chat_et;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.operate_recycler)
    RecyclerView operate_recycler;
    @BindView(R.id.operate_layout)
    ConstraintLayout operate_layout;
    @BindView(R.id.layout_father)
    RelativeLayout layout_father;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;
    @BindView(R.id.common_recycler)
    RecyclerView common_recycler;
    @BindView(R.id.show_v)
    View show_v;
    @BindView(R.id.mirror_layout)
    View mirror_layout;
    @BindView(R.id.del_voice_layout)
    LinearLayout del_voice_layout;
    @BindView(R.id.audio_falayout)
    RelativeLayout audio_falayout;
    @BindView(R.id.voice_duration)
    TextView voice_duration;
    @BindView(R.id.emoj_recycler)
    RecyclerView emoj_recycler;

    private ChatOperateAdapter operateAdapter;
    private ChatCommonAdapter commonAdapter;
    private List<String> commonData;
    private LinearLayoutManager layoutManager;
    private Conversation mConversation;
    private List<Message> msgData;
    /**
     * Before most reads it is reassigned to messageAdapter.getData(), so positions taken from the
     * adapter index the same rows.
     */
    private List<ChatMsgBean> mMsgData = new ArrayList(); //消息真实的集合
    /**
     * Starts as the stored total minus ten and drops by ten on each pull-down. With 25 stored
     * messages it goes 15, then 5, then -5, and the third pull only shows the no-more toast.
     */
    private int msgCount = 0;
    /**
     * Offset, in newest-first order, of the next page to load. Sends and received messages add one
     * and a local delete subtracts one, so later pages neither repeat nor skip a message.
     */
    private int curCount = 0;
    private String userName = "";
    private String appKey = "";
    private DialogViews.DialogCallBack dialogCallBack;
    /**
     * One player is shared by all voice rows and is reset before each new clip, because
     * setDataSource is only allowed on a player in its idle state.
     */
    private MediaPlayer voicePlayer = new MediaPlayer();
    private AnimationDrawable voiceAnim;
    ChatMessageAdapter messageAdapter;
    /**
     * Play icon of the row now playing. Its tag holds that row's adapter position, so a second tap
     * can tell whether the same row was pressed. It is null once playback completes.
     */
    private ImageView playImg;


    @Override
    public int setContentViewID() {
        return R.layout.activity_chat;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white_transparent), 0);
    }

    @Override
    public void initView() {
        // dialogCallBack is handed to every DialogViews menu, so the chosen labels come back to
        // dialogContent. The handler must exist before a recording can start, because initVoice
        // posts to it.
        dialogCallBack = this;
        mHandler = new VoiceTimerHandler(this);
        // The callback inside initMessage uses messageAdapter and layoutManager, which are only
        // created by initData.
        initMessage();
        initData();
    }


    /**
     * Builds the message list and both panels, sets up the listeners and emoji grid, then asks for
     * the signed-in user's avatar for the outgoing rows.
     */
    private void initData() {
        tv_title.setText(getIntent().getStringExtra("title"));
        messageAdapter = new ChatMessageAdapter(mMsgData);
        layoutManager = new LinearLayoutManager(this);
        msg_recycler.setLayoutManager(layoutManager);
        msg_recycler.setAdapter(messageAdapter);
        operateAdapter = new ChatOperateAdapter(Constants.getChatOperateData());
        // The operation panel is a vertical three-column grid, so its item positions run row by
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        operate_recycler.setLayoutManager(gridLayoutManager);
        operate_recycler.setAdapter(operateAdapter);

        commonData = new ArrayList<>();
        // Position 0 is the back entry: the commonAdapter listener closes the panel on it without
        // sending anything. Every later phrase is sent as is.
        commonData.add("返回");
        commonData.add("能给个好评吗~");
        commonData.add("差评等于变丑的表现~");
        commonData.add("有没有感觉到有那么一瞬间你特别帅~");
        commonData.add("有没有感觉到有那么一瞬间你特别漂亮~");
        commonData.add("今天你黄鸭了吗~");
        commonAdapter = new ChatCommonAdapter(commonData);
        common_recycler.setLayoutManager(new LinearLayoutManager(this));
        common_recycler.setAdapter(commonAdapter);
        initListener();
        initEmojData();

        // 获取用户自己的个人信息（仅同步接口）得到myinfo
        final UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo != null) {
            Log.d("userInfo", userInfo + "");
            // The bitmap argument is ignored. The adapter is given the avatar file once the
            // callback runs.
            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int i, String s, Bitmap bitmap) {
                    Log.d("getAvatarBitmap", userInfo.getAvatarFile() + "");
                    messageAdapter.setMyPic(userInfo.getAvatarFile());

                }
            });
        }


    }

    /**
     * Uses an eight-column grid, so position 7 is the last cell of the first row and switches back
     * to the operation grid. Every other position appends the emoji string at the same index of
     * Constants.getEmojUnicode.
     */
    private void initEmojData() {
        chat_et.setEmojiconSize(55);
        GridLayoutManager manager = new GridLayoutManager(mContext, 8);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        emoj_recycler.setLayoutManager(manager);
        ChatEmojAdapter emojAdapter = new ChatEmojAdapter(Constants.getEmojData());
        emoj_recycler.setAdapter(emojAdapter);
        emojAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position == 7) {
                emoj_recycler.setVisibility(View.GONE);
                operate_recycler.setVisibility(View.VISIBLE);
            } else {
                chat_et.append(Constants.getEmojUnicode().get(position));
            }
        });
    }

    private void initListener() {
        // Ties the layout shift to the soft keyboard so the content stays above it.
        SoftKeyBoardListener.layoutSlideListener(layout_father, content_layout);
        // From here on, pushed messages reach onEventMainThread. onDestroy removes the receiver.
        JMessageClient.registerEventReceiver(this);       //注册消息监听
        smartLayout.setEnableLoadMore(false);
        smartLayout.setRefreshHeader(new FalsifyHeader(this));
        // The refresh header is used only as a pull-down trigger for older history.
        // finishRefresh(100) closes it after a short delay, before the page is even read.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(100);
            if (msgCount <= 0) {
                toast("暂无更多消息~", 0);
            } else {
                // Reads the next ten from offset curCount. This list is newest first, and
                // createMessageList reverses it in place.
                msgData = mConversation.getMessagesFromNewest(curCount, 10);   //加载条数消息
                msgCount -= 10;
                curCount += msgData.size();
                List<ChatMsgBean> mData = createMessageList(msgData);
                // The older rows go in at index 0, so every row already on screen moves down by
                // the number inserted.
                mMsgData = messageAdapter.getData();
                messageAdapter.addData(0, mData);      //把新加载出来的消息添加到数据源中
                // With ten older messages loaded and six visible rows, this scrolls to position
                // 14, near the rows seen before the insert, which now start at index 10.
                int visibleSpan = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                layoutManager.scrollToPosition(msgData.size() - 2 + visibleSpan);
            }
        });

        // Only grid positions 1, 2, 3 and 5 react. Any other cell does nothing.
        operateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_co_layout) {
                switch (position) {
                    case 1:     //图片按钮
                        selectImg();
                        break;
                    case 2:   //常用语
                        common_recycler.setVisibility(View.VISIBLE);
                        operate_recycler.setVisibility(View.GONE);
                        break;
                    case 3:   //语音按钮
                        // Permission is requested or confirmed first. The following lines reset
                        // the counter display to 0'' and hide the delete area, which appears only
                        // once a drag begins in initVoice.
                        verifyPermissions();
                        curVoiceDuration = 0;
                        voice_duration.setText(curVoiceDuration + "''");
                        show_v.setVisibility(View.GONE);
                        operate_layout.setVisibility(View.GONE);
                        audio_falayout.setVisibility(View.VISIBLE);

                        del_voice_layout.setVisibility(View.GONE);
                        // initVoice and the drag listener both use this recorder, so the voice
                        // panel has to be opened before a recording can start.
                        audioRecorder = AudioRecorder.getInstance();
                        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.transparent_black_65), 0);

                        break;
                    case 5:  //表情按钮
                        operate_recycler.setVisibility(View.GONE);
                        emoj_recycler.setVisibility(View.VISIBLE);
                        break;

                }
            }
        });
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // mBean is the row object itself, so its changes are visible through mMsgData before
            // setData redraws the row.
            ChatMsgBean mBean = mMsgData.get(position);
            switch (view.getId()) {
                case R.id.item_cmcm_cancel:   //取消操作
                    // Map.replace exists only from API 24. On older devices the row's order_state
                    // is left unchanged, but a new order message with state 1 is still sent.
                    Map<String, String> map2 = mBean.getCustom_data();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        map2.replace("order_state", "1");
                    }
                    mBean.setCustom_data(map2);
                    messageAdapter.setData(position, mBean);
                    // The sent message is removed locally once sending succeeds (see
                    // sendCustomMessage), so only the edited row reflects the choice.
                    sendCustomMessage(1);
                    break;
                case R.id.item_cmcm_confirm:   //确认操作，发送自定义订单
                    Map<String, String> map = mBean.getCustom_data();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        map.replace("order_state", "0");
                    }
                    mBean.setCustom_data(map);
                    messageAdapter.setData(position, mBean);
                    sendCustomMessage(0);
                    break;
                case R.id.item_coupon_layout:
                    // Type 7 is a received coupon, which always sends a new coupon. Any other
                    // coupon row sends only when its discount_state is not "1".
                    if (mBean.getItemType() == 7 || !mBean.getCustom_data().get("discount_state").equals("1")) {
                        sendDiscountCoupon();
                    }
                    break;
                case R.id.item_img_msg:  //放大图片预览
                    List<String> imgPath = new ArrayList<>();
                    imgPath.add(mMsgData.get(position).getMsg_content());
                    List<Rect> rects = new ArrayList<>();
                    // The browse screen gets the single image path plus the on-screen bounds of
                    // this row's drawable.
                    rects.add(JMatrixUtil.getDrawableBoundsInView((ImageView) view));
                    JBrowseImgActivity.start(this, new ArrayList<>(imgPath), 0, rects);
                    break;
                case R.id.item_voice_layout:     //语音播放
                    ImageView imageView = view.findViewById(R.id.item_voice_play);  //播放按钮的控件
                    // The tag is the row position, which the other branches compare and use to
                    // look up the previous row's type.
                    imageView.setTag(position);
                    if (voicePlayer.isPlaying()) {
                        // Stops whichever clip is playing. If the tapped row is that clip, its
                        // icon is restored and nothing new starts, so a second tap works as stop.
                        voicePlayer.reset();
                        voiceAnim.stop();
                        // 点击的是正在播放的那条语音，停止播放并恢复图标
                        if (playImg.getTag().toString().equals(imageView.getTag().toString())) {
                            // Type 5 is an outgoing voice row and uses voice_play. Received rows
                            // use voice_play2.
                            imageView.setBackground(ContextCompat.getDrawable(this, mBean.getItemType() == 5 ? R.drawable.voice_play : R.drawable.voice_play2));
                            return;
                        } else {      //点击了另一条语音，恢复上一条语音的图标
                            playImg.setBackground(ContextCompat.getDrawable(this, mMsgData.get(((Integer) playImg.getTag())).getItemType() == 5 ? R.drawable.voice_play : R.drawable.voice_play2));
                        }
                    }
                    // The icon's background must be an AnimationDrawable, or this cast fails.
                    voiceAnim = (AnimationDrawable) imageView.getBackground(); //设置为动画效果
                    voiceAnim.start();
                    try {
                        voicePlayer.setDataSource(this, Uri.parse(mMsgData.get(position).getMsg_content()));
                        // prepare is synchronous. On failure the player goes back to idle and the
                        // animation stops, so the next tap can start cleanly.
                        voicePlayer.prepare();
                        playImg = imageView;
                    } catch (IOException e) {
                        e.printStackTrace();
                        voicePlayer.reset();
                        voiceAnim.stop();
                        return;
                    }
                    voicePlayer.start();
                    // When the clip ends, the player is reset for the next clip and playImg is
                    // cleared, so a later tap skips the stop branch.
                    voicePlayer.setOnCompletionListener(mediaPlayer -> {
                        voicePlayer.reset();
                        voiceAnim.stop();
                        imageView.setBackground(ContextCompat.getDrawable(this, mBean.getItemType() == 5 ? R.drawable.voice_play : R.drawable.voice_play2));
                        playImg = null;
                    });
                    break;
            }
        });

        messageAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            // isUp is true only when the pressed row is the first visible one. It is passed to the
            // dialog along with the row position and time.
            boolean isUp = false;
            if (position == layoutManager.findFirstVisibleItemPosition()) {
                isUp = true;
            }
            // twoTime comes from DateUtils.curDataToTwoMin on the row's timestamp and selects
            // between the two menus given to successful outgoing rows.
            boolean twoTime = DateUtils.curDataToTwoMin(mMsgData.get(position).getTime());
            int menuType = 0;
            switch (view.getId()) {
                case R.id.item_cm_msg:     //文字消息
                    if (mMsgData.get(position).isSuccessful()) {  //成功的消息
                        // Received text (type 0) always gets menu 0 when successful. Outgoing text
                        // gets 0 or 1 by twoTime, and a failed row gets 2.
                        if (twoTime || mMsgData.get(position).getItemType() == 0) {
                            menuType = 0;
                        } else {
                            menuType = 1;
                        }
                    } else {
                        menuType = 2;
                    }
                    TextView tView = view.findViewById(R.id.item_cm_msg);
                    // The last argument is true for every row that is not received text.
                    DialogViews.messageLongClickDialog(this, tView, menuType, isUp, position, mMsgData.get(position).getTime(), mMsgData.get(position).getItemType() != 0, dialogCallBack);
                    break;
                case R.id.item_voice_layout:  //语音
                    if (mMsgData.get(position).isSuccessful()) {  //成功的消息
                        // Voice follows the same pattern with menus 6, 7 and 8, where type 4 is
                        // received voice.
                        if (twoTime || mMsgData.get(position).getItemType() == 4) {
                            menuType = 6;
                        } else {
                            menuType = 7;
                        }
                    } else {
                        menuType = 8;
                    }
                    LinearLayout voiceView = view.findViewById(R.id.item_voice_layout);
                    DialogViews.messageLongClickDialog(this, voiceView, menuType, isUp, position, mMsgData.get(position).getTime(), mMsgData.get(position).getItemType() != 4, dialogCallBack);
                    break;
                case R.id.item_img_msg:  //图片
                    if (mMsgData.get(position).isSuccessful()) {  //成功的消息
                        // Images use menus 3, 4 and 5, where type 2 is a received image.
                        if (twoTime || mMsgData.get(position).getItemType() == 2) {
                            menuType = 3;
                        } else {
                            menuType = 4;
                        }
                    } else {
                        menuType = 5;
                    }
                    ImageView imgView = view.findViewById(R.id.item_img_msg);
                    DialogViews.messageLongClickDialog(this, imgView, menuType, isUp, position, mMsgData.get(position).getTime(), mMsgData.get(position).getItemType() != 2, dialogCallBack);
                    break;
                case R.id.item_order_layout:  //订单消息
                    if (mMsgData.get(position).isSuccessful()) {  //成功的消息
                        // Order and coupon rows ignore twoTime and pick their menu only by
                        // success: 9 or 10, and 11 or 12.
                        menuType = 9;
                    } else {
                        menuType = 10;
                    }
                    ConstraintLayout oView = view.findViewById(R.id.item_order_layout);
                    DialogViews.messageLongClickDialog(this, oView, menuType, isUp, position, mMsgData.get(position).getTime(), true, dialogCallBack);
                    break;
                case R.id.item_coupon_layout:  //优惠券消息
                    if (mMsgData.get(position).isSuccessful()) {  //成功的消息
                        menuType = 11;
                    } else {
                        menuType = 12;
                    }
                    ConstraintLayout cView = view.findViewById(R.id.item_coupon_layout);
                    DialogViews.messageLongClickDialog(this, cView, menuType, isUp, position, mMsgData.get(position).getTime(), true, dialogCallBack);
                    break;
            }
            // Returning false leaves the event unconsumed after the dialog has been shown.
            return false;
        });

        commonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_cc_tv) {
                common_recycler.setVisibility(View.GONE);
                operate_recycler.setVisibility(View.VISIBLE);
                // Whatever is tapped closes the phrase list and restores the grid. Only a real
                // phrase also hides the panel and sends.
                if (position != 0) {
                    operate_layout.setVisibility(View.GONE);
                    sendTextMessage(commonData.get(position));
                }
            }
        });

        mirror_layout.setOnLongClickListener(view -> {
            // Drag and drop with startDragAndDrop needs API 24, so below that a long press neither
            // drags nor records.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vBuilder = new View.DragShadowBuilder(mirror_layout);
                // No clip data is attached. The drag only carries the shadow so the delete area
                // can detect a drop.
                mirror_layout.startDragAndDrop(null, vBuilder, null, 0);
                // Recording starts together with the drag. The drag's end then decides whether the
                // clip is sent or discarded.
                initVoice();
            }
            return false;
        });
        // show_v acts as a scrim behind the open panels, and onTouch closes them all.
        show_v.setOnTouchListener(this);
        del_voice_layout.setOnDragListener((v, event) -> {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:

                    // Returning true for DRAG_STARTED keeps the delete area subscribed to the rest
                    // of this drag's events.
                    return true;
                //拖动中  镜像视图移动到删除布局区域，被选中变色
                case DragEvent.ACTION_DRAG_ENTERED:
                    del_voice_layout.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_bg_30_2));
                    // The area grows to 1.5 times its size while the shadow is over it and shrinks
                    // back on exit or drop.
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(del_voice_layout, "scaleX", 1f, 1.5f);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(del_voice_layout, "scaleY", 1f, 1.5f);
                    animatorX.start();
                    animatorY.start();
                    return true;
                //拖动中  镜像视图离开删除布局区域，取消删除状态
                case DragEvent.ACTION_DRAG_EXITED:
                    del_voice_layout.setBackground(ContextCompat.getDrawable(this, R.drawable.gradient_bg_30));
                    ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(del_voice_layout, "scaleX", 1.5f, 1f);
                    ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(del_voice_layout, "scaleY", 1.5f, 1f);
                    animatorX2.start();
                    animatorY2.start();
                    return true;
                //拖动中  镜像视图在删除布局区域内移动
                case DragEvent.ACTION_DRAG_LOCATION:
                    return true;
                //镜像视图落在删除布局里面，取消录音
                case DragEvent.ACTION_DROP:
                    del_voice_layout.setVisibility(View.GONE);
                    audio_falayout.setVisibility(View.GONE);
                    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white_transparent), 0);
                    // Setting voiceTimeEnd makes the DRAG_ENDED branch that follows return without
                    // sending. runVoice stops the once-a-second timer.
                    voiceTimeEnd = true;
                    runVoice = true;
                    audioRecorder.cancel();
                    ObjectAnimator animatorX3 = ObjectAnimator.ofFloat(del_voice_layout, "scaleX", 1.5f, 1f);
                    ObjectAnimator animatorY3 = ObjectAnimator.ofFloat(del_voice_layout, "scaleY", 1.5f, 1f);
                    animatorX3.start();
                    animatorY3.start();
                    return true;
                //最终回调，不管是否落入删除布局里面  执行结束录音
                case DragEvent.ACTION_DRAG_ENDED:
                    del_voice_layout.setVisibility(View.GONE);
                    audio_falayout.setVisibility(View.GONE);
                    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white_transparent), 0);
                    // DRAG_ENDED arrives after every drag. voiceTimeEnd is already true after a
                    // drop or after the 60-second limit sent the clip, which prevents a second
                    // send.
                    if (voiceTimeEnd) { //如果是结束了，就不继续向下执行了
                        return true;
                    }
                    // A normal release stops the recorder, stops the timer, then builds and sends
                    // the clip from the counted seconds.
                    audioRecorder.stopRecord();
                    runVoice = true;
                    createVoice();
                    return true;
            }
            return false;
        });
    }

    private android.view.View.DragShadowBuilder vBuilder;

    /**
     * 发送文本消息
     *
     * @param text
     */
    private void sendTextMessage(String text) {
        // An empty input sends nothing. The send button calls this with the raw text, so
        // whitespace alone is still sent.
        if (text.equals("")) {
            return;
        }
        Message message = JMessageClient.createSingleTextMessage(userName, appKey, text);
        // The outgoing row (type 1) is added only when the send completes. Its success flag is
        // taken from the message status name, so a failed send still shows up as a failed row.
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int state, String s) {
                Log.i("TAGGG", state + "state");
                Log.i("TAGGG", s + "AAA");
                Log.i("TAGGG", text + "内容");
                Log.i("TAGGG", message.getStatus().name() + "成功");
                // Counts the new message into the paging offset whether or not it was delivered.
                curCount += 1;
                mMsgData = messageAdapter.getData();
                ChatMsgBean mBean = new ChatMsgBean(message.getId(), text, DateUtils.getTimeContent(message.getCreateTime()), message.getCreateTime(), message.getStatus().name().contains("success"), 1);  //自己发的文字信息
                messageAdapter.addData(mBean);
                layoutManager.scrollToPosition(mMsgData.size() - 1);
            }
        });
        JMessageClient.sendMessage(message);      //发送消息
    }


    /**
     * Sends a coupon card with fixed values. The row (type 8) appears at once as successful and is
     * marked failed only if the send reports an error.
     */
    private void sendDiscountCoupon() {
        Map<String, String> valuesMap = new HashMap<>();
        valuesMap.put("message_type", "优惠券");
        valuesMap.put("discount_state", "1");
        valuesMap.put("discount_price", "15");
        valuesMap.put("discount_describe", "满49.00可用");
        valuesMap.put("discount_time", "2019.07.01-2020.08.27");

        Message customMessage = JMessageClient.createSingleCustomMessage(userName, appKey, valuesMap);
        ChatMsgBean mBean = new ChatMsgBean(customMessage.getId(), valuesMap, DateUtils.getTimeContent(new Date().getTime()), new Date().getTime(), true, 8);  //自己发的消息
        mMsgData = messageAdapter.getData();
        // Taken before addData, so it is the index the new row receives, which the failure branch
        // updates later.
        int position = mMsgData.size();
        messageAdapter.addData(mBean);
        customMessage.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                curCount += 1;
                layoutManager.scrollToPosition(mMsgData.size() - 1);
                if (responseCode == 0)
                    Log.i(TAG,
                            "JMessageClient.createSingleCustomMessage, responseCode = " + responseCode + " ; LoginDesc = " + responseMessage);
                else {
                    ChatMsgBean mBean = mMsgData.get(position);
                    mBean.setSuccessful(false);
                    messageAdapter.setData(position, mBean);
                }
            }
        });
        JMessageClient.sendMessage(customMessage);      //发送消息
    }

    /**
     * CustomContent
     * "message_type","订单"                 // "订单"
     * "order_state","0"                  // "0"已同意，"1"取消订单
     * "consignee_name","王小明"
     * "consignee_phone","13800000000"
     * "consignee_address","某某城市某某乡镇某某街道某某路某某某门牌号"
     */
    private void sendCustomMessage(int state) {
        Map<String, String> valuesMap = new HashMap<>();
        valuesMap.put("message_type", "订单");                 // "订单"
        valuesMap.put("order_state", state + "");               // "0"已同意，"1"取消订单
        valuesMap.put("consignee_name", "王小明");
        valuesMap.put("consignee_phone", "13800000000");
        valuesMap.put("consignee_address", "某某城市某某乡镇某某街道某某路某某某门牌号");
        Message customMessage = JMessageClient.createSingleCustomMessage(userName, appKey, valuesMap);
        customMessage.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0)
                    mConversation.deleteMessage(customMessage.getId());  //让发送的消息在聊天界面不显示
            }
        });
        JMessageClient.sendMessage(customMessage);      //发送消息
    }


    /**
     * Obtained as a singleton when the voice panel opens. It stays null until then, which
     * onDestroy checks.
     */
    AudioRecorder audioRecorder;

    /**
     * 创建语音文件
     */
    private void initVoice() {
        //创建音频输入流和输出流
        try {
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {
                // Vibration with an amplitude needs API 26, and the delete area is shown only
                // inside this check as well.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vib.vibrate(VibrationEffect.createOneShot(70, 5));
                    del_voice_layout.setVisibility(View.VISIBLE);
                }
                // The timestamp becomes the clip's file name, and createVoice later rebuilds the
                // path from it.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");
                voiceFileName = format.format(new Date());
                // Message what 0 makes VoiceTimerHandler clear both flags and run the first tick
                // at once.
                mHandler.sendEmptyMessage(0);
                audioRecorder.createDefaultAudio(voiceFileName);
                audioRecorder.startRecord(null);
            }

        } catch (IllegalStateException e) {
            toast(e.toString(), 0);
        }
    }

    /**
     * Shared by initVoice, which names the recording, and createVoice, which finds the file by the
     * same name.
     */
    String voiceFileName;

    /**
     * 创建语音消息
     */
    private void createVoice() {
        MediaPlayer player = new MediaPlayer();
        try {
            File voiceFile = new File(FileUtil.getWavFileAbsolutePath(voiceFileName));
            player.setDataSource(String.valueOf(voiceFile));
            // Preparing a throwaway player makes an unreadable or missing file throw before
            // anything is sent. The catch below then drops the clip.
            player.prepare();
            // The duration is the tick count, not the file's length. Ticks start at 1 right away,
            // so releasing after half a second gives 1 and is rejected, while releasing after 1.5
            // seconds gives 2 and is sent.
            int duration = curVoiceDuration;
            // 为防止时间太短报错，小于2秒不让发送
            if (duration < 2) {
                toast("说话时间太短", 1);
                return;
            }
            Message voiceMessage = JMessageClient.createSingleVoiceMessage(userName, appKey, voiceFile, duration);
            ChatMsgBean mBean = new ChatMsgBean(voiceMessage.getId(), voiceFile.getPath(), duration, DateUtils.getTimeContent(new Date().getTime()), new Date().getTime(), true, 5);
            mMsgData = messageAdapter.getData();
            int position = mMsgData.size();
            messageAdapter.addData(mBean);
            voiceMessage.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    curCount++;
                    layoutManager.scrollToPosition(mMsgData.size() - 1);
                    if (responseCode != 0) {
                        ChatMsgBean mBean = mMsgData.get(position);
                        mBean.setSuccessful(false);
                        messageAdapter.setData(position, mBean);
                    }
                }
            });
            JMessageClient.sendMessage(voiceMessage);      //发送消息
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three are requested together under GET_RECORD_AUDIO, and lacksPermissions checks the
     * same three.
     */
    private static String[] PERMISSION_ALL = {android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,};
    private static final int GET_RECORD_AUDIO = 1;

    /**
     * Reads the peer's user name and app key from the intent extras, then builds the conversation
     * inside the user-info callback. That callback runs its body whatever the result code.
     */
    private void initMessage() {
        userName = getIntent().getStringExtra("targetid");
        appKey = getIntent().getStringExtra("app_kay");
        Log.i("TAGGG：", userName + "-------" + appKey);
        JMessageClient.getUserInfo(userName, appKey, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                Log.i("TAGGG：", s);
                // If null, the screen closes with a toast and none of the counters are set.
                mConversation = Conversation.createSingleConversation(userName, appKey);  //获取或创建单聊会话
                if (mConversation == null) {
                    toast("没有找到该用户", 1);
                    finish();
                    return;
                }
                // curCount is still 0 here, so the first page is the ten newest messages. curCount
                // then becomes the page's size.
                msgCount = mConversation.getAllMessage().size() - 10;  // 剩余未加载的消息条数
                msgData = mConversation.getMessagesFromNewest(curCount, 10);   //加载消息
                File file = mConversation.getAvatarFile();
                curCount = msgData.size();
                mMsgData = createMessageList(msgData);
                messageAdapter.replaceData(mMsgData);
                messageAdapter.setTargetPic(file);
                // Shows the newest row, at the bottom, after the first load.
                layoutManager.scrollToPosition(mMsgData.size() - 1);
            }
        });
    }

    /**
     * Converts SDK messages into rows, oldest first. Item types: 0 and 1 are received and own
     * text, 2 and 3 images, 4 and 5 voice, 6 an order card, 7 and 8 received and own coupons.
     */
    private List<ChatMsgBean> createMessageList(List<Message> data) {
        List<ChatMsgBean> mData = new ArrayList<>();
        // The caller's list is reversed in place, because pages arrive newest first but rows
        // display top to bottom oldest first.
        Collections.reverse(data);
        for (Message message : data) {
            switch (message.getContentType()) {
                case text:
                    try {    //文字消息
                        String content = new JSONObject(message.getContent().toJson()).getString("text");
                        // A message counts as the user's own when its sender name equals the
                        // stored jmessage_name.
                        if (message.getFromUser().getUserName().equals(SPUtil.getShareString("jmessage_name"))) {
                            mData.add(new ChatMsgBean(message.getId(), content, DateUtils.getTimeContent(message.getCreateTime()), message.getCreateTime(), message.getStatus().name().contains("success"), 1));  //自己发的文字信息
                        } else {
                            mData.add(new ChatMsgBean(message.getId(), content, DateUtils.getTimeContent(message.getCreateTime()), message.getCreateTime(), message.getStatus().name().contains("success"), 0)); //接收的文字信息
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case image:
                    try {    //图片消息
                        if (message.getFromUser().getUserName().equals(SPUtil.getShareString("jmessage_name"))) {
                            // Image rows always carry a success flag of true and show the file
                            // from the content's local_path.
                            mData.add(new ChatMsgBean(message.getId(), new JSONObject(message.getContent().toJson()).getString("local_path"), DateUtils.getTimeContent(message.getCreateTime()), message.getCreateTime(), true, 0, 0, 3));  //自己发的图片信息
                        } else {
                            mData.add(new ChatMsgBean(message.getId(), new JSONObject(message.getContent().toJson()).getString("local_path"), DateUtils.getTimeContent(message.getCreateTime()), message.getCreateTime(), true, 0, 0, 2));  //接收的图片信息
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case voice:
                    try {
                        if (message.getFromUser().getUserName().equals(SPUtil.getShareString("jmessage_name"))) {
                            // The voice duration is stored as a string in the content JSON and
                            // parsed to seconds.
                            mData.add(new ChatMsgBean(message.getId(), new JSONObject(message.getContent().toJson()).getString("local_path"),
                                    Integer.parseInt(new JSONObject(message.getContent().toJson()).getString("duration")),
                                    DateUtils.getTimeContent(message.getCreateTime()), message.getCreateTime(), message.getStatus().name().contains("success"), 5));  //自己发的语音信息
                        } else {
                            mData.add(new ChatMsgBean(message.getId(), new JSONObject(message.getContent().toJson()).getString("local_path"), Integer.parseInt(new JSONObject(message.getContent().toJson()).getString("duration")),
                                    DateUtils.getTimeContent(message.getCreateTime()), message.getCreateTime(), message.getStatus().name().contains("success"), 4));  //接收的语音信息
                        }
                    } catch (JSONException e) {
                        // A message whose JSON lacks an expected key is skipped. Other content
                        // types produce no row either, so the result can be shorter than the input
                        // while curCount still advances by the input's size.
                        e.printStackTrace();
                    }
                    break;
                case custom:
                    Map<String, String> map = JsonMap.getMap(message.getContent().toJson());
                    // Custom content is read as a flat map. A message_type of 优惠券 makes a coupon
                    // row, and any other value makes an order row.
                    if (map.get("message_type").equals("优惠券")) {
                        ChatMsgBean mBean = new ChatMsgBean(message.getId(), map, DateUtils.getTimeContent(message.getCreateTime()), message.getCreateTime(), message.getStatus().name().contains("success"), message.getFromUser().getUserName().equals(SPUtil.getShareString("jmessage_name")) ? 8 : 7);  //优惠券消息
                        mData.add(mBean);
                    } else {
                        mData.add(new ChatMsgBean(message.getId(), map, DateUtils.getTimeContent(message.getCreateTime()), message.getCreateTime(), message.getStatus().name().contains("success"), 6));  //自定义消息
                    }
                    break;
            }
        }
        return mData;
    }

    /**
     * 接收推送的消息事件
     *
     * @param event
     */
    public void onEventMainThread(MessageEvent event) {
        Message msg = event.getMessage();
        // Only messages from this chat's customer belong to this screen.
        if (!msg.getFromUser().getUserName().equals(userName)) {
            return;
        }
        Log.i("TAGGG", msg.getContent().toJson() + "DDDD");
        // The offset grows before parsing, so it counts this message even if no row is made for
        // it.
        curCount++;
        mMsgData = messageAdapter.getData();
        switch (msg.getContentType()) {
            case text:
                try {
                    ChatMsgBean mBean = new ChatMsgBean(msg.getId(), new JSONObject(msg.getContent().toJson()).getString("text"), DateUtils.getTimeContent(msg.getCreateTime()), msg.getCreateTime(), msg.getStatus().name().contains("success"), msg.getFromUser().getUserName().equals(SPUtil.getShareString("jmessage_name")) ? 1 : 0);
                    messageAdapter.addData(mBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("TAGGG", layoutManager.findLastVisibleItemPosition() + "lastPosition");
                Log.i("TAGGG", mMsgData.size() + "msgDataLastPosition");
                // mMsgData is the adapter's list and already includes the new row. With 21 rows,
                // the list scrolls only if row 19 was the last visible one, meaning the user was
                // at the bottom.
                if (layoutManager.findLastVisibleItemPosition() == mMsgData.size() - 2) {
                    layoutManager.scrollToPosition(mMsgData.size() - 1);
                } else {
                    Log.d("TAGGG", "ddd");
                }
                break;
            case image:
                ImageContent imageContent = (ImageContent) msg.getContent();
                //调用获取原图
                imageContent.downloadOriginImage(msg, new DownloadCompletionCallback() {
                    @Override
                    public void onComplete(int responseCode, final String responseMessage, File file) {
                        if (responseCode == 0) {
                            ChatMsgBean mBean = new ChatMsgBean(msg.getId(), file.getPath(), DateUtils.getTimeContent(msg.getCreateTime()), msg.getCreateTime(), msg.getStatus().name().contains("success"), 0, 0, msg.getFromUser().getUserName().equals(SPUtil.getShareString("jmessage_name")) ? 3 : 2);
                            messageAdapter.addData(mBean);
                            if (layoutManager.findLastVisibleItemPosition() == mMsgData.size() - 2) {
                                layoutManager.scrollToPosition(mMsgData.size() - 1);
                            } else {
                                Log.d("", "");
                            }
                        } else {
                            toast("图片获取失败", 1);
                        }
                    }
                });
                break;
            case voice:
                try {
                    ChatMsgBean mBean = new ChatMsgBean(msg.getId(), new JSONObject(msg.getContent().toJson()).getString("local_path"), Integer.parseInt(new JSONObject(msg.getContent().toJson()).getString("duration")), DateUtils.getTimeContent(msg.getCreateTime()), msg.getCreateTime(), msg.getStatus().name().contains("success"), 4);  //接收的语音信息
                    messageAdapter.addData(mBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Voice rows always scroll to the bottom, whatever the current position.
                layoutManager.scrollToPosition(mMsgData.size() - 1);
                break;
            case custom:                   //自定义消息，在这里处理
                try {
                    // Custom fields are read from content.contentStringMap in the message JSON.
                    // getString throws if any of the five expected keys is missing, which drops
                    // the message.
                    JSONObject jsonData = new JSONObject(msg.toJson()).getJSONObject("content").getJSONObject("contentStringMap");   //这个就代表json对象的数据
                    ChatMsgBean mBean;
                    Map<String, String> valuesMap = new HashMap<>();
                    if (jsonData.getString("message_type").equals("优惠券")) {
                        valuesMap.put("message_type", jsonData.getString("message_type"));                 // 优惠券
                        valuesMap.put("discount_state", jsonData.getString("discount_state"));
                        valuesMap.put("discount_price", jsonData.getString("discount_price"));
                        valuesMap.put("discount_describe", jsonData.getString("discount_describe"));
                        valuesMap.put("discount_time", jsonData.getString("discount_time"));
                        mBean = new ChatMsgBean(msg.getId(), valuesMap,
                                DateUtils.getTimeContent(msg.getCreateTime()), msg.getCreateTime(), true, 7);
                    } else {
                        valuesMap.put("message_type", jsonData.getString("message_type"));                 // "订单"
                        valuesMap.put("order_state", jsonData.getString("order_state"));
                        valuesMap.put("consignee_name", jsonData.getString("consignee_name"));
                        valuesMap.put("consignee_phone", jsonData.getString("consignee_phone"));
                        valuesMap.put("consignee_address", jsonData.getString("consignee_address"));
                        mBean = new ChatMsgBean(msg.getId(), valuesMap,
                                DateUtils.getTimeContent(msg.getCreateTime()), msg.getCreateTime(), true, 6);
                    }
                    mMsgData = messageAdapter.getData();
                    messageAdapter.addData(mBean);
                    layoutManager.scrollToPosition(mMsgData.size() - 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Butter Knife binds these four views to this handler.
     */
    @OnClick({R.id.other_layout, R.id.save_layout, R.id.ll_back, R.id.audio_falayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.audio_falayout:
                // Tapping the dim overlay hides it and restores the status bar colour.
                audio_falayout.setVisibility(View.GONE);
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white_transparent), 0);
                break;
            case R.id.other_layout:     //操作布局
                // Toggles the panel. Opening it always shows the operation grid and scrolls to the
                // newest row.
                if (operate_layout.getVisibility() == View.VISIBLE) {
                    show_v.setVisibility(View.GONE);
                    operate_layout.setVisibility(View.GONE);
                    emoj_recycler.setVisibility(View.GONE);
                } else {
                    show_v.setVisibility(View.VISIBLE);
                    operate_layout.setVisibility(View.VISIBLE);
                    operate_recycler.setVisibility(View.VISIBLE);
                    layoutManager.scrollToPosition(mMsgData.size() - 1);
                }
                break;
            case R.id.save_layout: //发送消息
                // Sending closes any open panel and resets it to the grid, so the next open starts
                // on the grid.
                if (operate_layout.getVisibility() == View.VISIBLE) {
                    operate_layout.setVisibility(View.GONE);
                    show_v.setVisibility(View.GONE);
                    emoj_recycler.setVisibility(View.GONE);
                    operate_recycler.setVisibility(View.VISIBLE);
                }
                sendTextMessage(chat_et.getText().toString());
                // The field is cleared right away, before the asynchronous send completes.
                chat_et.setText("");
                if (KeyboardUtil.isShowKeyboard(this, layout_father)) {
                    SoftKeyBoardListener.hideSoftKeyboard(this, layout_father);
                }
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectImg() {
        Album.image(this)
                .singleChoice()
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .toolBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                                .statusBarColor(ContextCompat.getColor(this, R.color.color_2F2F2F))
                                .title("选择图片")
                                .build()
                )
                .onResult(result -> {
                    ArrayList<String> imgPath = new ArrayList<>();
                    for (AlbumFile albumFile : result) {
                        imgPath.add(albumFile.getPath());
                    }
                    // A placeholder row with id -1 and no time text is shown before sending. The
                    // send callback fills in the real id, time and status.
                    ChatMsgBean mBean = new ChatMsgBean(-1, imgPath.get(0), "", new Date().getTime(), true, 0, 0, 3);  //自己发的图片信息
                    mMsgData = messageAdapter.getData();
                    messageAdapter.addData(mBean);
                    // After addData this is the index of the placeholder, and the callback updates
                    // that index later.
                    int position = mMsgData.size() - 1;
                    layoutManager.scrollToPosition(position);
                    // Reuses the stored conversation or creates one.
                    Conversation conversation = JMessageClient.getSingleConversation(userName, appKey);
                    if (conversation == null) {
                        conversation = Conversation.createSingleConversation(userName, appKey);
                    }
                    Message imageMessage = null;
                    try {
                        imageMessage = conversation.createSendMessage(new ImageContent(new File(imgPath.get(0))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Message finalImageMessage = imageMessage;
                    imageMessage.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            // The row is updated with the final status whether the send succeeded
                            // or failed.
                            curCount += 1;
                            mBean.setId(finalImageMessage.getId());
                            mBean.setFormatTime(DateUtils.getTimeContent(finalImageMessage.getCreateTime()));
                            mBean.setTime(finalImageMessage.getCreateTime());
                            mBean.setSuccessful(finalImageMessage.getStatus().name().contains("success"));
                            messageAdapter.setData(position, mBean);
                        }
                    });
                    JMessageClient.sendMessage(imageMessage);
                })
                .onCancel(result -> {
                })
                .start();
    }

    @Override
    protected void onDestroy() {
       // Releases the recorder only if the voice panel was ever opened.
       if (audioRecorder!=null){
           audioRecorder.release();
       }
        super.onDestroy();
        // Stops onEventMainThread from being called for this screen.
        JMessageClient.unRegisterEventReceiver(this);    //在销毁的时候把接收消息的那个通知去掉
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the audio request code is handled. lacksPermissions returns true when any
        // permission is still missing, so the panel opens only once all three are granted.
        if (requestCode != GET_RECORD_AUDIO)
            return;

        if (!lacksPermissions()) {

            audio_falayout.setVisibility(View.VISIBLE);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.transparent_black_65), 0);
        }
    }

    @Override
    public boolean onTouch(android.view.View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getId() == R.id.show_v) {
            common_recycler.setVisibility(View.GONE);
            show_v.setVisibility(View.GONE);
            emoj_recycler.setVisibility(View.GONE);
            operate_layout.setVisibility(View.GONE);
        }
        return true;
    }


    //点击语音动作判断权限，返回true的时候代表没有权限，要取申请权限
    public void verifyPermissions() {
        // When all permissions are already granted, the voice panel opens here. Otherwise it opens
        // later in onRequestPermissionsResult.
        if (lacksPermissions()) {
            ActivityCompat.requestPermissions(this, PERMISSION_ALL, GET_RECORD_AUDIO);
        } else {
            audio_falayout.setVisibility(View.VISIBLE);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.transparent_black_65), 0);
        }
    }

    /**
     * True when any one of the three permissions is not granted.
     */
    private boolean lacksPermissions() {
        return !(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Starts the recording timer on request. The activity is held through a WeakReference, and
     * nothing happens once that reference is cleared.
     */
    class VoiceTimerHandler extends Handler {
        WeakReference weakReference;

        VoiceTimerHandler(ChatActivity mActivity) {
            weakReference = new WeakReference(mActivity);
        }

        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);
            ChatActivity mActivity = (ChatActivity) weakReference.get();
            if (msg.what == 0 && mActivity != null) {
                // Clears both flags so the ticks keep re-posting and the drag end will send the
                // clip.
                runVoice = false;
                voiceTimeEnd = false;
                runnable.run();
            }
        }
    }

    VoiceTimerHandler mHandler;
    /**
     * Seconds counted for the current clip. It is reset to 0 when the voice panel opens and used
     * as the sent duration.
     */
    private int curVoiceDuration = 0;
    /**
     * True once the clip has been cancelled by a drop or sent at the 60-second limit, so
     * DRAG_ENDED does not send it again.
     */
    private boolean voiceTimeEnd = false;
    /**
     * While false, each tick schedules the next one. Setting it true stops the count.
     */
    private boolean runVoice = false;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Shows the value first and then increments it. The display reaches 59'', then the
            // count becomes 60, and the clip is stopped and sent with duration 60.
            voice_duration.setText(curVoiceDuration + "''");
            curVoiceDuration++;
            if (!runVoice) {
                if (curVoiceDuration < 60) {
                    mHandler.postDelayed(runnable, 1000);
                } else {
                    audioRecorder.stopRecord();
                    runVoice = true;
                    createVoice();
                    voiceTimeEnd = true;
                }
            }
        }
    };

    @Override
    public void dialogContent(int sign, String content) {
        int operateType;
        switch (content) {
            case "超时2分钟":
                operateType = 5;
                break;
            case "删除":
                operateType = 4;
                break;
            case "复制":
                operateType = 1;
                break;
            case "撤回":
                operateType = 2;
                break;
            case "保存图片":
                operateType = 3;
                break;
            case "重新发送":
                operateType = 0;
                break;
                // Any unknown label gives -1, which matches no case below and does nothing.
                default:operateType = -1;
        }
        switch (operateType) {
            case 0:
                ChatMsgBean mBean = mMsgData.get(sign);
                // A resend looks up the stored message by the row's id and sends it again. The row
                // then takes the message's id, time and status, keeping its content, clip length
                // or card data and its item type.
                Message message = mConversation.getMessage(mBean.getId());
                message.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        mBean.setId(message.getId());
                        mBean.setFormatTime(DateUtils.getTimeContent(message.getCreateTime()));
                        mBean.setTime(message.getCreateTime());
                        mBean.setSuccessful(message.getStatus().name().contains("success"));
                        messageAdapter.setData(sign, mBean);
                    }
                });
                JMessageClient.sendMessage(message);
                break;
            case 1:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the row's message text. The clip label is only the current date string.
                ClipData clip = ClipData.newPlainText(new Date().toString(), mMsgData.get(sign).getMsg_content());
                clipboard.setPrimaryClip(clip);
                toast("已复制");
                break;
            case 2:
                Message msg = mConversation.getMessage(mMsgData.get(sign).getId());
                // The row is removed only after the retract succeeds. A failure leaves the row in
                // place and shows a toast.
                mConversation.retractMessage(msg, new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        if (responseCode == 0) {
                            messageAdapter.remove(sign);
                        } else {
                            toast("撤回失败", 1);
                        }
                    }
                });
                break;
            case 3:
                // Uses the row's content as the image file path.
                ImageUtils.savePhotoFile(mMsgData.get(sign).getMsg_content());
                break;
            case 4:
                boolean isDel = mConversation.deleteMessage(mMsgData.get(sign).getId());
                if (isDel) {
                    // A local delete shortens the stored history, so the paging offset is lowered
                    // by one to keep the next page aligned.
                    curCount--;
                    messageAdapter.remove(sign);
                } else {
                    toast("删除失败", 1);
                }
                break;
            case 5:
                // This case only explains that the retract time has passed. No message is changed.
                DialogViews.commonTextDialog(this, -1, "消息已超撤回时间", "确定", dialogCallBack);
                break;

        }
    }
}
