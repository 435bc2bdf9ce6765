/*
 * Parses one combined POI reply whose output_data is an array of parts. Each part is keyed by its
 * name and carries its own output_code and data. The test reads the detail, reviews and average
 * info back from it, and checks that a detail survives serialize followed by re-parsing.
 */
package com.tortafen.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiResultBundleTest {

	/**
	 * The reply has no photo part, which is why getPoiPhoto is expected to be null. The ratings
	 * are 4.5 and 3, so one is a fractional number and one a whole number.
	 */
	static final String REPLY = "{\"output_code\":1,\"output_data\":["
			+ "{\"GetPOIDetail\":{\"output_code\":1,\"output_data\":[{\"intro\":\"Old street\",\"time\":\"10-22\",\"url\":\"http://poi\"}]}},"
			+ "{\"GetReviews\":{\"output_code\":1,\"output_data\":[{\"user_name\":\"amy\",\"rating\":4.5},{\"user_name\":\"bo\",\"rating\":3}]}},"
			+ "{\"GetReviewAvgInfo\":{\"output_code\":1,\"output_data\":{\"price\":\"300\"}}}]}";

	@Test
	public void readsEachPartOfAPoiReply() {
		PoiResultBundle bundle = new PoiResultBundle(REPLY);

		assertEquals("Old street", bundle.getPoiDetail().getIntro());
		assertEquals("10-22", bundle.getPoiDetail().getTime());
		assertEquals(2, bundle.getReviewInfo().getReviews().size());
		assertEquals(4.5f, bundle.getReviewInfo().getReviews().get(0).getRating(), 0f);
		assertEquals("300", bundle.getReviewAvgInfo().getPrice());
		assertFalse(bundle.getReviewAvgInfo().isEmpty());
		assertNull(bundle.getPoiPhoto());
	}

	@Test
	public void savedDetailReadsBackAndCountsAsUnchanged() {
		POIDetailResult fetched = new PoiResultBundle(REPLY).getPoiDetail();
		// Round trip: the fetched detail is serialized and parsed again as if read from storage.
		POIDetailResult saved = new POIDetailResult(fetched.serialize());

		assertEquals("http://poi", saved.getUrl());
		// An equal saved copy counts as not updated, while a missing copy counts as updated.
		assertFalse(POIDetailResult.isUpdated(fetched, saved));
		assertTrue(POIDetailResult.isUpdated(fetched, null));
		// A detail whose output_code is -1 never counts as updated, even when nothing has been
		// saved.
		assertFalse(POIDetailResult.isUpdated(new POIDetailResult("{\"output_code\":-1}"), null));
	}
}
