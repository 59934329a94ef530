/*
 * Binds the views of ADSetActivity's layout to its fields and sends clicks on four of those views
 * to its onViewClicked, then undoes both in unbind. The constructor looks up each view by id under
 * the given root and casts it where the field needs a specific type. unbind clears the fields and
 * detaches the listeners. The binding must be built before unbind is called, and unbind can
 * succeed only once.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class ADSetActivity_ViewBinding implements Unbinder {
  private ADSetActivity target;

  /**
   * These four view references exist only so unbind can detach the click listeners that the
   * constructor attached.
   */
  private View storePhotoView;

  private View buyView;

  private View tvSureView;

  private View tvSure1View;

  @UiThread
  public ADSetActivity_ViewBinding(ADSetActivity target) {
    // The one-argument form uses the window's decor view as the search root, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADSetActivity_ViewBinding(final ADSetActivity target, View source) {
    this.target = target;

    target.mBusiness4 = Utils.findRequiredViewAsType(source, R.id.business4, "field 'mBusiness4'", LinearLayout.class);
    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.store_photo, "field 'mStorePhoto' and method 'onViewClicked'");
    target.mStorePhoto = Utils.castView(view, R.id.store_photo, "field 'mStorePhoto'", ImageView.class);
    storePhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditGuize = Utils.findRequiredViewAsType(source, R.id.edit_guize, "field 'mEditGuize'", EditText.class);
    target.mTvCommunityReleaseGraphicExperienceSize = Utils.findRequiredViewAsType(source, R.id.tv_community_release_graphic_experience_size, "field 'mTvCommunityReleaseGraphicExperienceSize'", TextView.class);
    target.et_charge_title = Utils.findRequiredViewAsType(source, R.id.et_charge_title, "field 'et_charge_title'", EditText.class);
    target.et_charge_content = Utils.findRequiredViewAsType(source, R.id.et_charge_content, "field 'et_charge_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buy, "field 'buyBtn' and method 'onViewClicked'");
    target.buyBtn = Utils.castView(view, R.id.buy, "field 'buyBtn'", ImageView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdTime = Utils.findRequiredViewAsType(source, R.id.tv_ad_time, "field 'tvAdTime'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    // tv_sure and tv_sure1 have no field on the activity. Only their listener is set, so the view
    // is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure1, "method 'onViewClicked'");
    tvSure1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ADSetActivity target = this.target;
    // target is nulled below, so a second call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBusiness4 = null;
    target.mStorePhoto = null;
    target.mEditGuize = null;
    target.mTvCommunityReleaseGraphicExperienceSize = null;
    target.et_charge_title = null;
    target.et_charge_content = null;
    target.buyBtn = null;
    target.tvAdTime = null;
    target.tv_1 = null;

    // The listeners are removed because each anonymous listener holds the activity through target.
    storePhotoView.setOnClickListener(null);
    storePhotoView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSure1View.setOnClickListener(null);
    tvSure1View = null;
  }
}
