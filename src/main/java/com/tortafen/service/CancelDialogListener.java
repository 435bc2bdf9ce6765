/*
 * Handles a dialog button by telling the service the data is already downloaded, asking it to
 * close the app, and then dismissing the dialog.
 */
package com.tortafen.service;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final DownloadService service;
    
    CancelDialogListener(DownloadService service)
    {
        this.service = service;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        service.sendAlreadyDownloaded(true);
        service.sendCloseApp();
        dialog.dismiss();
    } 
}
