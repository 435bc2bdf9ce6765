/*
 * Keeps one shared instance whose fields link the calls. checkVersion stores the list callback
 * that VersionTask reads when it finishes, and download keeps the running FileTask so cancel can
 * stop it. running stays true from download until finishQueue or cancel. Each download reports
 * through its own DownloadEventListener. After an item is saved, the caller calls notifyDone,
 * which asks the list screen for the next queued item.
 */
package com.tortafen.utility.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.UpdateCheckResult;
import com.tortafen.utility.TaskCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Map-data version check and single-file downloads for the download screens. checkVersion asks
 * the web service for the update list and hands over the items of the screen's kind as one group
 * (downloadType 1: app, 3: voice package, otherwise base map). Shared through init / getInstance.
 */
public class DownloadCenter {

    static final String TAG = "DownloadCenter";
    /**
     * Null until the first init, so getInstance returns null before then.
     */
    static DownloadCenter instance;

    Context context;
    TaskCallback storageCallback;
    DownloadListCallback listCallback;
    FileTask task;
    boolean running;

    public static void init(Context context, String downloadRoot, String primaryPath,
            String firstPath, DownloadEventListener eventListener, TaskCallback storageCallback) {
        // Later calls keep the same instance and only replace its context and storage callback.
        if (instance == null) {
            instance = new DownloadCenter();
        }
        // The application context is kept rather than the screen's, since the static instance
        // outlives screens.
        instance.context = context.getApplicationContext();
        instance.storageCallback = storageCallback;
    }

    public static DownloadCenter getInstance() {
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    public void checkVersion(int downloadType, DownloadListCallback callback) {
        // Stored before the task starts because VersionTask reads it at completion. A second check
        // replaces it, so an earlier check's result also goes to the newer callback.
        listCallback = callback;
        // onLoadStarted runs synchronously on the caller's thread, before any network access.
        callback.onLoadStarted();
        new VersionTask(this, downloadType).execute();
    }

    /** The screen's kind as one group; no group when the list has no item of that kind. */
    static ArrayList<ArrayList<DownloadItem>> group(UpdateCheckResult result, int downloadType) {
        ArrayList<ArrayList<DownloadItem>> groups = new ArrayList<ArrayList<DownloadItem>>();
        // Example: downloadType 3 takes the kind-7 updates, 1 the kind-1 updates, and 2 or any
        // other value the kind-0 updates.
        ArrayList<DownloadItem> kind = downloadType == 3 ? result.getUpdatesOfKind7()
                : downloadType == 1 ? result.getUpdatesOfKind1() : result.getUpdatesOfKind0();
        if (kind != null && kind.size() > 0) {
            groups.add(kind);
        }
        return groups;
    }

    /** Saves the item's file in tempFolderPath; the listener hears start, progress and end. */
    public void download(Context context, String destFolderPath, String unzipFolderPath,
            String tempFolderPath, DownloadEventListener listener, TaskCallback callback,
            DownloadItem item) {
        running = true;
        storageCallback = callback;
        new File(tempFolderPath).mkdirs();
        // The file is saved as item.fileName inside tempFolderPath, which is created first if
        // missing.
        task = new FileTask(item.getUrl(), new File(tempFolderPath, item.fileName).getPath(), listener);
        task.execute();
    }

    /** The current item is in place: go on with the next queued one. */
    public void notifyDone() {
        if (listCallback != null) {
            // Without a list callback, because checkVersion has not run yet, nothing happens.
            listCallback.onNextQueueItem();
        }
    }

    public void finishQueue() {
        running = false;
    }

    public void cancel() {
        if (task != null) {
            // cancel(true) also interrupts the worker thread, and FileTask's loop sees isCancelled
            // after its current read. AsyncTask then calls onCancelled instead of onPostExecute,
            // so the listener gets no onDownloadDone.
            task.cancel(true);
        }
        running = false;
    }

    static class VersionTask extends AsyncTask<Void, Void, UpdateCheckResult> {
        final DownloadCenter center;
        final int downloadType;

        VersionTask(DownloadCenter center, int downloadType) {
            this.center = center;
            this.downloadType = downloadType;
        }

        @Override
        protected UpdateCheckResult doInBackground(Void... params) {
            return CouponContentApi.fetchContent(center.context, downloadType, false);
        }

        @Override
        protected void onPostExecute(UpdateCheckResult result) {
            DownloadListCallback callback = center.listCallback;
            // Output code -1 counts as no answer, the same as a null result; a result that
            // answered but is not a success is a load error.
            if (result == null || result.getOutputCode() == -1) {
                callback.onNoResponse();
            } else if (!result.isSuccess()) {
                callback.onLoadError();
            } else {
                ArrayList<ArrayList<DownloadItem>> groups = group(result, downloadType);
                // The flat list joins the groups, so it holds the screen's kind or is empty.
                // onListLoaded always comes before onVersionsLoaded, even when both are empty.
                ArrayList<DownloadItem> all = new ArrayList<DownloadItem>();
                for (ArrayList<DownloadItem> g : groups) {
                    all.addAll(g);
                }
                callback.onListLoaded(all);
                callback.onVersionsLoaded(groups);
            }
        }
    }

    /**
     * Downloads one URL to a file, reporting progress in percent (when the length is known).
     */
    public static class FileTask extends AsyncTask<Void, Float, Boolean> {
        final String url;
        final String fileName;
        final DownloadEventListener listener;

        public FileTask(String url, String fileName, DownloadEventListener listener) {
            this.url = url;
            this.fileName = fileName;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            listener.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // Waits up to 15 s to connect and 30 s between reads; a timeout throws and ends in
                // a false result.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                // Any status other than 200 fails before a file is created.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                // -1 when the server gives no length, in which case no progress is published.
                long length = conn.getContentLength();
                new File(fileName).getParentFile().mkdirs();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(fileName);
                byte[] buf = new byte[64 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0 && !isCancelled()) {
                    out.write(buf, 0, n);
                    done += n;
                    if (length > 0) {
                        // Example: 1 MB written of a 5 MB file publishes 20.0.
                        publishProgress(done * 100f / length);
                    }
                }
                out.close();
                in.close();
                // A cancel after the last read still counts as failure.
                return !isCancelled();
            } catch (Exception e) {
                Log.e(TAG, "download failed: " + url, e);
                return false;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            listener.onProgressUpdate(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            listener.onDownloadDone(fileName, ok);
        }
    }
}
