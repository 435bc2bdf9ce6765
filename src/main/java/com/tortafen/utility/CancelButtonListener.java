/*
 * Button listener that cancels its dialog, so any OnCancelListener registered on it runs.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class CancelButtonListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
