/*
 * Closes the dialog with dismiss(), leaving any OnCancelListener uncalled; the stop-download
 * dialog's continue button uses it.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class ContinueDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
