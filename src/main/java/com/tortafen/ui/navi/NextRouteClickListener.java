/*
 * Steps the route-list activity forward to the next CCTV camera, wrapping from the last one back
 * to the first. It then loads that camera and switches the panel to match.
 */
package com.tortafen.ui.navi;

import android.view.View;

class NextRouteClickListener implements View.OnClickListener {

    final UIRouteListMapActivity activity;

    NextRouteClickListener(UIRouteListMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no list, or with only one camera, the tap does nothing. Example: with size 3, index
        // 2 becomes 0 and index 0 becomes 1.
        if (activity.cctvList != null && activity.cctvList.size() > 1) {
            final int MAX_INDEX = activity.cctvList.size();
            if (activity.cctvIndex == MAX_INDEX - 1) {
                activity.cctvIndex = 0;
                activity.loadCctvAt(activity.cctvIndex);
                activity.switchPanel(activity.cctvIndex);
            } else if (activity.cctvIndex < MAX_INDEX - 1) {
                activity.cctvIndex++;
                activity.loadCctvAt(activity.cctvIndex);
                activity.switchPanel(activity.cctvIndex);
            }
        }
    }
}
