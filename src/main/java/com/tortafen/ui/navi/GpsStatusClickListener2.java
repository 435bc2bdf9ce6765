/*
 * Click handler that opens the GPS status screen from the map activity, starting it with a fixed
 * flag value set on the intent.
 */
package com.tortafen.ui.navi;

import android.content.Intent;
import android.view.View;

import com.tortafen.ui.UiGPSStatus;

class GpsStatusClickListener2 implements View.OnClickListener {

    final MapViewActivity activity;

    GpsStatusClickListener2(MapViewActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UiGPSStatus.class);
        intent.setFlags(0x40000000);
        activity.startActivity(intent);
    }
}
