/*
 * Renders one store review: a level badge, the reviewer, score, time, text, up to three photos,
 * and a reply area that shows one of three parts based on the reply state. The fold flag on each
 * bean controls whether the photo row is shown and which arrow icon appears. The reply content,
 * when not empty, overrides the state's choice and shows the reply. Taps on the card, the reply
 * prompt, the cancel and confirm buttons and the photos go to the adapter's child-click listener.
 */
package com.torvirex.bussiness.order.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.order.bean.StoreEvaluateBean;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreEvaluateAdapter extends BaseQuickAdapter<StoreEvaluateBean, BaseViewHolder> {
    public StoreEvaluateAdapter(@Nullable List<StoreEvaluateBean> data) {
        super(R.layout.item_store_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreEvaluateBean mBean) {
        // Levels 优, 良 and 差 each get their own label and badge background; any other value, null
        // included, shows "有图" on the red badge.
        if ("优".equals(mBean.getLevel())) {
            helper.setText(R.id.item_se_level, "优");
            helper.setBackgroundRes(R.id.item_se_level, R.drawable.red_circle2);
        } else if ("良".equals(mBean.getLevel())) {
            helper.setText(R.id.item_se_level, "良");
            helper.setBackgroundRes(R.id.item_se_level, R.drawable.yellow_circle5);
        } else if ("差".equals(mBean.getLevel())) {
            helper.setText(R.id.item_se_level, "差");
            helper.setBackgroundRes(R.id.item_se_level, R.drawable.gray_circle6);
        } else {
            helper.setText(R.id.item_se_level, "有图");
            helper.setBackgroundRes(R.id.item_se_level, R.drawable.red_circle2);
        }

        //0：代表未回复留言   1：代表已经回复留言
        if (mBean.getRemark_state() == 0) {
            helper.getView(R.id.item_remark_layout).setVisibility(View.GONE);
            helper.getView(R.id.item_se_reply_layout).setVisibility(View.GONE);
            helper.getView(R.id.remark_tv).setVisibility(View.VISIBLE);
        } else if (mBean.getRemark_state() == 1) {
            helper.getView(R.id.remark_tv).setVisibility(View.GONE);
            helper.getView(R.id.item_remark_layout).setVisibility(View.GONE);
            helper.getView(R.id.item_se_reply_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.remark_tv).setVisibility(View.GONE);
            helper.getView(R.id.item_se_reply_layout).setVisibility(View.GONE);
            helper.getView(R.id.item_remark_layout).setVisibility(View.VISIBLE);
        }

        // Runs after the state check, so a non-empty reply shows the reply layout and hides the
        // prompt even when the state is 0.
        if (EmptyUtil.isNotEmpty(mBean.getReplyContent())) {
            helper.getView(R.id.item_se_reply_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_se_reply, mBean.getReplyContent());
            helper.getView(R.id.remark_tv).setVisibility(View.GONE);
        }

        // Appending an empty string lets a null head image reach the loader as the text "null".
        GlideUtils.load((ImageView) helper.getView(R.id.item_se_head), mBean.getHeadImage() + "");
        helper.setText(R.id.item_se_name, mBean.getUserName());
        helper.setText(R.id.item_se_score, mBean.getFraction());
        helper.setText(R.id.item_se_time, mBean.getTime());
        helper.setText(R.id.textView25, mBean.getContent());
        List<String> imageList = mBean.getImageList();
        // The photo row is shown only when the review is unfolded and has at least one image; a
        // folded review or one with no images hides it.
        helper.getView(R.id.item_se_img_layout).setVisibility((!mBean.isFold() && imageList != null && imageList.size() > 0) ? View.VISIBLE : View.GONE);

        // The up arrow marks an unfolded review and the down arrow a folded one.
        GlideUtils.load((ImageView) helper.getView(R.id.item_se_down), !mBean.isFold() ? R.mipmap.ic_up2 : R.mipmap.ic_down2);

        // One or two images show that many slots. Three or more fill all three, so a list of five
        // shows only the first three.
        if (imageList != null && imageList.size() > 0) {
            if (imageList.size() == 1) {
                helper.setVisible(R.id.iv1, true);
                helper.setVisible(R.id.iv2, false);
                helper.setVisible(R.id.iv3, false);
                GlideUtils.load((ImageView) helper.getView(R.id.iv1), imageList.get(0));
            } else if (imageList.size() == 2) {
                helper.setVisible(R.id.iv1, true);
                helper.setVisible(R.id.iv2, true);
                helper.setVisible(R.id.iv3, false);
                GlideUtils.load((ImageView) helper.getView(R.id.iv1), imageList.get(0));
                GlideUtils.load((ImageView) helper.getView(R.id.iv2), imageList.get(1));
            } else {
                helper.setVisible(R.id.iv1, true);
                helper.setVisible(R.id.iv2, true);
                helper.setVisible(R.id.iv3, true);
                GlideUtils.load((ImageView) helper.getView(R.id.iv1), imageList.get(0));
                GlideUtils.load((ImageView) helper.getView(R.id.iv2), imageList.get(1));
                GlideUtils.load((ImageView) helper.getView(R.id.iv3), imageList.get(2));
            }
        }
        // Registering these ids sends taps to the adapter's item-child click listener, which tells
        // the targets apart by view id.
        helper.addOnClickListener(R.id.item_se_layout)
        .addOnClickListener(R.id.remark_tv)
        .addOnClickListener(R.id.item_remark_cancel)
        .addOnClickListener(R.id.item_remark_confirm)
        .addOnClickListener(R.id.iv1)
        .addOnClickListener(R.id.iv2)
        .addOnClickListener(R.id.iv3);

    }
}
