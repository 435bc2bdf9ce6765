/*
 * Walks the app from the km-post road grid through the route list into the full-screen camera
 * activity, then checks what that camera's image view and toasts show. openCamera builds each
 * screen from the intent its predecessor started. Both tests poll with waitFor until the screen
 * changes, then assert the same condition.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tortafen.api.StandInServerCase;
import com.tortafen.hami.std.R;
import com.tortafen.ui.navi.UIFullScreenCCTVActivity;
import com.tortafen.utility.LocationService;
import com.tortafen.widget.RouteDirection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** A camera of a km-post route section, full screen: the frames its stream sends are shown. */
public class FullScreenCctvTest extends StandInServerCase {

	@Test
	public void theCameraStreamsFramesOntoTheScreen() throws Exception {
		UIFullScreenCCTVActivity camera = openCamera();
		// The loading picture shows until the stream's first frame replaces it.
		ImageView image = camera.findViewById(R.id.cctv_image);
		// The resource-id check tells a decoded stream frame apart from the loading picture, which
		// may also be a BitmapDrawable.
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.cctv_loading);
		Drawable shown = image.getDrawable();
		assertTrue(shown instanceof BitmapDrawable);
		assertNotEquals(R.drawable.cctv_loading, shadowOf(shown).getCreatedFromResId());
		Bitmap frame = ((BitmapDrawable) shown).getBitmap();
		// The frame keeps its 480 by 360 pixel size once decoded.
		assertEquals(480, frame.getWidth());
		assertEquals(360, frame.getHeight());
		camera.finish();
	}

	/** The stand-in camera stops after its frames: the screen says so instead of freezing silently. */
	@Test
	public void aStreamThatBreaksOffIsToldOnScreen() throws Exception {
		UIFullScreenCCTVActivity camera = openCamera();
		// Matching the latest toast's text means an earlier toast with other words cannot end the
		// wait.
		waitFor(() -> "url error".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("url error", ShadowToast.getTextOfLatestToast());
		camera.finish();
	}

	UIFullScreenCCTVActivity openCamera() throws Exception {
		// Running each AsyncTask inline on the calling thread means idle() on the main looper is
		// enough to finish the screens' background loads.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		LocationService.init(context);
		UiKmptRouteSelectedActivity roads = Robolectric.buildActivity(UiKmptRouteSelectedActivity.class).setup().get();
		idle();
		// Clicking grid position 0 with a null view opens the route list of the first road.
		roads.gridView.performItemClick(null, 0, 0);
		UiKmptRouteList list = Robolectric.buildActivity(UiKmptRouteList.class,
				shadowOf(roads).getNextStartedActivity()).setup().get();
		idle();
		// The direction is set before the row is clicked, so the camera started is one on the
		// positive side.
		list.routeAdapter.setDirection(RouteDirection.POSITIVE);
		list.routeAdapter.getView(0, null, null).performClick();

		return Robolectric.buildActivity(UIFullScreenCCTVActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
	}
}
