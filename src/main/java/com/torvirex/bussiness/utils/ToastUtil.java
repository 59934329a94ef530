/*
 * Shows short messages as toasts, mostly with custom success or error layouts. One ToastUtil keeps
 * the Context from its first getInstance call. Its makeText reuses a single Toast object and gives
 * it a newly inflated view and text on each call before show().
 */
package com.torvirex.bussiness.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvirex.bussiness.R;

public class ToastUtil {

    private Context mContext;
    //单例
    private static ToastUtil sInstance;
    private Toast mToastInstance;

    /**
     * Only the first context is kept; contexts passed on later calls are ignored.
     */
    public static ToastUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastUtil(context);
        }
        return sInstance;
    }

    private ToastUtil(Context context) {
        mContext = context;
    }

    public void showToast(String text, int type) {
        makeText(mContext, text, Toast.LENGTH_SHORT, false, type).show();
    }

    public void showToastCenter(String text, int type) {
        makeText(mContext, text, Toast.LENGTH_SHORT, true, type).show();
    }

    public void showToast(String text, int showTime, int type) {
        makeText(mContext, text, showTime, false, type).show();
    }

    /**
     * 简单用法
     */
    public void showToast(String text) {
        // A plain system toast, created fresh each time, not the shared custom one.
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }


    private Toast makeText(Context context, String text, int showTime, boolean showCenter, int type) {
        View v;
        LayoutInflater inflate = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mToastInstance == null) {
            mToastInstance = new Toast(context);
        }
        //自定义View
        if (type == 0) {
            v = inflate.inflate(R.layout.toast_successful_view, null);
        } else {
            v = inflate.inflate(R.layout.toast_error_view, null);
        }
        mToastInstance.setView(v);
        //设置内容
        TextView tv = mToastInstance.getView().findViewById(R.id.message);
        tv.setText(text);
        //设置Toast的显示时间
        mToastInstance.setDuration(showTime);
        // Gravity is only changed when showCenter is true; false leaves whatever gravity the
        // shared Toast already has.
        if (showCenter) {
            mToastInstance.setGravity(Gravity.CENTER, 0, 0);
        }
        return mToastInstance;
    }
}
