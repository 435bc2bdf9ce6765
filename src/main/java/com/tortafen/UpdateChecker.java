/*
 * Decides at launch whether an update check is due, runs it, and keeps the result in a static
 * list. isCheckNeeded tells whether to run, runCheck fills pendingUpdates and records the day, and
 * getPendingUpdates hands the list to later screens. Each run replaces the list rather than
 * clearing it, so a list taken earlier keeps its old items.
 */
package com.tortafen;

import android.content.Context;

import com.tortafen.api.CouponContentApi;
import com.tortafen.model.UpdateCheckResult;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.TextFormatUtil;
import com.tortafen.utility.views.DownloadItem;
import com.tortafen.vr.FileVersionUtil;
import com.tortafen.vr.VoiceMode;

import java.util.ArrayList;

/**
 * The update check of the launch: at most once a day (the day of the last successful check is
 * kept as "VersionUpdateSearch") and only with a network, the server is asked for pending map,
 * app and package updates (kinds 0, 1 and 7). An item is pending when it is newer than what is
 * installed: the map version for map data, the voice data's version file for voice packages, which
 * count only when VoiceMode.needsRestore says voice data is there (as HomeDataLoadTask has it).
 */
public class UpdateChecker {

    /**
     * Shared by runCheck and getPendingUpdates; empty until a run finds something.
     */
    static ArrayList<DownloadItem> pendingUpdates = new ArrayList<DownloadItem>();

    public static boolean isCheckNeeded(Context context) {
        if (!AppUtils.isNetworkConnected(context))
            return false;
        // The stored day is compared as text, so the check is due as soon as today's formatted
        // date differs, and also when nothing is stored yet.
        return !today().equals(NaviSettings.getVersionUpdateSearch(context));
    }

    /**
     * Asks the server and keeps the pending updates; a failed call keeps none and leaves the check
     * due.
     */
    public static void runCheck(Context context) {
        // Replaced before the call, so a failed call leaves an empty list rather than stale items.
        pendingUpdates = new ArrayList<DownloadItem>();
        UpdateCheckResult result = CouponContentApi.fetchContent(context, 4, false);
        if (result == null || !result.isSuccess())
            return;
        String mapVersion = AppStateFlags.getMapVersion(context);
        addNewer(result.getUpdatesOfKind0(), mapVersion);
        addNewer(result.getUpdatesOfKind1(), mapVersion);
        if (VoiceMode.needsRestore(context))
            addNewer(result.getUpdatesOfKind7(), FileVersionUtil.readVersionFile(
                    LibraryPathResolver.getVoiceDataPath(context) + "VERSION.txt", 1));
        // Stored only after a successful reply, so a failed call is tried again at the next
        // launch.
        NaviSettings.setVersionUpdateSearch(context, today());
    }

    static void addNewer(ArrayList<DownloadItem> items, String installed) {
        if (items == null)
            return;
        for (DownloadItem item : items) {
            if (isNewer(item.version, installed))
                pendingUpdates.add(item);
        }
    }

    /**
     * When both parse as whole numbers they compare numerically: 305 against 300 is newer, 9
     * against 12 is not. Otherwise any difference counts as newer, so "1.3" and "1.1" against
     * "1.2" both count. A missing or blank installed version makes every item newer.
     */
    static boolean isNewer(String offered, String installed) {
        if (installed == null || installed.trim().length() == 0)
            return true;
        try {
            return Long.parseLong(offered.trim()) > Long.parseLong(installed.trim());
        } catch (NumberFormatException e) {
            return !offered.trim().equals(installed.trim());
        }
    }

    public static ArrayList<DownloadItem> getPendingUpdates() {
        return pendingUpdates;
    }

    static String today() {
        // currentTimeMillis is in milliseconds and is divided by 1000 into seconds before
        // formatting.
        return TextFormatUtil.formatDate(System.currentTimeMillis() / 1000, false);
    }
}
