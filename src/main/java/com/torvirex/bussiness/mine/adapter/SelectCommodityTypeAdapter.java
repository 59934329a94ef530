/*
 * Lists categories by name. A tap on a name is passed to the adapter's child-click listener
 * together with its position.
 */
package com.torvirex.bussiness.mine.adapter;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.AllCateGoryResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class SelectCommodityTypeAdapter extends BaseQuickAdapter<AllCateGoryResponseBean, BaseViewHolder> {
    public SelectCommodityTypeAdapter(ArrayList<AllCateGoryResponseBean> data) {
        super(R.layout.item_select_com_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCateGoryResponseBean data) {
        helper.setText(R.id.item_sct_tv,data.getCateName());
        helper.addOnClickListener(R.id.item_sct_tv);
    }
}
