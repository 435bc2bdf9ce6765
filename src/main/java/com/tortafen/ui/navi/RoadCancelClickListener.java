/*
 * Negative-button handler for the near-road dialog; it does nothing itself, because AlertDialog
 * already dismisses the dialog after a button click.
 */
package com.tortafen.ui.navi;

import android.content.DialogInterface;

class RoadCancelClickListener implements DialogInterface.OnClickListener {

    final RoadSelectClickListener listener;

    RoadCancelClickListener(RoadSelectClickListener r) {
        super();
        this.listener = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // intentionally empty
    }
}
