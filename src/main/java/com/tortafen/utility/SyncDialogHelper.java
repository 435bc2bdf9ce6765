/*
 * Builds the dialog in which the user picks between downloading the server's favorites and
 * uploading the local ones, and chooses the screen to open after either choice. showSyncDialog
 * fills the dialog with the server time and count from FavSyncInfo and the local time and count
 * from the favorites database, then wires the two buttons to SyncDownloadClickListener and
 * SyncUploadClickListener. Both listeners start their task and call navigateAfterSync, which maps
 * the caller's page code to an activity. Depending on the target, it finishes the current
 * Activity, does nothing, or starts the target with intent flags.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tortafen.database.FavoriteDbAdapter;
import com.tortafen.hami.std.R;
import com.tortafen.model.FavSyncInfo;
import com.tortafen.ui.UIDBDownloadActivity;
import com.tortafen.ui.UIHome;
import com.tortafen.ui.info.UIInfoFav;
import com.tortafen.ui.info.UIInfoFavManager;
import com.tortafen.ui.info.UIInfoPOIInfo;
import com.tortafen.ui.navi.UINaviMenu;
import com.tortafen.ui.settings.UIPrefSettingMain;
import com.tortafen.ui.settings.UISettingsTotalActivity;
import com.tortafen.ui.trip.UITripPreview;
import com.tortafen.ui.trip.UiTripMain;

import java.io.File;

// -------------------------------------------------------------------------
/**
 * 最愛同步所要使用的dialog
 * <p>
 * 會顯示在各個需要同步/還原的地方<br>
 * 使用者可藉由此dialog選擇同步的方式<br>
 * example :
 * <ul>
 * <li>需要上傳資料則選擇{@link SyncUploadClickListener}</li>
 * <li>需要下載該資料則選擇{@link SyncDownloadClickListener}</li>
 * </ul>
 */
public class SyncDialogHelper {

	public static void showSyncDialog(
			final Context context, final FavSyncInfo syncResult, final int comeFromWhere) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_sync_fav, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setView(view);

		Button download = (Button) view.findViewById(R.id.btn_download_fav);
		Button upload = (Button) view.findViewById(R.id.btn_upload_fav);

		TextView textViewServer = (TextView) view
				.findViewById(R.id.server_data);
		TextView textViewClient = (TextView) view
				.findViewById(R.id.client_data);

		// 時間
		long clientTime = FavoriteSyncState.getUpdateTime();
		// Local time is in seconds and shown in GMT. A stored value of 0 means no edit time was
		// recorded, so the branch below falls back to the database file's modification time.
		String clientTimeString = TextFormatUtil.formatDateTime(clientTime,
				true);
		if (clientTime == 0) {
			File file = new File(DataDirectoryHelper2.getUserDataPath(context) + "favorites.db");
			if (file.exists()) {
				long lastmodtime = file.lastModified();
				// File.lastModified returns milliseconds, so it is divided by 1000 because
				// formatDateTime multiplies by 1000; this value is shown in the device time zone
				// rather than GMT.
				clientTimeString = TextFormatUtil.formatDateTime(
						lastmodtime / 1000, false);
			}
		}
		// These defaults are shown when the server gave no answer.
		long serverTime = 0;
		int count = 0;
		if (syncResult != null) {
			serverTime = syncResult.getServerUpdateTime();
			count = syncResult.getFavoriteCount();
		}
		syncResult.getServerUpdateTime();
		String serverTimeString = TextFormatUtil.formatDateTime(serverTime, true);
		// count
		String ServerDataText = context.getString(R.string.sync_favorite_server_info, serverTimeString);
		// For each side, the count text is appended to the time text.
		String countText = context.getString(R.string.sync_favorite_count_data, count);
		ServerDataText += countText;
		String ClientDateText = context.getString(R.string.sync_favorite_local_info, clientTimeString);
		// The adapter is created here if needed, so the local count can be read even when nothing
		// opened it earlier.
		if (FavoriteManager.favDb == null) {
			FavoriteManager.favDb = new FavoriteDbAdapter(context);
		}
		int clientCount = FavoriteDbHelper.getFavoriteCount(FavoriteManager.favDb);
		countText = context.getString(R.string.sync_favorite_count_data, clientCount);
		ClientDateText += countText;

		textViewServer.setText(ServerDataText);
		textViewClient.setText(ClientDateText);

		// builder.show() already displays the dialog; the listeners are attached afterwards
		// because they need this AlertDialog instance to dismiss it.
		AlertDialog dialog = builder.show();

		// With cancel disabled, back does not close the dialog, so the user must press one of the
		// two buttons.
		dialog.setCancelable(false);

		download.setOnClickListener(new SyncDownloadClickListener(comeFromWhere, context, syncResult, dialog));
		upload.setOnClickListener(new SyncUploadClickListener(context, comeFromWhere, dialog));

		dialog.show();
	}

	/**
	 * Page codes: 1 and 13 go to settings, 2 and 10 to 12 to home, 3 to trip main, 4 to the
	 * favorites manager, 5 to POI info, 6 to the navigation menu, 7 and 8 to the favorites list, 9
	 * to preferences, 14 to trip preview and 15 to database download. An unknown code falls back
	 * to settings and shows a toast only when debug logging is on.
	 */
	public static void navigateAfterSync(Context context, int comeFromWhere) {
		Class<?> nextClass = UISettingsTotalActivity.class;
		switch (comeFromWhere) {
		case 1:
			nextClass = UISettingsTotalActivity.class;
			break;
		case 2:
			nextClass = UIHome.class;
			break;
		case 3:
			nextClass = UiTripMain.class;
			break;
		case 4:
			nextClass = UIInfoFavManager.class;
			break;
		case 5:
			nextClass = UIInfoPOIInfo.class;
			break;
		case 6:
			nextClass = UINaviMenu.class;
			break;
		case 7:
			nextClass = UIInfoFav.class;
			break;
		case 8:
			nextClass = UIInfoFav.class;
			break;
		case 9:
			nextClass = UIPrefSettingMain.class;
			break;
		case 10:

			nextClass = UIHome.class;
			break;
		case 11:
			nextClass = UIHome.class;
			break;
		case 12:
			nextClass = UIHome.class;
			break;
		case 13:
			nextClass = UISettingsTotalActivity.class;
			break;
		case 14:
			nextClass = UITripPreview.class;
			break;
		case 15:
			nextClass = UIDBDownloadActivity.class;
			break;
		default:
			if (DebugLog.isEnabled()) {
				Toast.makeText(context, "undefine case, comeFromWhere:"
						+ comeFromWhere, Toast.LENGTH_SHORT).show();
			}
			break;
		}

		// POI info, navigation menu and trip preview are returned to by finishing the current
		// activity, which requires context to be an Activity.
		if (nextClass == UIInfoPOIInfo.class || nextClass == UINaviMenu.class
				|| nextClass == UITripPreview.class) {
			((Activity) context).finish();
		} else if (nextClass == UIInfoFav.class) {
			// 最愛頁面不需要另外開啟
		} else if (nextClass == UIHome.class) {
			// Only code 2 asks UIHome which activity comes next; codes 10 to 12 open UIHome
			// itself.
			if (comeFromWhere == 2) {
				nextClass = UIHome.getNextActivityClass(context);
			}

			final Intent i = new Intent(context, nextClass);
			// CLEAR_TASK only clears the task when combined with FLAG_ACTIVITY_NEW_TASK, so both
			// are set here.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

			// The caller's page code travels with the intent under loginFromWhere.
			i.putExtra("loginFromWhere", comeFromWhere);

			context.startActivity(i);
		} else if (nextClass == UiTripMain.class) {
			Intent i = new Intent(context, nextClass);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("loginFromWhere", comeFromWhere);
			// The trip main screen opens on page index 1.
			i.putExtra("trip_main_page_index", 1);
			context.startActivity(i);
		} else {
			// Settings, favorites manager, preferences and database download screens open with
			// CLEAR_TOP, which removes any activities above an existing instance of the target.
			final Intent i = new Intent(context, nextClass);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		}
	}
}
