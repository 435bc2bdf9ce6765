/*
 * Shows reviews in a list. getView casts each item to ReviewsDatas, and bindReviewView fills a
 * reused or inflated row with the user name, content, three numeric ratings, a date, an overall
 * star rating and a headshot that a TransformingImageTask loads from a URL.
 */
package com.tortafen.utility.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.ReviewInfoResult.ReviewsDatas;
import com.tortafen.utility.PoiListAdapter;
import com.tortafen.utility.TransformingImageTask;

import java.util.ArrayList;

public class ReviewListAdapter extends PoiListAdapter {

	public ReviewListAdapter(Context context,
			ArrayList<? extends Object> items) {
		super(context, items, R.layout.listitem_review);
	}

	public static RelativeLayout bindReviewView(Context context, int position,
			ReviewsDatas item, View convertView) {

		RelativeLayout row;
		if( convertView == null ) {
			row = (RelativeLayout) inflateView(context, R.layout.listitem_review);
		}else {
			row = (RelativeLayout)convertView;
		}

		TextView textUsername = (TextView)row.findViewById( R.id.item_review_username);
		TextView textContent = (TextView)row.findViewById( R.id.item_review_content );
		TextView textRating1 = (TextView)row.findViewById( R.id.item_review_rating1_value );
		TextView textRating2 = (TextView)row.findViewById( R.id.item_review_rating2_value );
		TextView textRating3 = (TextView)row.findViewById( R.id.item_review_rating3_value );
		TextView textDate = (TextView)row.findViewById( R.id.item_review_date);
		RatingBar ratingBar = (RatingBar)row.findViewById( R.id.item_review_ratingBar );
		ImageView imageHeadshot = (ImageView)row.findViewById( R.id.item_review_headshot );
		// The default photo is set first, so a recycled row shows it instead of the previous
		// review's headshot until the task sets the new image.
		imageHeadshot.setImageResource(R.drawable.photo_default);

		textUsername.setText( item.getUserName() );
		textContent.setText( item.getContent() );
		// Sub-ratings are truncated to whole numbers: 4.7 shows as "4".
		textRating1.setText(""+(int)item.getRating1());
		textRating2.setText(""+(int)item.getRating2());
		textRating3.setText(""+(int)item.getRating3());
		textDate.setText(""+item.getDate());
		ratingBar.setRating(item.getRating());

		String urlStr = item.getHeadshotUrl();
		// One task starts per bind, including each time a recycled row is bound again.
		new TransformingImageTask(context, imageHeadshot, urlStr).execute();
		return row;
	}

	/**
	 * Only swaps the list reference; it does not notify observers of the change.
	 */
	public void setItems2(ArrayList<? extends Object> items) {
		this.items = items;
	}

	/**
	 * Returns the adapter's own list, not a copy.
	 */
	public ArrayList<? extends Object> getItems(){
		return this.items;
	}

	public View getView(int position, View convertView, ViewGroup parentView) {
		ReviewsDatas reviewsDatas = (ReviewsDatas) items.get(position);

		RelativeLayout row = bindReviewView(context, position, reviewsDatas, convertView);
		return row;
	}

}
