/*
 * Steps the route-list activity back to the previous CCTV camera, wrapping from the first one to
 * the last. It then loads that camera and switches the panel to match.
 */
package com.tortafen.ui.navi;

import android.view.View;

class PrevRouteClickListener implements View.OnClickListener {

    final UIRouteListMapActivity activity;

    PrevRouteClickListener(UIRouteListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // At least two cameras are needed. Example: with size 3, index 0 becomes 2 and index 1
        // becomes 0.
        if (this.activity.cctvList != null && this.activity.cctvList.size() > 1) {
            final int MAX_INDEX = this.activity.cctvList.size();
            if (this.activity.cctvIndex > 0) {
                this.activity.cctvIndex--;
                this.activity.loadCctvAt(this.activity.cctvIndex);
                this.activity.switchPanel(this.activity.cctvIndex);
            } else if (this.activity.cctvIndex == 0) {
                this.activity.cctvIndex = MAX_INDEX - 1;
                this.activity.loadCctvAt(this.activity.cctvIndex);
                this.activity.switchPanel(this.activity.cctvIndex);
            }
        }
    }
}
