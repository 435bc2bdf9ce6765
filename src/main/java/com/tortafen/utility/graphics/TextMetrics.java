/*
 * Measures text and images in pixels for layout. measureTextWidth adds up per-character advances
 * from a Paint, and fitTextSize uses it to raise a text size in steps of 5 from 25 until the text
 * plus a margin fills the container width. measureTextHeight reads the Paint's tight glyph bounds.
 * getBitmapHeight decodes a drawable only to read its height, then frees it.
 */
package com.tortafen.utility.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

public class TextMetrics {
	
	/**
	 * 取得圖片的高度
	 * @param drawableResId  圖片資源 ID
	 * @return  圖片高度(單位:像素), 記憶體不足時為 0
	 */
	public static int getBitmapHeight(Context context, int drawableResId) {
		int height = 0;
		Resources res = context.getResources();
		
		try {
			// The whole image is decoded just to read its height, and recycle frees it at once. If
			// memory runs out, the method returns 0.
			Bitmap bmp = BitmapFactory.decodeResource(res, drawableResId);
			height = bmp.getHeight();
			bmp.recycle();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		
		return height;
	}
	
	/**
	 * 計算文字在畫面上所占的「高度」(單位:像素)
	 */
	public static int measureTextHeight(Paint paint, String content) {
		final int contentLength = content.length();
		Rect result = new Rect();
		// getTextBounds measures the drawn glyphs, so "ace" reports less height than "Ag" at the
		// same size.
		paint.getTextBounds(content, 0, contentLength, result);
		
		return result.height();
	}
	
	/**
	 * 從 25 起每次加 5, 取得文字寬度加上邊界首次達到容器寬度時的字體尺寸
	 * @param content  要顯示的文字內容
	 * @param containerWidth  表示容器的「寬度」
	 * @param marginInPixels  容器寬度除以此值即為字串邊界的「寬度」
	 * @return  字體尺寸
	 */
	public static int fitTextSize(String content, int containerWidth, int marginInPixels) {
		// Integer division sets the margin: a 600 px container with marginInPixels 20 gives 30 px.
		// A value of 0 throws ArithmeticException.
		int fixedSize = containerWidth / marginInPixels;
		int textSizeBaseStart = 20;
		int textLimit = 0;
		Paint measure = new Paint();
		
		// Runs at least once, so the smallest result is 25. With a 600 px container and a 30 px
		// margin, the loop stops at the first size whose width plus 30 reaches 600. It also stops
		// when the measured width is 0, so empty content returns 25.
		do {
			textSizeBaseStart += 5;
			measure.setTextSize(textSizeBaseStart);
			textLimit = measureTextWidth(measure, content) + fixedSize;
		} while (textLimit < containerWidth && textLimit > fixedSize);
		
		return textSizeBaseStart;
	}
	
	/**
	 * 計算文字在畫面上所占的「寬度」(單位:像素)
	 * 每個字元寬度累加時即取整數
	 * @return 顯示在畫面上的「寬度」(單位:像素)
	 */
	public static int measureTextWidth(Paint paint, String content) {
		float widths[] = new float[content.length()];
		paint.getTextWidths(content, widths);
		int sizeResult = 0;
		
		for (float val : widths) {
			// The running total is truncated at every step: widths 3.6 and 3.6 give 3 and then 6,
			// not 7.2.
			sizeResult = (int) (sizeResult + val);
		}
		
		return sizeResult;
	}
}
