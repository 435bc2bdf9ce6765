/*
 * Click handler that opens the point-of-interest info screen to add a scene to the current tab's
 * list, unless that list already holds 20 or more entries. It reads and writes fields of the
 * owning UITripAttractions activity directly. It stores the tab index in currentPageIndex, saves
 * it to TripPreferences and sets pendingRequestCode before starting the activity. When the limit
 * is reached it shows a toast instead.
 */
package com.tortafen.ui.trip;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tortafen.hami.std.R;
import com.tortafen.ui.info.UIInfoMain;
import com.tortafen.utility.TripPreferences;

class AddSceneClickListener implements View.OnClickListener {
    final UITripAttractions attractions;

    AddSceneClickListener(UITripAttractions attractions) {
        this.attractions = attractions;
    }

    @Override
    public void onClick(View v) {
        // check if over max number
        attractions.currentPageIndex = attractions.tabHost.getCurrentTab();
        // A negative tab index is clamped to 0 so the later get() on pagePoiLists has a usable
        // index.
        attractions.currentPageIndex = attractions.currentPageIndex < 0 ? 0 : attractions.currentPageIndex;

        // If the page list is null or empty, or the current page's entry is null, the page does
        // not count as full and the add goes ahead.
        boolean pageIsValid = attractions.pagePoiLists != null && attractions.pagePoiLists.size() > 0 && attractions.pagePoiLists.get(attractions.currentPageIndex) != null;

        boolean overMaximum = false;
        // For example, 19 entries lets the add through, while 20 shows the over-maximum toast.
        if (pageIsValid)
            overMaximum = attractions.pagePoiLists.get(attractions.currentPageIndex).size() >= 20;

        if (!overMaximum) {
            TripPreferences.setCurrentSelectedPageIndex(attractions, attractions.currentPageIndex);
            Intent intent = UIInfoMain.createIntent(attractions);
            // The activity is started with startActivity rather than startActivityForResult, so
            // the request code is kept in the activity field instead.
            attractions.pendingRequestCode = 5;
            attractions.startActivity(intent);
        } else
            Toast.makeText(attractions, R.string.trip_over_max_number_scene, Toast.LENGTH_SHORT).show();
    }
}
