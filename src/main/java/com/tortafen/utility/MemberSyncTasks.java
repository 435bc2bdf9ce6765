/*
 * Static entry points that each start one sync AsyncTask on its own newly created cached thread
 * pool, so calls run in parallel rather than on AsyncTask's default serial executor. Each returns
 * at once without waiting for the result.
 */
package com.tortafen.utility;

import android.content.Context;

import java.util.concurrent.Executors;

public class MemberSyncTasks
{
    public static void syncAllData(Context ctx, boolean showProgress, int fromWhere) {
        new SyncAllTask(showProgress, ctx, fromWhere).executeOnExecutor(Executors.newCachedThreadPool());
    }

    // ------------------------------------------------------------------------

    public static void syncSettingsBackup(Context ctx, boolean showProgress, boolean isSyncTime) {
        new SyncSettingsBackupTask(showProgress, ctx, isSyncTime).executeOnExecutor(Executors.newCachedThreadPool());
    }

    public static void downloadSettings(Context ctx, boolean showProgress) {
        new DownloadSettingsTask(showProgress, ctx).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * @param ctx
     * @param showProgress
     * @param delete -- true to upload empty home and office locations.
     */
    public static void uploadHomeAndOffice(Context ctx, boolean showProgress, boolean delete) {
        new UploadHomeOfficeTask(showProgress, ctx, delete).executeOnExecutor(Executors.newCachedThreadPool());
    }

    public static void uploadSettings(Context ctx, boolean showProgress) {
        // Starts MemberSyncTask, a different class from the SyncSettingsBackupTask that
        // syncSettingsBackup uses.
        new MemberSyncTask(showProgress, ctx).executeOnExecutor(Executors.newCachedThreadPool());
    }
}
