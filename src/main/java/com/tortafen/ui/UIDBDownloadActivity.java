/*
 * Drives the map-data download screen. On ready it preloads ads and gets the shared
 * download-service client. If a download is already running, it reloads that download's list;
 * otherwise it starts and binds the service and asks the download center for available versions.
 * Checked rows are copied into groupedItems, checked against free space and the chosen storage,
 * then turned into per-group bundle lists for the service. versionList holds one item list per row
 * and is shared by the list view, the selection checks and the queue builder; rows whose first
 * item has type 10 or 11 are footers and are never queued.
 */
package com.tortafen.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.tortafen.ads.loader.AdLoader;
import com.tortafen.ads.model.AdItem;
import com.tortafen.api.util.ActivityUtil;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.api.utility.FileUtils;
import com.tortafen.hami.std.R;
import com.tortafen.model.FacebookData;
import com.tortafen.model.UserAccount;
import com.tortafen.vr.VoiceMode;
import com.tortafen.service.DownloadService;
import com.tortafen.service.DownloadServiceClient;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.Dialogs;
import com.tortafen.utility.DownloadPrefs;
import com.tortafen.utility.FileCopyTask;
import com.tortafen.utility.PathUtils;
import com.tortafen.utility.ResultCallback;
import com.tortafen.utility.TransformingImageTask;
import com.tortafen.utility.UserInfoPrefs;
import com.tortafen.utility.views.DownloadCenter;
import com.tortafen.utility.views.DownloadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class UIDBDownloadActivity extends BaseDownloadActivity {
	/**
	 * Shared service client, set in initServices; onReady must call that before checkAndLoadData
	 * or any other method that uses this field.
	 */
	DownloadServiceClient downloadManager;
	/**
	 * Handler used to post delayed retries.
	 */
	Handler handler;
	/**
	 * Listener for the result of the progress.
	 */
	ResultCallback downloadListener;
	/**
	 * In debug builds both intervals are 30000 ms; otherwise this one is 60000 ms and the next is
	 * 120000 ms.
	 */
	static final int refreshIntervalMs = DebugLog.isDebug() ? 30000 : 60 * 1000;
	static final int refreshIntervalAltMs = DebugLog.isDebug() ? 30000 : 120 * 1000;
	/**
	 * Cleared in onReady and set again by onDownloadListReady.
	 */
	boolean dataReady;
	/**
	 * The max progress of download data(100%).
	 */
	final int maxProgress = 100;
	/**
	 * Number of times to try and get data from the download-service.
	 */
	final int maxRetries = 5;
	/**
	 * Delay before retrying repeatedly.
	 */
	final int retryDelayMs = 1000;
	/**
	 * Current retry iteration.
	 */
	int retryCount;
	boolean noticeShown;
	String mapUpdateTitle = "圖資更新";

	/**
	 * Flags and the retry counter are reset before initServices, and initServices must run before
	 * checkAndLoadData because that method reads downloadManager at once.
	 */
	@Override
	public void onReady() {
		dataReady = false;
		loadAds();
		retryCount = 0;
		noticeShown = false;
		initServices();
		checkAndLoadData();

	}
		
	/**
	 * Registers the result callback on the client; onDestroy sets it back to null so the client no
	 * longer points at this activity once it is destroyed.
	 */
	void setupTitle() {
		downloadListener = new DownloadResultCallback(this);
		downloadManager.setListener(downloadListener);
	}

	/** A finished voice download goes on to the voice screens of the entry page it was opened for. */
	void hideTitleLayouts() {
		if (downloadType == 3) {
			android.content.Intent intent = VoiceMode.createVoiceIntent(UIDBDownloadActivity.this, fromWhere);
			// The intent is started only when it resolved to a component, so an entry page with no
			// voice screen opens nothing.
			if (intent.getComponent() != null)
				startActivity(intent);
		}
	}	
	
	/**
	 * True once any row's first item has type 7; after a match the ternary keeps true without
	 * testing further rows. Every row must be non-empty because get(0) is read.
	 */
	boolean hasPackageItems() {
		boolean val = false;

		if (versionList != null) {
			for (int i = 0; i < versionList.size(); ++i) {
				val = !val ? isPackageItem(versionList.get(i).get(0)) : val;
			}
		}

		return val;
	}

	/**
	 * Same scan for type 0; refreshDownloadQueue uses it to record that a base map download has
	 * been queued.
	 */
	boolean hasBaseItems() {
		boolean val = false;

		if (versionList != null) {
			for (int i = 0; i < versionList.size(); ++i) {
				val = !val ? isBaseItem(versionList.get(i).get(0)) : val;
			}
		}

		return val;
	}

	/**
	 * Appends one footer row, type 11 when downloadType is 3 and 10 otherwise, but only when a
	 * base or package row exists and no footer row is present yet. Example: rows of types [0, 7]
	 * get a type 10 footer; rows [0, 10] get none, so repeated calls add a single footer.
	 */
	void addFooterItem() {
		if (versionList != null) {
			boolean hasBaseItem = false;
			boolean hasPackageItem = false;
			boolean hasDB = true;
			for (int i = 0 ; i < versionList.size() ; i++) {
				if (versionList.get(i) != null && versionList.get(i).size() > 0 &&
						(versionList.get(i).get(0).getType() == 10 || versionList.get(i).get(0).getType() == 11)) {
					hasDB = false;
				} else if (versionList.get(i) == null && versionList.get(i).size() == 0) {
					hasDB = false;
				}				
				hasBaseItem = hasBaseItem == false ? isBaseItem(versionList.get(i).get(0)) : hasBaseItem;
				hasPackageItem = hasPackageItem == false ? isPackageItem(versionList.get(i).get(0)) : hasPackageItem;
			}
			// The list view must also exist before a footer row is added.
			if (listView != null && (hasBaseItem || hasPackageItem) && hasDB) {
				ArrayList<DownloadItem> list = new ArrayList<DownloadItem>();
				DownloadItem dateFooter = new DownloadItem();
				if (downloadType == 3) {
					dateFooter.type = 11;
				} else {
					dateFooter.type = 10;
				}
				list.add(dateFooter);
				versionList.add(list);
			}
		}

	}

	void deleteTempFolders() {
		String tempFolder = PathUtils.getTempFolder(UIDBDownloadActivity.this);
		String unzipFolder = PathUtils.getUnzipFolder(UIDBDownloadActivity.this);

		FileUtils.deleteRecursively(new File(tempFolder));
		FileUtils.deleteRecursively(new File(unzipFolder));
	}
	
	/**
	 * Unchecks each visible non-footer row, then moves the list's current pointer to the row the
	 * service reports as downloading. When that index is above 0, row 0 is first marked finished
	 * at full progress with a fixed label.
	 */
	void refreshListView() {
		listView.clearChoices();
		int pos = downloadManager.getDownloadingItemIndex();
		for (int i = 0; i < listView.getChildCount(); i++) {
			if (versionList.get(i) != null && versionList.get(i).size() > 0 &&
					(versionList.get(i).get(0).getType() == 10 || versionList.get(i).get(0).getType() == 11)) {
			} else {
				listView.setItemChecked(i, false);
			}
		}
		if (pos != 0) {
			listView.setCurrentItem(0);
			listView.updateProgress("下載完成", maxProgress);
		}
		listView.setCurrentItem(pos);
		// The total shown is the item count of the row being downloaded.
		listView.setTotalSize(versionList.get(pos).size());
	}

	/**
	 * Accepts the service's list only when its first row holds at least one item. Otherwise it
	 * asks the service for a client update and retries after retryDelayMs. Example: with
	 * maxRetries 5, empty results raise retryCount to 1 through 4 and each schedules a retry; the
	 * fifth empty result shows view-flipper child 3 instead.
	 */
	void loadDownloadData() {
		ArrayList<ArrayList<DownloadItem>> list = downloadManager.getDownloadArray(); // current list used by the download-service		
		if (list != null && list.size() > 0 && list.get(0) != null &&
				list.get(0).size() > 0) {
			// The service's list object itself becomes versionList, so the footer added next is
			// appended to that same object.
			versionList = list;
			viewFlipper.setDisplayedChild(1);
			actionButton.setEnabled(true);
			addFooterItem();
			listView.setItems(versionList, new ItemClickListener(this));

		} else {
			retryCount++;
			if (retryCount < maxRetries) {
				downloadManager.requestClientUpdate();
				handler.postDelayed(new RefreshRunnable(this), retryDelayMs);
			} else {
				Log.i("DBDownload", "con not get data from download-service");
				viewFlipper.setDisplayedChild(3);
			}
		}
	}

	/**
	 * A bound service that is already downloading goes straight to progress group 2 and its list.
	 * Otherwise the service is started and bound, and the version check fills the list later
	 * through its listener.
	 */
	void checkAndLoadData() {
		if (downloadManager.isBound() && downloadManager.isDownloading()) {
			setActiveGroup(2);
			loadDownloadData();
		} else {
			downloadManager.startDownloadService(this);
			downloadManager.bindDownloadService(this);
			
			// This must come before subscribeDownloadStatus, which uses the taskManager that
			// startDownloadCenter assigns.
			initDownloadCenter();
			subscribeDownloadStatus();			
		}
	}

	void initServices() {
		// A no-argument Handler binds to the looper of the calling thread, and RefreshRunnable
		// retries are posted there.
		handler = new Handler();
		downloadManager = DownloadServiceClient.getInstance();
	}

	@Override
	public void onDestroy() {
		Log.i("DBDownload", "onDestroy() executed");

		if (downloadManager != null) {
			downloadManager.setListener((ResultCallback) null);
		}

		super.onDestroy();
	}

	void adjustBannerHeight() {
		// The banner takes a third of the display height, for example 640 px on a 1920 px tall
		// screen; onConfigurationChanged repeats this after rotation.
		int height = AppUtils.getDisplaySize(this).y / 3;
		adBanner.getLayoutParams().height = height;
	}

	@Override
	public String getPageName() {
		return getString(R.string.ga_category_db_map_page_status);
	}	

	void showAd(final AdItem info) {
		adjustBannerHeight();
		adBanner.setVisibility(View.VISIBLE);

		adBanner.setOnClickListener(new AdVideoClickListener(this, info));

		// The ad image loads asynchronously into the already visible banner.
		new TransformingImageTask(this, adBanner, info.getImageUrl()).execute();
	}
	
	/**
	 * Credentials start as empty strings and are filled only when the stored account has a user id
	 * or the stored social login has an access token. The position is saved as the selected
	 * download type before the ad request, so the playback listener and later queue code read it.
	 */
	void showAdForItem(int position) {
		String userId = "";
		String userToken = "";
		String facebookToken = "";
		String appId = getString(R.string.app_id);

		UserAccount account = UserInfoPrefs.getLocalkingMember(this);
		FacebookData facebookData = UserInfoPrefs.getFacebookData(this);
		
		if (AppUtils.isNotEmpty(account.getUserId())) {
			userId = account.getUserId();
			userToken = account.getUserToken();
		}

		if (AppUtils.isNotEmpty(facebookData.getAccessToken())) {
			facebookToken = facebookData.getAccessToken();
		}
		
		DownloadPrefs.setSelectedDownloadType(this, position);
		
		AdLoader.loadAd(this, userId, userToken, facebookToken, appId,
				new AdPlaybackListener(this, position));
	}

	@Override
	public void setListeners() {
		actionButton.setOnClickListener(new BottomButtonClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener2(this));
	}

	final void showNoLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.mapupdate_noLogin_dialog_title)); //設定dialog Title

		builder.setMessage(getResources().getString(R.string.mapupdate_noLogin_dialog_msg)); //設定dialog Message

		builder.setPositiveButton(getResources().getString(R.string.mapupdate_noLogin_dialog_positive), new LoginClickListener(this)); //設定確定按鈕
		builder.show();

	}

	/**
	 * The positive and negative buttons get separate listeners, each holding this activity.
	 */
	final void showNoPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.externalsdcard_nopremission_dialog_title)); //設定dialog Title

		builder.setMessage(getResources().getString(R.string.externalsdcard_nopremission_dialog_msg)); //設定dialog Message

		builder.setPositiveButton(getResources().getString(R.string.externalsdcard_nopremission_dialog_positive), new PermissionPositiveClickListener(this)); //設定確定按鈕
		builder.setNegativeButton(getResources().getString(R.string.externalsdcard_nopremission_dialog_negative), new PermissionNegativeClickListener(this));
		builder.show();
	}	
	
	/**
	 * Shown for selections that include a base map, after startDownload has switched base rows to
	 * their secondary sizes.
	 */
	void showDownloadConfirm() {
		Dialogs.showDbResDownloadDialog(
				UIDBDownloadActivity.this,
				new ReloadYesListener(this),
				new ReloadNoListener(this),
				new ReloadLaterListener(this));
	}
	
	void showStorageConfirm() {
		Dialogs.showDbPathDialog(
				this,
				new StorageYesListener(this),
				new StorageNoListener(this),
				new StorageLaterListener(this));
	}

	/**
	 * The chosen option is handed on to DbConflictListener for use after the conflict dialog.
	 */
	void promptDownloadConfirm(int which) {
		Dialogs.showDbConflictDialog(
				this,
				new DbConflictListener(this, which));
	}

	/**
	 * Stores the chosen download option and queues the selected items for download.
	 * @param which The chosen download option.
	 */
	void onSelectionChanged(int which) {
		DownloadPrefs.setSelectedDownloadType(this, which);
		refreshDownloadQueue();
	}
	
	/**
	 * Drains groupedItems in the order the selected rows were snapshotted. Each group becomes a
	 * new versionList row and a bundle section, with temp, unzip and destination paths chosen by
	 * whether the item is a package. Footer items are skipped, and empty sections are dropped.
	 * snapshotSelection must run first, or the map is empty or stale.
	 */
	void refreshDownloadQueue() {
		ArrayList<ArrayList<com.tortafen.model.bundle.DownloadItem>> bundleList = new ArrayList<ArrayList<com.tortafen.model.bundle.DownloadItem>>();
		Set<Integer> keys = groupedItems.keySet();
		versionList = new ArrayList<ArrayList<DownloadItem>>();
		listView.setItems(versionList, new GroupSelectListener(this));
		uncheck(listView.getCheckedItemPositions());
		listView.clearChoices();
		setActiveGroup(2);	
		// keySet is a live view of the map, so removing each key shrinks it and the loop ends once
		// every group is moved.
		while (!keys.isEmpty()) {
			ArrayList<com.tortafen.model.bundle.DownloadItem> bundleListSection = new ArrayList<com.tortafen.model.bundle.DownloadItem>();
			Integer key = keys.iterator().next();
			// The list pointer advances once per group, matching the rows added to versionList.
			listView.moveToNext();
			pendingItems = groupedItems.get(key);
			groupedItems.remove(key);
			versionList.add(pendingItems);				
			for (DownloadItem item: pendingItems) {			
				String destFolderPath = isPackageItem(item) ? getDestFolderPath(item) : getSecondaryPath();
				String unzipFolderPath = isPackageItem(item) ? getQuaternaryPath() : getTertiaryPath();
				String tempFolderPath = isPackageItem(item) ? getBackupPath() : getFirstPath();
				DebugLogger.log(DebugLogger.DEBUG, DownloadService.TAG, "\nCategory: " + item.getType() + "\ndestFolderPath: " + destFolderPath + "\nunzipFolderPath: " + unzipFolderPath + "\ntempFolderPath: " + tempFolderPath);
				String url = item.getUrl();
				int category = item.getType();
				String name = item.name;
				long size = item.size;
				String version = item.version;
				String primaryUrl = item.primaryUrl;
				String secondaryUrl = item.secondaryUrl;
				int option = DownloadPrefs.getSelectedDownloadType(this);
				// Base items pick their URL from the stored option: any value except unset or none
				// selects primaryUrl; otherwise secondaryUrl is used.
				if (category == 0) {
					url = option != DownloadPrefs.downloadTypeUnset && option != DownloadPrefs.downloadTypeNone ? item.primaryUrl : item.secondaryUrl;
				}
				com.tortafen.model.bundle.DownloadItem bundleItem = new com.tortafen.model.bundle.DownloadItem(url, tempFolderPath, destFolderPath, unzipFolderPath, category, name, size, version, primaryUrl, secondaryUrl);
				// date footers are not downloaded
				if (category != 10 && category != 11) {
					bundleListSection.add(bundleItem);
				}
			}
			if (bundleListSection.size() > 0) {
				bundleList.add(bundleListSection);
			}			
		}
		downloadManager.startDownload(UIDBDownloadActivity.this, bundleList);
		// The flag is written only after the queue has been handed to the service.
		if (hasBaseItems()) {
			DownloadPrefs.setDownloadingMapDB(UIDBDownloadActivity.this, true);
		}
	}
	
	/**
	 * Stops at the first checked row whose first item has type 0; unchecked rows never change the
	 * result.
	 */
	boolean hasSelectedBase() {
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		boolean val = false;
		for (int i = 0; i < listView.getAdapter().getCount(); ++i) {
			ArrayList<DownloadItem> item = (ArrayList<DownloadItem>) listView.getAdapter().getItem(i);
			if (checked.get(i)) {
				val = isBaseItem(item.get(0));
			}
			if (val) {
				break;
			}
		}		
		return val;
	}
	
	final void checkStorageAndDownload() {
		// The snapshot must come first because the storage check sizes the download from
		// groupedItems.
		snapshotSelection(listView.getCheckedItemPositions());
		DataDirectoryHelper2.updateCurrentMapLocationType(UIDBDownloadActivity.this);
		if (DataDirectoryHelper2.needShowDownloadSdDialog(this, hasSelectedBase(), FileCopyTask.requiredSpace(countTotalSize(groupedItems)))) {
			showStorageConfirm();
		} else {
			startDownload();
		}
	}
	
	/**
	 * Without a network only a toast is shown. Otherwise the selection is snapshotted again and
	 * checked for space. A base selection switches to secondary sizes and asks for confirmation;
	 * any other selection is unchecked and queued at once with the unset option. When space is
	 * short, a warning is shown and group 1 is displayed.
	 */
	final void startDownload() {
		if (!AppUtils.isNetworkConnected(this)) {
			Toast.makeText(UIDBDownloadActivity.this, getString(R.string.not_connect_internet), Toast.LENGTH_SHORT).show();
		} else {
			snapshotSelection(listView.getCheckedItemPositions());
			if (hasEnoughSpace()) {
				if (hasSelectedBase()) {
					setSecondarySizes();
					showDownloadConfirm();
				} else {
					uncheck(listView.getCheckedItemPositions());
					listView.clearChoices();	
					onSelectionChanged(DownloadPrefs.downloadTypeUnset);
				}
			} else {
				showSizeWarning();
				setActiveGroup(1);
			}
		}		
	} 
	
	/**
	 * Keys are list positions. Each row is shallow-cloned, so later changes to versionList's row
	 * lists do not change which items the snapshot holds.
	 */
	private void snapshotSelection(SparseBooleanArray items) {
		groupedItems = new LinkedHashMap<Integer, ArrayList<DownloadItem>>();
		for (int i = 0; i < items.size(); ++i) {
			if (items.valueAt(i)) {
				groupedItems.put(items.keyAt(i), (ArrayList<DownloadItem>) versionList.get(items.keyAt(i)).clone());				
			}
		}
	}
	
	private void uncheck(SparseBooleanArray items) {
		for (int i = 0; i < items.size(); ++i) {
			if (items.valueAt(i)) {
				listView.setItemChecked(items.keyAt(i), false);
			}
		}		
	}	

	final void restartDownloadQueue() {
		refreshDownloadQueue();
	}
	
	public void startSingleDownload(final DownloadItem item) {
		// Nothing is started until a queue build has set pendingItems.
		if (pendingItems != null) {		
			String destFolderPath = isPackageItem(item) ? getDestFolderPath(item) : getDestFolderPath(item);
			String unzipFolderPath = isPackageItem(item) ? getPrimaryPath() : getTertiaryPath();
			String tempFolderPath = getFirstPath();
			addItem(item);	
			taskManager.download(this, destFolderPath, unzipFolderPath, tempFolderPath, downloadQueue, storageCallback, item);
			DebugLogger.log(true, "DBDownload", "download url:" + item.getUrl());
		}
	}

	private boolean isPackageItem(DownloadItem item) {
		return item.getType() == 7;
	}	
	
	private boolean isBaseItem(DownloadItem item) {
		return item.getType() == 0;
	}		
		
	void onDownloadListReady() {
		dataReady = true;
	}

	void stopAdPlayback() {
		adBanner.setVisibility(View.GONE);
	}

	public void resetTagState() {
		if ((Integer) actionButton.getTag() == null) {
		}
	}

	/**
	 * The decompress listener is created once and kept, while the storage callback is replaced on
	 * every call before the center is initialised with it.
	 */
	public void initDownloadCenter() {
				
		if (downloadQueue == null) {
			
		}		

		if (decompressListener == null) {
			decompressListener = new DecompressListener(this);			
		}

		storageCallback = new StorageOperationListener(this);
		startDownloadCenter();
	}
	
	private void startDownloadCenter() {
		DownloadCenter.init(this, DataDirectoryHelper2.findMapTempRootPath(UIDBDownloadActivity.this), getPrimaryPath(), getFirstPath(), downloadQueue, storageCallback);
		// The task manager must be read after init so it refers to the newly configured center.
		taskManager = DownloadCenter.getInstance();	
	}
	
	public void subscribeDownloadStatus() {
		// The version result arrives asynchronously through VersionCheckListener.
		taskManager.checkVersion(downloadType, new VersionCheckListener(this));
	}	
	
	/**
	 * For each row whose first item is a base map, the displayed size is replaced with the primary
	 * size; setSecondarySizes below does the same with the secondary size.
	 */
	void setPrimarySizes() {
		for (ArrayList<DownloadItem> item:versionList) {
			if (item.get(0).getType() == 0) {
				item.get(0).setSize(item.get(0).getPrimarySize());
			}
		}
	}
	
	void setSecondarySizes() {
		for (ArrayList<DownloadItem> item:versionList) {
			if (item.get(0).getType() == 0) {
				item.get(0).setSize(item.get(0).getSecondarySize());
			}
		}
	}		
	
	/**
	 * Only a selection with a base map is checked; anything else counts as enough. The required
	 * space is compared with the external card when that card is chosen, else with internal
	 * storage. The comparison is strict: 500 MB free for a 500 MB need gives false.
	 */
	public boolean hasEnoughSpace() {
		boolean enough = true;
		boolean hasSelectedBase = hasSelectedBase();
		long downloadSize = FileCopyTask.requiredSpace(countTotalSize(groupedItems));
		int sdcardRadioValue = DownloadPrefs.getSelectedDownloadSdcard(this);
		long primaryAvailableSize = DataDirectoryHelper2.getInternalSdcardSize(this);
		long secondaryAvailableSize = DataDirectoryHelper2.getExternalSdcardSize(this);
		
		if (hasSelectedBase) {
			if (sdcardRadioValue == DownloadPrefs.sdcardNone) {
				enough = primaryAvailableSize - downloadSize > 0;
			} else if (sdcardRadioValue == DownloadPrefs.sdcardFirst) {
				enough = secondaryAvailableSize - downloadSize > 0;
			} else {
				enough = primaryAvailableSize - downloadSize > 0;
			}
		}
		return enough;
	}
	
	private void showSizeWarning() {
		String message;		
		long downloadSize = FileCopyTask.requiredSpace(countTotalSize(groupedItems));
		int sdcardRadioValue = DownloadPrefs.getSelectedDownloadSdcard(this);
		long primaryAvailableSize = DataDirectoryHelper2.getInternalSdcardSize(this);
		long secondaryAvailableSize = DataDirectoryHelper2.getExternalSdcardSize(this);
		long avaialbleSize;
		// Uses the same storage choice as hasEnoughSpace, so the warning shows the size that
		// failed the check.
		if (sdcardRadioValue == DownloadPrefs.sdcardNone) {
			avaialbleSize = primaryAvailableSize;
		} else if (sdcardRadioValue == DownloadPrefs.sdcardFirst) {
			avaialbleSize = secondaryAvailableSize;
		} else {
			avaialbleSize = primaryAvailableSize;
		}			
		message = getString(R.string.db_download_size_not_enough_title);
		String devSpace = String.format(getString(R.string.db_download_size_not_enough_content), AppUtils.formatFileSize(avaialbleSize), AppUtils.formatFileSize(downloadSize));	
		ActivityUtil.createAlertDialog(this, message, devSpace, new DismissDialogClickListener(this)).show();
	}	
	
	void handleExit() {
		String currentMapVersion = AppStateFlags.getMapVersion(this);
		// A null or empty stored version counts as having no map yet.
		boolean hasVersion = currentMapVersion != null && currentMapVersion.length() > 0;
		boolean notDownloading = !this.downloadManager.isDownloading();

		// With no current map version while a download is running, ask before leaving.
		if (!hasVersion && !notDownloading) {
			AlertDialog confirmPrompt = Dialogs.buildLeaveDownloadDialog(
					this,
					exitYesListener,
					exitNoListener).create();
			confirmPrompt.show();
		} else { // Legitimate exit:
			finish();
		}
	}
	
	void handleNavAction() {
		// Values of fromWhere other than 1 and 2 do nothing.
		if (fromWhere == 1) {
			ApiHelper.exitToHome();
		} else if (fromWhere == 2) {
			exitActivity();
		}
	}
	
	/**
	 * Uses the same credential rules as showAdForItem, but only preloads and does not change the
	 * stored download type.
	 */
	public void loadAds() {
		String userId = "";
		String userToken = "";
		String facebookToken = "";
		String appId = getString(R.string.app_id);

		UserAccount account = UserInfoPrefs.getLocalkingMember(this);
		FacebookData facebookData = UserInfoPrefs.getFacebookData(this);
		
		if (AppUtils.isNotEmpty(account.getUserId())) {
			userId = account.getUserId();
			userToken = account.getUserToken();
		}

		if (AppUtils.isNotEmpty(facebookData.getAccessToken())) {
			facebookToken = facebookData.getAccessToken();
		}

		AdLoader.preload(this, userId, userToken, facebookToken, appId);
	}
	
	@Override
	public void onCancelDownload() {
		try {
			Dialogs.buildCancelDownloadDialog(
					UIDBDownloadActivity.this,
					noLoginListener,
					permissionListener).show();
		} catch (Exception e) {
			// A failure while building or showing the dialog is printed and not rethrown.
			e.printStackTrace();
		}
		
	}	
	
	// Listeners for the exit and cancel dialogs.
	int pendingAction = -1;
	/**
	 * These listeners are created with the instance, each holding this activity; the exit-yes and
	 * no-login fields share one listener type, and both retry fields share another.
	 */
	DialogInterface.OnClickListener exitYesListener = new ClearCacheClickListener(this);
	DialogInterface.OnClickListener exitNoListener = new ExitDownloadClickListener(this);
	DialogInterface.OnClickListener noLoginListener = new ClearCacheClickListener(this);
	DialogInterface.OnClickListener permissionListener = new CancelDownloadClickListener(this);
	DialogInterface.OnClickListener retryListener = new RetryDownloadClickListener(this);
	DialogInterface.OnClickListener retryCancelListener = new FinishActivityClickListener(this);
	DialogInterface.OnClickListener retryDownloadListener = new RetryDownloadClickListener(this);

	@Override
	boolean handleBack() {
		boolean val = true;
		
		if (downloadManager != null && downloadManager.isDownloading()) {
			handleExit();
			val = false;
		} 
		
		return val;
	}

	//To disable back key.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back always goes to handleExit and never to the default handler; other keys reach super,
		// but its result is ignored and true is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {													
			handleExit();
		}else {			
			super.onKeyDown(keyCode, event);			
		}
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		adjustBannerHeight();
	}

}
