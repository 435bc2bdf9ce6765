/*
 * Every getter resolves its folder through DataDirectoryHelper2 and joins the pieces with
 * FileUtils.combinePath. When the needed folder name is still null, it first runs initPaths. The
 * temp-root getters rewrite the static basePath on each call, so it holds whatever root the last
 * call found. Several getters are aliases: getFirstPath, getSecondaryPath and getDownloadPath just
 * delegate.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.api.utility.FileUtils;

/**
 * Folders of the map-data download. Downloads go to the temp folder (EvvovoTemp) on the map temp
 * root and are unpacked under its Unzip folder; a map is then copied to the engine's map folder
 * (EVVOVO_FOLDER_MAP on the map root), which the engine, the map version and
 * LostFileChecker.checkDataBase read. NaviKingMap is the older N3 data, only offered for deletion.
 */
public class PathUtils {

	/**
	 * Read once when the class loads, from DebugLog's compile-time switch.
	 */
	public static boolean isDebugMode = DebugLog.isDebugMode();

	/** Set by DataDirectoryHelper2 when the map folder there cannot take new files. */
	public static boolean fallbackFlag = false;
	public static String fallbackRootPath = null;

	/** The map temp root last used for downloads. */
	public static String basePath = null;

	static String getTempRoot(Context context) {
		// initPaths runs only while tempFolderName is null, so once it is set the helper's paths
		// are not recomputed here.
		if (DataDirectoryHelper2.tempFolderName == null) {
			DataDirectoryHelper2.initPaths(context);
		}
		// Looked up again on every call instead of cached; basePath only records the latest
		// result.
		basePath = DataDirectoryHelper2.findMapTempRootPath(context);
		return basePath;
	}

	/** The temp folder that downloaded files are saved in. */
	public static String getTempFolder(Context context) {
		return FileUtils.combinePath(getTempRoot(context), DataDirectoryHelper2.tempFolderName);
	}

	public static String getUnzipFolder(Context context) {
		return FileUtils.combinePath(getTempRoot(context), DataDirectoryHelper2.unzipFolderPath);
	}

	/** Download folder of map files. */
	public static String getFirstPath(Context context) {
		return getTempFolder(context);
	}

	/** Download folder of voice packages. */
	public static String getBackupPath(Context context) {
		// Voice packages go into a VR subfolder of the temp folder, giving <temp root>/<temp
		// folder>/VR.
		return FileUtils.combinePath(getTempFolder(context), "VR");
	}

	/** The installed map data: the engine's map folder. */
	public static String getSecondaryPath(Context context) {
		return getPrimaryPath(context);
	}

	/** Where a map download is unpacked before it is copied to getSecondaryPath. */
	public static String getTertiaryPath(Context context) {
		return FileUtils.combinePath(getTempRoot(context), DataDirectoryHelper2.mapFolderPath);
	}

	/** Where a voice package is unpacked. */
	public static String getQuaternaryPath(Context context) {
		return FileUtils.combinePath(getTempRoot(context), DataDirectoryHelper2.vrFolderPath);
	}

	/** The engine's map folder (EvvovoMap on the map root). */
	public static String getPrimaryPath(Context context) {
		if (DataDirectoryHelper2.mapFolderName == null) {
			DataDirectoryHelper2.initPaths(context);
		}
		return DataDirectoryHelper2.getMapFolderPath(context);
	}

	/** The download service unpacks map files here (the same folder as getTertiaryPath). */
	public static String getDownloadPath(Context context) {
		return getTertiaryPath(context);
	}
}
