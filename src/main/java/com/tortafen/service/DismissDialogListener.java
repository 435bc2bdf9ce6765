/*
 * Handles a dialog button by dismissing the dialog first and then telling the service the data is
 * already downloaded, without closing the app.
 */
package com.tortafen.service;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final DownloadService service;

    DismissDialogListener(DownloadService service)
    {
        this.service = service;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        service.sendAlreadyDownloaded(true);
    }
}
