/*
 * Row click handler for the preview's schedule list. It logs an analytics event, then opens the
 * day detail screen with the focused day id, the number of entries in the list and the selected
 * day index.
 */
package com.tortafen.ui.trip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortafen.hami.std.R;

import java.util.ArrayList;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    final UITripPreview preview;
    final ArrayList list;

    ScheduleItemClickListener(UITripPreview preview, ArrayList list) {
        this.preview = preview;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        preview.sendGaEvent(preview.gaCategory, R.string.ga65_action_trip_click_abstract_trip);

        String focusDayId = preview.focusDayId;
        // totalDays is the size of the list given at construction, not the adapter's count.
        int totalDays = list.size();
        // The list position is shifted down by one, so position 1 becomes day index 0 and position
        // 0 would give -1.
        int selectedDayIndex = position - 1;
        Intent intent = UITripEachDayDetailInfo.createIntent(preview, focusDayId, totalDays, selectedDayIndex);
        preview.startActivity(intent);
    }
}
