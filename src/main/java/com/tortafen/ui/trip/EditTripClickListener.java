/*
 * Edit-button handler on the preview screen. It logs an analytics event, then opens UITripCreate
 * with a string array holding, in order, the focused day id, the plan id and an empty days id.
 */
package com.tortafen.ui.trip;

import android.content.Intent;
import android.view.View;

import com.tortafen.hami.std.R;

class EditTripClickListener implements View.OnClickListener {
    final UITripPreview preview;

    EditTripClickListener(UITripPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View v) {
        preview.sendGaEvent(preview.gaCategory, R.string.ga64_action_trip_click_edit_trip);
        // The days id is always empty here, so the create screen receives no days id.
        String daysId = "";
        String planId = preview.planData.planId;
        String focusDayId = preview.focusDayId;

        Intent intent = UITripCreate.createIntent(preview, new String[]{focusDayId, planId, daysId});
        preview.startActivity(intent);
    }
}
