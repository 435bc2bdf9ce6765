/*
 * Full-screen photo viewer on BaseActivity that also serves as its own click and photo-load
 * listener. restoreState reads whichever extras the intent carries, and findViews replaces the
 * layout with a single fit-center ImageView. onViewsReady either shows the photo at position or
 * starts a PhotoLoadTask whose callback shows the first photo. showPhoto is the one display path:
 * it records position, sets the title, shows the placeholder and starts an ImageLoadTask.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tortafen.api.image.ImageLoadTask;
import com.tortafen.hami.std.R;
import com.tortafen.model.POIPhotoResult.PhotoData;
import com.tortafen.ui.BaseActivity;
import com.tortafen.widget.PhotoLoadTask;

import java.util.ArrayList;

/**
 * Shows a POI's photos one at a time at full size, titled "n / total"; a tap shows the next one.
 * Opened with the photos at hand (createPhotoIntent), or with a request (createRequestIntent) that
 * loads count photos from offset when the screen opens.
 */
public class UIPOIPhotoViewer extends BaseActivity implements View.OnClickListener, PhotoLoadTask.OnPhotoLoadListener {

	ArrayList<PhotoData> photoDatas;
	String ubcode;
	int totalCount;
	int position;
	int offset;
	int count;
	boolean request;

	ImageView photoView;

	public static Intent createPhotoIntent(Context context, ArrayList<PhotoData> photoDatas, String ubcode, int totalCount, int position) {
		Intent intent = new Intent(context, UIPOIPhotoViewer.class);
		intent.putExtra("photo_datas", photoDatas);
		intent.putExtra("photo_ubcode", ubcode);
		intent.putExtra("photo_max_count", totalCount);
		intent.putExtra("photo_position", position);
		return intent;
	}

	public static Intent createRequestIntent(Context context, String ubcode, int offset, int count, boolean request) {
		Intent intent = new Intent(context, UIPOIPhotoViewer.class);
		intent.putExtra("photo_ubcode", ubcode);
		intent.putExtra("photo_offset", offset);
		intent.putExtra("photo_count", count);
		intent.putExtra("photo_request", request);
		return intent;
	}

	@Override
	protected void restoreState(Bundle state) {
		// Without extras every field keeps its default: no photos and request false, so nothing
		// loads.
		if (state == null)
			return;
		photoDatas = state.getParcelableArrayList("photo_datas");
		ubcode = state.getString("photo_ubcode");
		totalCount = state.getInt("photo_max_count");
		position = state.getInt("photo_position");
		offset = state.getInt("photo_offset");
		count = state.getInt("photo_count");
		request = state.getBoolean("photo_request");
	}

	@Override
	protected void findViews() {
		// The photo view is made in code and becomes the whole content of the screen.
		photoView = new ImageView(this);
		photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(photoView);
	}

	@Override
	protected void setListeners() {
		photoView.setOnClickListener(this);
	}

	@Override
	protected void onViewsReady() {
		if (photoDatas != null && !photoDatas.isEmpty()) {
			// A stored position past the list falls back to the first photo; for example, position
			// 5 with 3 photos shows photo 1.
			showPhoto(position < photoDatas.size() ? position : 0);
		} else if (request && ubcode != null) {
			// offset is set on the task after it is built and before execute.
			PhotoLoadTask task = new PhotoLoadTask(this, ubcode, count, this);
			task.offset = offset;
			task.execute();
		}
	}

	@Override
	public void onPhotoLoaded(ArrayList<PhotoData> loaded) {
		photoDatas = loaded;
		// An empty result leaves the view without an image, and taps then do nothing.
		if (!loaded.isEmpty())
			showPhoto(0);
	}

	void showPhoto(int index) {
		position = index;
		// The total is the larger of the passed total and the photos at hand; for example, index
		// 0, total 0 and 4 photos gives "1 / 4".
		setTitle((index + 1) + " / " + Math.max(totalCount, photoDatas.size()));
		// The placeholder shows until ImageLoadTask delivers the photo from the URL.
		photoView.setImageResource(R.drawable.photo_default);
		new ImageLoadTask(this, photoView, photoDatas.get(index).getUrl()).execute();
	}

	@Override
	public void onClick(View v) {
		if (photoDatas != null && !photoDatas.isEmpty())
			showPhoto((position + 1) % photoDatas.size());
	}
}
