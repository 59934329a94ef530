package cn.jpush.im.android.api.callback;

import java.io.File;

/**
 * Stand-in for the JMessage SDK (not served by any registry): the local file of a media message.
 */
public abstract class DownloadCompletionCallback {

    public abstract void onComplete(int responseCode, String responseMessage, File file);
}
