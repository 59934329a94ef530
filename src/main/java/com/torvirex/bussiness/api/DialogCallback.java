/*
 * Adds an optional loading dialog to the JSON callback. A constructor may create the dialog,
 * onStart shows it with the tip text, and onFinish closes it. Without a dialog, the callback
 * behaves like a plain JsonCallback.
 */
package com.torvirex.bussiness.api;

import android.app.Activity;

import com.lzy.okgo.request.base.Request;

/**
 * 描 述：带loading弹窗的接口请求回调
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private LoadingDialog mLoadingDialog;
    private String tips = "";

    public DialogCallback() {
    }

    public DialogCallback(Activity activity) {
        if (activity != null) {
            mLoadingDialog = LoadingDialog.initMyDialog(activity);
        }
    }

    /**
     * When isLoading is true, the activity must be non-null. Passing false leaves no dialog at
     * all.
     */
    public DialogCallback(Activity activity, boolean isLoading) {
        if (isLoading) {
            mLoadingDialog = LoadingDialog.initMyDialog(activity);
        }
    }

    /**
     * The tip is kept only when isLoading is true. An empty tip makes showMyDialog fall back to
     * its default message.
     */
    public DialogCallback(Activity activity,boolean isLoading, String tip) {
        if (isLoading) {
            tips = tip;
            mLoadingDialog = LoadingDialog.initMyDialog(activity);
        }
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (mLoadingDialog != null) {
            mLoadingDialog.showMyDialog(tips);
        }
    }

    @Override
    public void onFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.closeMyDialog();
        }
    }
}
