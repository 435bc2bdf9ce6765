/*
 * Gives each cell a square ImageView with center crop, resets it to the default picture and
 * decodes the file straight into it with ImageLoader, on the calling thread.
 */
package com.tortafen.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortafen.utility.widget.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of photo files shown as square thumbnails; each shows the default picture until its file is
 * decoded.
 */
public class PhotoGridAdapter extends BaseAdapter {

	final Context context;
	ArrayList<File> photos;
	final int defaultPhotoId;
	/**
	 * Stays 0 until setThumbSize; at 0 cells keep their layout params and files are decoded at
	 * full size.
	 */
	int thumbSize;

	public PhotoGridAdapter(Context context, ArrayList<File> photos, int defaultPhotoId) {
		this.context = context;
		this.photos = photos;
		this.defaultPhotoId = defaultPhotoId;
	}

	public void setThumbSize(int thumbSize) {
		this.thumbSize = thumbSize;
	}

	public void setPhotos(ArrayList<File> photos) {
		this.photos = photos;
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
		// Only an ImageView is reused; any other recycled view is replaced.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		if (thumbSize > 0)
			view.setLayoutParams(new AbsListView.LayoutParams(thumbSize, thumbSize));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Reset first, so a file that fails to decode shows the default picture rather than the
		// recycled cell's old photo.
		view.setImageResource(defaultPhotoId);
		// The decode finishes before the cell is returned, with its longer side brought near
		// thumbSize.
		ImageLoader.loadImage(view, photos.get(position).getAbsolutePath(), thumbSize);
		return view;
	}
}
