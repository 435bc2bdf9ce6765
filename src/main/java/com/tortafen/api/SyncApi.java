/*
 * Static wrappers over the sync endpoints: each sends the request through ApiClient.call with a
 * fixed path and wraps the reply text in a result model, so parsing happens in that model's
 * constructor. No state is kept between calls, and the calls need no order.
 */
package com.tortafen.api;

import android.content.Context;

import com.tortafen.model.BackupSettingItemResult;
import com.tortafen.model.BackupSettingValueResult;
import com.tortafen.model.DownloadFavoriteResult;
import com.tortafen.model.FavSyncInfo;
import com.tortafen.model.HomeOfficeResult;
import com.tortafen.model.SyncResult;
import com.tortafen.model.request.ApiRequest;

/**
 * Member data backup of the web service: favourites (types 0 upload, 1 download, 2 sync info),
 * settings (10 upload, 11 download), home / office (12 upload, 13 download) and all at once (14).
 */
public class SyncApi {

	public static DownloadFavoriteResult uploadFavorites(Context context, ApiRequest request) {
		// Upload and download both read their reply as DownloadFavoriteResult, so callers handle
		// both replies the same way.
		return new DownloadFavoriteResult(ApiClient.call(context, "sync/favorites/upload", request));
	}

	public static DownloadFavoriteResult downloadFavorites(Context context, ApiRequest request) {
		return new DownloadFavoriteResult(ApiClient.call(context, "sync/favorites/download", request));
	}

	public static FavSyncInfo fetchSyncInfo(Context context, ApiRequest request) {
		return new FavSyncInfo(ApiClient.call(context, "sync/favorites/info", request));
	}

	public static BackupSettingItemResult syncSettings(Context context, ApiRequest request) {
		// Posts to the settings upload path even though the method is named for syncing;
		// downloadSettings reads its reply with the same model.
		return new BackupSettingItemResult(ApiClient.call(context, "sync/settings/upload", request));
	}

	public static BackupSettingItemResult downloadSettings(Context context, ApiRequest request) {
		return new BackupSettingItemResult(ApiClient.call(context, "sync/settings/download", request));
	}

	public static HomeOfficeResult uploadHomeOffice(Context context, ApiRequest request) {
		return new HomeOfficeResult(ApiClient.call(context, "sync/homeoffice/upload", request));
	}

	public static SyncResult requestMemberData(Context context, ApiRequest request) {
		// Posts to the home / office download path and reads the reply as SyncResult, not
		// HomeOfficeResult.
		return new SyncResult(ApiClient.call(context, "sync/homeoffice/download", request));
	}

	public static BackupSettingValueResult syncAll(Context context, ApiRequest request) {
		// The one call that backs up every kind of data at once.
		return new BackupSettingValueResult(ApiClient.call(context, "sync/all", request));
	}
}
