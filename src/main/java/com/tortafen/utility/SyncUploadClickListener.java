/*
 * Upload button handler for the sync dialog. It starts a silent UploadFavoritesTask, navigates by
 * page code and then dismisses the dialog; the upload result is never shown to the user.
 */
package com.tortafen.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

final class SyncUploadClickListener implements View.OnClickListener {
	final Context context;
	final int comeFromWhere;
	final AlertDialog dialog;

	SyncUploadClickListener(
			Context context, int comeFromWhere, AlertDialog dialog) {
		this.context = context;
		this.comeFromWhere = comeFromWhere;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		FavoriteTaskLauncher.startUploadTask(context, false);
		SyncDialogHelper.navigateAfterSync(context, comeFromWhere);
		dialog.dismiss();
	}
}
