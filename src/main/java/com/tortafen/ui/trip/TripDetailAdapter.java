/*
 * Fills the trip detail grid with one card per POI of a single day. Each getView call inflates a
 * fresh card, stores a PoiViewHolder and the POI key as tags, and sets the text, rating, memo,
 * coupon sticker and number. It also starts an image load sized to itemSize and connects the
 * picture and go-to area to the fragment's photo and navigation listeners. Those listeners read
 * the tags set here, so the tag keys and value types must match what they expect.
 */
package com.tortafen.ui.trip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.PoiInfo;
import com.tortafen.utility.TransformingImageTask;

import java.util.ArrayList;

class TripDetailAdapter extends BaseAdapter {

	final TripDetailInfoFragment owner;
	ArrayList<PoiInfo> pois;
	Activity activity;
	LayoutInflater inflater;
	Point itemSize;
	
	public TripDetailAdapter(TripDetailInfoFragment layer, Context context,
			ArrayList list, Point size) {

		super();
		owner = layer;
		// The context must be an Activity; anything else throws ClassCastException here.
		activity = (Activity) context;
		// The raw list is stored as is, so its elements must be PoiInfo.
		pois = list;
		itemSize = size;
	}

	@Override
	public int getCount() {

		return pois.size();
	}

	@Override
	public Object getItem(int position) {

		return pois.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every item reports id 0.
		return 0;
	}

	public boolean hasCoupon(int position) {

		PoiInfo poi = pois.get(position);
		return poi.cpType > 0;
	}

	/**
	 * Both cpType 1 and 2 map to the same sticker; any other value returns 0, which getView treats
	 * as having no icon.
	 */
	public int couponIcon(int position) {
		
		int icon = 0;
		PoiInfo poi = pois.get(position);
		
		if (poi.cpType == 1) {

			icon = R.drawable.sticker_coupon;
		} else if (poi.cpType == 2) {

			icon = R.drawable.sticker_coupon;
		}

		return icon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PoiInfo groupTag = pois.get(position);
		PoiViewHolder holder;

		if (inflater == null) {
			inflater = ApiHelper.getLayoutInflater(owner.getActivity());
		}

		// convertView is ignored, so a new card is inflated and its views looked up on every call.
		View item = inflater.inflate(
				 R.layout.trip_detail_info_item, null);
		holder = new PoiViewHolder();
		holder.title = (TextView) item.findViewById(R.id.poi_title);
		holder.address = (TextView) item.findViewById(R.id.poi_address);
		holder.intro = (TextView) item.findViewById(R.id.poi_intro);
		holder.memo = (TextView) item.findViewById(R.id.memo_describe);
		holder.gotoLayout = (LinearLayout) item.findViewById(R.id.right_content_goto);
		holder.coupon = (ImageView) item.findViewById(R.id.coupon);
		holder.picture = (ImageView) item.findViewById(R.id.poi_picture);
		holder.ratingBar = (RatingBar) item.findViewById(R.id.poi_ratingbar);
		holder.comment = (TextView) item.findViewById(R.id.comment);
		holder.number = (TextView) item.findViewById(R.id.tv_poi_number);
		holder.memoImage = (ImageView) item.findViewById(R.id.memo_image);
		
		item.setTag(holder);
		// The item click listener uses this tag to choose between the POI info screen and the
		// favorite-info screen.
		item.setTag(R.id.tag_poi_ubcode, groupTag.uniqueKey);
		
		// A POI without a key hides rating, coupon and comment while keeping their space. The
		// coupon's visibility is set again below from cpType, and that later setting takes effect.
		if(groupTag.uniqueKey == null || groupTag.uniqueKey.isEmpty()) {
			holder.ratingBar.setVisibility(View.INVISIBLE);
			holder.coupon.setVisibility(View.INVISIBLE);
			holder.comment.setVisibility(View.INVISIBLE);
		}

		// An intro is shown only when non-empty; otherwise the view keeps its layout visibility.
		if (groupTag.intro != null && !groupTag.intro.isEmpty()) {
			holder.intro.setText(groupTag.intro);
			holder.intro.setVisibility(View.VISIBLE);
		}

		String photoUrl = groupTag.poiImage;
		// The picture's size is fixed to itemSize before the image load starts: x is the width and
		// y the height.
		holder.picture.getLayoutParams().height = itemSize.y;
		holder.picture.getLayoutParams().width = itemSize.x;
		new TransformingImageTask(owner.getActivity(), holder.picture, photoUrl).execute();
		
		// item2 is the same holder that was just stored as the tag.
		PoiViewHolder item2 = (PoiViewHolder) item.getTag();
		item2.title.setText(groupTag.poiName);
		item2.address.setText(groupTag.getDisplayAddress());
		
		// memo must be non-null, because isEmpty is called on it directly.
		if(!groupTag.memo.isEmpty()) {
			item2.memo.setVisibility(View.VISIBLE);
			item2.memo.setText(groupTag.memo);
			item2.memoImage.setVisibility(View.VISIBLE);
		}
		
		item2.picture.setOnClickListener(owner.photoClickListener);
		item2.picture.setTag(R.id.tag_poi_ubcode, groupTag.uniqueKey);
		item2.coupon.setVisibility(hasCoupon(position) ? View.VISIBLE : View.GONE);
		
		// The sticker is applied only when couponIcon returns a real resource, which is above 0.
		if (hasCoupon(position) && couponIcon(position) > 0) {

			item2.coupon.setBackgroundResource(couponIcon(position));
		}

		item2.gotoLayout.setOnClickListener(owner.poiClickListener);
		// PoiNaviClickListener casts these tags to Integer and divides them by one million, so the
		// stored values must be Integer.
		item2.gotoLayout.setTag(R.id.tag_poi_lat, groupTag.lat);
		item2.gotoLayout.setTag(R.id.tag_poi_lon, groupTag.lon);
		// A null name is replaced by a fixed fallback, so the navigation target always has a name.
		item2.gotoLayout.setTag(R.id.tag_poi_name, groupTag.poiName == null ? "undifine" : groupTag.poiName);
		item2.ratingBar.setRating(pois.get(position).rating);

		String comment = String.format(activity.getString(R.string.ui_coupon_comment_count), groupTag.reviewsCount);
		item2.comment.setText(comment);
		// Card numbers start at 1: position 0 shows "1".
		item2.number.setText(String.valueOf(position + 1));
		// The cast requires the root of the card layout to be a RelativeLayout.
		return (RelativeLayout) item;
	}
}
