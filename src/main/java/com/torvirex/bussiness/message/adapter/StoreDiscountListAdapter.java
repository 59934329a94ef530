/*
 * Inflates item_store_discount_list for each StoreDiscountBean, and only registers the row layout
 * as a child-click target; no bean fields are shown.
 */
package com.torvirex.bussiness.message.adapter;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.StoreDiscountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreDiscountListAdapter extends BaseQuickAdapter<StoreDiscountBean, BaseViewHolder> {

    public StoreDiscountListAdapter(@Nullable List<StoreDiscountBean> data) {
        super(R.layout.item_store_discount_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDiscountBean mBean) {
        helper.addOnClickListener(R.id.item_sad_layout);
    }
}
