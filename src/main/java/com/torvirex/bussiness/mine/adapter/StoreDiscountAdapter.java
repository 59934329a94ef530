/*
 * Shows a list of full-reduction rules, each with its threshold and discount amount. Delete and
 * content taps are reported through the child-click listener.
 */
package com.torvirex.bussiness.mine.adapter;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.FullReductionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreDiscountAdapter extends BaseQuickAdapter<FullReductionBean, BaseViewHolder> {

    public StoreDiscountAdapter(@Nullable List<FullReductionBean> data) {
        super(R.layout.item_store_discount, data);
    }

    /**
     * Replaces the contents of the adapter's own list in place, then redraws every row.
     */
    public void setList(List<FullReductionBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FullReductionBean item) {
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.content);

        helper.setText(R.id.money, item.getFullAmount()).setText(R.id.money1, item.getSubtractAmount());
    }
}
