/*
 * Drives the unzip half of the pipeline. Each finished archive is deleted, and the next queued
 * pair from unzipPaths and unzipTargets is unzipped until unzipIndex reaches the size of
 * currentGroup. After that, the storage check decides whether completion is reported at once or
 * the service's copyTask runs. Each callback writes a status code into the shared DownloadService
 * before notifying and broadcasting: 3 for start, 4 for progress, 5 for done and 7 for stopped.
 */
package com.tortafen.service;

import android.util.Log;

import com.tortafen.api.utility.FileUtils;
import com.tortafen.utility.unzip.UnzipEventListener;
import com.tortafen.utility.unzip.UnzipTask;

import java.util.concurrent.Executors;

class DownloadStateListener implements UnzipEventListener
{
    final DownloadService service;
    
    DownloadStateListener(DownloadService service)
    {
        this.service = service;
    }

    public void onUnzipStopped(String zipFile)
    {
        service.status = 7;
        
        service.showNotification(7, service.progress, service.buildTitle(service.status), 
                                            service.buildStatusText(service.status), true);
        service.sendStatus();    
        // A stopped unzip also stops the download, passing false, after status 7 has been
        // broadcast.
        service.stopDownload(false);
    }

    public void onUnzipProgress(Integer progress)
    {
        service.status = 4;
        service.progress = progress.floatValue();

        boolean isSuggestedLocationInstalled = service.currentGroup != null
                && service.currentGroup.get(0).type == 7;
        // Uses the same throttling as download progress: for a type-7 group only values accepted
        // by isWholeTenth notify, but status and progress are still broadcast.
        if (!isSuggestedLocationInstalled || 
            service.isWholeTenth(Float.valueOf((float) progress)))
        {
            service.showNotification(4, service.progress, service
                    .buildTitle(service.status), service
                    .buildStatusText(service.status), true);
        }

        service.sendStatus();
    }

    public void onUnzipStart()
    {
        service.status = 3;
        service.showNotification(3, service.progress, service
                .buildTitle(service.status), service
                .buildStatusText(service.status), true);
        service.sendStatus();
    }

    public void onUnzipDone(String zipFile)
    {
        service.status = 5;

        // unzipIndex was advanced when this archive's task started, so index unzipIndex - 1 is the
        // archive that just finished. It is deleted before any further step.
        FileUtils.deleteFile(service.unzipPaths
                .get(service.unzipIndex - 1));

        service.showNotification(5, service.progress, service
                .buildTitle(service.status), service
                .buildStatusText(service.status), true);

        // A null downloadGroups skips everything below, including the final sendStatus.
        if (service.downloadGroups != null)
        {
            // One archive is queued per group item, so unzipIndex equal to the group size means
            // every archive is unzipped. With 2 items, the first done callback sees unzipIndex 1
            // and starts the second; the next callback sees 2 and finishes.
            if (service.currentGroup.size() == service.unzipIndex)
            {
                // The checkStorage result is stored as the permission flag for this group type.
                // When it is true, the copy is left for a later start-up, so completion is
                // reported now.
                boolean copyAfterNextStartUp = 
                    service.checkStorage(service.currentGroup.get(0).type);
                
                service.setPermissionFlag(service.currentGroup.get(0).type, copyAfterNextStartUp);
                
                Log.i(DownloadService.TAG, "copyAfterNextStartUp:" + copyAfterNextStartUp);

                service.sendCleanFlag(service.currentGroup.get(0).type);

                if (copyAfterNextStartUp)
                {
                    service.onDownloadComplete();
                }
                else
                {
                    // On this path copyTask is started and onDownloadComplete is not called here.
                    service.copyTask.executeOnExecutor(
                            Executors.newCachedThreadPool(),
                            new Void[0]);
                }
            }
            else
            {
                String unzipFileName = service.unzipPaths
                        .get(service.unzipIndex);
                String unzipPathFinal = service.unzipTargets
                        .get(service.unzipIndex);
                        
                // Advanced before the task starts, so the deletion in the next done callback
                // targets this archive.
                service.unzipIndex++;

                service.unzipper = new UnzipTask(unzipFileName,
                        unzipPathFinal, service.engineCallback);
                service.unzipper
                        .executeOnExecutor(Executors.newCachedThreadPool(),
                                new Void[0]);
            }
            service.sendStatus();
        }
       
    }
}
