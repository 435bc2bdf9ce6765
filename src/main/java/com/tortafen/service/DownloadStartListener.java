/*
 * Drives the download half of the pipeline for the current group of DownloadService. Each
 * successfully downloaded file is queued with its unzip target. The next item of currentGroup is
 * then downloaded, until categoryIndex equals the group size; at that point the first queued
 * archive is handed to an UnzipTask. A failed download sets status 13 and starts the retry timer
 * instead. Progress callbacks store the shared progress and status and broadcast them.
 */
package com.tortafen.service;

import android.os.Bundle;
import android.util.Log;

import com.tortafen.model.bundle.DownloadItem;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.PathUtils;
import com.tortafen.utility.unzip.UnzipTask;
import com.tortafen.utility.views.DownloadEventListener;

import java.util.concurrent.Executors;

class DownloadStartListener implements DownloadEventListener
{
    final DownloadService service;
    
    DownloadStartListener(DownloadService service)
    {
        this.service = service;
    }

    public void onPreExecute()
    {
        DebugLogger.log(DebugLogger.DOWNLOAD_LOG,
              DownloadService.TAG,
                "onPreExecute() executed");

        new Bundle();
        service.status = 0;
        service.sendStatus();
    }

    public void onDownloadDone(String fileName, boolean bSuccess)
    {
        DebugLogger.log(DebugLogger.DOWNLOAD_LOG,
               DownloadService.TAG,
                "onDownloadDone(), fileName:" + fileName + ",bSuccess:" + bSuccess);

        service.unusedFlag = bSuccess;
        // lastUrl is set to the file name passed in, not to a URL.
        service.lastUrl = fileName;

        if (bSuccess)
        {
            // The notification is built from the status value from before this success, because
            // status becomes 2 only afterwards.
            service.showNotification(2, 100.0F,
                    service.buildTitle(service.status), service
                            .buildStatusText(service.status), false);
            service.status = 2;

            String downloadPath = PathUtils.getDownloadPath(service);
            String projPath = LibraryPathResolver.getUnzipPath(service, fileName);

            // Type 7 on the first item of the first group sends archives to the resolver's
            // per-file path, and every other type unzips into the shared download path. For
            // example, a first item of type 3 unzips everything into getDownloadPath.
            String unzipPath = 
                     (service.downloadGroups.get(0).get(0).type != 7) ? downloadPath : projPath;

            // unzipPaths and unzipTargets are parallel lists: index i of each describes the same
            // archive, and unzipIndex points at the next pair to unzip.
            service.unzipPaths.add(fileName);
            service.unzipTargets.add(unzipPath);

            // A categoryIndex equal to the group size means no item is left to download; otherwise
            // it indexes the next item. With three items, categoryIndex 3 starts unzipping and
            // categoryIndex 1 downloads item 1 next.
            if (service.currentGroup.size() == service.categoryIndex)
            {
                String unzipFileName = service.unzipPaths
                        .get(service.unzipIndex);
                String unzipPathFinal = service.unzipTargets
                        .get(service.unzipIndex);
                // unzipIndex is advanced before the task starts, so onUnzipDone finds the archive
                // just unzipped at unzipIndex - 1.
                service.unzipIndex = service.unzipIndex + 1;

                Log.i(
                  DownloadService.TAG,
                        "currentfileName:"
                                + unzipFileName + "unzipPath:"
                                + unzipPathFinal);

                service.unzipper = new UnzipTask(unzipFileName,
                        unzipPathFinal, service.engineCallback);
                // Each run gets a new cached thread pool, so the unzip runs off the calling
                // thread.
                service.unzipper
                        .executeOnExecutor(Executors.newCachedThreadPool(),
                                new Void[0]);

                // Here means all related files are downloaded, so start unzipping process.
            }
            else
            {
                DownloadItem nextItem = service.currentGroup
                        .get(service.categoryIndex);

                // The item type is passed twice, and the same downloadListener is reused, so this
                // method is called again when that file finishes.
                service.startDownload(nextItem.type,
                        nextItem.url,
                        nextItem.fileName, nextItem.type,
                        service.downloadListener);
            }
        }
        else
        {
            // Status 13 marks the retry wait, and it is broadcast after the retry timer has been
            // started.
            service.status = 13;
            service.startRetryTimer();
            service.sendStatus();
        }
    }

    public void onProgressUpdate(Float progress)
    {
        // Notifications are throttled only when the current group's first item has type 7; then
        // one is shown only when isWholeTenth accepts the progress. A null currentGroup counts as
        // not type 7, so every update notifies. An empty group throws on get(0).
        boolean isSuggestedLocationInstalled = service.currentGroup != null
                && service.currentGroup.get(0).type == 7;
        if (!isSuggestedLocationInstalled || service.isWholeTenth(progress))
        {
            service.showNotification(1, progress, service
                    .buildTitle(service.status), service
                    .buildStatusText(service.status), false);
        }

        // Progress and status are stored even when no notification is shown, so the following
        // sendStatus sees the latest value.
        service.progress = progress.floatValue();
        service.status = 1;
        service.sendStatus();
    }
}
