/*
 * Dialog button handler for the attractions screen that dismisses the dialog and does nothing
 * else.
 */
package com.tortafen.ui.trip;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final UITripAttractions attractions;

    DismissDialogListener(UITripAttractions attractions) {
        this.attractions = attractions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
