/*
 * Writes a small JPEG with EXIF GPS tags into the camera folder and opens GPS photos from the
 * search menu's grid. It checks that the one photo is listed with a thumbnail, and that clicking
 * it opens the map at the tagged position under the file's name. Native graphics mode makes the
 * bitmap really encode and decode, so the thumbnail's width can be checked.
 */
package com.tortafen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.tortafen.StartApp;
import com.tortafen.hami.std.R;
import com.tortafen.model.KwPosition;
import com.tortafen.ui.UIMap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** GPS photos, from the search menu's grid: a camera photo with an EXIF location is listed with its thumbnail and opens the map at that place. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UIInfoGPSPhotoTest {

	@Test
	public void photoWithALocationIsListedAndPlacedOnTheMap() throws Exception {
		// The photo is written under DCIM/Camera on external storage, the folder the photo screen
		// must find it in.
		File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		camera.mkdirs();
		File photo = new File(camera, "station.jpg");
		// A 40 by 30 solid blue image; its width is checked again on the thumbnail.
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(photo);
		picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
		// Degrees, minutes and seconds as rationals: 25 + 2/60 + 51.63/3600 = 25.047675 N, the
		// latitude asserted below.
		exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "25/1,2/1,5163/100");
		exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
		// 121 + 31/60 + 1.20/3600 = 121.517 E; with the N and E refs, both values stay positive.
		exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "121/1,31/1,120/100");
		exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
		// saveAttributes rewrites the file with the tags; until it runs, the tags exist only in
		// this ExifInterface.
		exif.saveAttributes();

		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		StartApp.startNaviKing();
		// Only what the screens under test start is looked at.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		UIInfoMain menu = Robolectric.buildActivity(UIInfoMain.class, UIInfoMain.createIntent(RuntimeEnvironment.getApplication())).setup().get();
		// Grid position 4, with id 4, is the entry that starts the GPS photo screen built next.
		menu.menuGrid.performItemClick(null, 4, 4);
		UIInfoGPSPhoto photos = Robolectric.buildActivity(UIInfoGPSPhoto.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		GridView grid = (GridView) photos.findViewById(R.id.gridview);
		assertEquals(1, grid.getAdapter().getCount());
		// Builds the first cell's view; a thumbnail 40 pixels wide shows the bitmap was decoded at
		// its saved size.
		ImageView thumb = (ImageView) grid.getAdapter().getView(0, null, grid);
		assertEquals(40, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
		grid.performItemClick(null, 0, 0);
		Intent map = shadowOf(photos).getNextStartedActivity();
		assertEquals(UIMap.class.getName(), map.getComponent().getClassName());
		// The map's target name is the file name without its .jpg extension.
		assertEquals("station", map.getStringExtra("WGS84TargetName"));
		KwPosition at = map.getParcelableExtra("WGS84KwPostion");
		assertEquals(25.047675, at.getLatitude(), 1e-4);
		assertEquals(121.517, at.getLongitude(), 1e-4);
	}
}
