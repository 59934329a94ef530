/*
 * Inflates item_store_type once for each string in the list, and binds no data or listeners to the
 * row.
 */
package com.torvirex.bussiness.message.adapter;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MessageInfoAdapter(@Nullable List<String> data) {
        super(R.layout.item_store_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
