/*
 * Dialog button handler for the preview screen whose click does nothing, so the dialog closes only
 * by its default behaviour.
 */
package com.tortafen.ui.trip;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final UITripPreview preview;

    EmptyDialogListener(UITripPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
