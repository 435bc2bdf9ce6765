/*
 * Draws a square countdown ring: a white arc whose sweep is the share of seconds left, with the
 * remaining count written in its centre. Callers build it with create and call setCountdown on
 * each tick. Each call stores both numbers and invalidates the view, so onDraw reads them on the
 * next frame.
 */
package com.tortafen.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Circle on the route result map counting down the seconds before guidance starts by itself.
 */
public class CountdownCircleView extends View {
	/** Circle diameter in dp. */
	static final int CIRCLE_DP = 64;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final RectF oval = new RectF();
	/**
	 * Starts at 1 so that a draw before the first setCountdown divides by a non-zero total.
	 */
	int total = 1;
	int remaining;

	CountdownCircleView(Context context) {
		super(context);
	}

	public static CountdownCircleView create(Context context) {
		return new CountdownCircleView(context);
	}

	int circleSize() {
		// Rounds the dp size to whole pixels: at density 2.0, 64 * 2 + 0.5 = 128.5, cast to 128.
		return (int) (CIRCLE_DP * getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Margin around the circle: a quarter of its size. */
	public int getPaddingValueByCircleSize() {
		return circleSize() / 4;
	}

	/** Shows remaining of total seconds. */
	public void setCountdown(int remaining, int total) {
		this.remaining = remaining;
		this.total = total;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = circleSize();
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = getWidth() / 10f;
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.WHITE);
		// The stroke is a tenth of the width and the oval is inset by it. The arc starts at -90
		// degrees (12 o'clock) and sweeps clockwise, so 3 of 10 seconds gives 108 degrees.
		canvas.drawArc(oval, -90, 360f * remaining / total, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getHeight() / 3f);
		canvas.drawText(String.valueOf(remaining), getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
	}
}
