/*
 * A progress dialog shown while an IM message is being sent. Its cancel button calls cancelSend on
 * that same message. The constructor is package-private, so code outside this package goes through
 * show, which builds the dialog and displays it in one call.
 */
package com.torvirex.bussiness.message;

import android.app.ProgressDialog;
import android.content.Context;

import cn.jpush.im.android.api.model.Message;

public class MsgProgressDialog extends ProgressDialog {
    MsgProgressDialog(Context context, Message message) {
        super(context);
        setTitle("提示:");
        setMessage("正在发送中。。。");

        // The message is captured by the lambda, so cancelling affects the message this dialog was
        // created for.
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> {
            message.cancelSend();
        });
    }

    public static MsgProgressDialog show(Context context, Message message) {
        MsgProgressDialog dialog = new MsgProgressDialog(context, message);
        dialog.show();
        return dialog;
    }
}
