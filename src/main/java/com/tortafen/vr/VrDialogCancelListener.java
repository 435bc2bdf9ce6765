/*
 * Click handler that cancels the dialog it belongs to, whichever button was pressed.
 */
package com.tortafen.vr;

import android.content.DialogInterface;

final class VrDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
