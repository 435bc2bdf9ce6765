/*
 * Opens the map screen at the address page's POI result and carries the page's icon along.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.view.View;

import com.tortafen.ui.UIMap;
import com.tortafen.utility.IntentExtras;

class MapOpenClickListener implements View.OnClickListener {
    final UIInfoAddressInfo owner;

    MapOpenClickListener(UIInfoAddressInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without a POI result there is nothing to show, so the tap is ignored.
        if (owner.poiData != null) {
            Intent intent = InfoIntents.createResultIntent(owner, UIMap.class, owner.poiData.result);
            IntentExtras.putIcon(intent, owner.icon);
            owner.startActivity(intent);
        }
    }
}
