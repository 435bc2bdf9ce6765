/*
 * Fetches the CCTV detail for one request and, when a result with a URL comes back, posts
 * RouteListUpdater to the activity's UI thread to show it.
 */
package com.tortafen.ui.navi;

import android.content.Context;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.CameraPlusResult;
import com.tortafen.model.request.CctvRequest;

class RouteListLoader implements Runnable {

    final UIRouteListMapActivity activity;
    final Context context;
    final CctvRequest item;

    RouteListLoader(UIRouteListMapActivity activity, Context context, CctvRequest item) {
        this.activity = activity;
        this.context = context;
        this.item = item;
    }

    @Override
    public void run() {
        // A null result or a null URL ends the run, and nothing is posted.
        CameraPlusResult cameraResult = CouponContentApi.getCctvDetail(this.context, this.item);
        if (cameraResult != null) {
            String url = cameraResult.getUrl();
            if (url != null) {
                this.activity.runOnUiThread(new RouteListUpdater(this, cameraResult));
            }
        }
    }
}
