/*
 * Lists the device photos whose EXIF data holds a GPS location in a grid, and tapping one opens
 * the map at that location. In onCreate, the thumbnail size is computed from the screen width, and
 * a photo list retained across a configuration change is reused when present. Otherwise scanTask
 * scans in the background: the DCIM subfolders, then, on API 22 and lower, the DCIM folder on
 * SECONDARY_STORAGE. The matches collect in scannedFiles. On the UI thread that list becomes
 * photoFiles and is shown. The ViewFlipper switches between the grid and the empty pages.
 */
package com.tortafen.ui.info;

import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.ui.BaseActivity;
import com.tortafen.ui.UIMap;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.tortafen.widget.PhotoGridAdapter;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;

public class UIInfoGPSPhoto extends BaseActivity {
	final String TAG = "UIInfoGPSPhoto";

	/**
	 * Backs both the grid and the click handler, and is handed back through
	 * onRetainCustomNonConfigurationInstance.
	 */
	ArrayList<File> photoFiles = new ArrayList<File>();

	/**
	 * Filled by the background scan only, and handed over to photoFiles when the scan finishes.
	 */
	private final ArrayList<File> scannedFiles = new ArrayList<File>();

	GridView gridView;
	TextView hintText;
	LinearLayout loadingLayout;
	ViewFlipper viewFlipper;
	PhotoGridAdapter photoAdapter;

	/**
	 * 200 is only the value before computeThumbSize replaces it in onCreate.
	 */
	int thumbSize = 200;

	/**
	 * Define index for viewFlipper
	 */
	final int pageGrid = 0, pageEmpty = 1, pageLoading = 2;

	@Override
	public int getLayoutId() {
		return R.layout.info_gps_photo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Compute photo thumb size and restore previous photoFiles if
		// possible
		computeThumbSize();
		loadSavedPhotos(savedInstanceState);
		showPage(pageEmpty);
		// Start to scan GPS Photo List
		startScan();
	}

	private void loadSavedPhotos(Bundle savedInstanceState) {
		// Both a saved state and a retained object are needed to skip the scan.
		boolean hasPreviousPhotoList = savedInstanceState != null
				&& getLastCustomNonConfigurationInstance() != null;

		if (hasPreviousPhotoList) {
			try {
				// The cast only checks for ArrayList, not the element type; if it fails,
				// photoFiles keeps its empty list and a scan follows.
				photoFiles = (ArrayList<File>) getLastCustomNonConfigurationInstance();
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
	}

	private void startScan() {
		// An empty retained list also triggers a scan, so a device with no GPS photos rescans
		// after each rotation.
		boolean needScan = photoFiles == null
				|| photoFiles.size() == 0;
		if (needScan) {
			// An AsyncTask instance can be executed only once, and this field is created once per
			// activity instance.
			scanTask.execute();
		} else {
			showPhotos(photoFiles);
		}

	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return photoFiles;
	}

	@Override
	public String getPageName() {
		return getString(R.string.ga_page_view_gps_photo_list);
	}

	@Override
	public void findViews() {
		super.findViews();
		gridView = (GridView) findViewById(R.id.gridview);
		hintText = (TextView) findViewById(R.id.hintText);
		loadingLayout = (LinearLayout) findViewById(R.id.gps_photo_loading);
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
	}

	@Override
	public void restoreState(Bundle icicle) {

	}

	@Override
	public void setListeners() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long arg3) {
				if (photoFiles == null)
					return;

				int size = photoFiles.size();
				// Guards against a click arriving for a position past the current list.
				if ((size != 0) && (pos < size))
				{
					final File photoToLoad = photoFiles.get(pos);
					float[] latLong = new float[2];
					boolean hasLocation = false;
					try {
						// The EXIF data is read again at click time; an IOException leaves
						// hasLocation false, so the out-of-range toast shows.
						hasLocation = new ExifInterface(photoToLoad.getAbsolutePath()).getLatLong(latLong);
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (!hasLocation) {
						showOutOfRangeToast();
					}
					else
					{
						// The title is the file name with ".jpg" removed, e.g. "IMG_1.jpg" becomes
						// "IMG_1"; an upper-case ".JPG" stays.
						startActivity(InfoIntents.createPositionIntent(UIInfoGPSPhoto.this, UIMap.class,
								new KwPosition(latLong[0], latLong[1]),
								photoToLoad.getName().replace(".jpg", ""), 0));
					}
				}
			}

		});
	}

	AsyncTask<Void, Void, Void> scanTask = new AsyncTask<Void, Void, Void>() {
		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread; until onPostExecute, only this scan touches scannedFiles.
			scanDcimFolders();
			scanSecondaryStorage();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// photoFiles now refers to the scannedFiles list itself.
			photoFiles = scannedFiles;
			showPhotos(photoFiles);
		}

	};


	void showOutOfRangeToast() {
		AppUtils.showToastResource(this, R.string.photo_gps_location_is_out_of_range);
	}

	void computeThumbSize() {
		DisplayMetrics dm = ApiHelper.getDisplayMetrics(this);

		/**
		 * define 3.1 as photo size
		 */
		float photoSize = 3.1f;
		// For example, a width of 1080 px gives 1080 / 3.1 = 348.38, truncated to 348 px, so about
		// three thumbnails fit per row.
		thumbSize = (int) (dm.widthPixels / photoSize);
	}

	/**
	 * Only direct subfolders of DCIM are searched; files lying directly in DCIM are not collected.
	 */
	void scanDcimFolders() {
		File sdcardRoot = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

		File[] files = sdcardRoot.listFiles();
		if (files != null)
			for (File folder : files) {
				if (folder.isDirectory()) {
					// Skips any folder whose absolute path contains "thumb", e.g. ".thumbnails".
					boolean correctPath = folder.getAbsolutePath().contains("thumb") == false;
					if (folder.exists() && correctPath)
						collectGpsPhotos(folder);
				}
			}
	};

	void scanSecondaryStorage() {
		// On API 23 and later only the primary DCIM folder is scanned.
		if(Build.VERSION.SDK_INT <= 22) {
			// Get card root for external storage
			String secStorePath = System.getenv("SECONDARY_STORAGE");
			DebugLog.log(TAG, "secStorePath:" + secStorePath);
			//if no folder, go through
			if (secStorePath != null && ApiHelper.isPathAvailable(secStorePath)) {
				File cardStorePath = new File(secStorePath
						+ "/"
						+ Environment
						.DIRECTORY_DCIM);

				if (cardStorePath.exists() && cardStorePath != null) {
					File[] dcimFolder = cardStorePath.listFiles();
					if (dcimFolder != null)
						for (File folder : dcimFolder) {
							if (folder.isDirectory()) {
								boolean correctPath = folder.getAbsolutePath().contains("thumb") == false;
								if (folder.exists() && correctPath)
									collectGpsPhotos(folder);
							}
						}
				}
			}
		}
	};

	/**
	 * Looks only at the folder's direct files, without recursion; a file whose EXIF cannot be read
	 * is logged and skipped.
	 */
	void collectGpsPhotos(File folder) {
		if (folder.isDirectory()) {
			// The filter itself collects the photos that carry a GPS location
			folder.listFiles(new FileFilter() {
				@Override
				public boolean accept(File path) {
					float[] latLong = new float[2];
					try {
						if (path.isFile() && new ExifInterface(path.getAbsolutePath()).getLatLong(latLong)) {
							scannedFiles.add(path);
							return true;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					return false;
				}
			});
		}
	}

	/**
	 * The adapter is created once, with a placeholder drawable and the computed thumb size, and
	 * later calls only swap its list. Because hintText is the grid's empty view, an empty list
	 * shows the hint on the grid page.
	 */
	private void showPhotos(ArrayList<File> photos) {
		if (photoFiles != null) {
			showPage(pageGrid);
			if (photoAdapter == null) {
				photoAdapter = new PhotoGridAdapter(UIInfoGPSPhoto.this, photos, R.drawable.photo_default);
				photoAdapter.setThumbSize(thumbSize);
				gridView.setAdapter(photoAdapter);
				gridView.setEmptyView(hintText);
			} else {
				photoAdapter.setPhotos(photos);
			}
			photoAdapter.notifyDataSetChanged();
		}
	}

	public void showPage(int page) {
		viewFlipper.setDisplayedChild(page);
	}
}
