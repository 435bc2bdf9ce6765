/*
 * Static helpers that decide whether the user counts as a member and drive sync with the server.
 * Membership comes from either a stored account name or a stored Facebook name; several sync entry
 * points check it, some together with network state, and then hand work to MemberSyncTasks or
 * FavoriteTaskLauncher, which run asynchronously. Change detection compares the last uploaded
 * snapshot of settings or home/office data with a fresh export, so storing those snapshots after a
 * sync is what stops repeat uploads. Several methods cast the context to Activity or UIHome, so
 * callers must pass one.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FacebookData;
import com.tortafen.model.StatusResult;
import com.tortafen.model.UserAccount;
import com.tortafen.model.UserDataResult;
import com.tortafen.model.sync.HomeOfficePrefs;
import com.tortafen.ui.UIDBDownloadActivity;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.UIInfoFav;
import com.tortafen.ui.info.UIInfoFavManager;
import com.tortafen.ui.info.UIInfoPOIInfo;
import com.tortafen.ui.navi.UINaviMenu;
import com.tortafen.ui.settings.HomeOfficeLocation;
import com.tortafen.ui.settings.UIPrefSettingMain;
import com.tortafen.ui.settings.UISettingsTotalActivity;
import com.tortafen.ui.trip.UITripPreview;
import com.tortafen.ui.trip.UiTripMain;

public class MemberHelper
{
    /**
     * 43,200,000 = 12 × 60 × 60 × 1000 milliseconds. It is public and not final, so any code can
     * change the window isSyncExpired uses at runtime.
     */
    public static int CHECK_INTERVAL_MS = 43200000;         // 12 hours

    /**
     * True when either the stored account user name or the stored Facebook name passes
     * AppUtils.isValidString; no server check is made.
     */
    public static boolean isMember(Context ctx)
    {
        UserAccount userAccount = UserInfoPrefs.getLocalkingMember(ctx);
        FacebookData fbData = UserInfoPrefs.getFacebookData(ctx);

        return (AppUtils.isValidString(userAccount.getUserName()) || AppUtils.isValidString(fbData.getName())) ;
    }

    /**
     * Prefers the account user name over the Facebook name and returns an empty string when
     * neither is valid.
     */
    public static String getMemberName(Context ctx) {
        UserAccount userAccount = UserInfoPrefs.getLocalkingMember(ctx);
        FacebookData fbData = UserInfoPrefs.getFacebookData(ctx);

        if(AppUtils.isValidString(userAccount.getUserName())) {
            return userAccount.getUserName();
        }
        if(AppUtils.isValidString(fbData.getName())) {
            return fbData.getName();
        }

        return "";
    }

    public static UserAccount getMemberData(Context ctx) {
        return UserInfoPrefs.getLocalkingMember(ctx);
    }

    public static FacebookData getFacebookData(Context ctx) {
        return UserInfoPrefs.getFacebookData(ctx);
    }

    public static String getAccountId(Context ctx) {
        // Returns the cached user name written by saveMemberData, not a field read from
        // UserAccount.
        return UserInfoPrefs.getCacheUserName(ctx); // get account id
    }

    /**
     * Clears stored user info, deletes all local trip data and resets the trip sync bookkeeping,
     * so the next member starts with no pending uploads or redownloads; ctx must be an Activity
     * for the trip delete.
     */
    public static void logout(Context ctx) {
        UserInfoPrefs.clearUserInfo(ctx);
        TripDatabase.deleteAllTripData((Activity) ctx);

        // Empty strings clear the pending upload and redownload plan ids.
        TripPreferences.setMemberNeedUploadPlanId(ctx, "");
        TripPreferences.setSuggestRedownloadPlanId(ctx, "");
        TripPreferences.setMemberRedownloadPlanId(ctx, "");
        TripPreferences.setHasGetServerSuggestList(ctx, false);
        TripPreferences.setHasSyncMemberTripOnce(ctx, false);
    }

    /**
     * Stores the raw JSON, a current time string as the last-updated stamp that isSyncExpired
     * reads, and the cached name and score.
     */
    public static void saveMemberData(Context ctx, UserDataResult result) {
        UserInfoPrefs.setUserInfoData(ctx, result.getRawJson2());
        UserInfoPrefs.setUserInfoLastUpdated(ctx, AppUtils.getCurrentTimeString());
        UserInfoPrefs.setCacheUserName(ctx, result.getUserName());
        UserInfoPrefs.setCacheUserScore(ctx, result.getScore());
    }

    public static boolean isSyncExpired(Context ctx) {
        // A missing or invalid stamp falls back to "0", so lastTime becomes 0 and the check
        // reports expired for any current clock.
        String lastUpdate = AppUtils.isValidString(UserInfoPrefs.getUserInfoLastUpdated(ctx)) ?
                                UserInfoPrefs.getUserInfoLastUpdated(ctx) : "0";
        long lastTime = AppUtils.parseLongValue(lastUpdate);
        long now = System.currentTimeMillis();

        // The stamp is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds. Example: a stamp of 1,000,000,000,000 expires once now exceeds
        // 1,000,043,200,000.
        return (lastTime + CHECK_INTERVAL_MS) < now;
    }

    /**
     * The dialog cannot be cancelled, so the user must pick login or skip; ticking the checkbox
     * records a preference that shouldShowLoginPrompt reads on later calls.
     */
    public static void showSyncLoginDialog(Context ctx, int comeFrom, boolean closeAfter) {
        View view = View.inflate(ctx, R.layout.dialog_view_checkbok, null);
        CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        checkbox.setOnCheckedChangeListener(new NotShowAgainListener(ctx));
        checkbox.setText(R.string.checkbox_not_show_again);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(ctx.getString(R.string.login_dialog_title));
        builder.setMessage(ctx.getString(R.string.remind_login_and_sync_fav));
        builder.setCancelable(false);
        builder.setView(view);
        builder.setPositiveButton(ctx.getString(R.string.btn_immediately_login),
                                  new LoginClickListener(ctx, comeFrom, closeAfter));
        builder.setNegativeButton(ctx.getString(R.string.btn_sync_favorite_skip),
                                  new SkipClickListener(comeFrom, ctx, closeAfter));
        builder.show();
    }

    public static void returnToHome(Context ctx, int comeFrom) {
        // ctx must be a UIHome; origin 11 navigates to place 1 and every other code to place 3.
        boolean isFromInfoFav = comeFrom == 11;

        if(isFromInfoFav) {
            ((UIHome) ctx).navigateToPlace(1);
        } else {
            ((UIHome) ctx).navigateToPlace(3);
        }
    }

    public static void saveMemberRecord(Context ctx, StatusResult res) {
        // Saving the status code and refreshing the last-updated stamp also restarts the
        // isSyncExpired window.
        UserInfoPrefs.setSavedPassword(ctx, res.getCode());   // save code value as password
        UserInfoPrefs.setUserInfoLastUpdated(ctx, AppUtils.getCurrentTimeString());
    }

    public static StatusResult getMemberRecord(Context ctx) {
        // Rebuilds a StatusResult from 1 and the saved value, mirroring what saveMemberRecord
        // stored.
        String password = UserInfoPrefs.getSavedPassword(ctx);
        return new StatusResult(1, password);
    }

    public static void promptLoginIfNeeded(Context ctx, int fromWhere, boolean closeAfter) {
        boolean showLoginPrompt = shouldShowLoginPrompt(ctx, fromWhere);

        if (showLoginPrompt) {
            // Clearing the show-every-start flag before showing the dialog makes this a one-time
            // prompt: shouldShowLoginPrompt returns false on the next call.
            NaviSettings.setShowRegisterEveryStart(ctx, false);
            showSyncLoginDialog(ctx, fromWhere, closeAfter);
        }
    }

    public static boolean shouldShowLoginPrompt(Context ctx, int fromWhere)
    {
        boolean resultNotMember = !isMember(ctx);
        boolean resultShowRegister = NaviSettings.isShowRegisterEveryStart(ctx);
        boolean resultCheckBowRegister = !NaviSettings.isSelectedCheckboxRegister(ctx);

        // All three must hold: not a member, the show-every-start flag still set, and the
        // not-show-again checkbox not ticked.
        return (resultNotMember && resultShowRegister && resultCheckBowRegister);
    }

    /**
     * <code>isMember</code> = true if the user has logged in.
     * We do favorite list checks then.
     */
    public static void refreshMemberState(Context ctx, boolean writeDB) {
        boolean isMember = isMember(ctx);

        if (isMember) {
            // An offline member gets no upload and no log line; only the non-member branch logs.
            boolean isNetworkConnected = AppUtils.isNetworkConnected(ctx);
            if (isNetworkConnected) {
                FavoriteTaskLauncher.startUploadTask(ctx, false); // member config update
            }
        } else {
            DebugLog.log("MemberHelper", "isMember: " + isMember);
        }
    }

    public static void syncUploadedData(Context ctx) {
        boolean settingsUnchanged = !isSettingsChanged(ctx);
        boolean isRecoverySettingsFail = !NaviSettings.isRecoverySettingsSuccess(ctx);
        boolean homeOfficeUnchanged = !isHomeOfficeChanged(ctx);
        boolean isRecoveryHomeAndOfficeFail = !NaviSettings.isRecoverySettingsChecked(ctx);

        boolean isMember = isMember(ctx);
        boolean isOnline = AppUtils.isNetworkConnected(ctx);
        // These uploads and downloads run only when a member is online.
        if (isMember && isOnline) {
            // Runs MemberSyncTask without a progress dialog only when the home/office recovery
            // check has not been recorded and the home/office snapshot matches the last upload.
            if (isRecoveryHomeAndOfficeFail && homeOfficeUnchanged)
                MemberSyncTasks.uploadSettings(ctx, false);

            // Downloads settings only when the last recovery did not succeed and local settings
            // still equal the stored export, so the download is skipped while local settings
            // differ from it.
            if (isRecoverySettingsFail && settingsUnchanged)
                MemberSyncTasks.downloadSettings(ctx, false);
        }
    }

    public static void syncFavoritesIfNeeded(Context ctx) {
        boolean isMember = isMember(ctx);
        boolean isOnline = AppUtils.isNetworkConnected(ctx);
        if (isMember && isOnline) {
            // Passes true as the third flag, which SyncSettingsBackupTask forwards to
            // buildSyncRequest.
            MemberSyncTasks.syncSettingsBackup(ctx, false, true);
        }
    }

    /**
     * No network check here; each changed part is pushed on its own task and thread pool, so a
     * settings upload and a home/office upload can run at the same time.
     */
    public static void syncChangedSettings(Context ctx) {
        boolean isMember = isMember(ctx);
        boolean isHomeAndOfficeChanged = isHomeOfficeChanged(ctx);
        boolean isSettingsChanged = isSettingsChanged(ctx);

        if(isMember) {
            if(isSettingsChanged) {
                MemberSyncTasks.syncSettingsBackup(ctx, false, false);
            }

            if(isHomeAndOfficeChanged) {
                MemberSyncTasks.uploadHomeAndOffice(ctx, false, false);
            }
        }
    }

    public static boolean isSettingsChanged(Context ctx)
    {
        String lastUploadData = SyncSettingsHelper.getSyncCode(ctx);
        String currentUploadData = SyncSettingsHelper.exportSettings(ctx);

        DebugLog.log("MemberHelper", "Setings lastUploadData:" + lastUploadData);
        DebugLog.log("MemberHelper", "Setings currentUploadData:" + currentUploadData);
        // Plain string equality against the stored sync code: any difference in the export string
        // counts as a change.
        boolean isSettingsChanged = !lastUploadData.equals(currentUploadData);

        return isSettingsChanged;
    }

    public static boolean isHomeOfficeChanged(Context ctx)
    {
        // The baseline compared here is written by UploadHomeOfficeTask on success and by
        // SyncAllTask after every full sync.
        String lastUploadData = NaviSettings.getUploadHomeOfficeRawData(ctx);
        String currentUploadData = HomeOfficePrefs.getCurrentUploadData(ctx);

        DebugLog.log("MemberHelper", "HomeAndOffice lastUploadData:" + lastUploadData);
        DebugLog.log("MemberHelper", "HomeAndOffice currentUploadData:" + currentUploadData);
        boolean isHomeAndOfficeChanged = !lastUploadData.equals(currentUploadData);

        return isHomeAndOfficeChanged;
    }

    /**
     * @param targetType 1 for home, 0 for office
     */
    public static HomeOfficeLocation getSyncTarget(Context ctx, int targetType) {
        // Any type other than 1 or 0 is logged and gets this blank location rather than null.
        HomeOfficeLocation target = new HomeOfficeLocation();

        if(targetType == 1) {
            target = NaviSettings.getHomeLocation(ctx);
        } else if(targetType == 0) {
            target = NaviSettings.getOfficeLocation(ctx);
        } else {
            DebugLog.log("MemberHelper", "Undefine Destination type");
        }

        return target;
    }

    public static String getDisplayName(Context ctx)
    {
        // Same preference order as getMemberName, but it also handles null account or Facebook
        // objects and returns an empty string then.
        UserAccount userAccount = UserInfoPrefs.getLocalkingMember(ctx);
        FacebookData fbData = UserInfoPrefs.getFacebookData(ctx);

        if(userAccount != null && AppUtils.isValidString(userAccount.getUserName())) {
            return userAccount.getUserName();
        }
        if(fbData != null && AppUtils.isValidString(fbData.getName())) {
            return fbData.getName();
        }

        return "";
    }

    public static void handleBehaviorType(Context ctx)
    {
        // Sync flag
        boolean favoritesNeverSynced = !UserInfoPrefs.isSyncOnceFavoriteList(ctx);
        // Acts only for a member whose favorite list has never been synced. Behavior 1 sends event
        // 8 when local favorites exist and event 7 when there are none; 2 refreshes member state;
        // 4 retries switchToLocalMember; any other value, including 3 set by switchToLocalMember,
        // does nothing.
        int behaviorType = UserInfoPrefs.getBehavoirAfterSyncServerFavoriteData(ctx);

        // Current login settings.
        boolean isMember = MemberHelper.isMember(ctx);
        FavoriteDbAdapter fdb = new FavoriteDbAdapter(ctx);
        int localFavCount = FavoriteDbHelper.getFavoriteCount(fdb);

        DebugLog.log("MemberHelper", "behaviorType: " + behaviorType);
        if(isMember && favoritesNeverSynced)
        {
            switch (behaviorType)
            {
                case 1:
                    if(localFavCount > 0) {
                        notifyMemberEvent(ctx, 8);
                    }
                    else
                    {   // localFavCount = 0
                        notifyMemberEvent(ctx, 7);
                    }
                    break;

                case 2:
                    MemberHelper.refreshMemberState(ctx, false);
                    break;

                case 4:
                    switchToLocalMember(ctx);
                    break;

                default:
                    break;
            }
        }
    }

    public static void switchToLocalMember(Context ctx)
    {
        // Sets the behavior to 3 and clears the synced-once flag first. If the member is online a
        // sync thread starts at once; otherwise the behavior is set to 4, so handleBehaviorType
        // calls this method again on a later run.
        boolean isMember = MemberHelper.isMember(ctx);

        // Reset existed flags.
        UserInfoPrefs.setBehavoirAfterSyncServerFavoriteData(ctx, 3);
        UserInfoPrefs.setSyncOnceFavoriteList(ctx, false);

        // Connected and isMmeber
        boolean isNetworkConnected = AppUtils.isNetworkConnected(ctx);
        if (isMember && isNetworkConnected) {
            DebugLog.log("MemberHelper", "Localing Mmeber, FavoriteHelper.ServerAgent.updateServerFavDataLastUpdateTime(ctx)");
            new FavoriteManager(ctx);
            FavoriteTaskLauncher.startSyncThread(ctx); // sync at once
        }else{
            UserInfoPrefs.setBehavoirAfterSyncServerFavoriteData(ctx, 4);
        }
    }

    public static void startMemberSync(Context ctx, int fromWhere) {
        // No network check here; the task shows a progress dialog and uses fromWhere to choose the
        // screen afterwards.
        boolean isMember = isMember(ctx);
        if(isMember) {
            MemberSyncTasks.syncAllData(ctx, true, fromWhere);
        }
    }

    public static void notifyMemberEvent(Context ctx, int eventId) {
        // Non-members are ignored; event ids are handed to FavoriteTaskLauncher unchanged.
        if (isMember(ctx)) {
            FavoriteTaskLauncher.startSyncTask(ctx, eventId);
        }
    }

    public static void openScreen(Context ctx, int fromWhere) {
        // Maps an origin code to a target screen, then launches it in one of four ways. UIInfoFav
        // is brought to the front with CLEAR_TOP. UIHome origins start a new cleared task, with
        // origin 2 swapped for UIHome.getNextActivityClass. UiTripMain opens on page index 1.
        // Every other screen just finishes the current Activity; for example origin 4 maps to
        // UIInfoFavManager, so the current Activity finishes.
        Class<?> screen = UISettingsTotalActivity.class;

        switch (fromWhere) {
            case 1:
            case 13:
                screen = UISettingsTotalActivity.class;
                break;

            // 2 and 10 have no statements and fall through to the UIHome case with 11 and 12.
            case 2:
            case 10:

            case 11:
            case 12:
                screen = UIHome.class;
                break;

            case 3:
                screen = UiTripMain.class;
                break;

            case 4:
                screen = UIInfoFavManager.class;
                break;

            case 5:
                screen = UIInfoPOIInfo.class;
                break;

            case 6:
                screen = UINaviMenu.class;
                break;

            case 7:
                screen = UIInfoFav.class;
                break;

            case 8:
                screen = UIInfoFav.class;
                break;

            case 9:
                screen = UIPrefSettingMain.class;
                break;

            case 14:
                screen = UITripPreview.class;
                break;

            case 15:
                screen = UIDBDownloadActivity.class;
                break;

            // An unknown code keeps the initial UISettingsTotalActivity, so the call ends in
            // finish; the toast appears only when debug logging is on.
            default:
                if(DebugLog.isEnabled()) {
                    Toast.makeText(ctx, "undefine case, comeFromWhere:" + fromWhere, Toast.LENGTH_SHORT).show();
                }
                break;
        }

        if (screen == UIInfoFav.class) {
            Intent intent = new Intent(ctx, screen);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivity(intent);
        } else if (screen == UIHome.class) {
            if(fromWhere == 2) {
                screen = UIHome.getNextActivityClass(ctx);
            }

            Intent intent = new Intent(ctx, screen);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("loginFromWhere", fromWhere);
            ctx.startActivity(intent);
        } else if (screen == UiTripMain.class) {
            Intent intent = new Intent(ctx, screen);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("loginFromWhere", fromWhere);
            intent.putExtra("trip_main_page_index", 1);
            ctx.startActivity(intent);
        } else {
            ((Activity) ctx).finish();
        }
    }
}
