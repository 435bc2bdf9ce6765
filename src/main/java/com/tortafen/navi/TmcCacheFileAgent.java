/*
 * Stores TMC speed strings in per-type cache files while the device is offline, and later uploads
 * and deletes them. saveTmcData appends to the current cache file with a ';' separator.
 * trimCacheFiles removes the file with the lowest numeric name once the count passes
 * MAX_CACHE_FILES. uploadCache reads the first line of up to MAX_UPLOAD_FILES files, sends each to
 * the line or dot endpoint by type, and deletes the file. All paths come from CacheDirUtil.
 */
package com.tortafen.navi;

import android.content.Context;

import com.tortafen.model.tmc.TmcUploadData;
import com.tortafen.utility.CacheDirUtil;
import com.tortafen.utility.DebugLog;
import com.tortafen.web.TmcUploader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 雖然命名為cache,但Trim Cache的動作會把最舊的Cache刪除
 * */
public class TmcCacheFileAgent {

	public static int MAX_UPLOAD_FILES = 24;
	/**
	 * 24 * 31 = 744 files normally, or 5 when TmcUploadThread.DEBUG is set.
	 */
	public static int MAX_CACHE_FILES = TmcUploadThread.DEBUG ? 5 : MAX_UPLOAD_FILES * 31;

	public static void uploadCache(Context context, TmcCacheType type) {

		if(hasCache(context, type)) {

			try {

				File[] fileList = listCacheFiles(context, type);
				if(fileList != null) {

					// Example: 30 cached files gives a batch of the first 24 in listFiles order,
					// an order File.listFiles does not guarantee. The rest wait for a later call.
					int size = fileList.length <= MAX_UPLOAD_FILES ? fileList.length : MAX_UPLOAD_FILES;
					for(int i = 0; i < size; i++) {

						File file = fileList[i];
						// Only the first line is read. saveTmcData joins records with ';' instead
						// of line breaks, so one line holds a whole file as long as the data has
						// no line breaks.
						String cache = readCacheLine(context, file, type);
						
						// Empty or unreadable files are skipped and kept on disk.
						if (cache != null && !cache.isEmpty()){

							DebugLog.log("TmcCacheFileAgent","Has cache,start to upload " + file.getAbsolutePath() + "...");

							TmcUploadData uploadData = TmcUploadThread.buildUploadData(context, cache);
							if(type == TmcCacheType.LineTmcRoadArray){
								DebugLog.log("TmcCacheFileAgent","Has line_cache,start to upload " + file.getAbsolutePath() + " to line speed updateStaticTimeTmcRoadArray");
								TmcUploader.uploadLineData(context, uploadData);

							}else if(type == TmcCacheType.DotTmcArray){

								DebugLog.log("TmcCacheFileAgent","Has dot_cache,start to upload " + file.getAbsolutePath() + " to line speed updateStaticTimeTmcArray");
								TmcUploader.uploadDotData(context, uploadData);

							}
							// The file is deleted right after the upload call, whatever that call
							// returns.
							deleteCacheFile(context,file);
						}

					}

				}

			} catch(Exception e) {
				e.printStackTrace();
			}

		} else {

			DebugLog.log("TmcCacheFileAgent","no cache...");

		}

	}

	public static void saveTmcData(Context context, final String data, TmcCacheType type) {

		try {

			DebugLog.log("TmcCacheFileAgent","SaveTmcData:" + data + ",Type:" + type);

			File file = new File(getCacheFilePath(context, type));
			// The file's existence is checked before the writer is opened, because opening it
			// creates the file. Existing "a" plus new "b" gives "a;b".
			boolean hasData = file.exists();

			FileWriter writer = new FileWriter(file, true);

			if(hasData) {
				writer.append(";");
			}
			writer.append(data);

			writer.flush();
			writer.close();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void trimCacheFiles(Context context, TmcCacheType type) {

		try {

			File[] files = new File(getCacheDirPath(context, type)).listFiles();
			// When the directory is missing, listFiles returns null, and the resulting exception
			// is caught below. Each call deletes at most one file.
			if(files.length > MAX_CACHE_FILES) {

				File target = findOldestFile(files);
				if(target != null) {
					target.delete();
				}

			}

		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * File names must parse as integers. A name that does not parse throws, which ends the scan
	 * and returns the oldest file found before it. Files whose number is not below the starting
	 * bound are never chosen.
	 */
	static File findOldestFile(File[] fileArray) {

		File target = null;

		int nameInt = 2099123113;
		try {

			for(File file : fileArray) {

				int tempInt = Integer.valueOf(file.getName());
				if(tempInt < nameInt) {

					nameInt = tempInt;
					target = file;

				}

			}

		} catch(Exception e) {
			e.printStackTrace();
		}

		return target;

	}

	public static File[] listCacheFiles(Context context, TmcCacheType type) {
		return new File(getCacheDirPath(context, type)).listFiles();
	}

	/**
	 * Returns null when the file cannot be opened or read.
	 */
	public static String readCacheLine(Context context, File file, TmcCacheType type) {

		try {

			DebugLog.log("TmcCacheFileAgent", "readAllTmcSpotData");

			BufferedReader reader = new BufferedReader(new FileReader(file));

			String line = reader.readLine();

			reader.close();

			return line;

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	public static void deleteCacheFile(Context context, File file){
		try {
			DebugLog.log("TmcCacheFileAgent", "deleteCacheFile");
			if(file.exists()) {
				file.delete();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for a null context or a missing or empty cache directory.
	 */
	public static boolean hasCache(Context context, TmcCacheType type) {

		boolean hasCache = false;

		if (context != null) {

			try {

				File[] files = new File(getCacheDirPath(context, type)).listFiles();
				if (files != null && files.length > 0) {
					hasCache = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return hasCache;

	}

	public static String getCacheFilePath(Context context, TmcCacheType cacheType) {
		return CacheDirUtil.getCacheFilePath(context, cacheType);
	}

	public static String getCacheDirPath(Context context, TmcCacheType type) {
		return CacheDirUtil.getCacheDirPath(context, type);
	}

}
