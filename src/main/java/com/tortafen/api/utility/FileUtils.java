/*
 * Static path and file helpers built around deleteRecursively and copyFile: the delete variants
 * and moveFile's fallback all reuse them, and only canCreateFileIn throws. Failures come back as
 * booleans, and the recursive helpers keep going past a child that fails, so a false result can
 * leave a tree partly deleted or partly copied.
 */
package com.tortafen.api.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder helpers for the data directories and downloads.
 */
public class FileUtils {

	/** Joins a folder and a relative path with one separator; a missing folder gives the path. */
	public static String combinePath(String folder, String path) {
		if (folder == null || folder.length() == 0) {
			return path;
		}
		// Only one trailing separator is removed from the folder and one leading separator from
		// the path; for example, "/data/" and "/maps/a" give "/data/maps/a".
		if (folder.endsWith(File.separator)) {
			folder = folder.substring(0, folder.length() - 1);
		}
		if (path.startsWith(File.separator)) {
			path = path.substring(1);
		}
		return folder + File.separator + path;
	}

	public static String combineFilePath(String folder, String fileName) {
		return combinePath(folder, fileName);
	}

	public static boolean createFolder(String path) {
		File folder = new File(path);
		// True when the folder already exists; a plain file at that path makes mkdirs fail, so the
		// result is false.
		return folder.isDirectory() || folder.mkdirs();
	}

	/** True when a file can be created (and is then removed) in the folder. */
	public static boolean canCreateFileIn(String folder) throws IOException {
		// createTempFile throws IOException when the folder is missing or cannot be written, so a
		// failure comes as an exception rather than false.
		File probe = File.createTempFile("probe", ".tmp", new File(folder));
		return probe.delete();
	}

	/** Deletes a file, or a folder with everything in it. */
	public static boolean deleteRecursively(File file) {
		// listFiles is null for a plain file, which ends the recursion; a child that fails to
		// delete is ignored, but it leaves the parent non-empty, so the parent's delete returns
		// false.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		return file.delete();
	}

	public static boolean delete(String path) {
		return deleteRecursively(new File(path));
	}

	public static boolean deleteFile(File file) {
		return deleteRecursively(file);
	}

	public static boolean deleteFile(String path) {
		return deleteRecursively(new File(path));
	}

	/** Empties a folder but keeps it; a plain file is deleted. */
	public static void clearPath(String path) {
		File target = new File(path);
		File[] children = target.listFiles();
		// A missing path also ends up here, and delete on it returns false, which is ignored.
		if (children == null) {
			target.delete();
			return;
		}
		for (File child : children) {
			deleteRecursively(child);
		}
	}

	public static boolean copyFile(File source, File target) {
		if (source.isDirectory()) {
			// A folder is copied with everything in it.
			target.mkdirs();
			boolean ok = true;
			for (File child : source.listFiles()) {
				// The results are combined with a logical AND, so one failed child makes the
				// result false, but the remaining children are still copied.
				ok &= copyFile(child, new File(target, child.getName()));
			}
			return ok;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(source);
			// FileOutputStream truncates an existing target, so copying onto a file replaces its
			// content.
			out = new FileOutputStream(target);
			byte[] buf = new byte[64 * 1024];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(in);
			// Both streams are closed in finally, even when the copy fails, and close swallows its
			// own errors.
			close(out);
		}
	}

	/** Renames the file; across file systems it is copied and the source deleted. */
	public static boolean moveFile(String sourcePath, String targetPath) {
		File source = new File(sourcePath);
		File target = new File(targetPath);
		// renameTo fails across file systems, among other cases, and then the copy path runs.
		if (source.renameTo(target)) {
			return true;
		}
		// The source is deleted only after a full copy; if that delete fails, the result is false
		// even though the target is already written.
		return copyFile(source, target) && deleteRecursively(source);
	}

	static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
