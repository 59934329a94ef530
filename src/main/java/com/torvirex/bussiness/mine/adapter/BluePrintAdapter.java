/*
 * Lists Bluetooth devices, showing each device's name in its row.
 */
package com.torvirex.bussiness.mine.adapter;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BluePrintAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    public BluePrintAdapter(@Nullable List<BluetoothDevice> data) {
        super(R.layout.item_blue_print, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice data) {
        // getName() can return null for a device whose name is unknown, which leaves the text
        // empty.
        helper.setText(R.id.item_bp_name,data.getName());
    }
}
