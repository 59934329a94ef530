/*
 * Lists JMessage conversations, showing each one's avatar, title, latest message time and a
 * one-line preview of that message. The avatar is loaded from the conversation's avatar file at
 * once. Conversations with stored messages also request the target user's avatar bitmap, and the
 * row reloads the avatar file when that callback arrives. The callback checks that the holder
 * still shows the same conversation before touching the view.
 */
package com.torvirex.bussiness.message.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.torvirex.bussiness.MyApplication;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmeria.library.utils.GsonUtil;

import java.util.List;

public class getMessageListLeftAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    public getMessageListLeftAdapter(@Nullable List<Conversation> data) {
        super(R.layout.item_notification_system, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation bean) {
        // The avatar-bitmap request is made only when the conversation has stored messages.
        List<Message> allMessage = bean.getAllMessage();
        if (allMessage !=null && allMessage.size() >0){
            // The first message is only used for the debug log in the callback.
            Message message = allMessage.get(0);
            // The target info is cast to UserInfo, so the conversation's target must be a user.
            UserInfo userInfo = (UserInfo) bean.getTargetInfo();
            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                @Override
                public void gotResult(int responseCode, String desc, Bitmap bitmap) {
                    Log.d("messageinfo", GsonUtil.toJson(message));

                            // The returned bitmap is not used. The row's avatar is reloaded from
                            // the conversation's avatar file once the callback arrives, unless the
                            // row has since been bound to another conversation.
                            if (helper.getAdapterPosition() == getData().indexOf(bean)) {
                                Glide.with(MyApplication.getContext()).load(bean.getAvatarFile()).error(R.mipmap.touxiang_moren).apply(RequestOptions.bitmapTransform(new RoundedCorners(60))).into((ImageView) helper.getView(R.id.item_ns_head_img));
                            }

                }
            });
        }
        // This load runs on every bind, so rows show an avatar without waiting for the callback,
        // or when there are no messages.
        Glide.with(MyApplication.getContext()).load(bean.getAvatarFile()).error(R.mipmap.touxiang_moren).apply(RequestOptions.bitmapTransform(new RoundedCorners(60))).into((ImageView) helper.getView(R.id.item_ns_head_img));
        helper.setText(R.id.item_ns_nick_name,bean.getTitle());
        // With no latest message, the date and preview views are left unchanged.
        if (bean.getLatestMessage() !=null){
            helper.setText(R.id.item_ns_nick_data, DateUtils.formatTime(bean.getLatestMessage().getCreateTime()));
            // Only text messages show their content; image, voice, prompt and other types show
            // fixed labels.
            switch (bean.getLatestMessage().getContentType()) {
                case text:
                    helper.setText(R.id.item_ns_msg_content, bean.getLatestText());
                    break;
                case image:
                    helper.setText(R.id.item_ns_msg_content, "[图片]");
                    break;
                case voice:
                    helper.setText(R.id.item_ns_msg_content, "[录音]");
                    break;
                case prompt:
                    helper.setText(R.id.item_ns_msg_content, "你撤回了一条消息");
                    break;
                default:
                    helper.setText(R.id.item_ns_msg_content, "[其他消息]");
                    break;
            }
        }

    }
}
