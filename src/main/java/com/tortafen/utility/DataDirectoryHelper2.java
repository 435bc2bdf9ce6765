/*
 * Works out where map data, map downloads and user data live across the device's storage volumes,
 * and how much free space each volume has. Each of the three find*RootPath methods searches once
 * and keeps its root in a static field. The map search looks for an existing map folder, the temp
 * search looks for a writable temp folder, and user data uses only the fixed sdcard path. The
 * get*Path builders then append fixed subpaths to these roots. initPaths must run first, because
 * the folder names it loads feed the searches and builders; clearDbPath drops the cached roots so
 * the next call searches again.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.tortafen.api.utility.FileUtils;
import com.tortafen.api.utility.StatFsProvider;
import com.tortafen.hami.std.R;
import com.tortafen.jni.DBLib;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Resolves and caches storage roots for map data, map downloads and user data; every cached root
 * stays until clearDbPath resets it.
 */
public class DataDirectoryHelper2 {
    public static String mapFolderName = null;
    public static String userDataFolderName = null;

    public static String tempFolderName = null;
    public static String unzipFolderPath = null;
    public static String mapFolderPath = null;
    public static String vrFolderPath = null;

    public static String TAG = "DataDirectoryHelper";

    /**
     * Loads the three folder names from string resources and derives the unzip paths under the
     * temp folder: with temp name T the results are T/Unzip, T/Unzip/<map name> and T/Unzip/VR.
     */
    public static void initPaths(Context context) {
        mapFolderName = context.getResources().getString(R.string.EVVOVO_FOLDER_MAP);
        userDataFolderName = context.getString(R.string.EVVOVO_FOLDER_USER_DATA);
        tempFolderName = context.getString(R.string.EVVOVO_FOLDER_TEMP);
        unzipFolderPath = FileUtils.combinePath(tempFolderName, "Unzip");
        mapFolderPath = FileUtils.combinePath(unzipFolderPath, mapFolderName);
        vrFolderPath = FileUtils.combinePath(unzipFolderPath, "VR");
    }

    /**
     * Read once when the class loads, so a later change to debug mode is not seen by the methods
     * that log with this flag, unlike the calls that query DebugLog.isDebugMode() each time.
     */
    public static boolean debugEnabled = DebugLog.isDebugMode();

    /**
     * Cached engine folder (map root plus map folder name), filled lazily by getNaviEnginePath.
     */
    static String naviEnginePath = null;
    public static String mapRootPath = null;
    public static String userDataRootPath = null;
    public static String mapTempRootPath = null;

    /**
     * Search result is cached, so a card inserted or removed later is not seen until clearDbPath
     * is called.
     */
    public static String findMapRootPath(Context context) {
        if (mapRootPath != null) {
            return mapRootPath;
        } else {
            // No storage volume holds an existing map folder when this is null, so the default
            // storage is used even though it may not contain map data yet.
            mapRootPath = findExistMapRootPath(context, mapFolderName);
            if (mapRootPath == null) {
                mapRootPath = getDefaultStoragePath(context);
            }
            DebugLogger.log(DebugLog.isDebugMode(), TAG, "findSdCardPathContainEngineFolder(): end\n mMapRootPath:" + mapRootPath + "\n mUserDataRootPath:" + userDataRootPath + "\n mMapTempRootPath:" + mapTempRootPath);
        }
        return mapRootPath;
    }

    public static String findMapTempRootPath(Context context) {
        if (mapTempRootPath != null) {
            return mapTempRootPath;
        } else {
            // Unlike the map search, every candidate here must pass checkFolderRootPath, so the
            // temp folder has to exist and accept new files.
            mapTempRootPath = findDownloadMapTempRootPath(context, tempFolderName);
            if (mapTempRootPath == null) {
                mapTempRootPath = getDefaultStoragePath(context);
            }
            return mapTempRootPath;
        }
    }

    public static String findUserDataRootPath(Context context) {
        if (userDataRootPath != null) {
            return userDataRootPath;
        } else {
            // If the sdcard path does not exist or cannot be written, this stores null and the
            // next call searches again, because null is treated as not cached.
            userDataRootPath = getUserDataFallbackPath(context);
            return userDataRootPath;
        }
    }

    /**
     * Tries the external sdcard first, then the internal sdcard path, and finally the platform's
     * primary external storage, so a removable card is preferred whenever one is found.
     */
    static String getDefaultStoragePath(Context context) {
        String defaultPath = findExternalSdcardPath(context);
        if(defaultPath == null) {
            defaultPath = findSdcardPath(context);
        }

        if(defaultPath == null) {
            defaultPath = Environment.getExternalStorageDirectory().getPath();
        }
        return defaultPath;
    }


    static String getUserDataFallbackPath(Context context) {
        return findSdcardPath(context);
    }

    /**
     * Free bytes are available blocks times block size; for example, 250000 blocks of 4096 bytes
     * give 1,024,000,000. API 18 added the long getters; older releases return ints, which are
     * widened to long before the multiplication so the product cannot overflow int.
     */
    static long getFolderAvailableBytes(String folderPath) {
        File folder = new File(folderPath);
        StatFs stat = StatFsProvider.getStatFs(folder.getPath());
        long blockSize, availableBlocks;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        return availableBlocks * blockSize;
    }

    /**
     * Decides whether to ask the user which storage to download to, using free bytes rather than
     * total capacity. An external card counts as present only when its free bytes are positive and
     * differ from the internal volume's, because equal figures are taken as the same volume seen
     * twice.
     */
    public static boolean needShowDownloadSdDialog(Context context, boolean isSelectedDB,
                                            long sizeNeedDownloadCityEngine) {
        int selectType = DownloadPrefs.getSelectedDownloadSdcard(context);
        boolean notSelectedSdCard = selectType == DownloadPrefs.sdcardUnset;
        long internalSdcardSize = getInternalSdcardSize(context);
        long externalSdcardSize = getExternalSdcardSize(context);
        boolean hasExternalSdCard = externalSdcardSize > 0
                && internalSdcardSize != externalSdcardSize;
        // True when the chosen storage has more free bytes than needed,
        // e.g. 500 free and 300 needed gives true. Any other selection type counts as enough
        // space.
        boolean hasEnoughSpace;
        if(selectType == DownloadPrefs.sdcardNone){
            hasEnoughSpace = (internalSdcardSize - sizeNeedDownloadCityEngine) > 0;
        }else if(selectType == DownloadPrefs.sdcardFirst){
            hasEnoughSpace = (externalSdcardSize - sizeNeedDownloadCityEngine) > 0;
        }else{
            hasEnoughSpace = true;
        }
        // Shown when a map DB is selected, an external card exists and no storage choice is stored
        // yet, or when the chosen storage is short. For example: selection sdcardNone, 500 bytes
        // free internally, 800 needed and an external card present gives true.
        boolean needShowDialog = (isSelectedDB && hasExternalSdCard
                && notSelectedSdCard) || (!hasEnoughSpace && hasExternalSdCard);
        DebugLogger.log(DebugLog.isDebugMode(), TAG, "needShowDownloadSdDialog():" + needShowDialog + "\n isSelectedMapDb:" + isSelectedDB + "\n hasExternalSdCard:" + hasExternalSdCard + "\n notSelectedSdCard:" + notSelectedSdCard + "\n nothaveEnoughSpace:" + !hasEnoughSpace);

        return needShowDialog;
    }

    /**
     * Recomputes the stored download-storage choice from the current engine path. If a download is
     * running, the stored choice is only logged and left unchanged. Otherwise the fallback flag
     * forces internal storage, a saved map version picks external or internal from the engine
     * path, and no saved version resets the choice to unset.
     */
    public static void updateCurrentMapLocationType(Context context) {
        String savedMapversion = AppStateFlags.getMapVersion(context);
        boolean isSavedMapversion = (savedMapversion != null && savedMapversion
                .length() > 0);
        String curEngineDBPath = getNaviEnginePath(context);
        boolean isDownloading = DownloadPrefs.isDownloadingMapDB(context);

        String internalSdcard = findSdcardPath(context);
        if (isDownloading) {
            int previousType = DownloadPrefs.getSelectedDownloadSdcard(context);
            DebugLogger.log(debugEnabled, TAG, "hasTempDownloadingMapDB(), previousType:" + previousType);
        } else {
            // checkFolderRootPath sets this flag when the map folder at the chosen root cannot be
            // written to.
            if (PathUtils.fallbackFlag) {
                DownloadPrefs.setSelectedDownloadSdcard(context, DownloadPrefs.sdcardNone);
            } else {
                if (isSavedMapversion) {
                    if (isCurEngineDBInExternalSD(context, curEngineDBPath)) {
                        DownloadPrefs.setSelectedDownloadSdcard(context, DownloadPrefs.sdcardFirst);
                    } else {
                        DownloadPrefs.setSelectedDownloadSdcard(context, DownloadPrefs.sdcardNone);
                    }
                } else {
                    DownloadPrefs.setSelectedDownloadSdcard(context, DownloadPrefs.sdcardUnset);
                }
            }
        }

        Log.i(TAG, "updateCurrentMapLocationType(), curEngineDBPath:" + curEngineDBPath);
    }

    /**
     * The returned value is true exactly when the path contains the package name string. The size
     * figures computed here appear only in the log output.
     */
    public static boolean isCurEngineDBInExternalSD(Context context, String curEngineDBPath) {
        long internalSize = getInternalSdcardSize(context);
        // A missing path yields 0 free bytes instead of querying StatFs on it.
        long currentSize = new File(curEngineDBPath).exists() ? getFolderAvailableBytes(curEngineDBPath) : 0;
        long externalSize = getExternalSdcardSize(context);
        boolean isCurEngineDBInExternalSD = (internalSize != currentSize && externalSize != 0);
        boolean isContainPackageName = curEngineDBPath.contains("com.tortafen");
        DebugLogger.log(debugEnabled, TAG, "isCurEngineDBInExternalSD(), internalSize:" + internalSize);
        DebugLogger.log(debugEnabled, TAG, "isCurEngineDBInExternalSD(), externalSize:" + externalSize);
        DebugLogger.log(debugEnabled, TAG, "isCurEngineDBInExternalSD(), currentSize:" + currentSize);
        DebugLogger.log(debugEnabled, TAG, "isCurEngineDBInExternalSD(). isContainPackageName:" + isContainPackageName);
        DebugLogger.log(debugEnabled, TAG, "isCurEngineDBInExternalSD(), isContainPackageName:" + isContainPackageName);
        DebugLogger.log(debugEnabled, TAG, "isCurEngineDBInExternalSD(), isCurEngineDBInExternalSD:" + isCurEngineDBInExternalSD);
        DebugLogger.log(debugEnabled, TAG, "isCurEngineDBInExternalSD(), return:" + (isCurEngineDBInExternalSD || isContainPackageName));
        return isContainPackageName;
    }


    /**
     * Returns the external volume's free bytes, not its capacity; 0 means no external sdcard was
     * found.
     */
    public static long getExternalSdcardSize(Context context) {
        String externalSdcard = findExternalSdcardPath(context);
        long size = 0;
        if (externalSdcard != null) {
            size = getFolderAvailableBytes(externalSdcard);
        }
        Log.d(TAG, "externalSdcard:" + externalSdcard);
        Log.d(TAG, "size:" + size);
        return size;
    }

    /**
     * Also returns free bytes; used as the internal reference that external figures are compared
     * against.
     */
    public static long getInternalSdcardSize(Context context) {
        String internalSdcard = findSdcardPath(context);
        if (internalSdcard == null) {
            // as in getDefaultStoragePath, the platform's primary storage stands in for /mnt/sdcard
            internalSdcard = Environment.getExternalStorageDirectory().getPath();
        }
        long internalSdcardSize = 0;
        if (internalSdcard != null) {
            internalSdcardSize = getFolderAvailableBytes(internalSdcard);
        }
        Log.d(TAG, "internalSdcard:" + internalSdcard);
        Log.d(TAG, "internalSdcardPath size:" + internalSdcardSize);
        return internalSdcardSize;
    }

    /**
     * Returns the root when the folder there exists and accepts new files. For the map folder, a
     * failed check still returns the root but records it as a fallback; for any other folder it
     * returns null, so the caller moves on to the next source.
     */
    static String checkFolderRootPath(Context context, String rootPath, String folderName) {
        if (rootPath == null) {
            return null;
        }
        boolean isSuccess = isFolderCreatable(rootPath, folderName);
        DebugLogger.log(debugEnabled, TAG, "checkFolderRootPath checkFolderRootPath:" + rootPath + ", isSuccess:" + isSuccess);

        if (!isSuccess) {
            if (folderName.equals(mapFolderName)) {
                PathUtils.fallbackFlag = true;
                PathUtils.fallbackRootPath = rootPath;
                DebugLogger.log(debugEnabled, TAG, "checkFolderRootPath fial()\n rootPath:" + rootPath + ",folderName:" + folderName);
            } else {
                return null;
            }
        }

        return rootPath;

    }

    /**
     * Tries three sources in order and stops at the first that yields a root: the compat
     * storage-dir list, the secondary sdcard, then every listed sdcard. The folder only has to
     * exist here; writability is not checked.
     */
    static String findExistMapRootPath(Context context, String folderName) {
        DebugLogger.log(debugEnabled, TAG, "findExistMapRootPath() start ----------------------------- folderName:" + folderName);

        String mRootPath = null;
        String lastRootPath = null;
        mRootPath = findPathByCheckingAllCompatApi(context, folderName);
        // lastRootPath is still null at this point, so the call simply adopts mRootPath, and the
        // same holds for the later steps, which run only while it stays null.
        lastRootPath = selectNewerRootPath(mRootPath, lastRootPath, folderName);

        DebugLogger.log(debugEnabled, TAG, "1:findExistMapRootPath() mRootPath :" + mRootPath);
        DebugLogger.log(debugEnabled, TAG, "1:findExistMapRootPath() lastRootPath :" + lastRootPath);

        if (null == lastRootPath) {
            mRootPath = findPathFromCompatApi(context, folderName);
            lastRootPath = selectNewerRootPath(mRootPath, lastRootPath, folderName);
            DebugLogger.log(debugEnabled, TAG, "2:findExistMapRootPath() mRootPath :" + mRootPath);
            DebugLogger.log(debugEnabled, TAG, "2:findExistMapRootPath() lastRootPath :" + lastRootPath);
            if (null == lastRootPath) {
                // false means a card qualifies when the folder already exists on it, regardless of
                // whether it can be written.
                mRootPath = findPathFromSdcardList(context, folderName, false);
                lastRootPath = selectNewerRootPath(mRootPath, lastRootPath, folderName);
                DebugLogger.log(debugEnabled, TAG, "3:findExistMapRootPath() mRootPath :" + mRootPath);
                DebugLogger.log(debugEnabled, TAG, "3:findExistMapRootPath() lastRootPath :" + lastRootPath);
            }
        }


        return lastRootPath;
    }

    /**
     * Same three sources as the map search, but each candidate goes through checkFolderRootPath.
     * The last step passes true, so an sdcard counts only if the folder there exists and is
     * writable.
     */
    static String findDownloadMapTempRootPath(Context context, String folderName) {
        DebugLogger.log(debugEnabled, TAG, "findDownloadMapTempRootPath() start ----------------------------- folderName:" + folderName);
        String mRootPath = null;
        String lastRootPath = null;
        mRootPath = findPathByCheckingAllCompatApi(context, folderName);
        mRootPath = checkFolderRootPath(context, mRootPath, folderName);
        lastRootPath = selectNewerRootPath(mRootPath, lastRootPath, folderName);
        DebugLogger.log(debugEnabled, TAG, "1:findDownloadMapTempRootPath() findPathByCheckingAllCompatApi mRootPath :" + mRootPath);
        DebugLogger.log(debugEnabled, TAG, "1:findDownloadMapTempRootPath() findPathByCheckingAllCompatApi lastRootPath :" + lastRootPath);

        if (null == lastRootPath) {
            mRootPath = findPathFromCompatApi(context, folderName);
            mRootPath = checkFolderRootPath(context, mRootPath, folderName);
            lastRootPath = selectNewerRootPath(mRootPath, lastRootPath, folderName);
            DebugLogger.log(debugEnabled, TAG, "2:findDownloadMapTempRootPath() findPathFromCompatApi mRootPath :" + mRootPath);
            DebugLogger.log(debugEnabled, TAG, "2:findDownloadMapTempRootPath() findPathFromCompatApi lastRootPath :" + lastRootPath);
            if (null == lastRootPath) {
                mRootPath = findPathFromSdcardList(context, folderName, true);
                mRootPath = checkFolderRootPath(context, mRootPath, folderName);
                lastRootPath = selectNewerRootPath(mRootPath, lastRootPath, folderName);
                DebugLogger.log(debugEnabled, TAG, "3:findDownloadMapTempRootPath() findPathFromSdcardList mRootPath :" + mRootPath);
                DebugLogger.log(debugEnabled, TAG, "3:findDownloadMapTempRootPath() findPathFromSdcardList lastRootPath :" + lastRootPath);
            }
        }

        return lastRootPath;
    }

    // For the map folder the root path with the newer map version wins
    static String selectNewerRootPath(String currentRootPath, String lastRootPath, String folderName) {
        if (currentRootPath != null) {
            if (lastRootPath != null && folderName.equals(mapFolderName)) {
                int curMapVersion = getMapVersion(currentRootPath);
                int lastMapVersion = getMapVersion(lastRootPath);
                if (curMapVersion > lastMapVersion) {
                    lastRootPath = currentRootPath;
                }
            } else {
                lastRootPath = currentRootPath;
            }
        }
        return lastRootPath;
    }

    /**
     * Reads the version string via DBLib from <root>/<map folder>/MAP. A null or non-numeric
     * string makes Integer.valueOf throw NumberFormatException, which leaves the result at 0, so
     * such a root never beats one with a readable version.
     */
    static int getMapVersion(String rootPath) {
        int mapVersion = 0;
        if (rootPath != null) {
            String mapFolderPath = FileUtils.combinePath(rootPath, mapFolderName + "/MAP");
            String mapVersionStr = DBLib.GetMapVersion(mapFolderPath);
            try {
                mapVersion = Integer.valueOf(mapVersionStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return mapVersion;
    }

    /**
     * Walks the compat list from its last entry to its first and returns the first existing
     * directory that contains the folder, so later entries take priority. Any exception is printed
     * and yields null.
     */
    static String findPathByCheckingAllCompatApi(Context context, String folderName) {
        try {
            File[] paths = StoragePaths.getStorageDirs(context);
            if (paths != null) {
                for (int i = paths.length - 1; i >= 0; i--) {
                    File path = paths[i];
                    if (path != null && path.exists()) {
                        File file = getFolderFile(path.getAbsolutePath(), folderName);
                        if (file != null && file.exists()) {
                            DebugLogger.log(debugEnabled, TAG, "findPathByCheckingAllCompatApi, path:" + path);
                            return path.getAbsolutePath();
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the fixed internal path only when it exists and a file can be created in it;
     * otherwise it returns null.
     */
    public static String findSdcardPath(Context context) {
        try {
            String internalSdcard = "/mnt/sdcard";
            File internalSdcardFile = new File(internalSdcard);
            if (isCreatableFolder(internalSdcardFile)) {
                return internalSdcard;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Picks an sdcard whose top-level listing differs from the internal one, treating an identical
     * listing as a second mount of internal storage. A writable secondary sdcard directory from
     * StoragePaths overrides whatever the list scan found.
     */
    static String findExternalSdcardPath(Context context) {
        String externalSdcardPath = null;
        try {
            String internalSdcard = "/mnt/sdcard";
            File internalSdcardFile = new File(internalSdcard);
            isCreatableFolder(internalSdcardFile);
            int internalSize = internalSdcardFile.list().length;
            String[] internalSdcardList = internalSdcardFile.list();

            String[] externalSdcardList = StoragePaths.getSdcardPaths(context);

            // The last listed sdcard that differs from the internal one is kept
            for (String externalSdcard : externalSdcardList) {
                File externalSdcardFile = new File(externalSdcard);
                if (isCreatableFolder(externalSdcardFile)) {
                    // The entry counts must differ before contents are compared: with 12 internal
                    // entries, a card with 12 entries is rejected even if the names differ. A card
                    // is also skipped when the internal listing is empty.
                    if (internalSize > 0 && (externalSdcardFile.list().length != internalSize)
                            && internalSdcardList != null
                            && !Arrays.equals(externalSdcardFile.list(), internalSdcardList)) {
                        externalSdcardPath = externalSdcard;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checked after the scan, so any exception in the scan still leaves this override
        // available.
        File externalSdFile = StoragePaths.getSecondarySdcardDir(context);

        if (externalSdFile != null && isCreatableFolder(externalSdFile)) {
            return externalSdFile.getPath();
        }
        return externalSdcardPath;
    }

    /**
     * Scans every sdcard without stopping, so the last matching card in the list wins. With the
     * flag true a card needs the folder to exist and accept files; with it false the folder only
     * has to exist.
     */
    static String findPathFromSdcardList(Context context, String folderName, boolean returnDisCreatableSdcard) {
        String[] sdcardList = StoragePaths.getSdcardPaths(context);
        String mRootPath = null;
        for (String sdcard : sdcardList) {
            File naviFolderFile = getFolderFile(sdcard, folderName);
            if (returnDisCreatableSdcard) {
                if (isFolderCreatable(sdcard, folderName)) {
                    mRootPath = sdcard;
                }
            } else {
                if (naviFolderFile != null) {
                    if (naviFolderFile.exists()) {
                        mRootPath = sdcard;
                    }
                }
            }
        }
        return mRootPath;
    }

    /**
     * Only the secondary sdcard directory is consulted, and the folder there needs to exist but
     * not to be writable.
     */
    static String findPathFromCompatApi(Context context, String folderName) {
        File externalSdFile = StoragePaths.getSecondarySdcardDir(context);

        if (externalSdFile != null) {

            File naviFolderFile = getFolderFile(externalSdFile.getAbsolutePath(), folderName);
            if (naviFolderFile.exists()) {
                return externalSdFile.getAbsolutePath();
            }
        }
        return null;
    }

    static boolean isFolderCreatable(String rootPath, String folderName) {
        File naviFolderFile = getFolderFile(rootPath, folderName);
        return isCreatableFolder(naviFolderFile);
    }

    static File getFolderFile(String rootPath, String folderName) {
        String folderPath = FileUtils.combinePath(rootPath, folderName);
        File folderFile = new File(folderPath);
        return folderFile;
    }

    /**
     * Never creates the folder. A null or missing folder gives false, as does an IOException from
     * the write probe.
     */
    static boolean isCreatableFolder(File folderFile) {
        if (folderFile != null) {
            boolean isCreatable = false;
            if (folderFile.exists()) {
                try {
                    isCreatable = FileUtils.canCreateFileIn(folderFile.getAbsolutePath());
                } catch (IOException e) {
                    Log.e(TAG,
                            "isExistCreatableNaviFolderWithPath(), Try to create file fail,\n path:"
                                    + folderFile);
                }
            }
            DebugLogger.log(debugEnabled, TAG, "isExistCreatableNaviFolderWithPath isCreatable:" + isCreatable);
            return isCreatable;
        }
        return false;
    }

    /**
     * Checks the engine folder under the map root, which triggers the map root search on first
     * use.
     */
    public static boolean isNaviEngineExists(Context context) {
        String naviEngineFolder = getNaviEnginePath(context);
        return new File(naviEngineFolder).exists();
    }

    /**
     * Cached alongside mapRootPath; clearDbPath must reset both or this would keep pointing at
     * the old root.
     */
    public static String getNaviEnginePath(Context context) {
        if (naviEnginePath == null) {
            naviEnginePath = FileUtils.combinePath(findMapRootPath(context), mapFolderName);
        }
        return naviEnginePath;
    }

    public static boolean isNaviKingMapExists(Context context) {
        String myMapPath = getNaviKingMapPath(context);
        return new File(myMapPath).exists();
    }

    /**
     * Returns the NaviKingMap folder's absolute path under the map root when it exists, and an
     * empty string when it does not.
     */
    public static String getNaviKingMapPath(Context context) {
        String sdcardPath = DataDirectoryHelper2.findMapRootPath(context);
        final String naviKingMapPath = FileUtils.combinePath(sdcardPath, "NaviKingMap");

        File naviKingMapPathFile = new File(naviKingMapPath);
        return naviKingMapPathFile.exists() ? naviKingMapPathFile.getAbsolutePath() : "";
    }

    /**
     * This and the MAP-based builders below derive from getNaviEnginePath, so they follow
     * whichever map root was found and change only after clearDbPath.
     */
    public static String getMapPath(Context context) {
        return FileUtils.combinePath(getNaviEnginePath(context), "MAP");
    }

    /**
     * Built from the primary sdcard path rather than any cached root, so clearDbPath does not
     * affect it; WritableDirectoryFinder uses it as its fallback.
     */
    static String getCachePath(Context context) {
        String sdcardPath = StoragePaths.getPrimarySdcardPath(context);
        return FileUtils.combinePath(sdcardPath, "cache");
    }

    public static String getDebugPath(Context context) {
        return FileUtils.combinePath(getUserDataPath(context), "debug");
    }

    public static String getMapImagePath(Context context) {
        return FileUtils.combinePath(getNaviEnginePath(context), "MAP/IMAGE");
    }

    /**
     * Uses the user data root, which can differ from the map root because it comes only from the
     * fixed sdcard path.
     */
    public static String getUserDataPath(Context context) {
        String rootPath = findUserDataRootPath(context);
        String userDataPath = FileUtils.combinePath(rootPath, userDataFolderName);
        return userDataPath;
    }

    public static String getMapFolderPath(Context context) {
        String rootPath = findMapRootPath(context);
        String mapPath = FileUtils.combinePath(rootPath, mapFolderName);
        return mapPath;
    }

    public static String getBackgroundImagePath(Context context) {
        return FileUtils.combineFilePath(getUserDataPath(context), "background.jpg");
    }

    public static String getRegisterPath(Context context) {
        String path = getUserDataPath(context);
        return FileUtils.combinePath(path, "register");
    }

    public static String getSpeedOverSoundPath(Context context) {
        String path = getNaviEnginePath(context);
        return FileUtils.combinePath(path, "MAP/SND/speedOver.vaw");
    }

    public static String getCctvEntryPath(Context context) {
        String path = getNaviEnginePath(context);
        return FileUtils.combinePath(path, "MAP/CCTV/ENTRY.txt");
    }

    public static String getCctvExitPath(Context context) {
        String path = getNaviEnginePath(context);
        return FileUtils.combinePath(path, "MAP/CCTV/EXIT.txt");
    }

    /**
     * Resets the four cached roots so the next lookup searches storage again. The folder names and
     * PathUtils' fallback flag and root are not touched here.
     */
    public static void clearDbPath() {
        naviEnginePath = null;
        mapRootPath = null;
        userDataRootPath = null;
        mapTempRootPath = null;
        DebugLogger.log(DebugLog.isDebugMode(), TAG, "clearDbPath():\n mNaviEnginePath:" + naviEnginePath + "\n mMapRootPath:" + mapRootPath + "\n mUserDataRootPath:" + userDataRootPath + "\n mMapTempRootPath:" + mapTempRootPath);
    }

    /**
     * Save paths sit under the app-specific external files directory, independent of the cached
     * roots, and are joined with a plain string.
     */
    public static String getSavePath(Context context) {
        String path = getExternalFilesPath(context);
        return path + "/SAVE";
    }

    public static String getDefaultUserSavePath(Context context) {
        String path = getExternalFilesPath(context);
        return path + "/SAVE/defaultuser";
    }

    /**
     * File(parent, child) joins the two parts, so mapPath /a gives /a/MAP/check_file_necessary.
     */
    public static String getNecessaryCheckFilePath(String mapPath) {
        File fileNecessary = new File(mapPath, "/MAP/check_file_necessary");
        return fileNecessary.getAbsolutePath();
    }

    /**
     * getExternalFilesDir(null) names the root of the app's own external files directory.
     */
    public static String getExternalFilesPath(Context context) {
        File file = context.getExternalFilesDir(null);
        String path = file.getAbsolutePath();
        return path;
    }

}
