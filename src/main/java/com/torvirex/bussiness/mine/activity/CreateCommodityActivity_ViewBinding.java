/*
 * Connects the views of the create-commodity layout to fields of CreateCommodityActivity and sends
 * the clicks of sixteen views to that activity's single onViewClicked method. The two-argument
 * constructor looks up each view by resource id under the given root, checks its type, assigns it
 * to the activity, and attaches a debouncing click listener where needed. The one-argument
 * constructor uses the activity's window decor view as that root. The binding keeps the target and
 * every clickable view in its own fields, so that unbind can later null the activity's fields,
 * detach each listener and drop its own references, which it allows exactly once.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;
import com.torvirex.widget.CustomJzvd.MyJzvdStd;
import com.selmeria.library.widget.MyRadioButton;

public class CreateCommodityActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to mean the bindings were
     * already cleared.
     */
    private CreateCommodityActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener. Five of them (type_layout,
     * release_layout, create_sku, Rl_zhu_tu, def_layout6) have no field on the activity and are
     * reachable only through these fields.
     */
    private View viewNameEt;
    private View viewPurchase;
    private View viewPurchase2;
    private View viewSpecCheckbox;
    private View viewSpecCheckbox2;
    private View viewTabImg;
    private View viewTabImg2;
    private View viewIssueCheckbox;
    private View viewIssueCheckbox2;
    private View viewDefImg2;
    private View viewDefImg3;
    private View viewTypeLayout;
    private View viewReleaseLayout;
    private View viewCreateSku;
    private View viewRlZhuTu;
    private View viewDefLayout6;

    /**
     * Searches the whole window, so the activity's content layout must already be inflated;
     * otherwise the required lookups below fail on the first missing id.
     */
    @UiThread
    public CreateCommodityActivity_ViewBinding(CreateCommodityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateCommodityActivity_ViewBinding(final CreateCommodityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it in one step; used for views that only
        // need a field and no listener.
        target.describe_astrict_tv = Utils.findRequiredViewAsType(source, R.id.describe_astrict_tv, "field 'describe_astrict_tv'", TextView.class);

        // Looked up as a plain View first, because the same instance must both be cast into the
        // activity field and serve as the listener host kept in this binding.
        View viewNameEt = Utils.findRequiredView(source, R.id.name_et, "field 'name_et' and method 'onViewClicked'");
        target.name_et = Utils.castView(viewNameEt, R.id.name_et, "field 'name_et'", EditText.class);
        this.viewNameEt = viewNameEt;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread posts its re-enable. A quick double tap, or taps on two of these views,
        // reaches onViewClicked only once.
        viewNameEt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the captured constructor parameter, not this.target, so the listener would
                // still reach the activity after unbind; unbind therefore detaches every listener.
                // All views share this handler, so onViewClicked must tell them apart by the view
                // or its id.
                target.onViewClicked(p0);
            }
        });
        // The two purchase radio buttons are bound as MyRadioButton, and a click on either goes to
        // the same handler as every other view here.
        View viewPurchase = Utils.findRequiredView(source, R.id.purchase, "field 'purchase' and method 'onViewClicked'");
        target.purchase = Utils.castView(viewPurchase, R.id.purchase, "field 'purchase'", MyRadioButton.class);
        this.viewPurchase = viewPurchase;
        viewPurchase.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewPurchase2 = Utils.findRequiredView(source, R.id.purchase2, "field 'purchase2' and method 'onViewClicked'");
        target.purchase2 = Utils.castView(viewPurchase2, R.id.purchase2, "field 'purchase2'", MyRadioButton.class);
        this.viewPurchase2 = viewPurchase2;
        viewPurchase2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both SKU lists are bound as fields only. Adapters and clicks inside them are not set up
        // here.
        target.sku_recycler = Utils.findRequiredViewAsType(source, R.id.sku_recycler, "field 'sku_recycler'", RecyclerView.class);
        target.sku_spec_recycler = Utils.findRequiredViewAsType(source, R.id.sku_spec_recycler, "field 'sku_spec_recycler'", RecyclerView.class);

        // The two spec checkboxes follow the same pattern as purchase and purchase2: field plus
        // debounced click.
        View viewSpecCheckbox = Utils.findRequiredView(source, R.id.spec_checkbox, "field 'spec_checkbox' and method 'onViewClicked'");
        target.spec_checkbox = Utils.castView(viewSpecCheckbox, R.id.spec_checkbox, "field 'spec_checkbox'", MyRadioButton.class);
        this.viewSpecCheckbox = viewSpecCheckbox;
        viewSpecCheckbox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewSpecCheckbox2 = Utils.findRequiredView(source, R.id.spec_checkbox2, "field 'spec_checkbox2' and method 'onViewClicked'");
        target.spec_checkbox2 = Utils.castView(viewSpecCheckbox2, R.id.spec_checkbox2, "field 'spec_checkbox2'", MyRadioButton.class);
        this.viewSpecCheckbox2 = viewSpecCheckbox2;
        viewSpecCheckbox2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here to total_num_et the views are bound as fields only, with no click handling.
        target.spec_layout = Utils.findRequiredViewAsType(source, R.id.spec_layout, "field 'spec_layout'", ConstraintLayout.class);

        target.def_layout2 = Utils.findRequiredViewAsType(source, R.id.def_layout2, "field 'def_layout2'", LinearLayout.class);
        target.def_layout = Utils.findRequiredViewAsType(source, R.id.def_layout, "field 'def_layout'", LinearLayout.class);

        target.pack_price_et = Utils.findRequiredViewAsType(source, R.id.pack_price_et, "field 'pack_price_et'", EditText.class);

        target.min_price = Utils.findRequiredViewAsType(source, R.id.min_price, "field 'min_price'", EditText.class);

        target.max_price = Utils.findRequiredViewAsType(source, R.id.max_price, "field 'max_price'", EditText.class);

        target.total_num_et = Utils.findRequiredViewAsType(source, R.id.total_num_et, "field 'total_num_et'", EditText.class);

        // tab_img and tab_img2 are clickable images and are also kept as fields on the activity.
        View viewTabImg = Utils.findRequiredView(source, R.id.tab_img, "field 'tab_img' and method 'onViewClicked'");
        target.tab_img = Utils.castView(viewTabImg, R.id.tab_img, "field 'tab_img'", ImageView.class);
        this.viewTabImg = viewTabImg;
        viewTabImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewTabImg2 = Utils.findRequiredView(source, R.id.tab_img2, "field 'tab_img2' and method 'onViewClicked'");
        target.tab_img2 = Utils.castView(viewTabImg2, R.id.tab_img2, "field 'tab_img2'", ImageView.class);
        this.viewTabImg2 = viewTabImg2;
        viewTabImg2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description image and text containers are different layout types (RelativeLayout and
        // ConstraintLayout), and each cast must match its layout's actual class.
        target.describe_img_layout = Utils.findRequiredViewAsType(source, R.id.describe_img_layout, "field 'describe_img_layout'", RelativeLayout.class);

        target.describe_text_layout = Utils.findRequiredViewAsType(source, R.id.describe_text_layout, "field 'describe_text_layout'", ConstraintLayout.class);

        target.store_type_recycler = Utils.findRequiredViewAsType(source, R.id.store_type_recycler, "field 'store_type_recycler'", RecyclerView.class);

        target.select_store_type_img = Utils.findRequiredViewAsType(source, R.id.select_store_type_img, "field 'select_store_type_img'", ImageView.class);

        // Like the spec and purchase pairs, the two issue checkboxes each get both a field and a
        // debounced click.
        View viewIssueCheckbox = Utils.findRequiredView(source, R.id.issue_checkbox, "field 'issue_checkbox' and method 'onViewClicked'");
        target.issue_checkbox = Utils.castView(viewIssueCheckbox, R.id.issue_checkbox, "field 'issue_checkbox'", MyRadioButton.class);
        this.viewIssueCheckbox = viewIssueCheckbox;
        viewIssueCheckbox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewIssueCheckbox2 = Utils.findRequiredView(source, R.id.issue_checkbox2, "field 'issue_checkbox2' and method 'onViewClicked'");
        target.issue_checkbox2 = Utils.castView(viewIssueCheckbox2, R.id.issue_checkbox2, "field 'issue_checkbox2'", MyRadioButton.class);
        this.viewIssueCheckbox2 = viewIssueCheckbox2;
        viewIssueCheckbox2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.type_name = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'type_name'", TextView.class);

        target.describe_text_et = Utils.findRequiredViewAsType(source, R.id.describe_text_et, "field 'describe_text_et'", TextView.class);

        target.tv_select_video = Utils.findRequiredViewAsType(source, R.id.tv_select_video, "field 'tv_select_video'", TextView.class);

        // def_img0 and def_img4 are bound without listeners, unlike def_img2 and def_img3 below.
        target.def_img0 = Utils.findRequiredViewAsType(source, R.id.def_img0, "field 'def_img0'", ImageView.class);

        // def_img2 and def_img3 are clickable images with fields on the activity.
        View viewDefImg2 = Utils.findRequiredView(source, R.id.def_img2, "field 'def_img2' and method 'onViewClicked'");
        target.def_img2 = Utils.castView(viewDefImg2, R.id.def_img2, "field 'def_img2'", ImageView.class);
        this.viewDefImg2 = viewDefImg2;
        viewDefImg2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewDefImg3 = Utils.findRequiredView(source, R.id.def_img3, "field 'def_img3' and method 'onViewClicked'");
        target.def_img3 = Utils.castView(viewDefImg3, R.id.def_img3, "field 'def_img3'", ImageView.class);
        this.viewDefImg3 = viewDefImg3;
        viewDefImg3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.def_img4 = Utils.findRequiredViewAsType(source, R.id.def_img4, "field 'def_img4'", ImageView.class);

        // The field name differs from the resource id rcv_add_image, and the error string uses the
        // field name.
        target.rcvAddImage = Utils.findRequiredViewAsType(source, R.id.rcv_add_image, "field 'rcvAddImage'", RecyclerView.class);

        target.def_tv5 = Utils.findRequiredViewAsType(source, R.id.def_tv5, "field 'def_tv5'", TextView.class);

        // Bound from id jz_video and cast to the custom MyJzvdStd player class. A layout that uses
        // a plain video view under this id fails the cast.
        target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);

        // The description names only the method because the activity has no field for this view.
        // From here on, each view is stored only in this binding for later listener removal.
        View viewTypeLayout = Utils.findRequiredView(source, R.id.type_layout, "method 'onViewClicked'");
        this.viewTypeLayout = viewTypeLayout;
        viewTypeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewReleaseLayout = Utils.findRequiredView(source, R.id.release_layout, "method 'onViewClicked'");
        this.viewReleaseLayout = viewReleaseLayout;
        viewReleaseLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewCreateSku = Utils.findRequiredView(source, R.id.create_sku, "method 'onViewClicked'");
        this.viewCreateSku = viewCreateSku;
        viewCreateSku.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id Rl_zhu_tu is used exactly as declared in the resources, including its
        // capitalisation.
        View viewRlZhuTu = Utils.findRequiredView(source, R.id.Rl_zhu_tu, "method 'onViewClicked'");
        this.viewRlZhuTu = viewRlZhuTu;
        viewRlZhuTu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last clickable view. Its listener must also be removed in unbind, as every
        // listener set above is.
        View viewDefLayout6 = Utils.findRequiredView(source, R.id.def_layout6, "method 'onViewClicked'");
        this.viewDefLayout6 = viewDefLayout6;
        viewDefLayout6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation so the activity fields and
     * listeners are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreateCommodityActivity target = this.target;
        // A second call, or a call on an already-cleared binding, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so even if a later step throws, a retry reports the
        // bindings as cleared rather than repeating the work.
        this.target = null;

        // Nulls every view field the constructor assigned, so the activity no longer holds the
        // view tree. Any later use of these fields in the activity gets a NullPointerException.
        target.describe_astrict_tv = null;
        target.name_et = null;
        target.purchase = null;
        target.purchase2 = null;
        target.sku_recycler = null;
        target.sku_spec_recycler = null;
        target.spec_checkbox = null;
        target.spec_checkbox2 = null;
        target.spec_layout = null;
        target.def_layout2 = null;
        target.def_layout = null;
        target.pack_price_et = null;
        target.min_price = null;
        target.max_price = null;
        target.total_num_et = null;
        target.tab_img = null;
        target.tab_img2 = null;
        target.describe_img_layout = null;
        target.describe_text_layout = null;
        target.store_type_recycler = null;
        target.select_store_type_img = null;
        target.issue_checkbox = null;
        target.issue_checkbox2 = null;
        target.type_name = null;
        target.describe_text_et = null;
        target.tv_select_video = null;
        target.def_img0 = null;
        target.def_img2 = null;
        target.def_img3 = null;
        target.def_img4 = null;
        target.rcvAddImage = null;
        target.def_tv5 = null;
        target.myJzvdStd = null;

        // Each listener holds the activity, so it is removed before the reference is dropped;
        // otherwise the view would keep the activity reachable. The order matches the order of the
        // fields, and each view is detached exactly once.
        viewNameEt.setOnClickListener(null);
        viewNameEt = null;
        viewPurchase.setOnClickListener(null);
        viewPurchase = null;
        viewPurchase2.setOnClickListener(null);
        viewPurchase2 = null;
        viewSpecCheckbox.setOnClickListener(null);
        viewSpecCheckbox = null;
        viewSpecCheckbox2.setOnClickListener(null);
        viewSpecCheckbox2 = null;
        viewTabImg.setOnClickListener(null);
        viewTabImg = null;
        viewTabImg2.setOnClickListener(null);
        viewTabImg2 = null;
        viewIssueCheckbox.setOnClickListener(null);
        viewIssueCheckbox = null;
        viewIssueCheckbox2.setOnClickListener(null);
        viewIssueCheckbox2 = null;
        viewDefImg2.setOnClickListener(null);
        viewDefImg2 = null;
        viewDefImg3.setOnClickListener(null);
        viewDefImg3 = null;
        // The five views with no activity field are detached here; the activity itself cannot
        // reach them to do so.
        viewTypeLayout.setOnClickListener(null);
        viewTypeLayout = null;
        viewReleaseLayout.setOnClickListener(null);
        viewReleaseLayout = null;
        viewCreateSku.setOnClickListener(null);
        viewCreateSku = null;
        viewRlZhuTu.setOnClickListener(null);
        viewRlZhuTu = null;
        viewDefLayout6.setOnClickListener(null);
        viewDefLayout6 = null;
    }
}
