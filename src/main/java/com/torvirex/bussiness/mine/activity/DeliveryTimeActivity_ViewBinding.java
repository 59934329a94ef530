/*
 * Connects DeliveryTimeActivity's annotated fields to the views in its layout and routes taps on
 * the confirm button to onViewClicked; unbind undoes both. Each lookup goes by id with a required
 * check, so a missing or wrongly typed view fails at bind time rather than at first use.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class DeliveryTimeActivity_ViewBinding implements Unbinder {
    private DeliveryTimeActivity target;

    private View viewTvSure;

    @UiThread
    public DeliveryTimeActivity_ViewBinding(DeliveryTimeActivity target) {
        // With no root view given, the window's decor view is searched, since it contains the
        // activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryTimeActivity_ViewBinding(final DeliveryTimeActivity target, View source) {
        this.target = target;

        target.mDistribution = Utils.findRequiredViewAsType(source, R.id.distribution, "field 'mDistribution'", TextView.class);
        target.mOffline = Utils.findRequiredViewAsType(source, R.id.offline, "field 'mOffline'", CheckBox.class);
        target.mKai = Utils.findRequiredViewAsType(source, R.id.kai, "field 'mKai'", LinearLayout.class);
        target.mDelivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'mDelivery'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        // Kept so unbind can remove the listener after the activity's fields are cleared.
        viewTvSure = view;
        // The debouncing listener ignores further taps until the previous one has been handled, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.business_recycler = Utils.findRequiredViewAsType(source, R.id.business_recycler, "field 'business_recycler'", RecyclerView.class);
        target.delivery_recycler = Utils.findRequiredViewAsType(source, R.id.delivery_recycler, "field 'delivery_recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryTimeActivity target = this.target;
        // target doubles as the bound flag, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDistribution = null;
        target.mOffline = null;
        target.mKai = null;
        target.mDelivery = null;
        target.mTvSure = null;
        target.business_recycler = null;
        target.delivery_recycler = null;

        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
