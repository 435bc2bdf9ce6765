package com.tortafen.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.tortafen.model.POIPhotoResult;
import com.tortafen.model.ReviewAvgInfoResult;
import com.tortafen.standin.webservice.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Review pages, review averages and photo paging of a POI, against the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiReviewPhotoApiTest {

	StandInServer server;
	Context context;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(0);
		System.setProperty(ApiConnection.PROPERTY_BASE_URL, server.getBaseUrl());
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(ApiConnection.PROPERTY_BASE_URL);
	}

	@Test
	public void reviewsComeInPagesWithTheirAverages() {
		assertEquals(3, CouponContentApi.getReviews(context, "UK1001", 0).getReviews().size());
		assertTrue(CouponContentApi.getReviews(context, "UK1001", 1).getReviews().isEmpty());
		ReviewAvgInfoResult avg = CouponContentApi.getReviewAvgInfo(context, "UK1001");
		assertEquals("200", avg.getPrice());
		assertEquals("Lunch", avg.getSuggestTime());
		assertTrue(CouponContentApi.getReviewAvgInfo(context, "UK1002").isEmpty());
	}

	@Test
	public void photosAreLoadedFromTheOffset() {
		POIPhotoResult photos = CouponContentApi.getPhotos(context, "UK1001", 1, 30);
		assertEquals(3, photos.getTotalCount());
		assertEquals(2, photos.getPhotos().size());
		assertTrue(photos.getPhotos().get(0).getUrl().endsWith("UK1001-2.jpg"));
	}
}
