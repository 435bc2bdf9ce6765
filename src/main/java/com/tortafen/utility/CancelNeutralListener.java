/*
 * Neutral-button listener that cancels the dialog and so triggers any registered cancel listener.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class CancelNeutralListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
