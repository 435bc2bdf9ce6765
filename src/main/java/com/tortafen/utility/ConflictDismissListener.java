/*
 * Dismisses the dialog on click, without firing any OnCancelListener as cancel() would.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class ConflictDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
