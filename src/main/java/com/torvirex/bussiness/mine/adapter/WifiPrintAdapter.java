/*
 * Lists network addresses as rows, each showing the address text from getHostAddress. Taps on that
 * text are reported through the adapter's child-click listener.
 */
package com.torvirex.bussiness.mine.adapter;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.net.InetAddress;
import java.util.List;

public class WifiPrintAdapter extends BaseQuickAdapter<InetAddress, BaseViewHolder> {

    public WifiPrintAdapter(@Nullable List<InetAddress> data) {
        super(R.layout.item_blue_print, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InetAddress data) {
        helper.setText(R.id.item_bp_name, data.getHostAddress());
        helper.addOnClickListener(R.id.item_bp_name);
    }
}
