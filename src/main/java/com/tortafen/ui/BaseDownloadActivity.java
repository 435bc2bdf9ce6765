/*
 * Shared base for the download screens. createIntent picks the APK or DB subclass and packs the
 * extras that restoreState reads back into launchedFromSettings, downloadType and fromWhere.
 * onCreate calls onReady only when the network is connected, then sets the title, hides both title
 * layouts and calls the onSetup hook. The action button's meaning lives in its tag, written by
 * updateButtonState, which setActiveGroup keeps in step with the list's active group. Back presses
 * while taskManager runs go to onCancelDownload instead of leaving.
 */
package com.tortafen.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.tortafen.hami.std.R;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.n5.download.DBListViewWidget;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.PathUtils;
import com.tortafen.utility.TaskCallback;
import com.tortafen.utility.unzip.UnzipEventListener;
import com.tortafen.utility.views.DownloadCenter;
import com.tortafen.utility.views.DownloadEventListener;
import com.tortafen.utility.views.DownloadItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public abstract class BaseDownloadActivity extends BaseActivity {

    /**
     * Click listeners send 1 to ApiHelper.exitToHome and other values through exitActivity; the
     * bottom button's close action acts only on 1 and 2.
     */
    protected int fromWhere;  // 1:外部來源
    /**
     * Value 1 makes createIntent target UIApkDownloadActivity, and 3 gives the VR title in
     * setupTitle.
     */
    protected int downloadType;
    /**
     * Copied from the last item given to setItemType; StorageOperationListener returns it from
     * getState.
     */
    protected int itemType;

    public boolean started = false;

    // launch from total setting
    boolean launchedFromSettings = false;

    // set when a map item (type 0 or 1) is handled
    protected boolean needsConfirm = false;

    ViewFlipper viewFlipper;
    LinearLayout vrTitleLayout;
    LinearLayout mapTitleLayout;

    ImageView adBanner;

    DBListViewWidget listView;
    Button actionButton;

    ArrayList<ArrayList<DownloadItem>> versionList;
    LinkedHashMap<Integer, ArrayList<DownloadItem>> groupedItems;

    /**
     * Queue consumed from the front by VersionCheckListener.onNextQueueItem; once it is empty, the
     * task manager's queue is finished.
     */
    ArrayList<DownloadItem> pendingItems;

    // Listeners
    DownloadCenter taskManager;
    DownloadEventListener downloadQueue;
    UnzipEventListener decompressListener;
    TaskCallback storageCallback;

    String titleText = "圖資更新";

    public BaseDownloadActivity() {
    }
    /**
     * Every intent built here marks the launch as from total setting, so exitActivity will finish
     * the screen. The extra keys must match those read in restoreState. FLAG_ACTIVITY_CLEAR_TOP
     * reuses an instance already in the back stack.
     */
    public static Intent createIntent(Activity from,int downloadType,int fromWhere){
        Intent intent = new Intent();
        if (downloadType == 1) {
            intent.setClass(from,UIApkDownloadActivity.class);
        } else {
            intent.setClass(from,UIDBDownloadActivity.class);
        }
        intent.putExtra("lauchFromTotalSetting", true);
        intent.putExtra("bundle_download_type", downloadType);
        intent.putExtra("bundle_from_where", fromWhere);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offline, onReady is skipped entirely, but the title, the layouts and onSetup still run.
        if (AppUtils.isNetworkConnected(this)) {
            onReady();
        }
        setupTitle();
        // This uses views from findViews, so it relies on the base onCreate having bound them
        // already.
        hideTitleLayouts();
        onSetup();
    }
    @Override
    public int getLayoutId(){
        return R.layout.db_download_n5;
    }
    protected void onSetup() {

    }

    void setupTitle() {
        if (downloadType == 3) {
            setTitle(R.string.db_download_vr_label);
        }
    }

    private void hideTitleLayouts() {
        vrTitleLayout.setVisibility(View.GONE);
        mapTitleLayout.setVisibility(View.GONE);
    }


    @Override
    protected void restoreState(Bundle extras) {
        // With null extras the fields keep their defaults: false, 0 and 0.
        if (extras != null) {
            launchedFromSettings = extras.getBoolean("lauchFromTotalSetting", false);
            downloadType = extras.getInt("bundle_download_type");
            fromWhere = extras.getInt("bundle_from_where");
        }
    }


    @Override
    public void findViews() {
        super.findViews();
        viewFlipper = findViewById(R.id.viewFlipper);
        vrTitleLayout = findViewById(R.id.linearlayout_title_vr);
        mapTitleLayout = findViewById(R.id.linearlayout_title_map);
        listView = findViewById(R.id.listView_download);
        actionButton = findViewById(R.id.button);

        adBanner = findViewById(R.id.ad_banner);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setActiveGroup(int index) {
        listView.setActiveGroup(index);
        updateButtonState(index);
    }

    /**
     * The group number becomes the button tag, which BottomButtonClickListener switches on. For
     * example, 10 shows the restart text and enables the button. Groups without a case (0, 7, 8,
     * 12 and up) hide the button with empty text. Only 2 and 5 change the background, and only 9,
     * 10 and 11 touch the enabled state.
     */
    void updateButtonState(int group) {
        int visible = View.VISIBLE;
        String title = "";
        switch (group) {
            case 1:
                title = getString(R.string.confirm_to_download);
                break;
            case 3:
                title = getString(R.string.continue_download);
                break;
            case 4:
                title = getString(R.string.confirm_to_download);
                break;
            case 2:
            case 5:
                title = getString(R.string.cancle);
                actionButton.setBackgroundResource(R.drawable.button_selector_highlight_2);
                break;
            case 6:
                title = getString(R.string.setup_ok);
                break;
            case 9:
                title = getString(R.string.btn_start_to_setup);
                actionButton.setEnabled(true);
                break;
            case 10:
                title = getString(R.string.restart_to_download);
                actionButton.setEnabled(true);
                break;
            case 11:
                title = "關閉";
                actionButton.setEnabled(true);
                break;
            default:
                visible = View.GONE;
        }
        actionButton.setText(title);
        actionButton.setVisibility(visible);
        actionButton.setTag(group);
    }

    /**
     * Adds getSize over every item in every list. An empty map gives 0; {1:[10,20], 2:[5]} gives
     * 35.
     */
    protected long countTotalSize(LinkedHashMap<Integer, ArrayList<DownloadItem>> map) {
        long result = 0;

        Set<Integer> keys = map.keySet();
        Iterator<Integer> iterator = keys.iterator();
        while (iterator.hasNext()) {
            Integer groupId = iterator.next();
            ArrayList<DownloadItem> children = map.get(groupId);
            for (DownloadItem item : children) {
                result += item.getSize();
            }
        }
        return result;
    }


    /**
     * From settings the screen finishes; otherwise only AppUtils.startDelayedInit runs and this
     * activity is not finished here.
     */
    void exitActivity() {
        if (launchedFromSettings) {
            finish();
        } else {
            AppUtils.startDelayedInit();
        }
    }

    // *********************************************
    // Helper methods
    // *********************************************

    protected void addItem(DownloadItem item) {
        listView.showItemInfo(item);
    }

    protected void setItemType(DownloadItem item) {
        itemType = item.getType();
    }

    /**
     * Only types 0 and 1 set the flag, and nothing here clears it again.
     */
    protected void markNeedsConfirm(DownloadItem item) {
        int t = item.getType();
        if (t == 0 || t == 1) {
            needsConfirm = true;
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.ga_page_view_db_update);
    }

    protected String getPrimaryPath() {
        return PathUtils.getPrimaryPath(this);
    }

    protected String getSecondaryPath() {
        return PathUtils.getSecondaryPath(this);
    }
    protected String getTertiaryPath() {
        return PathUtils.getTertiaryPath(this);
    }
    protected String getQuaternaryPath() {
        return PathUtils.getQuaternaryPath(this);
    }

    protected String getFirstPath() {
        return PathUtils.getFirstPath(this);
    }

    protected String getBackupPath() {
        return PathUtils.getBackupPath(this);
    }

    /**
     * Types 0 and 1 both map to the map folder and type 7 to the VR data path; any other type
     * yields the empty string, which is logged and returned.
     */
    protected String getDestFolderPath(DownloadItem item) {
        var destFolderPath = "";
        var t = item.getType();
        if (t == 1) {
            destFolderPath = DataDirectoryHelper2.getMapFolderPath(this);
        } else if (t == 0) {
            destFolderPath = DataDirectoryHelper2.getMapFolderPath(this);
        } else if (t == 7) {
            destFolderPath = LibraryPathResolver.getVrDataPath(this);
        }
        Log.i("DBDownload", "destFolderPath:" + destFolderPath);
        return destFolderPath;
    }

    /**
     * super runs first for every key. During a running task, back calls onCancelDownload and
     * returns false; otherwise back finishes the screen. Other keys return true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (taskManager != null && taskManager.isRunning()) {
                onCancelDownload();
                return false;  // user must select one of the choices
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * Returns false when back was diverted to onCancelDownload because taskManager is running, and
     * true otherwise.
     */
    @Override
    boolean handleBack() {
        if (taskManager != null && taskManager.isRunning()) {
            onCancelDownload();
            return false;
        }
        return true;
    }


    /**
     * Called from onCreate only when the network is connected.
     */
    public abstract void onReady();

    /**
     * Called from both back paths while taskManager is running.
     */
    public abstract void onCancelDownload();

}
