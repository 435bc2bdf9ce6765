/*
 * Resizes and reshapes bitmaps for image views: scaled to the full screen width, to a panel width
 * with fixed margins, or cropped to a circle. Most helpers catch every exception and return null,
 * so callers must handle a null bitmap.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.DisplayMetrics;

class BitmapUtil {
    /**
     * The context must be an Activity; otherwise the cast fails and null is returned.
     */
    static Bitmap scaleToScreenWidth(Context context, Bitmap sentBitmap) {
        Bitmap resizedBitmap = null;
        try {
            int width = sentBitmap.getWidth();
            int height = sentBitmap.getHeight();

            Point display = AppUtils.getDisplaySize((Activity) context);
            int displayWidth = display.x;
            // The height keeps the source aspect ratio. For example, a 400x300 bitmap on a
            // 1080-pixel-wide display becomes 1080x810.
            int displayHeight = (int) ((float) displayWidth / width * height);

            resizedBitmap = Bitmap.createScaledBitmap(sentBitmap, displayWidth, displayHeight, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resizedBitmap;
    }

    /**
     * The panel is half the display width in landscape, minus 100dp of side margins. The height
     * follows the ratio in PlanSyncUtils rather than the bitmap's own ratio.
     */
    static Bitmap scaleToPanelWidth(Context context, Bitmap sentBitmap) {
        Bitmap resizedBitmap = null;
        try {
            Point displaySize = AppUtils.getDisplaySize((Activity) context);
            DisplayMetrics metrics = ((Activity) context).getResources().getDisplayMetrics();

            int displayWidth = displaySize.x;

            boolean isLandscape = AppUtils.getOrientation((Activity) context) ==
                    Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                displayWidth = displayWidth / 2;
            }

            // horizontal margins in dp: 30*2 + 20*2
            final float PLUS_ONE_MARGIN = 30 + 30 + 20 + 20;
            // Converts the dp margin to pixels. For example, 1080px at density 3.0 gives 1080 -
            // 300 = 780px.
            displayWidth = (int) (displayWidth - PLUS_ONE_MARGIN * metrics.density);
            // Multiplying before dividing keeps integer precision; the result is truncated toward
            // zero.
            int displayHeight = PlanSyncUtils.imageHeight * displayWidth / PlanSyncUtils.imageWidth;

            resizedBitmap = Bitmap.createScaledBitmap(sentBitmap, displayWidth, displayHeight, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resizedBitmap;
    }

    /**
     * Scales the input to 300x300 first, so the output is always a 300-pixel square with a centred
     * circle of radius 150.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        Bitmap output = null;

        try {
            if (bitmap != null) {
                final int size = 300;
                bitmap = scaleBitmap(bitmap, size, size);
            }
            // A new ARGB_8888 bitmap starts fully transparent, so pixels outside the drawn circle
            // stay transparent.
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            paint.setShader(shader);
            Canvas c = new Canvas(output);
            c.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                    bitmap.getWidth() / 2,
                    paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * The first size argument is the height and the second the width. Scaling is done through a
     * Matrix with filtering on.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);

        return bitmap;
    }
}
