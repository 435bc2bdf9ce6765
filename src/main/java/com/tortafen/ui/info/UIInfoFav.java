/*
 * Shows the saved favorites as a sortable list, or an empty-state panel when there are none, and
 * starts backing up favorites to the server or downloading them from it. reloadFavorites reads
 * every item from favDb, fills in distances, sorts by the saved sort type and binds a
 * PoiListAdapter, then updateListVisibility picks the list or the empty layout. collectFavNames
 * hands the item names to a background FavPostTask when the network is up. startBackupFlow and
 * startDownloadFlow run an upload, download or login-sync task for members, and send anyone else
 * to login with the pending action in the intent. actionAfterLogin decides in onCreate whether to
 * resume one of those flows or just load the list.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FacebookData;
import com.tortafen.model.FavItemN3;
import com.tortafen.model.UserAccount;
import com.tortafen.model.PoiItem;
import com.tortafen.model.ReviewSummary;
import com.tortafen.navi.PoiSearch;
import com.tortafen.ui.ActionBarUtils;
import com.tortafen.ui.BaseActivity2;
import com.tortafen.ui.login.UILoginMain;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.CallingActivityUtil;
import com.tortafen.utility.ContactListStore;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.DataDirectoryHelper;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.TextFormatUtil;
import com.tortafen.utility.Dialogs;
import com.tortafen.utility.FavoriteManager;
import com.tortafen.utility.FavoriteSyncState;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.UserInfoPrefs;
import com.tortafen.utility.adapter.PoiListAdapter;
import com.tortafen.widget.ConfirmDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import kr.co.evvovo.engine.struct.NDB_RESULT;

/**
 * 我的最愛列表主頁面。
 */
public class UIInfoFav extends BaseActivity2 {
    /**
     * Static, so every instance of this page shares it. promptLoadN3Data offers the load dialog
     * only while it is false.
     */
    private static boolean favPromptShown;
    /**
     * Read from the saved-state bundle under "backupOrUploadAfterLogin"; it stays -1 (no action)
     * when no bundle arrives.
     */
    private int actionAfterLogin = -1;
    /**
     * Obtained in initManagers; favDb is taken from it.
     */
    protected FavoriteManager favHelper;
    FavoriteDbAdapter favDb;
    /**
     * Rows from favDb, sorted in place by sortFavItems; reloadFavorites replaces the whole list on
     * each reload.
     */
    ArrayList<FavItemN3> favItems;
    /**
     * Row models built from favItems after sorting, so they keep the same order; they back
     * favAdapter.
     */
    ArrayList<PoiItem> favModels;
    PoiListAdapter favAdapter;
    /**
     * Once non-null, reloadFavorites builds rows with buildFavItems using this map instead of
     * buildFavItemList.
     */
    HashMap<String, ReviewSummary> favNameMap;
    private TextView syncTimeView;
    private TextView lastUpdateTimeView;
    private LinearLayout favListLayout;
    private LinearLayout emptyLayout;
    /**
     * Built once by showLoadN3Dialog; while it is non-null that method neither builds nor shows
     * the dialog again.
     */
    private ConfirmDialogBuilder loadingDialog;
    private Button downloadButton;
    private TextView downloadHintView;
    private ContactListStore contactStore;
    /**
     * A position that reloadFavorites scrolls back to, applied only when greater than 0 and inside
     * favModels; the -1 set in onCreate leaves the list at the top.
     */
    int savedPosition;

    AdapterView.OnItemClickListener itemClickListener = new FavItemClickListener(this);
    /**
     * sortFavItems uses this for sort type 1 and frequencyComparator for type 2.
     */
    Comparator<FavItemN3> distanceComparator = new FavDistanceComparator(this);
    Comparator<FavItemN3> frequencyComparator = new FavPopularityComparator(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that favDb exists before dispatchPendingAction can call reloadFavorites.
        initManagers();
        savedPosition = -1;

        addSyncFooter();
        setActionBarMode(68);
        // Runs after addSyncFooter, since the reload it may trigger fills listView
        // and the footer views.
        dispatchPendingAction();
        // Only runs MemberHelper.handleBehaviorType when no action is pending after login.
        checkLoginState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.info_fav;
    }

    @Override
    public void initManagers() {
        favHelper = FavoriteManager.getInstance(this);
        favDb = favHelper.getDb();
    }

    /**
     * Only members get the footer; for non-members syncTimeView stays null, which is why
     * refreshSyncTime checks it.
     */
    public void addSyncFooter() {
        boolean isMember = MemberHelper.isMember(this);
        if (isMember && listView != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.fav_listview_footer_update_time, null, false);
            syncTimeView = (TextView) view.findViewById(R.id.synctime);
            syncTimeView.setText(getSyncTimeText());
            listView.addFooterView(view);
        }
    }

    void refreshSyncTime() {
        String syncText = getSyncTimeText();
        if (syncTimeView != null) {
            syncTimeView.setText(syncText);
        }
        if (lastUpdateTimeView != null) {
            lastUpdateTimeView.setText(syncText);
        }
    }

    /**
     * When both sync timestamps are 0, falls back to the modification time of favorites.db,
     * converted from milliseconds to seconds (1,700,000,000,123 becomes 1,700,000,000). If the
     * file is missing as well, 0 is formatted. Only updateTime is shown; favUpdateTime only
     * decides whether the fallback applies.
     */
    String getSyncTimeText() {
        long updateTime = FavoriteSyncState.fetchUpdateTime();
        long favUpdateTime = FavoriteSyncState.getUpdateTime();
        if (updateTime == 0 && favUpdateTime == 0) {
            File favDbFile = new File(DataDirectoryHelper2.getUserDataPath(this) + "favorites.db");
            if (favDbFile.exists()) {
                updateTime = favDbFile.lastModified() / 1000;
            }
        }
        return getString(R.string.sync_server_favorite_time, TextFormatUtil.formatDateTime(updateTime, true));
    }

    // 0: backup after login, 1: download after login, 5: no backup data found
    private void dispatchPendingAction() {
        if (actionAfterLogin == 0) {
            startBackupFlow();
        } else if (actionAfterLogin == 1) {
            startDownloadFlow();
        } else {
            // Every other value, including -1, just loads the list and its names; 5 also shows the
            // no-backup alert after loading.
            reloadFavorites();
            collectFavNames();
            if (actionAfterLogin == 5) {
                showNoBackupAlert();
            }
        }
    }

    private void checkLoginState() {
        if (actionAfterLogin == -1) {
            MemberHelper.handleBehaviorType(this);
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.ga_page_view_favorite_list);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A null bundle, or one without the key, leaves actionAfterLogin at -1.
        boolean hasBundle = bundle != null;
        if (hasBundle) {
            actionAfterLogin = bundle.getInt("backupOrUploadAfterLogin", -1);
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
        // Creates favDb and contactStore only when they are not yet set, so an adapter already
        // taken from favHelper is kept.
        if (favDb == null) {
            favDb = new FavoriteDbAdapter(this);
        }
        if (contactStore == null) {
            contactStore = new ContactListStore(this);
        }
        favListLayout = (LinearLayout) findViewById(R.id.linearlayout_fav_list);
        emptyLayout = (LinearLayout) findViewById(R.id.linearlayout_fav_empty);
        downloadButton = (Button) findViewById(R.id.btn_download_fav);
        downloadHintView = (TextView) findViewById(R.id.donwloadFavHint);
        lastUpdateTimeView = (TextView)findViewById(R.id.lastUpdateTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the manager or detail pages, and also
        // refreshes the sync text.
        reloadFavorites();
        collectFavNames();
        refreshSyncTime();
        DebugLog.log("UIInfoFav", "mActionAfterLogin:" + actionAfterLogin);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the first menu it is given; updateMenuState works on that stored menu.
        if (optionsMenu == null) {
            optionsMenu = menu;
        }
        ActionBarUtils.setupMenu(menu, 68);
        updateMenuState();
        return true;
    }

    /**
     * Returns early until both the menu and favItems exist. Because it is called from both
     * onCreateOptionsMenu and reloadFavorites, whichever of them runs second applies the state.
     * With no items every entry is disabled, and when there are exactly two entries their icons
     * switch to the disabled sort and edit images.
     */
    private void updateMenuState() {
        if (optionsMenu == null || favItems == null) {
            return;
        }
        boolean hasItems = favItems.size() > 0 ? true : false;
        for (int i = 0; i < optionsMenu.size(); i++) {
            MenuItem item = optionsMenu.getItem(i);
            item.setEnabled(hasItems);
        }
        if (optionsMenu.size() == 2) {
            if (hasItems) {
                optionsMenu.getItem(0).setIcon(R.drawable.head_icon_sort);
                optionsMenu.getItem(1).setIcon(R.drawable.head_icon_edit);
            } else {
                optionsMenu.getItem(0).setIcon(R.drawable.head_icon_sort_disable);
                optionsMenu.getItem(1).setIcon(R.drawable.head_icon_edit_disable);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // Id 64 opens the manager page. Id 4 opens the sort dialog with the current sort type,
            // and the delete listener also receives that type.
            case 64:
                openFavManager();
                break;
            case 4:
                int tmpSortType = NaviSettings.getFavSortType(this);
                Dialogs.showSortDialog(this, tmpSortType, new FavDialogClickListener(this), new FavSyncClickListener(this), new FavItemDeleteClickListener(this, tmpSortType));
                break;
        }
        // Returns true for every item, including ids it does not handle.
        return true;
    }

    public void reloadFavorites() {
        favItems = favDb.loadAllFavItems();
        updateMenuState();
        // Distances are filled before sorting so that distance sorting compares current values.
        if (hasItems(favItems)) {
            FavoriteManager.fillFavDistances(this, favItems);
            int type = NaviSettings.getFavSortType(this);
            sortFavItems(type);
            if (favNameMap == null) {
                favModels = FavoriteManager.buildFavItemList(favItems);
            } else {
                favModels = FavoriteManager.buildFavItems(favItems, favNameMap);
            }
            favAdapter = new PoiListAdapter(this, favModels);
            listView.setAdapter(favAdapter);
            // With savedPosition 3 and five rows the list scrolls to the fourth row; with 3 and
            // three rows the position is out of range and is skipped.
            if (savedPosition > 0 && favModels != null && favModels.size() > savedPosition) {
                listView.setSelectionFromTop(savedPosition, 0);
            }
            // 130 shows the list and 131 shows the empty panel; any other value hides both.
            updateListVisibility(130);
        } else {
            updateListVisibility(131);
        }
    }

    /**
     * The sort dialog's items: 0 time (database order, newest first), 1 distance, 2 frequency.
     */
    private void sortFavItems(int type) {
        switch (type) {
            case 1:
                Collections.sort(favItems, distanceComparator);
                break;
            case 2:
                Collections.sort(favItems, frequencyComparator);
                break;
            default:
                break;
        }
    }

    /**
     * Names are gathered in the current sort order. With no items nothing is sent.
     */
    final void collectFavNames() {
        ArrayList<String> nameList = new ArrayList<String>();
        if (favItems != null && favItems.size() > 0) {
            for (FavItemN3 item : favItems) {
                nameList.add(item.name);
            }
            loadItemDetails(nameList);
        }
    }

    @Override
    public void setListeners() {
        listView.setOnItemClickListener(itemClickListener);
    }

    public void onBtnDownloadFav(View view) {
        UserAccount account = UserInfoPrefs.getLocalkingMember(this);
        FacebookData facebookData = UserInfoPrefs.getFacebookData(this);
        // Either a member token or a Facebook access token is enough to try the download; with
        // neither, login opens with request type 7.
        boolean hasAnyToken = AppUtils.isValidString(account.getUserToken()) || AppUtils.isValidString(facebookData.getAccessToken());
        if (hasAnyToken) {
            startDownloadFlow();
        } else {
            Intent loginIntent = createLoginIntent();
            startActivity(loginIntent);
        }
    }

    private Intent createLoginIntent() {
        return UILoginMain.createLoginIntent(this, 7);
    }

    /**
     * A member whose sync has expired runs the login-sync task with action 1 before downloading,
     * and other members download at once. Non-members go to login carrying 1. startBackupFlow does
     * the same with action 0.
     */
    private void startDownloadFlow() {
        if (MemberHelper.isMember(this)) {
            if (MemberHelper.isSyncExpired(this)) {
                runLoginSyncTask(this, 1);
            } else {
                runDownloadTask(this);
            }
        } else {
            startLoginActivity(1);
        }
    }

    private void startBackupFlow() {
        if (MemberHelper.isMember(this)) {
            if (MemberHelper.isSyncExpired(this)) {
                runLoginSyncTask(this, 0);
            } else {
                runUploadTask(this);
            }
        } else {
            startLoginActivity(0);
        }
    }

    /**
     * The type is sent back under the same key restoreState reads, so after login this page
     * resumes backup (0) or download (1).
     */
    void startLoginActivity(int loginType) {
        Intent intent = new Intent(this, UILoginMain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backupOrUploadAfterLogin", loginType);
        startActivity(intent);
    }

    /**
     * Types 5, 6, 9, 10 and 13, and unnamed items, open the simple info page directly. Other items
     * are searched by name, and the first candidate opens the POI page. With no candidate, the
     * simple page opens only if both lat and lon are nonzero; otherwise the tap does nothing.
     */
    void openFavItem(FavItemN3 item) {
        if (item.type == 5 || item.type == 6 || item.type == 13 || item.type == 10 || item.type == 9 || item.name.length() == 0) {
            openSimpleInfo(item);
        } else {
            ArrayList<NDB_RESULT> results = PoiSearch.searchNameCandidates(item.name);
            if (results == null || results.size() <= 0) {
                if (item.lat != 0.0 && item.lon != 0.0) {
                    openSimpleInfo(item);
                }
            } else {
                Intent intent = InfoIntents.createFavIntent(this, UIInfoPOIInfo.class, results.get(0), item.name);
                startActivity(intent);
            }
        }
    }

    public void loadItemDetails(ArrayList<String> nameList) {
        boolean netConnected = AppUtils.isNetworkConnected(this);
        // Does nothing without items or without a network connection, so nameList is then dropped.
        if (favItems != null && favItems.size() > 0 && netConnected) {
            new FavPostTask(this, nameList).execute();
        }
    }

    private void openSimpleInfo(FavItemN3 item) {
        Intent intent = new Intent(this, UIInfoFavSimpleInfo.class);
        CallingActivityUtil.putCallingActivity(this, intent);
        intent.putExtra("FavItmeN3", item);
        // CLEAR_TOP brings an existing instance of the info page forward instead of stacking a new
        // one over it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openFavManager() {
        Intent intent = new Intent(this, UIInfoFavManager.class);
        startActivity(intent);
    }

    public void runLoginSyncTask(Context context, int actionAfterLogin2) {
        // The action (0 backup, 1 download) goes to FavTransferTask along with the context.
        new FavTransferTask(this, actionAfterLogin2, context).execute(new Void[0]);
    }

    public void runDownloadTask(Context context) {
        new FavDownloadTask(this, context).execute(new Void[0]);
    }

    public void runUploadTask(Context context) {
        new FavUploadTask(this, context).execute(new Void[0]);
    }

    public void updateListVisibility(int state) {
        int empty = View.GONE;
        int fav = View.VISIBLE;
        switch (state) {
            case 130:
                break;
            case 131:
                promptLoadN3Data();
                empty = View.VISIBLE;
                fav = View.GONE;
                break;
            default:
                fav = View.GONE;
                break;
        }
        // updateEmptyState runs on every call, even when the empty panel stays hidden.
        emptyLayout.setVisibility(empty);
        updateEmptyState();
        favListLayout.setVisibility(fav);
    }

    /**
     * Members see the last sync time. Non-members see the download hint and button, which lead to
     * onBtnDownloadFav.
     */
    void updateEmptyState() {
        if (MemberHelper.isMember(this)) {
            downloadHintView.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            lastUpdateTimeView.setVisibility(View.VISIBLE);
            lastUpdateTimeView.setText(getSyncTimeText());
        } else {
            downloadHintView.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            lastUpdateTimeView.setVisibility(View.GONE);
        }
    }

    public void promptLoadN3Data() {
        boolean foundN3Dir = DataDirectoryHelper.findDataDirectory(this);
        // Prompts only when a data directory is found and the prompt has not been shown.
        if (foundN3Dir && !favPromptShown) {
            showLoadN3Dialog();
        }
    }

    public void showLoadN3Dialog() {
        // The listeners are built on every call, but they are used only when the dialog is first
        // created. The dialog cannot be cancelled, so the user must press one of its buttons.
        FavCallbackImpl callback = new FavCallbackImpl(this);
        FavCallbackClickListener okListener = new FavCallbackClickListener(this, callback);
        FavNoOpClickListener cancelListener = new FavNoOpClickListener(this);
        if (loadingDialog == null) {
            String path = DataDirectoryHelper.getDataPath(this);
            String title = getString(R.string.load_n3_favorite_data_title);
            String message = getString(R.string.load_n3_favorite_data_msg, path);
            loadingDialog = new ConfirmDialogBuilder(this, message, okListener, cancelListener);
            loadingDialog.setTitle(title);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    public void showNoBackupAlert() {
        String title = getString(R.string.no_backup_favorite_data_title);
        String message = getString(R.string.no_backup_favorite_data_msg);
        AppUtils.showAlert(this, title, message);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-formats the sync text in both views after the configuration change.
        refreshSyncTime();
    }
}
