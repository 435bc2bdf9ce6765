/*
 * Builds paths of the form getCacheDir()/tmc/<type name>, creating the directories on each call.
 * The file path adds the current hour in the device's time zone.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.navi.TmcCacheType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where TMC records wait for upload: one directory per cache type under the app's cache
 * directory, one file per hour named yyyyMMddHH, so that the smallest name is the oldest file.
 */
public class CacheDirUtil {

	public static String getCacheDirPath(Context context, TmcCacheType type) {
		File dir = new File(new File(context.getCacheDir(), "tmc"), type.name());
		// Runs on every call, so a cleared cache directory is created again before its path is
		// returned.
		dir.mkdirs();
		return dir.getPath();
	}

	public static String getCacheFilePath(Context context, TmcCacheType type) {
		// Locale.US keeps the digits ASCII whatever the device locale. Hours are zero-padded (9
		// becomes 09), so string order equals time order.
		String name = new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date());
		return new File(getCacheDirPath(context, type), name).getPath();
	}
}
