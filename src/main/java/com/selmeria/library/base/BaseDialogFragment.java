/*
 * Base dialog fragment whose dialog can be dismissed by the back key or by a touch outside it; it
 * also offers shortcuts that start an activity by class, with or without extras.
 */
package com.selmeria.library.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.orhanobut.logger.Logger;

public class BaseDialogFragment extends DialogFragment {

    public String TAG = getClass().getSimpleName();

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(TAG + " onStart");
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    public void startBaseActivity(Class<?> cls, Bundle bundle) {

        // A null bundle becomes an empty one, so putExtras always gets a Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Intent intent = new Intent(getContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void startBaseActivity(Class<?> cls) {
        Intent intent = new Intent(getContext(), cls);
        startActivity(intent);
    }
}
