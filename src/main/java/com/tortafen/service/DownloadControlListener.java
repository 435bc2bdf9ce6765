/*
 * Receives phase callbacks from a TaskCallback source and writes each phase into the shared
 * DownloadService. Each phase sets the numeric status code, shows a notification at the current
 * progress, and then broadcasts the status. The code is set before buildTitle and buildStatusText
 * read it, so the title and text match the new phase. Codes used are 8, 10, 9 and 11.
 */
package com.tortafen.service;

import com.tortafen.utility.TaskCallback;

class DownloadControlListener implements TaskCallback
{
    final DownloadService service;

    DownloadControlListener(DownloadService service)
    {
        this.service = service;
    }

    public void onSourceDeleting()
    {
        service.status = 8;
        service.showNotification(8, service.progress, service
                .buildTitle(service.status), service
                .buildStatusText(service.status), true);
        service.sendStatus();
    }

    public void onBackupDeleting()
    {
        service.status = 10;
        service.showNotification(10, service.progress, service
                .buildTitle(service.status), service
                .buildStatusText(service.status), true);
        service.sendStatus();
    }

    public void onFinished(boolean isSecondCatOK)
    {
        service.status = 11;

        service.showNotification(11, service.progress, service
                .buildTitle(service.status), service
                .buildStatusText(service.status), true);
        // onDownloadComplete runs before sendStatus, so status 11 is broadcast only after the
        // service has handled completion.
        service.onDownloadComplete();
        service.sendStatus();
    }

    public void onCopying()
    {
        service.status = 9;
        service.showNotification(9, service.progress, service
                .buildTitle(service.status), service
                .buildStatusText(service.status), true);
        service.sendStatus();
    }

    public int getState()
    {
        // Reports the type of the first item of the first download group. Throws if either list is
        // empty.
        return service.downloadGroups.get(0).get(0).type;
    }
}
