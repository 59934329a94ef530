/*
 * Connects the views of activity_refund_dispose to RefundDisposeActivity's @BindView fields for
 * ButterKnife, and releases them again. The constructor looks up each field's view by id in the
 * source view and assigns it to the activity's package-visible field. unbind drops the activity
 * and nulls the same fields. @UiThread marks that construction and unbinding belong on the main
 * thread, after the activity's content view exists.
 */
package com.torvirex.bussiness.order.activity.refund;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class RefundDisposeActivity_ViewBinding implements Unbinder {
    private RefundDisposeActivity target;

    @UiThread
    public RefundDisposeActivity_ViewBinding(RefundDisposeActivity target) {
        // The window's decor view is the search root, so a view anywhere in the activity's window
        // can be found. setContentView must already have run, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundDisposeActivity_ViewBinding(RefundDisposeActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view has another
        // type, so the layout must contain all twenty-one ids with these view types.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.refund_state_content = Utils.findRequiredViewAsType(source, R.id.refund_state_content, "field 'refund_state_content'", TextView.class);
        target.refund_state_content2 = Utils.findRequiredViewAsType(source, R.id.refund_state_content2, "field 'refund_state_content2'", TextView.class);
        target.refund_state_content3 = Utils.findRequiredViewAsType(source, R.id.refund_state_content3, "field 'refund_state_content3'", TextView.class);
        target.refund_state_content4 = Utils.findRequiredViewAsType(source, R.id.refund_state_content4, "field 'refund_state_content4'", TextView.class);
        target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
        target.order_state_describe = Utils.findRequiredViewAsType(source, R.id.order_state_describe, "field 'order_state_describe'", TextView.class);
        target.refund_price = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refund_price'", TextView.class);
        target.refund_content = Utils.findRequiredViewAsType(source, R.id.refund_content, "field 'refund_content'", TextView.class);
        target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
        target.store_publicity = Utils.findRequiredViewAsType(source, R.id.store_publicity, "field 'store_publicity'", TextView.class);
        target.more_layout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'more_layout'", LinearLayout.class);
        // RecyclerView and ConstraintLayout are the AndroidX classes here, so the layout must use
        // these classes or subclasses of them for these two ids.
        target.commodity_recycler = Utils.findRequiredViewAsType(source, R.id.commodity_recycler, "field 'commodity_recycler'", RecyclerView.class);
        target.refuse_layout = Utils.findRequiredViewAsType(source, R.id.refuse_layout, "field 'refuse_layout'", ConstraintLayout.class);
        target.time_line_layout = Utils.findRequiredViewAsType(source, R.id.time_line_layout, "field 'time_line_layout'", LinearLayout.class);
        target.time_line_content_layout = Utils.findRequiredViewAsType(source, R.id.time_line_content_layout, "field 'time_line_content_layout'", LinearLayout.class);
        target.service_linear = Utils.findRequiredViewAsType(source, R.id.service_linear, "field 'service_linear'", LinearLayout.class);
        target.complain_linear = Utils.findRequiredViewAsType(source, R.id.complain_linear, "field 'complain_linear'", LinearLayout.class);
        target.return_tv = Utils.findRequiredViewAsType(source, R.id.return_tv, "field 'return_tv'", TextView.class);
        target.refuse_content = Utils.findRequiredViewAsType(source, R.id.refuse_content, "field 'refuse_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field before clearing makes a repeated unbind
        // fail with "Bindings already cleared." rather than run again.
        RefundDisposeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields read null, so code that runs after unbind must not
        // touch them.
        target.ll_back = null;
        target.tv_title = null;
        target.refund_state_content = null;
        target.refund_state_content2 = null;
        target.refund_state_content3 = null;
        target.refund_state_content4 = null;
        target.order_state = null;
        target.order_state_describe = null;
        target.refund_price = null;
        target.refund_content = null;
        target.store_name = null;
        target.store_publicity = null;
        target.more_layout = null;
        target.commodity_recycler = null;
        target.refuse_layout = null;
        target.time_line_layout = null;
        target.time_line_content_layout = null;
        target.service_linear = null;
        target.complain_linear = null;
        target.return_tv = null;
        target.refuse_content = null;
    }
}
