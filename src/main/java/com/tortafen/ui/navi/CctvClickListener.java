/*
 * Opens the full-screen CCTV viewer with the activity's current camera URL when the camera image
 * is tapped.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

class CctvClickListener implements View.OnClickListener {

    final UIRouteListMapActivity activity;

    CctvClickListener(UIRouteListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This happens only while the DEBUG_MODE flag is set; otherwise the tap does nothing.
        if (UIRouteListMapActivity.DEBUG_MODE) {
            Intent fullIntent = UIFullScreenCCTVActivity.createIntent(this.activity, this.activity.cctvUrl);
            this.activity.startActivity(fullIntent);
        }
    }
}
