/*
 * Click handler for the user picture on the preview screen; it only sends an analytics event under
 * the preview's category.
 */
package com.tortafen.ui.trip;

import android.view.View;

import com.tortafen.hami.std.R;

class UserPicClickListener implements View.OnClickListener {
    final UITripPreview preview;

    UserPicClickListener(UITripPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        preview.sendGaEvent(preview.gaCategory, R.string.ga61_action_trip_click_user_pic);
    }
}
