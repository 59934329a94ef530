/*
 * Shows a list of AdBuyBean purchase options, each with a title and a money text, and keeps at
 * most one of them marked as chosen. setSelect rewrites the chosen flag on every item and redraws.
 * convert then picks each row's background and marks from that flag and from the recommended flag.
 */
package com.torvirex.bussiness.mine.adapter;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.AdBuyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdbuyAdapter extends BaseQuickAdapter<AdBuyBean, BaseViewHolder> {

    /**
     * Marks only the item at index as chosen and clears all the others, so an index outside
     * 0..size-1 leaves every item unchosen. For index 1 in a list of three, the flags become
     * false, true, false.
     */
    public void setSelect(int index) {
        for (int i = 0; i < getData().size(); i++) {
            final AdBuyBean mAdBuyBean = getData().get(i);
            if (i == index) {
                mAdBuyBean.setIsxuanzhong(true);
            } else {
                mAdBuyBean.setIsxuanzhong(false);
            }
        }
        notifyDataSetChanged();
    }

    public AdbuyAdapter(@Nullable List<AdBuyBean> data) {
        super(R.layout.item_ad_tuijian, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdBuyBean item) {
        helper.setText(R.id.item_order_num, item.getTitle() + "");
        helper.setText(R.id.item_rmb, item.getMoney());
        // A chosen item's look wins over the recommended one: the recommended badge and its
        // background are set only when the item is not chosen.
        if (item.isIsxuanzhong()) {
            helper.setBackgroundRes(R.id.bg, R.drawable.shap_xuanzhong);
            helper.setVisible(R.id.yes,true);
        } else {
            helper.setVisible(R.id.yes,false);
            if (item.isIstuijian()) {
                helper.setVisible(R.id.tuijian,true);
                helper.setBackgroundRes(R.id.bg, R.drawable.shap_tuijian);
            } else {
                helper.setVisible(R.id.tuijian,false);
                helper.setBackgroundRes(R.id.bg, R.drawable.shap_gray2_rectangle_12);
            }
        }


    }
}
