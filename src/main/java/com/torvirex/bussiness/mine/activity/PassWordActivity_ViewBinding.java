/*
 * Wires PassWordActivity's annotated fields and click handler to the inflated layout using the
 * ButterKnife binding pattern. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. The seven clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked, and they are kept in private fields.
 * unbind reverses this by clearing the target's fields and detaching those listeners, and it may
 * run only once per binding.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class PassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private PassWordActivity target;

  /**
   * These references exist so unbind can remove the click listeners. tv_forget_password has no
   * field on the target, so forgetPasswordView is the only handle to that view.
   */
  private View loginIsShowView;
  private View loginIsShowPswView;
  private View verificationBtnView;
  private View agreementView;
  private View passwordLoginView;
  private View loginRegisterView;
  private View forgetPasswordView;

  @UiThread
  public PassWordActivity_ViewBinding(PassWordActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must already be in the
    // activity's content, which means setContentView has to run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassWordActivity_ViewBinding(final PassWordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with a message naming the field, if the id is missing, so the
    // layout must contain every id listed here.
    target.etPhoneLogin = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'etPhoneLogin'", EditText.class);
    // A view that is both a field and a click target is looked up once, then cast, cached and
    // given a listener. The description string names both uses so an error message can point to
    // either.
    view = Utils.findRequiredView(source, R.id.login_is_show, "field 'loginIsShow' and method 'onViewClicked'");
    target.loginIsShow = Utils.castView(view, R.id.login_is_show, "field 'loginIsShow'", ImageView.class);
    loginIsShowView = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineLogin = Utils.findRequiredView(source, R.id.line_login, "field 'lineLogin'");
    target.etPasswordLogin = Utils.findRequiredViewAsType(source, R.id.et_password_login, "field 'etPasswordLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_is_show_psw, "field 'loginIsShowPsw' and method 'onViewClicked'");
    target.loginIsShowPsw = Utils.castView(view, R.id.login_is_show_psw, "field 'loginIsShowPsw'", ImageView.class);
    loginIsShowPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linePassword = Utils.findRequiredView(source, R.id.line_password, "field 'linePassword'");
    target.tvHintPassword = Utils.findRequiredViewAsType(source, R.id.tv_hint_password, "field 'tvHintPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_verification_btn, "field 'tvLoginVerificationBtn' and method 'onViewClicked'");
    target.tvLoginVerificationBtn = Utils.castView(view, R.id.tv_login_verification_btn, "field 'tvLoginVerificationBtn'", TextView.class);
    verificationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The CheckBox still toggles as usual; this click listener is added on top of the
    // checked-change listener that PassWordActivity sets in initView.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onViewClicked'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAgreement = Utils.findRequiredViewAsType(source, R.id.layout_agreement, "field 'layoutAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tvPasswordLogin' and method 'onViewClicked'");
    target.tvPasswordLogin = Utils.castView(view, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutShowPsw = Utils.findRequiredViewAsType(source, R.id.layout_show_psw, "field 'layoutShowPsw'", RelativeLayout.class);
    target.layoutVerification = Utils.findRequiredViewAsType(source, R.id.layout_verification, "field 'layoutVerification'", LinearLayout.class);
    // Bound only for its click, because the target keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    forgetPasswordView = view;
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
    PassWordActivity target = this.target;
    // Stops a second unbind, because by then the cached view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the views be garbage-collected even if the activity object
    // outlives its layout.
    target.etPhoneLogin = null;
    target.loginIsShow = null;
    target.lineLogin = null;
    target.etPasswordLogin = null;
    target.loginIsShowPsw = null;
    target.linePassword = null;
    target.tvHintPassword = null;
    target.tvLoginVerificationBtn = null;
    target.cbAgreement = null;
    target.layoutAgreement = null;
    target.tvPasswordLogin = null;
    target.tvLoginRegister = null;
    target.layoutShowPsw = null;
    target.layoutVerification = null;

    // Removing each listener breaks the reference that runs from the view back to the target
    // through the anonymous listener.
    loginIsShowView.setOnClickListener(null);
    loginIsShowView = null;
    loginIsShowPswView.setOnClickListener(null);
    loginIsShowPswView = null;
    verificationBtnView.setOnClickListener(null);
    verificationBtnView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
