/*
 * Stand-in for the native map-database library (libDBLib), which cannot be had here. It reads the
 * map version from the VERSION.txt file that a map-data package puts in the MAP folder; "" when
 * the folder holds none.
 */
package com.tortafen.jni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DBLib {

	public static String GetMapVersion(String mapFolderPath) {
		File file = new File(mapFolderPath, "VERSION.txt");
		if (!file.isFile()) {
			return "";
		}
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			String line = in.readLine();
			return line == null ? "" : line.trim();
		} catch (IOException e) {
			return "";
		}
	}
}
