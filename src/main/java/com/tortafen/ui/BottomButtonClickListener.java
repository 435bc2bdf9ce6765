/*
 * Handles the action button. It first decides whether a login prompt must replace the action, then
 * dispatches on the integer tag that updateButtonState stored on the button. Login is required
 * when a non-empty map version is stored, the user is not a member, and either the voice files are
 * ready or a base item is selected.
 */
package com.tortafen.ui;

import android.view.View;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.vr.VoiceMode;
import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.DialogUtil;
import com.tortafen.utility.MemberHelper;
import com.tortafen.utility.PathUtils;

class BottomButtonClickListener implements View.OnClickListener {

    final UIDBDownloadActivity activity;
    BottomButtonClickListener(UIDBDownloadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {

        String mapVersionString = AppStateFlags.getMapVersion(activity);
        boolean isMapDBIntegrated = false;
        if (mapVersionString != null && mapVersionString.length() > 0) {
            isMapDBIntegrated = true;
        }
        boolean hasSelectedBase = activity.hasSelectedBase();
        boolean isVrReady = VoiceMode.areVoiceFilesReady(activity);
        boolean isMember = MemberHelper.isMember(activity);
        if (!MemberHelper.isMember(activity)) {
        }
        // Example: a stored version, a non-member, voice files ready and no base selected shows
        // the dialog, and the tag is ignored.
        boolean shouldLogin = isMapDBIntegrated && !isMember && (isVrReady || hasSelectedBase);
        if (shouldLogin) {
            activity.showNoLoginDialog();
        } else {
            // Handle click by different conditions
            int tag = (int) activity.actionButton.getTag();
            switch (tag) {
                case 1:
                    if (PathUtils.isDebugMode) {
                        DialogUtil.uploadExternalSdCardFail(activity);
                        activity.showNoPermissionDialog();
                    } else {
                        activity.checkStorageAndDownload();
                    }
                    break;
                case 2:
                case 5:
                    // The download manager is cancelled first; onCancelDownload then runs the
                    // activity's own cancel handling.
                    activity.downloadManager.cancelDownload();
                    activity.onCancelDownload();
                    break;
                case 10:
                    activity.viewFlipper.setDisplayedChild(0);
                    // Returning to page 0 before resubscribing shows the first flipper page while
                    // the status is fetched again.
                    activity.subscribeDownloadStatus();
                    // Let the user retry
                    break;
                case 11:
                    // For fromWhere values other than 1 and 2, the close tag does nothing.
                    if (activity.fromWhere == 1) {
                        ApiHelper.exitToHome();
                    } else if (activity.fromWhere == 2) {
                        activity.exitActivity();
                    }
                    break;
            }
        }
    }
}
