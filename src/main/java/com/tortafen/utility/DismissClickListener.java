/*
 * Click listener that dismisses the dialog; buildMessageDialog uses it when given no listener.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
