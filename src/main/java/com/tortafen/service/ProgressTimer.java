package com.tortafen.service;

import android.os.CountDownTimer;

import com.tortafen.model.bundle.DownloadItem;

class ProgressTimer extends CountDownTimer
{
    final DownloadService service;

    ProgressTimer(DownloadService paramDownloadService, 
                              long paramLong1, long paramLong2)
    {
        super(paramLong1, paramLong2);
        service = paramDownloadService;
    }

    public void onFinish()
    {
        service.categoryIndex = service.categoryIndex - 1;
        DownloadItem localDownloadItem = (DownloadItem) service.currentGroup
                .get(service.categoryIndex);
        
        if (service.status != 12)
        {
            service.startDownload2(localDownloadItem.type,
                    localDownloadItem.url, localDownloadItem.fileName,
                    localDownloadItem.type,
                    service.downloadListener);
        }
    }

    public void onTick(long paramLong)
    {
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
