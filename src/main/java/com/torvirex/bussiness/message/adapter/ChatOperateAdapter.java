/*
 * Fills each item_chat_operate cell with a ChatOperateBean's title and background drawable, and
 * registers the whole cell as a child-click target for the hosting screen.
 */
package com.torvirex.bussiness.message.adapter;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.message.bean.ChatOperateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatOperateAdapter extends BaseQuickAdapter<ChatOperateBean, BaseViewHolder> {

    public ChatOperateAdapter(@Nullable List<ChatOperateBean> data) {
        super(R.layout.item_chat_operate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatOperateBean mBean) {
        helper.setText(R.id.item_co_tv,mBean.getTitle());
        // getImg is used directly as a drawable resource id.
        helper.setBackgroundRes(R.id.item_co_img,mBean.getImg());
        helper.addOnClickListener(R.id.item_co_layout);
    }
}
