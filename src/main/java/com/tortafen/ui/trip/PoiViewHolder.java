/*
 * Holds the views of one POI grid card; TripDetailAdapter fills it and stores it as the card's
 * tag.
 */
package com.tortafen.ui.trip;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class PoiViewHolder {

	TextView title, address, intro, memo;
	LinearLayout gotoLayout;
	ImageView picture, coupon, memoImage;
	RatingBar ratingBar;
	TextView comment, number;
}
