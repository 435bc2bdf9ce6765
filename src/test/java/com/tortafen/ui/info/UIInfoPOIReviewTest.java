/*
 * Opens the review list and the photo grid of place "UK1001" with the data their opener would
 * pass, fetched here through CouponContentApi. It then checks the row counts and the shown price.
 * AsyncTasks run inline on the test thread, so each load has run when setup returns; idling the
 * looper delivers what they posted.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.tortafen.api.CouponContentApi;
import com.tortafen.api.StandInServerCase;
import com.tortafen.hami.std.R;
import com.tortafen.model.POIPhotoResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * A place's reviews and photos from the web service stand-in, on the screens opened with what
 * their opener hands them (its ubcode, the review averages, the first photos and their count).
 */
public class UIInfoPOIReviewTest extends StandInServerCase {

	@Test
	public void reviewsAndPhotosOfThePlaceAreListed() {
		// Runnable::run replaces the AsyncTask executor, so background loads run synchronously on
		// the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		UIInfoMain place = Robolectric.buildActivity(UIInfoMain.class).setup().get();

		UIInfoPOIReview reviews = Robolectric.buildActivity(UIInfoPOIReview.class, UIInfoPOIReview.createIntent(place,
				"UK1001", CouponContentApi.getReviewAvgInfo(context, "UK1001"), 12, null)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, reviews.reviewAdapter.getCount());
		// The price line joins the number and its unit with no space; the assert expects exactly
		// that text.
		assertEquals("200元", ((TextView) reviews.findViewById(R.id.info_review_price)).getText().toString());

		// The first page is requested from offset 0 with size 10. Its total count goes to the
		// grid, which the assert expects to show three photos.
		POIPhotoResult first = CouponContentApi.getPhotos(context, "UK1001", 0, 10);
		UiInfoPoiPhotoList photos = Robolectric.buildActivity(UiInfoPoiPhotoList.class, UiInfoPoiPhotoList.createIntent(place,
				first.getPhotos(), "UK1001", first.getTotalCount())).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, ((GridView) photos.findViewById(R.id.gridview)).getAdapter().getCount());
	}
}
