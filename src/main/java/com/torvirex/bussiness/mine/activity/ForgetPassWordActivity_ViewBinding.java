/*
 * Connects the views of a password-reset screen to fields of ForgetPassWordActivity and sends
 * clicks on seven of them to its onViewClicked method. The constructor looks up each view in a
 * source hierarchy, casts it to the field's type and stores it in the activity. For each clickable
 * view it also keeps its own reference so the listener can be removed later. unbind undoes all of
 * this: it clears the activity's fields and detaches every listener, and may run only once per
 * binding.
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
import com.torvirex.bussiness.utils.VCodeEditTextView;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ForgetPassWordActivity target;

  /**
   * This and the following View fields each keep a clickable view so unbind can detach its
   * listener. They are set only in the two-argument constructor.
   */
  private View loginIsShowView;

  private View tvLoginVerificationBtnView;

  private View cbAgreementView;

  private View tvLoginRegisterView;

  private View loginAgainIsShowPswView;

  private View loginIsShowPswView;

  private View forgetPswBackView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field when the id is absent
   * from source. A cast lookup also throws when the view has another type, so the layout must hold
   * all these ids with matching types.
   */
  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.vcetVerification = Utils.findRequiredViewAsType(source, R.id.vcet_verification, "field 'vcetVerification'", VCodeEditTextView.class);
    target.etPhoneLogin = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'etPhoneLogin'", EditText.class);
    // The view is found once, then cast for the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.login_is_show, "field 'loginIsShow' and method 'onViewClicked'");
    target.loginIsShow = Utils.castView(view, R.id.login_is_show, "field 'loginIsShow'", ImageView.class);
    loginIsShowView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run once after the last one. It passes the rest to onViewClicked with the clicked view,
    // and the activity tells its handlers apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as plain View with no cast and no click handling.
    target.lineLogin = Utils.findRequiredView(source, R.id.line_login, "field 'lineLogin'");
    target.etPasswordLogin = Utils.findRequiredViewAsType(source, R.id.et_password_login, "field 'etPasswordLogin'", EditText.class);
    target.etAgainPasswordLogin = Utils.findRequiredViewAsType(source, R.id.et_again_password_login, "field 'etAgainPasswordLogin'", EditText.class);
    target.linePassword = Utils.findRequiredView(source, R.id.line_password, "field 'linePassword'");
    target.tvHintPassword = Utils.findRequiredViewAsType(source, R.id.tv_hint_password, "field 'tvHintPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_verification_btn, "field 'tvLoginVerificationBtn' and method 'onViewClicked'");
    target.tvLoginVerificationBtn = Utils.castView(view, R.id.tv_login_verification_btn, "field 'tvLoginVerificationBtn'", TextView.class);
    tvLoginVerificationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onViewClicked'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    cbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAgreement = Utils.findRequiredViewAsType(source, R.id.layout_agreement, "field 'layoutAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_again_is_show_psw, "field 'loginAgainIsShowPsw' and method 'onViewClicked'");
    target.loginAgainIsShowPsw = Utils.castView(view, R.id.login_again_is_show_psw, "field 'loginAgainIsShowPsw'", ImageView.class);
    loginAgainIsShowPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_is_show_psw, "field 'loginIsShowPsw' and method 'onViewClicked'");
    target.loginIsShowPsw = Utils.castView(view, R.id.login_is_show_psw, "field 'loginIsShowPsw'", ImageView.class);
    loginIsShowPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAgainShowPsw = Utils.findRequiredViewAsType(source, R.id.layout_again_show_psw, "field 'layoutAgainShowPsw'", RelativeLayout.class);
    target.layoutShowPsw = Utils.findRequiredViewAsType(source, R.id.layout_show_psw, "field 'layoutShowPsw'", RelativeLayout.class);
    // The back control is bound only for its click: the activity gets no field for it, so only
    // forgetPswBackView refers to it.
    view = Utils.findRequiredView(source, R.id.forget_psw_back, "method 'onViewClicked'");
    forgetPswBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it so the bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be freed while the activity object
    // lives on. The activity must not use these fields after unbind.
    target.vcetVerification = null;
    target.etPhoneLogin = null;
    target.loginIsShow = null;
    target.lineLogin = null;
    target.etPasswordLogin = null;
    target.etAgainPasswordLogin = null;
    target.linePassword = null;
    target.tvHintPassword = null;
    target.tvLoginVerificationBtn = null;
    target.cbAgreement = null;
    target.layoutAgreement = null;
    target.tvLoginRegister = null;
    target.tvForgetPassword = null;
    target.loginAgainIsShowPsw = null;
    target.loginIsShowPsw = null;
    target.layoutAgainShowPsw = null;
    target.layoutShowPsw = null;

    // Each kept view drops its listener, which reaches the activity through target, and then the
    // reference itself is cleared.
    loginIsShowView.setOnClickListener(null);
    loginIsShowView = null;
    tvLoginVerificationBtnView.setOnClickListener(null);
    tvLoginVerificationBtnView = null;
    cbAgreementView.setOnClickListener(null);
    cbAgreementView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    loginAgainIsShowPswView.setOnClickListener(null);
    loginAgainIsShowPswView = null;
    loginIsShowPswView.setOnClickListener(null);
    loginIsShowPswView = null;
    forgetPswBackView.setOnClickListener(null);
    forgetPswBackView = null;
  }
}
