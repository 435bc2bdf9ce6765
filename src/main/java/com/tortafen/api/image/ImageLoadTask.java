/*
 * An AsyncTask: doInBackground finds the cache file for the URL, downloads it only when it is
 * missing, then decodes and transforms the bitmap off the UI thread, and onPostExecute puts it on
 * the view. The download is written to a sibling .part file and renamed into place, so the cache
 * file only appears once it is finished. transform and getCachePath are subclass hooks and run on
 * the background thread.
 */
package com.tortafen.api.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image from a URL into an ImageView, keeping a copy in the cache folder so the next
 * load of the same URL reads the file. Subclasses may transform the bitmap or pick the folder.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

	protected final Context context;
	protected final ImageView imageView;
	protected final String imageUrl;

	public ImageLoadTask(Context context, ImageView imageView, String imageUrl) {
		this.context = context;
		this.imageView = imageView;
		this.imageUrl = imageUrl;
	}

	public Bitmap transform(Bitmap bitmap) {
		return bitmap;
	}

	public String getCachePath(Context context) {
		return context.getCacheDir().getAbsolutePath();
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		if (imageUrl == null || imageUrl.length() == 0) {
			return null;
		}
		// The name is the hex of the URL's String hash; for example, a hash of 255 gives img_ff,
		// and a hash of -1 gives img_ffffffff.
		File cacheFile = new File(getCachePath(context), "img_" + Integer.toHexString(imageUrl.hashCode()));
		// An existing file is used as it is, because download only renames a finished copy into
		// it.
		if (!cacheFile.exists() && !download(cacheFile)) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
		// A file that cannot be decoded gives null, so the view keeps its old image while the file
		// stays in the cache.
		return bitmap == null ? null : transform(bitmap);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null && imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	boolean download(File target) {
		HttpURLConnection conn = null;
		File part = new File(target.getPath() + ".part");
		try {
			conn = (HttpURLConnection) new URL(imageUrl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Only status 200 is stored; any other status returns false before any file is made.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// Creates the folder in case the one getCachePath names does not exist yet.
			target.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buf = new byte[16 * 1024];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			return part.renameTo(target);
		} catch (Exception e) {
			e.printStackTrace();
			// Removes the partial copy, so the next load starts a fresh download.
			part.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
