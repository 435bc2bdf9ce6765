/*
 * Runs as an AsyncTask: onPreExecute reports the start on the UI thread, and doInBackground
 * extracts every entry through a 64 KB buffer and publishes progress. onPostExecute then turns the
 * Boolean result into onUnzipDone or onUnzipStopped.
 */
package com.tortafen.utility.unzip;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip file into a folder in the background and reports progress (in percent of the
 * entries) to an UnzipEventListener. An entry that would land outside the folder stops the task.
 */
public class UnzipTask extends AsyncTask<Void, Integer, Boolean> {

	static final String TAG = "UnzipTask";

	final String zipFile;
	final String destPath;
	final UnzipEventListener listener;

	public UnzipTask(String zipFile, String destPath, UnzipEventListener listener) {
		this.zipFile = zipFile;
		this.destPath = destPath;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		listener.onUnzipStart();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipFile);
			File dest = new File(destPath);
			// The trailing separator makes the prefix check exact. With root "/maps/", an entry
			// "../x" resolves to "/x" and a sibling path "/maps2/x" also fails, so both stop the
			// task.
			String destRoot = dest.getCanonicalPath() + File.separator;
			int total = zip.size();
			int done = 0;
			byte[] buf = new byte[64 * 1024];
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				File out = new File(dest, entry.getName());
				if (!out.getCanonicalPath().startsWith(destRoot)) {
					Log.e(TAG, "entry outside the target folder: " + entry.getName());
					return false;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
				} else {
					// Entries may come without their directory entries, so parent folders are made
					// for each file.
					out.getParentFile().mkdirs();
					InputStream in = zip.getInputStream(entry);
					OutputStream os = new FileOutputStream(out);
					int n;
					while ((n = in.read(buf)) > 0) {
						os.write(buf, 0, n);
					}
					os.close();
					in.close();
				}
				// Progress is whole percent of entries, not bytes: with 3 entries it reports 33,
				// 66, 100.
				publishProgress(++done * 100 / total);
			}
			return true;
		} catch (IOException e) {
			Log.e(TAG, "unzip failed: " + zipFile, e);
			return false;
		} finally {
			// The zip file is closed on every path, including the early return for an outside
			// entry.
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		listener.onUnzipProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		if (ok) {
			listener.onUnzipDone(zipFile);
		} else {
			listener.onUnzipStopped(zipFile);
		}
	}
}
