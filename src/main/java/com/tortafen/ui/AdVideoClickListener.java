/*
 * Opens the target of a tapped video ad: it calls play on the item, then routes by type. Type 2
 * stops playback and opens the URL, type 3 stops playback and opens navigation with it, and any
 * other type opens the URL while playback continues; a missing item or URL is only logged.
 */
package com.tortafen.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tortafen.ads.model.AdItem;
import com.tortafen.utility.AppUtils;

class AdVideoClickListener implements View.OnClickListener {

    final UIDBDownloadActivity activity;
    final AdItem adData;
    AdVideoClickListener(UIDBDownloadActivity activity, AdItem adData) {
        this.activity = activity;
        this.adData = adData;
    }

    @Override
    public void onClick(View view) {
        if (adData != null && adData.getUrl() != null) {
            adData.play(activity);
            switch (adData.getType()) {
                case 2:
                    activity.stopAdPlayback();
                    AppUtils.openUrl(activity, adData.getUrl());
                    break;
                case 3:
                    activity.stopAdPlayback();
                    AppUtils.openNavigationApi(activity, adData.getUrl());
                    break;
                default:
                    AppUtils.openUrl(activity, adData.getUrl());
            }
        } else {
            Log.e("DBDownload", "videoAdRealTime is null ");
        }
    }

}
