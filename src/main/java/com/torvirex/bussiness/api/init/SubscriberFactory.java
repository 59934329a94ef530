/*
 * Base RxJava observer for API calls. onSubscribe shows a progress dialog for mContext, and
 * onComplete and onError dismiss it. onError also converts the failure with
 * MyException.handleException and shows a short toast only for codes "-1" and "1002". Both dialog
 * calls go through the static LoadingProgressDialog helper.
 */
package com.torvirex.bussiness.api.init;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.torvirex.bussiness.MyApplication;
import com.selmeria.library.utils.DialogUtil;
import com.selmeria.library.utils.LoadingProgressDialog;
import com.selmeria.library.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

/**
 * 所有Observer的父类 主要处理异常
 * Used only as an Observer. The Subject methods are stubs, so nothing is ever relayed to
 * subscribers.
 */
public abstract class SubscriberFactory<T> extends Subject<T> {

    private Dialog dialog;
    private boolean showProgressDialog = false;
    private boolean showErrorDialog = false;
    private boolean showToast = true;
    public Context mContext;
    public String error;

    public SubscriberFactory() {}

    public SubscriberFactory(Context context) {
        this.mContext = context;
        this.showProgressDialog = true;
    }

    public SubscriberFactory( Context context, String str) {
        this.mContext = context;
        this.showProgressDialog = true;
    }

    public SubscriberFactory(Context context, boolean showErrorDialog) {
        this.mContext = context;
        this.showProgressDialog = true;
        this.showErrorDialog = showErrorDialog;
    }

    @Override
    public boolean hasObservers() {
        return false;
    }

    @Override
    public boolean hasThrowable() {
        return false;
    }

    @Override
    public boolean hasComplete() {
        return false;
    }

    @Override
    public Throwable getThrowable() {
        return null;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // Runs when the subscription starts, before any item arrives, so the dialog covers the
        // whole request.
        LoadingProgressDialog.showProgressDialog(mContext);
    }

    @Override
    public void onComplete() {
        hideProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Dismissing first ensures the progress dialog is gone whatever message handling follows.
        hideProgressDialog();
        // Network failures arrive here with code "1002" and a fixed message set by MyException.
        ApiException responeThrowable = MyException.handleException(e);
        if (responeThrowable instanceof ApiException) {
            // Codes are compared as strings. Any other code shows nothing to the user.
            switch (responeThrowable.code) {
                case "-1":
                case "1002":
                    // Uses the application context, so the toast does not depend on mContext,
                    // which the no-argument constructor leaves null.
                    ToastUtil.showShortToastSafe(MyApplication.getContext(), responeThrowable.message);
                    break;
                default:
                    break;
            }
            return;
        } else if (showErrorDialog) {
            error = e.getMessage();
            DialogUtil.showDialog(mContext, error, "", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            return;
        } else {
            error = e.getMessage();
        }
        if(mContext==null) {
            ToastUtil.showShortToast(MyApplication.getContext(), error);
        }else{
            if(showToast) {
                ToastUtil.showShortToast(mContext, error);
            }
        }
        ToastUtil.showShortToastSafe(MyApplication.getContext(), error);
    }

    private void showProgressDialog() {
        if (showProgressDialog && dialog != null) {
            dialog.show();
        }
    }

    /**
     * Dismisses through the static helper, so it closes the dialog that onSubscribe showed without
     * needing this instance's context.
     */
    private void hideProgressDialog() {
        LoadingProgressDialog.dismissProgressDialog();

    }
}
