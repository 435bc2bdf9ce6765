/*
 * Reads reviews, review averages and photos of a POI through CouponContentApi against the server
 * that StandInServerCase starts. Reviews come a page at a time, so page 2 of a POI with three
 * reviews is empty. A POI without an average gives an empty result.
 */
package com.tortafen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortafen.model.POIPhotoResult;
import com.tortafen.model.ReviewAvgInfoResult;

import org.junit.Test;

/** Review pages, review averages and photo paging of a POI, against the web service stand-in. */
public class PoiReviewPhotoApiTest extends StandInServerCase {

	@Test
	public void reviewsComeInPagesWithTheirAverages() {
		assertEquals(3, CouponContentApi.getReviews(context, "UK1001", 1).getReviews().size());
		assertTrue(CouponContentApi.getReviews(context, "UK1001", 2).getReviews().isEmpty());
		ReviewAvgInfoResult avg = CouponContentApi.getReviewAvgInfo(context, "UK1001");
		assertEquals("200", avg.getPrice());
		assertEquals("Lunch", avg.getSuggestTime());
		assertTrue(CouponContentApi.getReviewAvgInfo(context, "UK1002").isEmpty());
	}

	@Test
	public void photosAreLoadedFromTheOffset() {
		// Offset 1 with 30 asked for skips the first photo: the total stays 3 while two photos
		// come back, starting with the second.
		POIPhotoResult photos = CouponContentApi.getPhotos(context, "UK1001", 1, 30);
		assertEquals(3, photos.getTotalCount());
		assertEquals(2, photos.getPhotos().size());
		assertTrue(photos.getPhotos().get(0).getUrl().endsWith("UK1001-2.jpg"));
	}
}
