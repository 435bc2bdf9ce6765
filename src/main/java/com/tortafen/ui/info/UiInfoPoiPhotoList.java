/*
 * Shows POI photos in a grid, starting with the photo list passed in the intent. When a ubcode is
 * present and the total count is above 10, a background PhotoLoadTask fetches the photos and
 * rebuilds the adapter with them. The grid has 6 columns in landscape and 4 in portrait, and each
 * column's width is computed from the screen width.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.POIPhotoResult;
import com.tortafen.ui.BaseActivity;
import com.tortafen.widget.PhotoLoadTask;

import java.util.ArrayList;

public class UiInfoPoiPhotoList extends BaseActivity {
	
	GridView photoGrid;
	
	ArrayList<POIPhotoResult.PhotoData> photoDatas;
	PhotoLoadTask photoLoadTask;
	
	String ubcode;
	int maxPhotoCount = 0;
	
	int columnWidth = 50;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPhotos(photoDatas);
		
		startPhotoLoad();
	}

	@Override
	public int getLayoutId() {
		return R.layout.info_poi_photo_list;
	}

	private void startPhotoLoad() {
		try{
			// Loading only starts with a ubcode and a total count greater than 10; otherwise the
			// grid keeps the intent's photos.
			if(ubcode!=null && maxPhotoCount>10){
				photoLoadTask = new PhotoLoadTask(this, ubcode, maxPhotoCount, new PhotoLoadTask.OnPhotoLoadListener() {
					@Override
					public void onPhotoLoaded(ArrayList<POIPhotoResult.PhotoData> loadedPhotoDatas) {
						// Each load result builds a new adapter, replacing the earlier photos.
						showPhotos(loadedPhotoDatas);
					}
				});
				photoLoadTask.execute();
			}
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
		
	@Override
	public String getPageName() {
		return "POI 所有照片";
	}

	private void showPhotos(ArrayList<POIPhotoResult.PhotoData> photoDatas)
	{
		// Column count follows the screen orientation
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			photoGrid.setNumColumns(6);
		}
		else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			photoGrid.setNumColumns(4);
		}	
		
		// The width is worked out before building the adapter, which receives columnWidth as a
		// fixed value.
		computeColumnWidth();
		PhotoGridAdapter adapter = new PhotoGridAdapter(this, this, photoDatas, ubcode, columnWidth);
				
		photoGrid.setAdapter(adapter);
	}

	@Override
	public void findViews() {
		super.findViews();
		photoGrid = (GridView) this.findViewById(R.id.gridview);
	}

	public static Intent createIntent(Activity activity, ArrayList<POIPhotoResult.PhotoData> photoDatas, String ubcode, int totalCount){
		Intent intent = new Intent(activity, UiInfoPoiPhotoList.class);
		intent.putExtra("mPhotoDatas", photoDatas);
		intent.putExtra("photo_max_count", totalCount);
		intent.putExtra("photo_ubcode", ubcode);
		return intent;
	}

	@Override
	protected void restoreState(Bundle bundle) {
		photoDatas = bundle.getParcelableArrayList("mPhotoDatas");
		// Without the extra, the count is -1, which never starts a load.
		maxPhotoCount = bundle.getInt("photo_max_count", -1);
		ubcode = bundle.getString("photo_ubcode", null);
	}

	@Override
	public void setListeners() {
		
	}
	
	void computeColumnWidth() {
		// Screen width split over the columns, with a little extra room
		final int M = 1;
		DisplayMetrics metrics = ApiHelper.getDisplayMetrics(this);
		int actualWidth = metrics.widthPixels;
		
		double itemWidth;
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// The extra 0.1 column leaves some spare room; for example, a 1080 px portrait width
			// gives 1080 / 4.1 = 263.4, stored as 263.
			final double numColumn = 4 + (M * 0.1);
			itemWidth = (float)actualWidth / numColumn;
		} else {
			// For example, a 1920 px landscape width gives 1920 / 6.1 = 314.7, stored as 314.
			final double numColumn = 6 + (M * 0.1);
			itemWidth = (float)actualWidth / numColumn;
		}		
		
		columnWidth = (int)itemWidth;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// This only resets the column count; the adapter and column width stay as they were.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			photoGrid.setNumColumns(6);
		}
		else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			photoGrid.setNumColumns(4);
		}
	}
	
}
