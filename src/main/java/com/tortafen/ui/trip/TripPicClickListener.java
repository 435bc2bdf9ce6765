/*
 * Click handler for the trip picture on the preview screen; it only logs an analytics event under
 * the preview's category and opens nothing.
 */
package com.tortafen.ui.trip;

import android.view.View;

import com.tortafen.hami.std.R;

class TripPicClickListener implements View.OnClickListener {
    final UITripPreview preview;

    TripPicClickListener(UITripPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        preview.sendGaEvent(preview.gaCategory, R.string.ga62_action_trip_click_trip_pic);
    }
}
