/*
 * Runs as a bound service whose Messenger hands every client request to handleRequest, and each
 * request with a replyTo replaces the reply target. The head of downloadGroups is always the group
 * in progress: startGroup reads it and starts its first file, and onDownloadComplete drops it and
 * starts the next. The listeners created with this service receive the progress of each task.
 * stopDownload cancels the running tasks and, when asked, clears the queue; the stop intent,
 * request 8 and onDestroy all do that.
 */
package com.tortafen.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.tortafen.api.utility.StatFsProvider;
import com.tortafen.model.bundle.DownloadItem;
import com.tortafen.utility.DownloadPrefs;
import com.tortafen.utility.FileCopyTask;
import com.tortafen.utility.NotificationBuilder;
import com.tortafen.utility.unzip.UnzipEventListener;
import com.tortafen.utility.unzip.UnzipTask;
import com.tortafen.utility.views.DownloadCenter;
import com.tortafen.utility.views.DownloadEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Downloads the queued groups of map-data / voice files one group at a time: every file of the
 * group is downloaded, then unpacked, then the unpacked folder is copied (map) or moved (voice)
 * to its destination. Driven by DownloadServiceClient through a Messenger; every change of status
 * is sent back to the client (what 0) and shown in a notification.
 * Requests: 1 start (Bundle "downloadArray"), 2 and 6 status, 3 pause, 7 client update,
 * 8 stop, 10 cancel. Replies: 0 status, 3 paused, 5 download list, 9 already downloading,
 * 11 clean a client flag.
 * Status: 0 start, 1 downloading, 2 downloaded, 3-5 unpacking, 7 unpack failed, 8-11 copy,
 * 12 stopped or all done, 13 waiting to retry.
 */
public class DownloadService extends Service {

	public static final String TAG = "DownloadService";
	static final String ACTION_STOP = "com.tortafen.service.DownloadService.stop";
	static final int NOTIFICATION_ID = 0xff;
	static final long RETRY_DELAY_MS = 10000;

	/**
	 * Starts at -1 and is sent as mStatus; clearing or pausing sets it to 12.
	 */
	int status = -1;
	float progress;
	long beginTime;
	boolean downloading;
	boolean unusedFlag;
	String lastUrl;

	ArrayList<ArrayList<DownloadItem>> downloadGroups;
	ArrayList<DownloadItem> currentGroup;
	/**
	 * Counts finished groups; it is sent to the client as mDownloadingItemIndex and reset to 0
	 * only when a new start request arrives.
	 */
	int downloadingItemIndex;
	/**
	 * Number of downloads started in the current group: startGroup sets it to 0 and startDownload
	 * adds one per file, so it is 1 while the first file runs.
	 */
	int categoryIndex;
	int unzipIndex;
	/**
	 * unzipPaths and unzipTargets are emptied at every startGroup, so a new group never sees the
	 * previous group's unpack list.
	 */
	ArrayList<String> unzipPaths = new ArrayList<String>();
	ArrayList<String> unzipTargets = new ArrayList<String>();

	DownloadCenter.FileTask fileTask;
	UnzipTask unzipper;
	FileCopyTask copyTask;
	CountDownTimer retryTimer;

	DownloadEventListener downloadListener = new DownloadStartListener(this);
	UnzipEventListener engineCallback = new DownloadStateListener(this);

	Messenger client;
	final Messenger messenger = new Messenger(new RequestHandler(this));

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only the stop action is acted on; any other start intent, or a null one, just returns.
		if (intent != null && ACTION_STOP.equals(intent.getAction())) {
			stopDownload(true);
			sendStatus();
			stopSelf();
		}
		// With START_NOT_STICKY the system does not recreate the service after killing it, so a
		// killed download is not resumed.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		stopDownload(true);
		super.onDestroy();
	}

	void handleRequest(Message msg) {
		if (msg.replyTo != null) {
			// A request without replyTo keeps the previous client.
			client = msg.replyTo;
		}
		switch (msg.what) {
		case 1:
			if (downloading) {
				// A start while a download runs is refused with reply 9, and the new list is
				// ignored.
				sendAlreadyDownloaded(true);
				break;
			}
			@SuppressWarnings("unchecked")
			ArrayList<ArrayList<DownloadItem>> groups =
					(ArrayList<ArrayList<DownloadItem>>) msg.getData().getSerializable("downloadArray");
			// A null or empty list starts nothing and sends no reply.
			if (groups != null && groups.size() > 0) {
				downloadGroups = groups;
				downloadingItemIndex = 0;
				startGroup();
			}
			break;
		case 2:
		case 6:
			sendStatus();
			break;
		case 3:
			// Pause keeps the queue: stopDownload(false) cancels the tasks without clearing
			// downloadGroups, then status 12 is set and reply 3 is sent.
			stopDownload(false);
			status = 12;
			send(Message.obtain(null, 3));
			break;
		case 7:
			sendDownloadArray();
			sendStatus();
			break;
		case 8:
			stopDownload(true);
			sendStatus();
			stopSelf();
			break;
		case 10:
			stopDownload(true);
			sendStatus();
			break;
		}
	}

	/** Starts the first queued group: its first file is downloaded, then the next and so on. */
	void startGroup() {
		// Always the head of the queue, because onDownloadComplete removes finished groups from
		// index 0.
		currentGroup = downloadGroups.get(0);
		categoryIndex = 0;
		unzipIndex = 0;
		unzipPaths.clear();
		unzipTargets.clear();
		DownloadItem first = currentGroup.get(0);
		// The copy task is prepared up front from the group's first item, with its unzip folder
		// passed as both the second and third argument.
		copyTask = new FileCopyTask(this, first.destFolderPath, first.unzipFolderPath,
				first.unzipFolderPath, new DownloadControlListener(this));
		startDownload(first.type, first.url, first.fileName, first.type, downloadListener);
	}

	void startDownload(int category, String url, String fileName, int type,
			DownloadEventListener listener) {
		Log.i(TAG, "download " + url + " -> " + fileName + " (type " + type + ")");
		categoryIndex++;
		downloading = true;
		fileTask = new DownloadCenter.FileTask(url, fileName, listener);
		// Each download gets a new cached thread pool, so it does not wait behind other AsyncTasks
		// on a shared serial executor.
		fileTask.executeOnExecutor(Executors.newCachedThreadPool());
	}

	/** The current group is in place: go on with the next one, or end when none is left. */
	void onDownloadComplete() {
		// Removing index 0 makes the next group the head for startGroup, and the count of finished
		// groups goes up by one.
		downloadGroups.remove(0);
		downloadingItemIndex++;
		if (downloadGroups.isEmpty()) {
			downloading = false;
			status = 12;
			showNotification(12, 100f, buildTitle(status), buildStatusText(status), true);
		} else {
			startGroup();
		}
	}

	/** A failed download is tried again after RETRY_DELAY_MS (ProgressTimer). */
	void startRetryTimer() {
		beginTime = 0;
		retryTimer = new ProgressTimer(this, RETRY_DELAY_MS, 1000);
		retryTimer.start();
	}

	/** Stops the running step; clear also drops the queue and ends the download (status 12). */
	void stopDownload(boolean clear) {
		if (fileTask != null) {
			fileTask.cancel(true);
		}
		if (unzipper != null) {
			unzipper.cancel(true);
		}
		if (retryTimer != null) {
			retryTimer.cancel();
		}
		// downloading is cleared even without clear, so a later start request is accepted instead
		// of answered with 9.
		downloading = false;
		if (clear) {
			downloadGroups = null;
			currentGroup = null;
			status = 12;
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
		}
	}

	/**
	 * True when the copy must wait for the next start-up: the destination's storage has less free
	 * space (counting the old data, which is deleted first) than the unpacked data needs.
	 */
	boolean checkStorage(int type) {
		DownloadItem first = currentGroup.get(0);
		File dest = new File(first.destFolderPath);
		// The parent folder is created first, so the free-space query has an existing directory to
		// measure.
		dest.getParentFile().mkdirs();
		long free = FileCopyTask.getFreeSpace(dest.getParent(), null, dest.getPath());
		long needed = StatFsProvider.getFileSize(new File(first.unzipFolderPath));
		return !FileCopyTask.hasEnoughSpace(free, needed);
	}

	/** Remembers that map data waits to be put in place at the next start-up. */
	void setPermissionFlag(int type, boolean copyAfterNextStartUp) {
		// Type 7 never touches the map DB flag; every other type writes it.
		if (type != 7) {
			DownloadPrefs.setDownloadingMapDB(this, copyAfterNextStartUp);
		}
	}

	boolean isWholeTenth(Float value) {
		// Truncates, then tests divisibility by 10: 30.9 gives true, 25.7 gives false and 0 gives
		// true.
		return ((int) value.floatValue()) % 10 == 0;
	}

	String buildTitle(int status) {
		if (currentGroup == null || currentGroup.isEmpty()) {
			return "圖資更新";
		}
		return currentGroup.get(0).name;
	}

	String buildStatusText(int status) {
		switch (status) {
		case 0:
		case 1:
			// Progress is cut to a whole number, so 42.8 shows as 42%.
			return "下載中:" + (int) progress + "%";
		case 2:
			return "下載完成";
		case 3:
		case 4:
			return "解壓縮:" + (int) progress + "%";
		case 5:
			return "解壓縮完成";
		case 7:
			return "解壓縮失敗";
		case 8:
			return "刪除目前圖資資料夾中...";
		case 9:
			return "移動下載圖資中...";
		case 10:
			return "暫存資料刪除中...";
		case 11:
		case 12:
			return "下載程序完成";
		case 13:
			return "下載失敗,稍後重試";
		default:
			return "";
		}
	}

	void showNotification(int status, float progress, String title, String text, boolean complete) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, NotificationBuilder.createDownloadNotification(this,
				status, progress, title, text, complete).build());
	}

	void sendStatus() {
		Message msg = Message.obtain(null, 0);
		Bundle data = new Bundle();
		data.putInt("mUnzipIndex", unzipIndex);
		data.putInt("mDownloadingItemIndex", downloadingItemIndex);
		data.putInt("mCategoryIndex", categoryIndex);
		data.putInt("mStatus", status);
		data.putFloat("progressValue", progress);
		data.putBoolean("isDownloading", downloading);
		msg.setData(data);
		send(msg);
	}

	void sendDownloadArray() {
		Message msg = Message.obtain(null, 5);
		Bundle data = new Bundle();
		data.putSerializable("downloadArray", downloadGroups);
		msg.setData(data);
		send(msg);
	}

	void sendAlreadyDownloaded(boolean flag) {
		Message msg = Message.obtain(null, 9);
		Bundle data = new Bundle();
		data.putBoolean("alreadyDownloadFlag", flag);
		msg.setData(data);
		send(msg);
	}

	/** Tells the client which update flag to clear once data of that type is in place. */
	void sendCleanFlag(int type) {
		Message msg = Message.obtain(null, 11);
		Bundle data = new Bundle();
		data.putInt("cleanClientUpdateFlag", type);
		msg.setData(data);
		send(msg);
	}

	/** Ends the download and the service. */
	void sendCloseApp() {
		stopDownload(true);
		sendStatus();
		stopSelf();
	}

	void send(Message msg) {
		// Without a client, replies are dropped silently.
		if (client == null) {
			return;
		}
		try {
			client.send(msg);
		} catch (RemoteException e) {
			Log.e(TAG, "client gone", e);
			// A dead client is forgotten, so later replies are dropped until a request brings a
			// new replyTo.
			client = null;
		}
	}

	/** Passes the client's requests to the service on the main thread. */
	static class RequestHandler extends Handler {
		final DownloadService service;

		RequestHandler(DownloadService service) {
			this.service = service;
		}

		@Override
		public void handleMessage(Message msg) {
			service.handleRequest(msg);
		}
	}
}
