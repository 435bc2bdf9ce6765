/*
 * Reacts to the video ad lifecycle for UIDBDownloadActivity. When ad data arrives it either shows
 * the ad or hides the banner. It holds landscape while the ad is shown and releases the
 * orientation on close, and it reports skip, close and mute through sendGaEvent. A skipped or
 * passed ad restores the primary sizes and resumes the stored action through onSelectionChanged;
 * failures and errors only show a connection toast.
 */
package com.tortafen.ui;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Toast;

import com.tortafen.ads.video.AdEventListener;
import com.tortafen.ads.model.AdItem;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DebugLogger;

class AdPlaybackListener implements AdEventListener {
    final UIDBDownloadActivity activity;
    /**
     * Selection value passed to onSelectionChanged after a skip or pass, so the action that was
     * waiting on the ad continues.
     */
    final int targetAction;
    AdPlaybackListener(UIDBDownloadActivity activity, int targetAction) {
        this.activity = activity;
        this.targetAction = targetAction;
    }

    @Override
    public void onAdCancelledOrSkipped(AdItem adItem, int i, int progress) {
        DebugLog.log("DBDownload", "onResultSkipAD");
        DebugLog.log("DBDownload", " intcurrentPosition:" + i);
        // The position is in milliseconds; dividing by 1000.0 and casting truncates to whole
        // seconds, e.g. 29500 gives 29.
        DebugLog.log("DBDownload", "long currentPosition:" + (long) (i / 1000.0));

        DebugLogger.showToast(activity, true, "廣告播放超過30秒,按下略過");
        // Skips are reported only past 29000 ms, e.g. 30000 sends value 30. An earlier skip or a
        // null adItem sends nothing, but the flow below still resumes.
        if (i > 29000 && adItem != null) {
            activity.sendGaEvent(R.string.ga_category_ads_db_map, R.string.ga_event_skip_ads,
                    adItem.getName(), (long) (i / 1000.0));
        }

        // Sizes are reset before onSelectionChanged so the resumed action runs with the normal
        // layout.
        activity.setPrimarySizes();
        activity.onSelectionChanged(targetAction);
    }

    @Override
    public void onAdPassed() {
        DebugLogger.showToast(activity, true, "廣告播放完畢");
        DebugLog.log("DBDownload", "onResultPass");
        activity.setPrimarySizes();
        activity.onSelectionChanged(targetAction);
    }

    @Override
    public void onAdFailed(String s) {
        DebugLog.log("DBDownload", "onResultFail");
        Toast.makeText(activity, activity.getString(R.string.not_connect_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdError() {
        DebugLog.log("DBDownload", "onResultError");
        Toast.makeText(activity, activity.getString(R.string.not_connect_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdCancelled(AdItem adItem, int currentPosition, int progress) {
        DebugLog.log("DBDownload", "onResultCancel");
        DebugLog.log("DBDownload", " intcurrentPosition:" + currentPosition);
        DebugLog.log("DBDownload", "long currentPosition:" + (long) (currentPosition / 1000.0));

        // Closes are reported only under 31000 ms, e.g. 15000 sends 15; unlike skip and pass, a
        // close does not call onSelectionChanged.
        if (currentPosition < 31000 && adItem != null) {
            activity.sendGaEvent(R.string.ga_category_ads_db_map, R.string.ga_event_close_ads,
                    adItem.getName(), (long) (currentPosition / 1000.0));
        }
    }

    @Override
    public void onAdDataReady(AdItem adItem) {
        DebugLog.log("DBDownload", "onResultAdData");

        // The ad is shown only when the item exists and ApiHelper reports its ad code ready;
        // otherwise the banner is hidden.
        if (adItem != null && ApiHelper.isAdReady(adItem.getAdCode())) {
            activity.showAd(adItem);
        } else {
            activity.adBanner.setVisibility(View.GONE);
            DebugLog.log("DBDownload", "onResultAdData videoAdRealTime ==null");
        }
    }

    @Override
    public void onAdShown() {
        // Landscape is held while the ad is on screen; onAdClosed returns to
        // SCREEN_ORIENTATION_UNSPECIFIED.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        DebugLog.log("DBDownload", "onResultShow");
    }

    @Override
    public void onAdMuteChanged(boolean mute) {
        // Only muting is reported; unmuting sends nothing.
        if (mute) {
            activity.sendGaEvent(R.string.ga_category_ads_db_map, R.string.ga_event_mute_ads_while_play);
        }
    }

    @Override
    public void onAdClosed(AdItem adItem, int i, int progress) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }


}
