/*
 * Binds phrase strings to item_chat_common rows, showing the first row's text in a different
 * colour from the rest and registering the text as a child-click target so the list's child-click
 * listener receives taps.
 */
package com.torvirex.bussiness.message.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvirex.bussiness.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChatCommonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChatCommonAdapter(@Nullable List<String> data) {
        super(R.layout.item_chat_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String phrase) {
        // Both branches set a colour, because a recycled holder would otherwise keep the previous
        // row's colour.
        if (helper.getAdapterPosition() == 0){
            helper.setTextColor(R.id.item_cc_tv,ContextCompat.getColor(mContext, R.color.color_06b5fe));
        }else {
            helper.setTextColor(R.id.item_cc_tv,ContextCompat.getColor(mContext, R.color.text_gray2));
        }
        helper.setText(R.id.item_cc_tv,phrase);
        helper.addOnClickListener(R.id.item_cc_tv);
    }
}
