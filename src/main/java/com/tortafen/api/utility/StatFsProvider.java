/*
 * getStatFs wraps the platform StatFs for a path, and getFileSize adds up file lengths, walking
 * into folders recursively.
 */
package com.tortafen.api.utility;

import android.os.StatFs;

import java.io.File;

/**
 * File system sizes for the download and copy space checks.
 */
public class StatFsProvider {

	public static StatFs getStatFs(String path) {
		return new StatFs(path);
	}

	/** Bytes in a file, or in everything inside a folder. */
	public static long getFileSize(File file) {
		File[] children = file.listFiles();
		// listFiles is null for a plain file, so its length ends the recursion; an empty folder
		// adds up to 0.
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getFileSize(child);
		}
		return size;
	}
}
