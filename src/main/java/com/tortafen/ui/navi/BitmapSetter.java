/*
 * Shows one decoded camera frame in the route-list activity's CCTV image view.
 */
package com.tortafen.ui.navi;

import android.graphics.Bitmap;

class BitmapSetter implements Runnable {

    final TmcBitmapCallback parent;
    final Bitmap bitmap;

    BitmapSetter(TmcBitmapCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    // TmcBitmapCallback.onFrame runOnUiThread
    @Override
    public void run() {
        try {
            this.parent.activity.cctvImage.setImageBitmap(this.bitmap);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
