/*
 * Cancels the dialog on click, which fires its OnCancelListener, unlike a dismiss.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
