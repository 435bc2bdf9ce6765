/*
 * Resolves storage locations and caches them in static fields for the life of the process, so the
 * Context passed on the first call decides the values. The primary path is the first storage
 * directory, and the secondary directory is the second one.
 */
package com.tortafen.utility;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.tortafen.hami.std.R;

import java.io.File;

public class StoragePaths {
	static String[] sdcardPaths = null;
	public static boolean isInitialized = false;
	
	static File[] storageDirs = null;

	public static String[] getSdcardPaths(Context ctx) {
		if(sdcardPaths == null) {
			// Loaded once; later calls return the same array whatever Context they pass.
			sdcardPaths = ctx.getResources().getStringArray(R.array.sdcard_path);
		}
		return sdcardPaths;
	}
	
	public static String getPrimarySdcardPath(Context ctx) {
        File[] dirs = getStorageDirs(ctx);
        File primarySdcardFile = (dirs != null && dirs.length > 0) ? dirs[0] : null;
		String primaryPath = primarySdcardFile.getAbsolutePath();
		return primaryPath;
	}	


	public static File[] getStorageDirs(Context ctx) {
        if(storageDirs == null){
			try{
	        	// compatible way to get the external files dirs
				storageDirs = ContextCompat.getExternalFilesDirs(ctx, "");
			}catch(Exception ex){
				// The exception is only printed, so storageDirs stays null and the cache-dir
				// fallback below takes over.
				ex.printStackTrace();
			}
		}
		
		// fall back to the cache dir when no external dir is available
		if(storageDirs == null || storageDirs[0] == null){
        	storageDirs = new File[]{ctx.getCacheDir()};
        }
        
		return storageDirs;
	}

	public static File getSecondarySdcardDir(Context ctx) {
		File[] dirs = getStorageDirs(ctx);
		// Returns null when fewer than two directories exist, as after the single-entry cache
		// fallback.
		return (dirs != null && dirs.length >= 2) ? dirs[1] : null;
	}
}
