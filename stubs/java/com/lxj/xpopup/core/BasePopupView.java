/*
 * Stand-in for XPopup (not served by any registry): a popup is a FrameLayout holding its own
 * layout, shown in an android.app.Dialog. The layout is inflated and onCreate runs on the first
 * show(); later shows reuse both.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * The layout inflated into this view; 0 when onCreate builds the content itself.
     */
    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    /**
     * Gravity of the dialog window; popups that fill the screen ignore it.
     */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected boolean isFullScreen() {
        return false;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                View.inflate(getContext(), getImplLayoutId(), this);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int height = isFullScreen() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        // Dialog offers no outside-tap cancel without back cancel, so the former needs both.
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnBackPressed && popupInfo.dismissOnTouchOutside);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = height;
            params.gravity = isFullScreen() ? Gravity.FILL : getPopupGravity();
            if (popupInfo.hasShadowBg) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.dimAmount = 0.5f;
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setAttributes(params);
            // Only NoAnimation is acted on; any other or a null popupAnimation keeps the platform
            // Dialog's default window animation, not the library's own popup animators.
            if (popupInfo.popupAnimation == PopupAnimation.NoAnimation) {
                window.setWindowAnimations(0);
            }
        }
        return dialog;
    }
}
