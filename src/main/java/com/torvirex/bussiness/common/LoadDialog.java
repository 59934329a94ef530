/*
 * A loading dialog with its own style and layout that back and outside taps cannot dismiss, so
 * whoever shows it must also dismiss it.
 */
package com.torvirex.bussiness.common;

import android.app.Dialog;
import android.content.Context;

import com.torvirex.bussiness.R;

/**
 * The blocking loader BaseActivity shows while a request runs.
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context, R.style.MyLoadDialog);
        setContentView(R.layout.fragment_loading);
        setCancelable(false);
    }
}
