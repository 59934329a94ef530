/*
 * Builds and drives a cancelable loading dialog. initMyDialog inflates the layout, starts the
 * frame animation and wires the listeners; showMyDialog sets the text and shows the dialog;
 * closeMyDialog dismisses it. Each initMyDialog call creates a new instance and overwrites the
 * static reference and the animation, so only the latest dialog is held there.
 */
package com.torvirex.bussiness.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvirex.bussiness.R;
import com.orhanobut.logger.Logger;

public class LoadingDialog {

    private static LoadingDialog mLoadingDialog;
    private Dialog dialog;
    static AnimationDrawable frameAnim;
    private String mMsg = "加载中...";
    private TextView vLoading_text;

    /**
     * The context must be an Activity. Cancelling the dialog casts it and finishes that Activity.
     */
    public static LoadingDialog initMyDialog(final Context context) {
        mLoadingDialog = new LoadingDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_loading, null);
        ImageView loadingImage = view.findViewById(R.id.loading_bar);
        loadingImage.setImageResource(R.drawable.play_loading);
        frameAnim = (AnimationDrawable) loadingImage.getDrawable();
        // The animation starts at build time, so it is already running whenever the dialog is
        // later shown.
        frameAnim.start();
        mLoadingDialog.vLoading_text = view.findViewById(R.id.loading_text);
        mLoadingDialog.vLoading_text.setText(mLoadingDialog.mMsg);
        mLoadingDialog.dialog = new Dialog(context, R.style.MyLoadDialog);
        // Touches outside the dialog do not close it. The back key does, because the dialog is
        // cancelable, and that fires the cancel listener.
        mLoadingDialog.dialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.dialog.setContentView(view);
        mLoadingDialog.dialog.setCancelable(true);
        mLoadingDialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                ((Activity)context).finish();
            }
        });
        mLoadingDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        return mLoadingDialog;
    }


    public void showMyDialog(String tips) {
        // Exceptions from show, for example when the Activity window is gone, are logged and
        // swallowed so that a late callback does not crash.
        try {
            if (dialog != null) {
                vLoading_text.setText(TextUtils.isEmpty(tips) ? mMsg : tips);
                dialog.show();
            }
        } catch (Exception e) {
            Logger.d("LoadingDialog showMyDialog:" + e.getMessage());
        }

    }

    public void closeMyDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.d("LoadingDialog closeMyDialog:" + e.getMessage());
        }
    }
}
