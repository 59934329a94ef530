/*
 * Lists entries with a name and an icon, and the icon is loaded through GlideUtils from the item's
 * icon value.
 */
package com.torvirex.bussiness.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.GoodsShareBean;
import com.torvirex.bussiness.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PpwAdapter extends BaseQuickAdapter<GoodsShareBean, BaseViewHolder> {
    public PpwAdapter(@Nullable List<GoodsShareBean> data){
       super(R.layout.item_ppw,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsShareBean item) {
        // The name is set directly, so a null name leaves the text empty.
        helper.setText(R.id.tv_name,item.getName());
        ImageView icon = helper.getView(R.id.icon);
        GlideUtils.load(icon,item.getIcon());
        helper.getView(R.id.lines);
    }
}
