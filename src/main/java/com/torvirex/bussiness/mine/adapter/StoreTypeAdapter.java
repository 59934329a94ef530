/*
 * Shows store categories as a selectable list. Each row has the category name and one of two
 * images picked by the bean's isChecked flag.
 */
package com.torvirex.bussiness.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.AllCateGoryResponseBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreTypeAdapter extends BaseQuickAdapter<AllCateGoryResponseBean, BaseViewHolder> {

    public StoreTypeAdapter(@Nullable List<AllCateGoryResponseBean> data) {
        super(R.layout.item_store_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCateGoryResponseBean mBean) {
        helper.setText(R.id.item_store_type_tv, mBean.getCateName());
        // The image follows only isChecked, so a tap on the layout changes nothing here until the
        // bean is updated and the row is rebound.
        Glide.with(mContext).load(mBean.isChecked() ? R.mipmap.gouxuan : R.mipmap.yuan_kong).into((ImageView) helper.getView(R.id.item_select_type_img));
        helper.addOnClickListener(R.id.item_select_type_layout);
    }
}
