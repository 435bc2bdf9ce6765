/*
 * Decodes the image file once for its size only, picks a power-of-two sample size from the longer
 * side, then decodes again at that size and shows it.
 */
package com.tortafen.utility.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows a picture file in an image view, decoded at a reduced size so that its longer side is no
 * more than about the given size.
 */
public class ImageLoader {

	public static void loadImage(ImageView view, String path, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without building pixels; it must be
		// switched off before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longer = Math.max(options.outWidth, options.outHeight);
		// Worked example: longer 4000, maxSize 500 gives 2, 4, then 8 (4000/8 = 500), and stops at
		// 16, so the image is decoded at 500; a maxSize of 0 keeps full size.
		int sampleSize = 1;
		// Halves the size while the picture stays at least twice the wanted size.
		while (maxSize > 0 && longer / (sampleSize * 2) >= maxSize)
			sampleSize *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// When the file cannot be decoded, the view keeps whatever it already shows.
		if (bitmap != null)
			view.setImageBitmap(bitmap);
	}
}
