/*
 * Extends ImageLoadTask to reshape loaded bitmaps with BitmapUtil and to cache images in a
 * directory found by WritableDirectoryFinder.
 */
package com.tortafen.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tortafen.api.image.ImageLoadTask;

public class TransformingImageTask extends ImageLoadTask {

    boolean scaleEnabled = false;
    boolean shrinkEnabled = false;
    boolean circleEnabled = false;
    boolean pendingFlag = false;

    public TransformingImageTask(Context context, ImageView imageView, String imageUrl) {
        super(context, imageView, imageUrl);
    }

    public void enableScale() {
        scaleEnabled = true;
    }

    public void enableCircle() {
        circleEnabled = true;
    }

    /**
     * Applies at most one transform, checked in the order screen-width scale, circle, panel-width
     * shrink. With no flag set, the bitmap is returned as is. A helper that fails yields null.
     */
    @Override
    public Bitmap transform(Bitmap bitmap) {
        Bitmap result = bitmap;
        if (scaleEnabled) {
            result = BitmapUtil.scaleToScreenWidth(context, bitmap);
        }

        else if (circleEnabled) {
            result = BitmapUtil.toCircle(bitmap);
        }

        else if (shrinkEnabled) {
            result = BitmapUtil.scaleToPanelWidth(context, bitmap);
        }

        return result;
    }

    /**
     * The cache directory is whatever WritableDirectoryFinder returns for the given context.
     */
    @Override
    public String getCachePath(Context context) {

        return WritableDirectoryFinder.findWritableDirectory(context).getAbsolutePath();
    }
}
