/*
 * Binds PrintSettingActivity's views by id. It assigns the three lists and four radio buttons to
 * the activity's fields, and sends clicks on those radio buttons and on the confirm button to
 * onViewClicked. Each clickable view is kept in a field so unbind can remove its listener, and
 * unbind clears every field it set.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;
import com.selmeria.library.widget.MyRadioButton;

public class PrintSettingActivity_ViewBinding implements Unbinder {
  private PrintSettingActivity target;

  /**
   * This field and the four below hold the clickable views only so that unbind can detach their
   * click listeners.
   */
  private View view7f090090;

  private View view7f0905c6;

  private View view7f090091;

  private View view7f0905c7;

  private View view7f0900f4;

  @UiThread
  public PrintSettingActivity_ViewBinding(PrintSettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintSettingActivity_ViewBinding(final PrintSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so
    // every bound view must exist in the layout.
    target.blue_recycler = Utils.findRequiredViewAsType(source, R.id.blue_recycler, "field 'blue_recycler'", RecyclerView.class);
    target.wifi_recycler = Utils.findRequiredViewAsType(source, R.id.wifi_recycler, "field 'wifi_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.blue_print_checkbox, "field 'blue_print_checkbox' and method 'onViewClicked'");
    target.blue_print_checkbox = Utils.castView(view, R.id.blue_print_checkbox, "field 'blue_print_checkbox'", MyRadioButton.class);
    view7f090090 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_print_checkbox, "field 'wifi_print_checkbox' and method 'onViewClicked'");
    target.wifi_print_checkbox = Utils.castView(view, R.id.wifi_print_checkbox, "field 'wifi_print_checkbox'", MyRadioButton.class);
    view7f0905c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.print_recycler2 = Utils.findRequiredViewAsType(source, R.id.print_recycler2, "field 'print_recycler2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.blue_print_checkbox2, "field 'blue_print_checkbox2' and method 'onViewClicked'");
    target.blue_print_checkbox2 = Utils.castView(view, R.id.blue_print_checkbox2, "field 'blue_print_checkbox2'", MyRadioButton.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_print_checkbox2, "field 'wifi_print_checkbox2' and method 'onViewClicked'");
    target.wifi_print_checkbox2 = Utils.castView(view, R.id.wifi_print_checkbox2, "field 'wifi_print_checkbox2'", MyRadioButton.class);
    view7f0905c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view7f0900f4 = view;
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
    PrintSettingActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blue_recycler = null;
    target.wifi_recycler = null;
    target.blue_print_checkbox = null;
    target.wifi_print_checkbox = null;
    target.print_recycler2 = null;
    target.blue_print_checkbox2 = null;
    target.wifi_print_checkbox2 = null;

    // Removing the listeners stops the views from referring back to the activity through the
    // anonymous listener objects.
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f0905c6.setOnClickListener(null);
    view7f0905c6 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f0905c7.setOnClickListener(null);
    view7f0905c7 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
  }
}
