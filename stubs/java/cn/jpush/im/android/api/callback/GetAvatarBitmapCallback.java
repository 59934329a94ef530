package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for the JMessage SDK (not served by any registry): a user's avatar, decoded.
 */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
