/*
 * Reads bundled asset text files into strings as UTF-8 and counts the entries of a directory under
 * the user data path.
 */
package com.tortafen.utility.assets;

import android.content.Context;

import com.tortafen.utility.DataDirectoryHelper2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetFiles {

	public static String readAroundText(Context context) throws IOException {
		String fileName = "around.txt";
		return readAssetText(context, fileName);
	}

	public static String readAssetText(Context context, String fileName)
			throws IOException {
		BufferedReader reader;
		reader = new BufferedReader(new InputStreamReader(context.getAssets()
				.open(fileName), "UTF-8"));

		// do reading, usually loop until end of file reading
		String line = reader.readLine();
		StringBuffer sb = new StringBuffer();
		// Every line gets a trailing newline, so the result ends with one even when the file does
		// not, and an empty file yields an empty string.
		while (null != line) {
			sb.append(line + "\n");
			line = reader.readLine();
		}
		reader.close();

		return sb.toString();
	}

	public static int countFiles(Context context, String dirName) {
		int count = 0;
		// dirName is appended with no separator, so it must bring its own separator if the data
		// path lacks one.
		String filePath = DataDirectoryHelper2.getUserDataPath(context) + dirName;
		File file = new File(filePath);
		// A path that does not exist counts as zero files.
		if (file.exists()) {
			File[] files = file.listFiles();
			count = files.length;
		}
		return count;
	}
}
