/*
 * Shows a list of IndexOrderBean rows, each with a count and a caption, and lets a caller change
 * one row's count in place by its position.
 */
package com.torvirex.bussiness.order.adapter;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.bean.IndexOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndexOrderAdapter extends BaseQuickAdapter<IndexOrderBean, BaseViewHolder> {
    /**
     * The position must be a valid index into getData(). The bean is changed in place and written
     * back, then the whole list is redrawn, not only that row.
     */
    public void setOrderNum(int position, String orderNum) {
        IndexOrderBean mIndexOrderBean = getData().get(position);
        mIndexOrderBean.setOrderNum(orderNum);
        getData().set(position, mIndexOrderBean);
        notifyDataSetChanged();
    }

    public IndexOrderAdapter(@Nullable List<IndexOrderBean> data) {
        super(R.layout.item_index_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexOrderBean item) {
        // Appending an empty string turns the count into text, so setText takes it as content and
        // not as a resource id.
        helper.setText(R.id.item_order_num, item.getOrderNum() + "");
        helper.setText(R.id.item_order_text, item.getOrderText());
    }
}
