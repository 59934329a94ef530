/*
 * Binds the views of an order-detail screen's layout to the fields of an OrderDetail2Activity,
 * using the ButterKnife library's Unbinder contract. The constructor looks up each required id
 * under a source view, casts it to the field's declared type and assigns it to the activity. For
 * 19 of those views it also installs a DebouncingOnClickListener that forwards to the activity's
 * onCickView. The binding keeps its own references to those 19 clickable views so that unbind can
 * later null every activity field, detach each listener and reject a second call.
 */
package com.torvirex.bussiness.order.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

/**
 * Holds the activity being bound plus the clickable views it wired up; the activity fields
 * themselves live on the target, so this object only needs enough state to undo its own work in
 * unbind.
 */
public class OrderDetail2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here as the sign that
   * bindings were already cleared.
   */
  private OrderDetail2Activity target;

  /**
   * One field per view that received a click listener, kept separately from the activity's fields
   * so unbind can still reach and detach each listener after it has nulled the activity's
   * references.
   */
  private View llBackView;
  private View orderCancelView;
  private View orderPayView;
  private View againBuyView;
  private View merchantAmView;
  private View merchantPhoneView;
  private View deliveryAmView;
  private View deliveryPhoneView;
  private View afterSaleView;
  private View serviceLinearView;
  private View complainLinearView;
  private View joinStoreView;
  private View relationStoreLayoutView;
  private View copyView;
  private View tvBuyAgainView;
  private View tvPjView;
  private View tvPjAgainView;
  private View tvAgainBuy2View;
  private View amMsgRideView;

  /**
   * Convenience form that searches the activity's whole window, so the content view must already
   * be set before this runs, or every required lookup below fails for lack of the id.
   */
  @UiThread
  public OrderDetail2Activity_ViewBinding(OrderDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in sequence on the calling thread; if any id is missing or has an
   * unexpected type, the exception stops construction there, leaving fields bound earlier in the
   * sequence already assigned on the target.
   */
  @UiThread
  public OrderDetail2Activity_ViewBinding(final OrderDetail2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast; the quoted description only feeds
    // the error message raised when the id is absent or the view is not a RecyclerView.
    target.commodity_recycler = Utils.findRequiredViewAsType(source, R.id.commodity_recycler, "field 'commodity_recycler'", RecyclerView.class);
    // A single local is reused for every clickable view, because each one needs the raw View for
    // both the cast and the listener before moving on.
    View view;
    // For clickable views the lookup and the cast are split so the same View instance can be
    // stored, cast into the activity field and given a listener; the description names both the
    // field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onCickView'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // Saving the view here is what lets unbind call setOnClickListener(null) on it later.
    llBackView = view;
    // DebouncingOnClickListener, as the ButterKnife library defines it, ignores further clicks
    // that arrive before it re-enables itself, so doClick runs instead of onClick and rapid double
    // taps do not reach the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter rather than this.target, which is why the parameter
        // is declared final; every clickable view routes here with itself as the argument, so
        // onCickView has to tell them apart from v.
        target.onCickView(v);
      }
    });
    // Views bound without listeners need no saved copy, since unbind only has to null the activity
    // field for them.
    target.delivery_recycler = Utils.findRequiredViewAsType(source, R.id.delivery_recycler, "field 'delivery_recycler'", RecyclerView.class);
    target.addressee_detail_layout = Utils.findRequiredViewAsType(source, R.id.addressee_detail_layout, "field 'addressee_detail_layout'", ConstraintLayout.class);
    target.relation_layout = Utils.findRequiredViewAsType(source, R.id.relation_layout, "field 'relation_layout'", LinearLayout.class);
    target.pack_up_layout = Utils.findRequiredViewAsType(source, R.id.pack_up_layout, "field 'pack_up_layout'", RelativeLayout.class);
    target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", ConstraintLayout.class);
    target.delivery_progress_layout = Utils.findRequiredViewAsType(source, R.id.delivery_progress_layout, "field 'delivery_progress_layout'", ConstraintLayout.class);
    target.delivery_layout = Utils.findRequiredViewAsType(source, R.id.delivery_layout, "field 'delivery_layout'", ConstraintLayout.class);
    target.local_layout = Utils.findRequiredViewAsType(source, R.id.local_layout, "field 'local_layout'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Same pattern as ll_back: look up, cast to TextView, remember the raw view, then forward
    // debounced clicks to onCickView.
    view = Utils.findRequiredView(source, R.id.order_cancel, "field 'order_cancel' and method 'onCickView'");
    target.order_cancel = Utils.castView(view, R.id.order_cancel, "field 'order_cancel'", TextView.class);
    orderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay, "field 'order_pay' and method 'onCickView'");
    target.order_pay = Utils.castView(view, R.id.order_pay, "field 'order_pay'", TextView.class);
    orderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.again_buy, "field 'again_buy' and method 'onCickView'");
    target.again_buy = Utils.castView(view, R.id.again_buy, "field 'again_buy'", TextView.class);
    againBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    // A LinearLayout container, not just a TextView, receives the click here, so taps anywhere
    // inside the row reach onCickView.
    view = Utils.findRequiredView(source, R.id.merchant_am, "field 'merchant_am' and method 'onCickView'");
    target.merchant_am = Utils.castView(view, R.id.merchant_am, "field 'merchant_am'", LinearLayout.class);
    merchantAmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_phone, "field 'merchant_phone' and method 'onCickView'");
    target.merchant_phone = Utils.castView(view, R.id.merchant_phone, "field 'merchant_phone'", LinearLayout.class);
    merchantPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_am, "field 'delivery_am' and method 'onCickView'");
    target.delivery_am = Utils.castView(view, R.id.delivery_am, "field 'delivery_am'", LinearLayout.class);
    deliveryAmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_phone, "field 'delivery_phone' and method 'onCickView'");
    target.delivery_phone = Utils.castView(view, R.id.delivery_phone, "field 'delivery_phone'", LinearLayout.class);
    deliveryPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    // Plain field bindings resume; their order here follows no dependency, since each lookup is
    // independent of the others.
    target.addressee_hint = Utils.findRequiredViewAsType(source, R.id.addressee_hint, "field 'addressee_hint'", TextView.class);
    target.delivery_layout_title = Utils.findRequiredViewAsType(source, R.id.delivery_layout_title, "field 'delivery_layout_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.after_sale, "field 'after_sale' and method 'onCickView'");
    target.after_sale = Utils.castView(view, R.id.after_sale, "field 'after_sale'", TextView.class);
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.state = Utils.findRequiredView(source, R.id.state, "field 'state'");
    // The field name serviceLinear differs from the id service_linear; the description strings use
    // the field name, so an error message points at the Java field rather than at the layout id.
    view = Utils.findRequiredView(source, R.id.service_linear, "field 'serviceLinear' and method 'onCickView'");
    target.serviceLinear = Utils.castView(view, R.id.service_linear, "field 'serviceLinear'", LinearLayout.class);
    serviceLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complain_linear, "field 'complainLinear' and method 'onCickView'");
    target.complainLinear = Utils.castView(view, R.id.complain_linear, "field 'complainLinear'", LinearLayout.class);
    complainLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.orderStateDescribe = Utils.findRequiredViewAsType(source, R.id.order_state_describe, "field 'orderStateDescribe'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.defLayout = Utils.findRequiredViewAsType(source, R.id.def_layout, "field 'defLayout'", ConstraintLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // Bound as an untyped View like state, so only presence of the id is checked here.
    target.defV6 = Utils.findRequiredView(source, R.id.def_v6, "field 'defV6'");
    target.deliveryProgressTime = Utils.findRequiredViewAsType(source, R.id.delivery_progress_time, "field 'deliveryProgressTime'", TextView.class);
    target.deliveryProgressDistance = Utils.findRequiredViewAsType(source, R.id.delivery_progress_distance, "field 'deliveryProgressDistance'", TextView.class);
    target.addresseeAddress = Utils.findRequiredViewAsType(source, R.id.addressee_address, "field 'addresseeAddress'", TextView.class);
    target.addresseeName = Utils.findRequiredViewAsType(source, R.id.addressee_name, "field 'addresseeName'", TextView.class);
    target.addresseePhone = Utils.findRequiredViewAsType(source, R.id.addressee_phone, "field 'addresseePhone'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storePublicity = Utils.findRequiredViewAsType(source, R.id.store_publicity, "field 'storePublicity'", TextView.class);
    // An ImageView acts as a clickable target here, with the same debounced forwarding as the text
    // buttons.
    view = Utils.findRequiredView(source, R.id.join_store, "field 'joinStore' and method 'onCickView'");
    target.joinStore = Utils.castView(view, R.id.join_store, "field 'joinStore'", ImageView.class);
    joinStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    target.commodityLayout = Utils.findRequiredViewAsType(source, R.id.commodity_layout, "field 'commodityLayout'", ConstraintLayout.class);
    target.buyCommodityLayout = Utils.findRequiredViewAsType(source, R.id.buy_commodity_layout, "field 'buyCommodityLayout'", ConstraintLayout.class);
    target.defTv = Utils.findRequiredViewAsType(source, R.id.def_tv, "field 'defTv'", TextView.class);
    target.view11 = Utils.findRequiredView(source, R.id.view11, "field 'view11'");
    target.defTv2 = Utils.findRequiredViewAsType(source, R.id.def_tv2, "field 'defTv2'", TextView.class);
    target.commodityTotalPrice = Utils.findRequiredViewAsType(source, R.id.commodity_total_price, "field 'commodityTotalPrice'", TextView.class);
    target.defTv3 = Utils.findRequiredViewAsType(source, R.id.def_tv3, "field 'defTv3'", TextView.class);
    target.packPrice = Utils.findRequiredViewAsType(source, R.id.pack_price, "field 'packPrice'", TextView.class);
    target.defTv4 = Utils.findRequiredViewAsType(source, R.id.def_tv4, "field 'defTv4'", TextView.class);
    target.deliveryPrice = Utils.findRequiredViewAsType(source, R.id.delivery_price, "field 'deliveryPrice'", TextView.class);
    target.defTv5 = Utils.findRequiredViewAsType(source, R.id.def_tv5, "field 'defTv5'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.defTv6 = Utils.findRequiredViewAsType(source, R.id.def_tv6, "field 'defTv6'", TextView.class);
    target.storeDiscount = Utils.findRequiredViewAsType(source, R.id.store_discount, "field 'storeDiscount'", TextView.class);
    // This assigns the activity's field named view; the local variable view declared above is a
    // different variable and is not touched by this line.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.defImg2 = Utils.findRequiredViewAsType(source, R.id.def_img2, "field 'defImg2'", ImageView.class);
    target.defTv7 = Utils.findRequiredViewAsType(source, R.id.def_tv7, "field 'defTv7'", TextView.class);
    target.defImg = Utils.findRequiredViewAsType(source, R.id.def_img, "field 'defImg'", ImageView.class);
    target.defTv8 = Utils.findRequiredViewAsType(source, R.id.def_tv8, "field 'defTv8'", TextView.class);
    target.defTv9 = Utils.findRequiredViewAsType(source, R.id.def_tv9, "field 'defTv9'", TextView.class);
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.defTv10 = Utils.findRequiredViewAsType(source, R.id.def_tv10, "field 'defTv10'", TextView.class);
    target.buyDetailLayout = Utils.findRequiredViewAsType(source, R.id.buy_detail_layout, "field 'buyDetailLayout'", ConstraintLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.defTv13 = Utils.findRequiredViewAsType(source, R.id.def_tv13, "field 'defTv13'", TextView.class);
    target.defLayout2 = Utils.findRequiredViewAsType(source, R.id.def_layout2, "field 'defLayout2'", RelativeLayout.class);
    target.defV5 = Utils.findRequiredView(source, R.id.def_v5, "field 'defV5'");
    // The start and end groups below each bind a state label, a date, a time and a description for
    // the two ends of the route shown on screen.
    target.locationViewAxle = Utils.findRequiredViewAsType(source, R.id.location_view_axle, "field 'locationViewAxle'", LinearLayout.class);
    target.defAddressIcon = Utils.findRequiredViewAsType(source, R.id.def_address_icon, "field 'defAddressIcon'", ImageView.class);
    target.startAddStateTv = Utils.findRequiredViewAsType(source, R.id.start_add_state_tv, "field 'startAddStateTv'", TextView.class);
    target.startOddStateDate = Utils.findRequiredViewAsType(source, R.id.start_odd_state_date, "field 'startOddStateDate'", TextView.class);
    target.startOddStateTime = Utils.findRequiredViewAsType(source, R.id.start_odd_state_time, "field 'startOddStateTime'", TextView.class);
    target.startOddStateDescribe = Utils.findRequiredViewAsType(source, R.id.start_odd_state_describe, "field 'startOddStateDescribe'", TextView.class);
    target.defV7 = Utils.findRequiredView(source, R.id.def_v7, "field 'defV7'");
    target.endAddStateTv = Utils.findRequiredViewAsType(source, R.id.end_add_state_tv, "field 'endAddStateTv'", TextView.class);
    target.endOddStateDate = Utils.findRequiredViewAsType(source, R.id.end_odd_state_date, "field 'endOddStateDate'", TextView.class);
    target.endOddStateTime = Utils.findRequiredViewAsType(source, R.id.end_odd_state_time, "field 'endOddStateTime'", TextView.class);
    target.endStateDescribe = Utils.findRequiredViewAsType(source, R.id.end_state_describe, "field 'endStateDescribe'", TextView.class);
    target.tv_total_distance = Utils.findRequiredViewAsType(source, R.id.tv_total_distance, "field 'tv_total_distance'", TextView.class);
    target.defTv15 = Utils.findRequiredViewAsType(source, R.id.def_tv15, "field 'defTv15'", TextView.class);
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.defTv14 = Utils.findRequiredViewAsType(source, R.id.def_tv14, "field 'defTv14'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.defTv12 = Utils.findRequiredViewAsType(source, R.id.def_tv12, "field 'defTv12'", TextView.class);
    // Another clickable container: the whole LinearLayout is cast, stored in
    // relationStoreLayoutView and wired to onCickView.
    view = Utils.findRequiredView(source, R.id.relation_store_layout, "field 'relationStoreLayout' and method 'onCickView'");
    target.relationStoreLayout = Utils.castView(view, R.id.relation_store_layout, "field 'relationStoreLayout'", LinearLayout.class);
    relationStoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    // copy is a clickable TextView; what a click does is decided inside onCickView, not here.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onCickView'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'orderPayTime'", TextView.class);
    target.tv_take_good_code = Utils.findRequiredViewAsType(source, R.id.tv_take_good_code, "field 'tv_take_good_code'", TextView.class);
    // tv_buy_again, again_buy and tv_again_buy2 are three separate ids, each with its own stored
    // view and listener, so all three must exist in the layout even if only one is shown.
    view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'tv_buy_again' and method 'onCickView'");
    target.tv_buy_again = Utils.castView(view, R.id.tv_buy_again, "field 'tv_buy_again'", TextView.class);
    tvBuyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pj, "field 'tv_pj' and method 'onCickView'");
    target.tv_pj = Utils.castView(view, R.id.tv_pj, "field 'tv_pj'", TextView.class);
    tvPjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pj_again, "field 'tv_pj_again' and method 'onCickView'");
    target.tv_pj_again = Utils.castView(view, R.id.tv_pj_again, "field 'tv_pj_again'", TextView.class);
    tvPjAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_buy2, "field 'tv_again_buy2' and method 'onCickView'");
    target.tv_again_buy2 = Utils.castView(view, R.id.tv_again_buy2, "field 'tv_again_buy2'", TextView.class);
    tvAgainBuy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    // The two operate containers are bound as plain LinearLayouts; only the buttons inside them
    // carry listeners.
    target.orderDetailLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_layout, "field 'orderDetailLayout'", ConstraintLayout.class);
    target.orderOperate = Utils.findRequiredViewAsType(source, R.id.order_operate, "field 'orderOperate'", LinearLayout.class);
    target.orderOperate2 = Utils.findRequiredViewAsType(source, R.id.order_operate2, "field 'orderOperate2'", LinearLayout.class);
    target.layoutFather = Utils.findRequiredViewAsType(source, R.id.layout_father, "field 'layoutFather'", ConstraintLayout.class);
    // The last clickable view; its listener is the final one unbind detaches.
    view = Utils.findRequiredView(source, R.id.am_msg_ride, "field 'am_msg_ride' and method 'onCickView'");
    target.am_msg_ride = Utils.castView(view, R.id.am_msg_ride, "field 'am_msg_ride'", ImageView.class);
    amMsgRideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickView(v);
      }
    });
    // Final lookup; reaching the end of the constructor means every required id was found with the
    // expected type and all 19 listeners are installed.
    target.price_mjyh = Utils.findRequiredViewAsType(source, R.id.price_mjyh, "field 'price_mjyh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the nulling below still has a
    // reference to work with.
    OrderDetail2Activity target = this.target;
    // Calling unbind a second time finds target already null and throws instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the binding count as unbound even if a later step
    // throws.
    this.target = null;

    // Every field the constructor assigned on the activity is reset to null, in the same order as
    // binding, so the activity no longer holds any of these views after unbind.
    target.commodity_recycler = null;
    target.ll_back = null;
    target.delivery_recycler = null;
    target.addressee_detail_layout = null;
    target.relation_layout = null;
    target.pack_up_layout = null;
    target.map_layout = null;
    target.delivery_progress_layout = null;
    target.delivery_layout = null;
    target.local_layout = null;
    target.tv_title = null;
    target.order_cancel = null;
    target.order_pay = null;
    target.again_buy = null;
    target.merchant_am = null;
    target.merchant_phone = null;
    target.delivery_am = null;
    target.delivery_phone = null;
    target.addressee_hint = null;
    target.delivery_layout_title = null;
    target.after_sale = null;
    target.state = null;
    target.serviceLinear = null;
    target.complainLinear = null;
    target.topLayout = null;
    target.orderStateDescribe = null;
    target.orderState = null;
    target.defLayout = null;
    target.progressbar = null;
    target.defV6 = null;
    target.deliveryProgressTime = null;
    target.deliveryProgressDistance = null;
    target.addresseeAddress = null;
    target.addresseeName = null;
    target.addresseePhone = null;
    target.storeName = null;
    target.storePublicity = null;
    target.joinStore = null;
    target.commodityLayout = null;
    target.buyCommodityLayout = null;
    target.defTv = null;
    target.view11 = null;
    target.defTv2 = null;
    target.commodityTotalPrice = null;
    target.defTv3 = null;
    target.packPrice = null;
    target.defTv4 = null;
    target.deliveryPrice = null;
    target.defTv5 = null;
    target.freight = null;
    target.defTv6 = null;
    target.storeDiscount = null;
    // Clears the activity's field named view, the one assigned from R.id.view, unrelated to the
    // listener views handled below.
    target.view = null;
    target.defImg2 = null;
    target.defTv7 = null;
    target.defImg = null;
    target.defTv8 = null;
    target.defTv9 = null;
    target.textView29 = null;
    target.totalPrice = null;
    target.defTv10 = null;
    target.buyDetailLayout = null;
    target.view2 = null;
    target.defTv13 = null;
    target.defLayout2 = null;
    target.defV5 = null;
    target.locationViewAxle = null;
    target.defAddressIcon = null;
    target.startAddStateTv = null;
    target.startOddStateDate = null;
    target.startOddStateTime = null;
    target.startOddStateDescribe = null;
    target.defV7 = null;
    target.endAddStateTv = null;
    target.endOddStateDate = null;
    target.endOddStateTime = null;
    target.endStateDescribe = null;
    target.tv_total_distance = null;
    target.defTv15 = null;
    target.view4 = null;
    target.defTv14 = null;
    target.view3 = null;
    target.defTv12 = null;
    target.relationStoreLayout = null;
    target.orderNo = null;
    target.copy = null;
    target.orderCreateTime = null;
    target.orderPayTime = null;
    target.tv_take_good_code = null;
    target.tv_buy_again = null;
    target.tv_pj = null;
    target.tv_pj_again = null;
    target.tv_again_buy2 = null;
    target.orderDetailLayout = null;
    target.orderOperate = null;
    target.orderOperate2 = null;
    target.layoutFather = null;
    target.am_msg_ride = null;
    target.price_mjyh = null;

    // Each stored view has its listener removed before the reference is dropped; the anonymous
    // listeners hold the activity, so leaving them on the views would keep the activity reachable
    // from the view tree.
    llBackView.setOnClickListener(null);
    llBackView = null;
    orderCancelView.setOnClickListener(null);
    orderCancelView = null;
    orderPayView.setOnClickListener(null);
    orderPayView = null;
    againBuyView.setOnClickListener(null);
    againBuyView = null;
    merchantAmView.setOnClickListener(null);
    merchantAmView = null;
    merchantPhoneView.setOnClickListener(null);
    merchantPhoneView = null;
    deliveryAmView.setOnClickListener(null);
    deliveryAmView = null;
    deliveryPhoneView.setOnClickListener(null);
    deliveryPhoneView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    serviceLinearView.setOnClickListener(null);
    serviceLinearView = null;
    complainLinearView.setOnClickListener(null);
    complainLinearView = null;
    joinStoreView.setOnClickListener(null);
    joinStoreView = null;
    relationStoreLayoutView.setOnClickListener(null);
    relationStoreLayoutView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    tvBuyAgainView.setOnClickListener(null);
    tvBuyAgainView = null;
    tvPjView.setOnClickListener(null);
    tvPjView = null;
    tvPjAgainView.setOnClickListener(null);
    tvPjAgainView = null;
    tvAgainBuy2View.setOnClickListener(null);
    tvAgainBuy2View = null;
    // These calls assume the constructor completed; every saved view field is assigned there
    // before unbind can run on a binding that was returned.
    amMsgRideView.setOnClickListener(null);
    amMsgRideView = null;
  }
}
