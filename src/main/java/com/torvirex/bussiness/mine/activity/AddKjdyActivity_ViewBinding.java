/*
 * Binds the et_input field of AddKjdyActivity to its EditText and clears it again in unbind.
 * unbind can succeed only once after construction; a second call throws.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class AddKjdyActivity_ViewBinding implements Unbinder {
  private AddKjdyActivity target;

  @UiThread
  public AddKjdyActivity_ViewBinding(AddKjdyActivity target) {
    // The decor view is used as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddKjdyActivity_ViewBinding(AddKjdyActivity target, View source) {
    this.target = target;

    // This throws if et_input is not found under source, naming the field in the error message.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddKjdyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
  }
}
