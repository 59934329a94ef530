/*
 * Lists share targets, each with a name and an icon taken from a drawable resource id.
 */
package com.torvirex.bussiness.mine.adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.GoodsShareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsShareAdapter extends BaseQuickAdapter<GoodsShareBean, BaseViewHolder> {
    public GoodsShareAdapter(@Nullable List<GoodsShareBean> data){
       super(R.layout.item_goods_share2,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsShareBean item) {

        try {
            // Adding an empty string turns a null name into the text null instead of passing null.
            helper.setText(R.id.tv_goods_share_name,""+item.getName());
            ((ImageView)helper.getView(R.id.iv_goods_share_icon)).setImageDrawable(mContext.getResources().getDrawable(item.getIcon()));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
