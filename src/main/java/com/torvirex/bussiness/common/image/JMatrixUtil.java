/*
 * Computes the on-screen rectangle covered by an ImageView's picture. It maps the drawable's
 * intrinsic size through the view's image matrix, then shifts the result by the view's screen
 * position and its padding.
 */
package com.torvirex.bussiness.common.image;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Where an ImageView draws its picture.
 */
public class JMatrixUtil {

    /**
     * The picture's bounds on screen (the view's own bounds when it shows nothing).
     */
    public static Rect getDrawableBoundsInView(ImageView view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Drawable drawable = view.getDrawable();
        RectF bounds = drawable == null ? new RectF(0, 0, view.getWidth(), view.getHeight())
                : new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (drawable != null) {
            // The image matrix applies the scale type's scaling and offset. For example, a 100x100
            // drawable scaled by 2 with a 10 px offset maps to 10..210 inside the padded area.
            view.getImageMatrix().mapRect(bounds);
        }
        // The matrix works inside the padding, so the padding is added along with the view's
        // screen position.
        bounds.offset(location[0] + view.getPaddingLeft(), location[1] + view.getPaddingTop());
        Rect rect = new Rect();
        // round() rounds each edge to the nearest whole pixel.
        bounds.round(rect);
        return rect;
    }
}
