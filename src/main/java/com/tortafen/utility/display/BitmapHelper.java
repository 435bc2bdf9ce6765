/*
 * Reuses the caller's bitmap when its size matches the engine's width and height, otherwise
 * allocates a new ARGB_8888 one, then copies the raw bytes in.
 */
package com.tortafen.utility.display;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import kr.co.evvovo.engine.wrap.WrapInt;

/**
 * Copies raw ARGB_8888 pixels from the engine into bitmaps.
 */
public class BitmapHelper {

	/**
	 * Fills bitmap (made anew when missing or of another size) with the pixels; a pixel array
	 * shorter than width * height * 4 leaves the bitmap as it was.
	 */
	public static Bitmap fillBitmap(Bitmap bitmap, byte[] pixels, WrapInt w, WrapInt h) {
		// A non-positive size returns the bitmap unchanged, which may be null.
		if (w.value <= 0 || h.value <= 0) {
			return bitmap;
		}
		if (bitmap == null || bitmap.getWidth() != w.value || bitmap.getHeight() != h.value) {
			bitmap = Bitmap.createBitmap(w.value, h.value, Bitmap.Config.ARGB_8888);
		}
		// Four bytes per pixel: a 2 by 3 image needs at least 24 bytes, and any bytes past that
		// are ignored.
		if (pixels != null && pixels.length >= w.value * h.value * 4) {
			bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels, 0, w.value * h.value * 4));
		}
		return bitmap;
	}
}
