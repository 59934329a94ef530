/*
 * Lists time slots as start and end times, with add and delete controls on each row. Taps on the
 * four controls are passed to the adapter's child-click listener, and convert only shows the times
 * stored in the slot.
 */
package com.torvirex.bussiness.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.StoreTimetable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BusinessAdapter extends BaseQuickAdapter<StoreTimetable, BaseViewHolder> {

    public BusinessAdapter(@Nullable List<StoreTimetable> data) {
        super(R.layout.item_business_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreTimetable item) {
        helper.addOnClickListener(R.id.item_bus_start).addOnClickListener(R.id.item_bus_end)
                .addOnClickListener(R.id.item_bus_add).addOnClickListener(R.id.item_bus_del);

        TextView start = helper.getView(R.id.item_bus_start);
        TextView end = helper.getView(R.id.item_bus_end);
        start.setText(item.getStartTime());
        end.setText(item.getEndTime());
    }
}
