/*
 * Opens the parking list as the navigation menu does, through PoiIntentHelper's around-search
 * intent with the parking label as both keyword and title. It then renders the first row and
 * checks that the row's text carries the free and total spaces formatted by parking_available_2.
 * Text is gathered by walking the row's view tree, so the check does not depend on which TextView
 * holds the line.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortafen.StartApp;
import com.tortafen.api.StandInServerCase;
import com.tortafen.hami.std.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The navigation menu's parking list shows a lot's free and total spaces from the web service. */
public class UIInfoSearchKindResultParkingTest extends StandInServerCase {

	@Test
	public void parkingListShowsTheLotsSpaces() throws Exception {
		StartApp.startNaviKing();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// As the navigation menu's parking button opens it, around the map centre.
		String parking = context.getString(R.string.ui_navi_menu_parking);
		// A plain Activity is built but never set up; it only serves as the context the intent
		// helper needs.
		Activity menu = Robolectric.buildActivity(Activity.class).get();
		Intent intent = PoiIntentHelper.createAroundSearchIntent(menu, parking, 121535500, 25029500, true)
				.putExtra("set_title_name", parking);
		UIInfoSearchKindResult list = Robolectric.buildActivity(UIInfoSearchKindResult.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// A null convertView makes the adapter inflate a fresh row for position 0.
		View row = list.resultList.getAdapter().getView(0, null, list.resultList);
		String texts = texts(row);
		// The gathered text is the failure message, so a mismatch prints every label in the row.
		assertTrue(texts, texts.contains(String.format(context.getString(R.string.parking_available_2), "42", "120")));
	}

	/**
	 * Collects text depth-first. A TextView gives its text followed by "|", a ViewGroup
	 * concatenates its children in order, and any other view adds nothing. For a row holding
	 * TextViews "A" and "B" the result is "A|B|".
	 */
	static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}
}
