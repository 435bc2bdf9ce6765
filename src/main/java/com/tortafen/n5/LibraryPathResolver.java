/*
 * Derives the voice-data and library paths from the app's external files folder. resolve(Context)
 * must run before resolve(String), because the latter builds on libDir, which is null until then.
 */
package com.tortafen.n5;

import android.content.Context;

import com.tortafen.api.utility.FileUtils;
import com.tortafen.utility.DataDirectoryHelper2;
import com.tortafen.utility.PathUtils;
import com.tortafen.vr.VoiceFileLists;

import java.io.File;

/**
 * Folders of the voice-recognition data and of the voice engine libraries.
 */
public class LibraryPathResolver {

	public static void initPaths(Context context) {
		DataDirectoryHelper2.initPaths(context);
	}

	/** The app's external files folder. */
	public static String getExternalFilePath(Context context) {
		return DataDirectoryHelper2.getExternalFilesPath(context);
	}

	/** Where voice packages are installed. */
	public static String getVrDataPath(Context context) {
		return FileUtils.combinePath(getExternalFilePath(context), "VR");
	}

	/** getVrDataPath with a trailing separator, for appending file names. */
	public static String getVoiceDataPath(Context context) {
		return getVrDataPath(context) + "/";
	}

	/**
	 * Static and set only by resolve(Context); every later resolve(String) call shares it.
	 */
	static String libDir;

	/** Sets up the paths and remembers where the voice engine libraries lie, for resolve(String). */
	public static void resolve(Context context) {
		initPaths(context);
		libDir = getLibDir(context);
	}

	/** Absolute path of a voice engine library: "CNaviPro" gives .../libCNaviPro.so. */
	public static String resolve(String lib) {
		// System.mapLibraryName adds the platform's prefix and suffix. If libDir is still null,
		// the name is taken relative to the current directory.
		return new File(libDir, System.mapLibraryName(lib)).getAbsolutePath();
	}

	/** Folder of the voice engine libraries (VoiceFileLists.sdcardSoFiles). */
	public static String getLibDir(Context context) {
		return getExternalFilePath(context);
	}

	/** Folder of the voice engine's data files. */
	public static String getResDir(Context context) {
		return getVoiceDataPath(context);
	}

	/** The prompt clips file the WAV engine reads. */
	public static String resolvePath(Context context) {
		// Takes the first entry of VoiceFileLists.talkWavFiles and joins it to the voice data
		// folder, which already ends with a separator.
		return getVoiceDataPath(context) + VoiceFileLists.talkWavFiles[0];
	}

	/** Where a downloaded voice package file is unpacked before it is moved into place. */
	public static String getUnzipPath(Context context, String fileName) {
		// fileName does not affect the result, so every package shares the folder given by
		// PathUtils.getQuaternaryPath.
		return PathUtils.getQuaternaryPath(context);
	}
}
