/*
 * Opens the city filter from the intersection search twice and checks its grid each time. The grid
 * must hold 23 entries, the first being the all-cities string and the second the first city. The
 * second opening must give the same count, so reopening the filter does not append the cities
 * again.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The intersection search's city filter lists "all cities" and each city of the CITYLIST asset once, also when opened again. */
@RunWith(RobolectricTestRunner.class)
public class UICityFilterActivityTest {

	/**
	 * openCityFilter only starts the filter activity; the started intent is taken from the shadow
	 * and built into a real activity so its grid can be read.
	 */
	static GridView openFilter(UIInfoIntersection intersection) {
		intersection.openCityFilter();
		UICityFilterActivity filter = Robolectric.buildActivity(UICityFilterActivity.class,
				shadowOf(intersection).getNextStartedActivity()).setup().get();
		return (GridView) filter.findViewById(R.id.gridViewCityFilter);
	}

	@Test
	public void citiesAreListedOnceEachTime() throws Exception {
		StartApp.startNaviKing();
		// Only what the screens under test start is looked at.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		UIInfoIntersection intersection = Robolectric.buildActivity(UIInfoIntersection.class).setup().get();
		GridView cities = openFilter(intersection);
		// 23 is the all-cities entry plus 22 cities.
		assertEquals(23, cities.getAdapter().getCount());
		assertEquals(intersection.getString(R.string.all_city_town), cities.getAdapter().getItem(0).toString());
		assertEquals("臺北市", cities.getAdapter().getItem(1).toString());
		assertEquals(23, openFilter(intersection).getAdapter().getCount());
	}
}
