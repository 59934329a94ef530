/*
 * Shows the order-state choices in a menu, marking the chosen entries with a tinted background.
 */
package com.torvirex.bussiness.order.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.OrderSelectStateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderSelectAdapter extends BaseQuickAdapter<OrderSelectStateBean, BaseViewHolder> {

    public OrderSelectAdapter(@Nullable List<OrderSelectStateBean> data) {
        super(R.layout.item_data_menu_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSelectStateBean bean) {
        helper.setText(R.id.tv_title, bean.getState());

        // Checked entries get color_FBF2E9 and the rest get white; both are set on each bind so
        // recycled rows do not keep an old highlight.
        helper.setBackgroundColor(R.id.tv_title, ContextCompat.getColor(mContext, bean.isCkeck() ? R.color.color_FBF2E9 : R.color.white));
    }
}
