/*
 * Background task for UIHome. doInBackground fetches update content through CouponContentApi, and
 * onPostExecute, on the main thread, turns the result into AppStateFlags and GlobalFlags and
 * refreshes the home icons. The GPS flag is set for every result, even a null or failed one; the
 * other flags and the icon refresh require a successful result.
 */
package com.tortafen.ui;

import android.os.AsyncTask;

import java.util.ArrayList;

import com.tortafen.model.UpdateCheckResult;
import com.tortafen.vr.VoiceMode;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.GlobalFlags;
import com.tortafen.utility.views.DownloadItem;
import com.tortafen.api.CouponContentApi;

class HomeDataLoadTask extends AsyncTask {
    final UIHome activity;
    HomeDataLoadTask(UIHome activity) {
        this.activity = activity;
    }
    @Override
    protected Object doInBackground(Object[] objects) {
        // Raw AsyncTask: the result travels as Object and is cast in onPostExecute, so
        // fetchHomeData must keep returning UpdateCheckResult.
        return fetchHomeData(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        applyHomeData((UpdateCheckResult) o);
    }

    protected UpdateCheckResult fetchHomeData(Object... params) {
        // 檢查更新
        return CouponContentApi.fetchContent(activity, 4, false);
    }

    protected void applyHomeData(UpdateCheckResult result) {

        AppStateFlags.setGpsActive();

        if ((result != null) && result.isSuccess()) {

            ArrayList<DownloadItem> kindOf1Updates = result.getUpdatesOfKind1();
            ArrayList<DownloadItem> kindOf0Updates = result.getUpdatesOfKind0();
            ArrayList<DownloadItem> kindOf7Updates = result.getUpdatesOfKind7();
            boolean hasUpdateOf1 = false;
            boolean hasUpdateOf0 = false;
            boolean hasUpdateOf7 = false;
            // A list counts as an update only when it is non-null and non-empty.
            if (kindOf1Updates != null && kindOf1Updates.size() > 0) {
                hasUpdateOf1 = true;
            }
            if (kindOf0Updates != null && kindOf0Updates.size() > 0) {
                hasUpdateOf0 = true;
            }
            if (kindOf7Updates != null && kindOf7Updates.size() > 0) {
                hasUpdateOf7 = true;
            }

            boolean voiceExists = VoiceMode.needsRestore(activity);

            // Mark important flags
            if (hasUpdateOf0) {
                AppStateFlags.setDataLoaded();
            }
            // Kind 7 updates set the map-updated flag only when VoiceMode.needsRestore is also
            // true.
            if (hasUpdateOf7 && voiceExists) {
                AppStateFlags.setMapUpdated();
            }
            // Reads AppStateFlags rather than the local booleans, so a flag set before this result
            // also turns on routes. Example: one kind 0 item and an empty kind 7 list set
            // data-loaded and route-active, but not map-updated.
            if (AppStateFlags.isDataLoaded() || AppStateFlags.isMapUpdated()) {
                AppStateFlags.setRouteActive();
            }
            if (hasUpdateOf1) {
                AppStateFlags.setSearchActive();
            }
            // 若有最新優惠
            if (result.isNewCpInfo()) {
                GlobalFlags.setEnabled(true);
            }

            // Update icon display
            activity.updateIconVisibility();

        }
    }


}
