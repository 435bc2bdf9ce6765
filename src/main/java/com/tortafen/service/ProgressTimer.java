/*
 * Counts down the retry wait after a failed download. Each tick advances beginTime by one second
 * and, unless status is 12, shows notification code 13 and broadcasts the status. On finish it
 * steps categoryIndex back by one and, again unless status is 12, downloads that item again.
 */
package com.tortafen.service;

import android.os.CountDownTimer;

import com.tortafen.model.bundle.DownloadItem;

class ProgressTimer extends CountDownTimer
{
    final DownloadService service;

    ProgressTimer(DownloadService service, 
                              long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    public void onFinish()
    {
        // For example, categoryIndex 2 fetches item 1 again. If categoryIndex is 0 the get throws.
        service.categoryIndex = service.categoryIndex - 1;
        DownloadItem item = service.currentGroup
                .get(service.categoryIndex);
        
        if (service.status != 12)
        {
            service.startDownload(item.type,
                    item.url, item.fileName,
                    item.type,
                    service.downloadListener);
        }
    }

    public void onTick(long millisUntilFinished)
    {
        // beginTime moves by a fixed 1000 ms per tick, whatever countDownInterval was passed in.
        service.beginTime += 1000L;
  
        if (service.status != 12)
        {
            service.showNotification(13, service.progress, service
                    .buildTitle(service.status), service
                    .buildStatusText(service.status), false);
            service.sendStatus();
        }
    }
}
