/*
 * Builds every list row in code as a vertical stack of photo, title and store name, and starts a
 * background image task for rows whose coupon has a photo URL.
 */
package com.tortafen.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.model.CouponListResult;
import com.tortafen.utility.TransformingImageTask;

import java.util.ArrayList;

/**
 * Rows of the coupon list: the coupon photo (the default picture until it is loaded), its title
 * and the store name.
 */
public class CouponListAdapter extends BaseAdapter {

	final Context context;
	/**
	 * May be null, which the adapter shows as an empty list.
	 */
	ArrayList<CouponListResult.CouponData> items;
	final int defaultPhotoId;

	public CouponListAdapter(Context context, ArrayList<CouponListResult.CouponData> items, int defaultPhotoId) {
		this.context = context;
		this.items = items;
		this.defaultPhotoId = defaultPhotoId;
	}

	/**
	 * Only swaps the list; the view shows it after the owner calls notifyDataSetChanged.
	 */
	public void setItems(ArrayList<CouponListResult.CouponData> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes items is set whenever getCount is above zero.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row each time, so a photo still loading for a recycled row cannot land here.
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		ImageView photo = new ImageView(context);
		// The default picture is set first, so a row whose photo is still loading or has no URL
		// shows it.
		photo.setImageResource(defaultPhotoId);
		TextView title = new TextView(context);
		TextView store = new TextView(context);
		row.addView(photo);
		row.addView(title);
		row.addView(store);

		// Read by position from the current list; the row shows whatever the list holds at this
		// moment.
		CouponListResult.CouponData data = items.get(position);
		title.setText(data.title);
		store.setText(data.storeName);
		// An empty URL starts no task, and the default picture stays.
		if (!data.photoUrl.isEmpty()) {
			TransformingImageTask task = new TransformingImageTask(context, photo, data.photoUrl);
			// The task is set up with scaling before execute, which starts it off the UI thread.
			task.enableScale();
			task.execute();
		}
		return row;
	}
}
