/*
 * Shows a list of strings with the item_all_order layout; convert fills in nothing, so every row
 * appears exactly as the layout is inflated.
 */
package com.torvirex.bussiness.order.adapter;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AllOrderAdapter(@Nullable List<String> data) {
        super(R.layout.item_all_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
    }
}
