/*
 * Renders a chat history where each ChatMsgBean's item type picks one of ten layouts: text, image,
 * voice, discount and order messages, received or sent. convert first sets the shared timestamp
 * and avatar views, then fills the type-specific views. The two avatar files are held in fields
 * that setTargetPic and setMyPic replace, and they are read on each bind. Image rows compute a
 * display size once per message and store it on the bean, so later binds reuse it without
 * recomputing.
 */
package com.torvirex.bussiness.message.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.message.bean.ChatMsgBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.io.File;
import java.util.List;

public class ChatMessageAdapter extends BaseMultiItemQuickAdapter<ChatMsgBean, BaseViewHolder> {
    /**
     * The list given to the constructor is kept here so that convert can write beans with cached
     * image sizes back into it by position.
     */
    private List<ChatMsgBean> data;
    private File targetHeaderImage;
    private File headerImage;



    public ChatMessageAdapter(List<ChatMsgBean> data) {
        super(data);
        // Each type number must match the type the bean reports; each even/odd pair from 0 to 5 is
        // a received/sent pair, 6 and 9 are the order layouts, and 7 and 8 are the discount
        // layouts.
        addItemType(0, R.layout.item_chat_msg);
        addItemType(1, R.layout.item_chat_me_msg);
        addItemType(2, R.layout.item_chat_img_msg);
        addItemType(3, R.layout.item_chat_me_img_msg);
        addItemType(4, R.layout.item_chat_voice_msg);
        addItemType(5, R.layout.item_chat_me_voice_msg);
        addItemType(6, R.layout.item_chat_me_order_msg);
        addItemType(7, R.layout.item_chat_discount_msg);
        addItemType(8, R.layout.item_chat_me_discount_msg);
        addItemType(9, R.layout.item_chat_order_msg);
        this.data = data;
    }

    @Override
    public List<ChatMsgBean> getData() {
        // Returns the list kept by this class, which is the one convert writes cached sizes into.
        return data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBean mBean) {
        // An empty formatted time hides the time label, so only messages given a time show one.
        if (mBean.getFormatTime().equals("")) {
            helper.getView(R.id.item_cm_time).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_cm_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_cm_time, mBean.getFormatTime());
        }


        // Types 0, 2, 4, 7 and 9 show targetHeaderImage. Types 1, 3, 5, 6 and 8 show headerImage.
        // Both fall back to the default avatar on error.
        if (helper.getItemViewType() == 0 || helper.getItemViewType() == 2 || helper.getItemViewType() == 4 || helper.getItemViewType() == 7||helper.getItemViewType() == 9) {
            Glide.with(mContext).load(targetHeaderImage).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.touxiang_moren).into((ImageView) helper.getView(R.id.item_cm_head_img));
        } else {
            Glide.with(mContext).load(headerImage).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.touxiang_moren).into((ImageView) helper.getView(R.id.item_cm_head_img));
        }

        // In each pair, the error marker is toggled only for the sent type (1, 3, 5, 6, 8); the
        // received type never touches item_err_tv.
        switch (helper.getItemViewType()) {
            case 0:
            case 1:
                if (helper.getItemViewType() != 0){
                    helper.getView(R.id.item_err_tv).setVisibility(mBean.isSuccessful()?View.GONE:View.VISIBLE);
                }
                ((EmojiconTextView)helper.getView(R.id.item_cm_msg)).setEmojiconSize(55);
                helper.setText(R.id.item_cm_msg, mBean.getMsg_content());

                helper.addOnLongClickListener(R.id.item_cm_msg);
                break;
            case 2:
            case 3:
                helper.addOnClickListener(R.id.item_img_msg);
                if (helper.getItemViewType() != 2){
                    helper.getView(R.id.item_err_tv).setVisibility(mBean.isSuccessful()?View.GONE:View.VISIBLE);
                }

                helper.addOnLongClickListener(R.id.item_img_msg);
                // msg_content is decoded as a local file path; decodeFile returns null if the file
                // cannot be decoded, and the size step is then skipped.
                Bitmap bitmap = BitmapFactory.decodeFile(mBean.getMsg_content());
                ImageView imageView = helper.getView(R.id.item_img_msg);
                int newWidth = 0;
                int newHeight = 0;
                // The cast requires item_img_msg to sit directly inside a LinearLayout in both
                // image layouts.
                LinearLayout.LayoutParams imgParams =  (LinearLayout.LayoutParams) helper.getView(R.id.item_img_msg).getLayoutParams();
                if (bitmap != null) {
                    // Size is derived from the aspect ratio once, then cached on the bean
                    if (mBean.getWidth() == 0) {
                        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                        // ratio is width/height. Examples: 300x600 gives 0.5, so the size is
                        // 204x408. 900x400 gives 2.25, so the size is 459x204. Ratios under 0.4
                        // or at least 2.5 are clamped to 204x510 or 510x204.
                        double ratio = (double) bitmap.getWidth() / bitmap.getHeight();
                        if (ratio < 0.4) {
                            newWidth = 204;
                            newHeight = 510;
                        } else if (ratio >= 0.4 && ratio <= 0.5) {
                            newWidth = 204;
                            newHeight = (int) (204.0 / ratio);
                        } else if (ratio > 0.5 && ratio < 1) {
                            // For example, a 600x800 image gives a ratio of 0.75, so the size is
                            // 303x405.
                            newWidth = (int) (405 * ratio);
                            newHeight = 405;
                        } else if (ratio >= 1 && ratio < 2) {
                            // For 1 <= ratio < 2, the width is 75% of the screen, e.g. 810 px on a
                            // 1080 px screen, and the height follows the ratio.
                            newHeight = (int) (screenWidth * 0.75 / ratio);
                            newWidth = (int) (screenWidth * 0.75);
                        } else if (ratio >= 2 && ratio < 2.5) {
                            newHeight = 204;
                            newWidth = (int) (204.0 / (1 / ratio));
                        } else if (ratio >= 2.5) {
                            newHeight = 204;
                            newWidth = 510;
                        }

                        mBean.setWidth(newWidth);
                        mBean.setHeight(newHeight);
                        // getAdapterPosition must be a valid index into data here, or the set call
                        // fails.
                        data.set(helper.getAdapterPosition(), mBean);
                    }
                }
                // The cached size is applied on every bind so that recycled holders take this
                // message's size; a width of 0 means no size has been computed.
                imgParams.width = mBean.getWidth();
                imgParams.height = mBean.getHeight();
                imageView.setLayoutParams(imgParams);

                // Loads the same path again through Glide, scaled to the cached size.
                Glide.with(mContext).load(mBean.getMsg_content()).override(mBean.getWidth(),mBean.getHeight()).into(imageView);


                break;
            case 4:
            case 5:
                if (helper.getItemViewType() != 4){
                    helper.getView(R.id.item_err_tv).setVisibility(mBean.isSuccessful()?View.GONE:View.VISIBLE);
                }
                // The duration is shown followed by two apostrophes, e.g. 12''.
                helper.setText(R.id.item_voice_m, mBean.getVoice_duration() + "''");
                // Only durations above 1 widen the bubble and register click and long-click on it.
                if (mBean.getVoice_duration() > 1) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) helper.getView(R.id.item_voice_layout).getLayoutParams();
                    int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                    // On a 1080 px screen, w = 810 / 85 = 9 after truncation, so a 10 second clip
                    // is (10 + 25) * 9 = 315 px wide, and a 60 second clip is 765 px, near 75% of
                    // the screen.
                    int w = (int) ((screenWidth * 0.75) / 85.0);
                    layoutParams.width = (mBean.getVoice_duration() + 25) * w;
                    helper.getView(R.id.item_voice_layout).setLayoutParams(layoutParams);
                    helper.addOnClickListener(R.id.item_voice_layout);
                    helper.addOnLongClickListener(R.id.item_voice_layout);

                }
                break;
            case 6:
            case 9:
                if (helper.getItemViewType()==9){
                    // custom_data must hold "order_state", or the equals call throws. "0" shows
                    // item_cmcm_gg2; any other value shows item_cmcm_gg.
                    if (mBean.getCustom_data().get("order_state").equals("0")){
                        helper.getView(R.id.item_cmcm_gg).setVisibility(View.GONE);
                        helper.getView(R.id.item_cmcm_gg2).setVisibility(View.VISIBLE);

                    }else {
                        helper.getView(R.id.item_cmcm_gg2).setVisibility(View.GONE);
                        helper.getView(R.id.item_cmcm_gg).setVisibility(View.VISIBLE);

                    }
                }else {
                    // The sent order layout uses INVISIBLE rather than GONE, so the marker's space
                    // is kept when the send succeeded.
                    helper.getView(R.id.item_err_tv).setVisibility(mBean.isSuccessful()?View.INVISIBLE:View.VISIBLE);
                }

                // Both order layouts read the consignee fields from custom_data, and both register
                // their cancel and confirm buttons as child-click targets.
                helper.setText(R.id.item_cmcm_name, mBean.getCustom_data().get("consignee_name"));
                helper.setText(R.id.item_cmcm_phone, mBean.getCustom_data().get("consignee_phone"));
                helper.setText(R.id.item_cmcm_address, mBean.getCustom_data().get("consignee_address"));
                helper.addOnLongClickListener(R.id.item_order_layout);
                helper.addOnClickListener(R.id.item_cmcm_cancel);
                helper.addOnClickListener(R.id.item_cmcm_confirm);
                break;
            case 7:
            case 8:
                if (helper.getItemViewType()!=7){
                    helper.getView(R.id.item_err_tv).setVisibility(mBean.isSuccessful()?View.INVISIBLE:View.VISIBLE);

                }

                // The discount fields come from custom_data, keyed by discount_price,
                // discount_describe and discount_time.
                helper.setText(R.id.item_cmdm_price, mBean.getCustom_data().get("discount_price"));
                helper.setText(R.id.item_cmdm_describe, mBean.getCustom_data().get("discount_describe"));
                helper.setText(R.id.item_cmdm_time, mBean.getCustom_data().get("discount_time"));
                helper.addOnClickListener(R.id.item_coupon_layout);
                break;
        }


    }

    /**
     * Only rows bound after this call show the new file, since the field is read in convert.
     */
    public void setTargetPic(File file) {
        this.targetHeaderImage = file;
    }

    /**
     * Like setTargetPic, this takes effect on the next bind of the sent rows.
     */
    public void setMyPic(File file) {
        this.headerImage = file;
    }
}
