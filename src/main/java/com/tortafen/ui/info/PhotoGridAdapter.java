/*
 * Acts as both adapter and click listener of the photo grid. getView makes a square cell, shows a
 * placeholder, tags the cell with its position and starts an ImageLoadTask for the photo's URL.
 * onClick reads the tag back and opens UIPOIPhotoViewer with the whole list and the tapped index.
 * A null photos list counts as empty, but getItem and getView need a real list.
 */
package com.tortafen.ui.info;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortafen.api.image.ImageLoadTask;
import com.tortafen.hami.std.R;
import com.tortafen.model.POIPhotoResult.PhotoData;

import java.util.ArrayList;

/**
 * Grid of a POI's web photos as square cells columnWidth wide; a tapped photo opens in the photo
 * viewer at its place in the list.
 */
class PhotoGridAdapter extends BaseAdapter implements View.OnClickListener {

	final Context context;
	final Activity activity;
	final ArrayList<PhotoData> photos;
	final String ubcode;
	final int columnWidth;

	PhotoGridAdapter(Context context, Activity activity, ArrayList<PhotoData> photos, String ubcode, int columnWidth) {
		this.context = context;
		this.activity = activity;
		this.photos = photos;
		this.ubcode = ubcode;
		this.columnWidth = columnWidth;
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view each time, so a late download never lands in a recycled cell.
		ImageView view = new ImageView(context);
		view.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setImageResource(R.drawable.photo_default);
		// onClick casts this tag back to Integer, so it must stay the boxed position.
		view.setTag(position);
		view.setOnClickListener(this);
		// Every call starts a new download, so a cell that scrolls back into view loads its photo
		// again.
		new ImageLoadTask(context, view, photos.get(position).getUrl()).execute();
		return view;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		activity.startActivity(UIPOIPhotoViewer.createPhotoIntent(activity, photos, ubcode, photos.size(), position));
	}
}
