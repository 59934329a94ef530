/*
 * Loads images into ImageViews with Glide. The public overloads return at once for a null view and
 * pass the view's own context to private loaders. Those loaders skip the request when the context
 * is null or a finishing Activity, and swallow any exception, so a failed load never reaches the
 * caller.
 */
package com.torvirex.bussiness.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 仅用来加载图片
 *
 */
public class GlideUtils {


    /**
     * 加载正常图片
     * 默认 PREFER_ARGB_8888
     */
    public static void load(ImageView iv, String url) {
        if (iv==null)return;
        load(iv.getContext(), url, iv);
    }
    /**
     * Same as load(ImageView, String), except that the picture is center-cropped to fill the view.
     */
    public static void loadall(ImageView iv, String url) {
        if (iv==null)return;
        loadall(iv.getContext(), url, iv);
    }

    /**
     * 加载正常图片
     * 默认 PREFER_ARGB_8888
     */
    public static void load(ImageView iv, int url) {
        // The int is handed to Glide as a resource id, not as a URL.
        if (iv==null)return;
        load(iv.getContext(), url, iv);
    }

    private static void load(Context context, int url, ImageView iv) {
        try {
            // The finishing check applies only when the view's context is itself an Activity; any
            // other non-null context always gets the request.
            if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk;
                // PREFER_ARGB_8888 asks for full-colour bitmaps.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .format(DecodeFormat.PREFER_ARGB_8888);

                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(iv);
            }
        } catch (Exception e) {

        }
    }
    private static void loadall(Context context, String url, ImageView iv) {
        try {
            if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .centerCrop();
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(iv);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 加载正常图片
     * 默认 PREFER_ARGB_8888
     */
    private static void load(Context context, String url, ImageView iv) {
        try {
            if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .format(DecodeFormat.PREFER_ARGB_8888);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(iv);
            }
        } catch (Exception e) {

        }
    }



}
