/*
 * Lists store messages, showing each message's text in its row.
 */
package com.torvirex.bussiness.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.StoreMessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class KjdyAdapter extends BaseQuickAdapter<StoreMessageBean, BaseViewHolder> {
    /**
     * Takes an ArrayList, so callers must hold their messages in that list type. Each message is
     * drawn with the item_kjdy layout.
     */
    public KjdyAdapter(@Nullable ArrayList<StoreMessageBean> data) {
        super(R.layout.item_kjdy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreMessageBean item) {
        TextView kjdyMessage = helper.getView(R.id.item_kjdy_message);
        kjdyMessage.setText(item.getMessage());
    }

}
