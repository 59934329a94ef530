/*
 * Binds WlDataBean items into item_store_type rows for a BaseQuickAdapter list. Each row shows the
 * item's getEname text and a ticked or empty circle icon, picked by isChecked. Clicks on the row's
 * layout are registered as child clicks, so the screen hosting the adapter handles selection
 * through its child-click listener.
 */
package com.torvirex.bussiness.order.activity.order;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.WlDataBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class KDAdapter extends BaseQuickAdapter<WlDataBean, BaseViewHolder> {

    private ArrayList<WlDataBean> datas;

    public KDAdapter(@Nullable List<WlDataBean> data) {
        super(R.layout.item_store_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WlDataBean mBean) {
        helper.setText(R.id.item_store_type_tv,mBean.getEname());
        // The icon comes only from isChecked, so a change of selection shows only after the bean
        // is updated and the row is bound again.
        Glide.with(mContext).load(mBean.isChecked() ? R.mipmap.gouxuan : R.mipmap.yuan_kong).into((ImageView) helper.getView(R.id.item_select_type_img));
        helper.addOnClickListener(R.id.item_select_type_layout);
    }
}
