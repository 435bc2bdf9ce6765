/*
 * Download button handler for the sync dialog. It starts a DownloadFavoritesTask with the server
 * update time from the stored FavSyncInfo, dismisses the dialog and navigates by page code.
 */
package com.tortafen.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.tortafen.model.FavSyncInfo;

final class SyncDownloadClickListener implements View.OnClickListener {
	final int comeFromWhere;
	final Context context;
	final FavSyncInfo syncResult;
	final AlertDialog dialog;

	SyncDownloadClickListener(
			int comeFromWhere, Context context, FavSyncInfo syncResult, AlertDialog dialog) {
		this.comeFromWhere = comeFromWhere;
		this.context = context;
		this.syncResult = syncResult;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only page codes 7 and 8 download in visible mode, with a progress dialog, a result toast
		// and the favorites screen relaunched; other codes download silently.
		if (comeFromWhere == 7 || comeFromWhere == 8) {
			FavoriteTaskLauncher.startDownloadTask(
					context, true, comeFromWhere, syncResult.getServerUpdateTime());

		} else {
			FavoriteTaskLauncher.startDownloadTask(
					context, false, comeFromWhere, syncResult.getServerUpdateTime());
		}
		dialog.dismiss();
		SyncDialogHelper.navigateAfterSync(
				context, comeFromWhere);
	}
}
