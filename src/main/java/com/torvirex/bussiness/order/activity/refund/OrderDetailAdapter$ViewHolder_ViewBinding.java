/*
 * Binds and releases the five row views of OrderDetailAdapter.ViewHolder for ButterKnife.
 * ButterKnife.bind in the holder's constructor creates this class, whose constructor looks up each
 * view in the row and assigns it to the holder's package-visible fields; unbind clears them again.
 */
package com.torvirex.bussiness.order.activity.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderDetailAdapter.ViewHolder target;

    @UiThread
    public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field from the given text, when the id is
        // missing from the row or the view has another type, so item_order_commodity must hold all
        // five ids with these view types.
        target.itemOcImg = Utils.findRequiredViewAsType(source, R.id.item_oc_img, "field 'itemOcImg'", ImageView.class);
        target.itemOcName = Utils.findRequiredViewAsType(source, R.id.item_oc_name, "field 'itemOcName'", TextView.class);
        target.itemOcDescribe = Utils.findRequiredViewAsType(source, R.id.item_oc_describe, "field 'itemOcDescribe'", TextView.class);
        target.itemOcNum = Utils.findRequiredViewAsType(source, R.id.item_oc_num, "field 'itemOcNum'", TextView.class);
        target.itemOcPrice = Utils.findRequiredViewAsType(source, R.id.item_oc_price, "field 'itemOcPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailAdapter.ViewHolder target = this.target;
        // Nulling this.target before clearing the fields makes a second unbind fail here rather
        // than run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemOcImg = null;
        target.itemOcName = null;
        target.itemOcDescribe = null;
        target.itemOcNum = null;
        target.itemOcPrice = null;
    }
}
