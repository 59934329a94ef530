/*
 * Binds coupon entries to rows showing the amount rule, start and end time and a rule message.
 * Taps on delete, rule, the row and share are passed to the child-click listener.
 */
package com.torvirex.bussiness.mine.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.CouPonDataListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreDiscountAllAdapter extends BaseQuickAdapter<CouPonDataListBean, BaseViewHolder> {

    public StoreDiscountAllAdapter(@Nullable List<CouPonDataListBean> data) {
        super(R.layout.item_store_discount_all, data);
    }

    /**
     * Starts with no data, for lists filled later through the adapter's data methods.
     */
    public StoreDiscountAllAdapter() {
        super(R.layout.item_store_discount_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouPonDataListBean item) {
        // The rule text block shows only while the bean's isRule flag is set. GONE removes its
        // space, so the row shrinks when collapsed.
        helper.getView(R.id.rule_content).setVisibility(item.isRule() ? View.VISIBLE : View.GONE);
        // The label joins the full and subtract amounts between two fixed characters.
        helper.setText(R.id.tv_full_reduction, "满" + item.getFullAmount() + "减" + item.getSubtractAmount());
        helper.setText(R.id.tv_start_time, item.getStartTime());
        helper.setText(R.id.tv_end_time, item.getEndTime());
        helper.setText(R.id.tv_rule_message, item.getRuleMessage());
        helper.addOnClickListener(R.id.del_layout).addOnClickListener(R.id.rule_layout).addOnClickListener(R.id.item_sad_layout)
                .addOnClickListener(R.id.icon_share);
    }
}
