/*
 * Shows each Integer as the background drawable of an item_chat_emoj cell and registers the cell
 * as a child-click target, so the listener gets the position to look the resource up.
 */
package com.torvirex.bussiness.message.adapter;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatEmojAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ChatEmojAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_chat_emoj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer emojiRes) {
        helper.setBackgroundRes(R.id.item_emoj,emojiRes);
        helper.addOnClickListener(R.id.item_emoj);
    }
}
