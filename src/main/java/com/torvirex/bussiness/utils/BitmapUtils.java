/*
 * Decodes base64 image text into a Bitmap with Android's Base64 and BitmapFactory.
 */
package com.torvirex.bussiness.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapUtils {

    /**
     * Decodes base64 image data (PNG, JPEG...) into a bitmap; null when it is not an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed base64, so the null result
        // happens only for valid base64 that is not an image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
