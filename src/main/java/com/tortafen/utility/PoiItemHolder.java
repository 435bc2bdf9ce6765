/*
 * Holds the views of one POI or parking list row and fills them from picked map data. create and
 * createParking bind different sets of views. The show methods set name, address, icon, distance
 * and direction, then start a PoiFetchTask or ParkingFetchTask that later writes rating or parking
 * text back into this holder. pickKey is shared with those tasks: each stamps it before fetching
 * and looks its results up against it.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.model.ParkingMapPickInfo;
import com.tortafen.model.PoiData;
import com.tortafen.navi.PoiSearch;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.search.IconLoader;
import com.tortafen.widget.EllipsizeHelper;

import java.util.ArrayList;

import kr.co.evvovo.engine.struct.MAP_PICK_INFO;

public class PoiItemHolder
{
	public ImageView iconView;
	public TextView nameView;
	public TextView addressView;
	public TextView distanceView;
	public LinearLayout extraIconLayout;
	public RatingBar ratingBar;
	public TextView rateCountView;

	public TextView parkingInfoView;
	public TextView priceInfoView;

	public ImageView directionView;

	public RelativeLayout parkingExtraLayout;

	public boolean hidden = false;

	/**
	 * Key of the item this row currently shows; set by fetch tasks in onPreExecute, cleared by
	 * showAdminPoi, and read when their results arrive.
	 */
	public String pickKey;
	public int infoType;

	Context context;

	public PoiItemHolder(Context context)
	{
		this.context = context;
	}

	public static PoiItemHolder create(Context context, ViewGroup viewGroup)
	{
		PoiItemHolder holder = new PoiItemHolder(context);
		holder.iconView = (ImageView) viewGroup.findViewById(R.id.item_poi_icon);
		holder.nameView = (TextView) viewGroup.findViewById(R.id.item_poi_name);
		holder.addressView = (TextView) viewGroup.findViewById(R.id.item_poi_address);
		holder.distanceView = (TextView) viewGroup.findViewById(R.id.item_poi_distance);
		holder.extraIconLayout = (LinearLayout) viewGroup.findViewById(R.id.listitem_poi_extra_ic);
		holder.ratingBar = (RatingBar) viewGroup.findViewById(R.id.item_poi_ratingBar);
		holder.rateCountView = (TextView) viewGroup.findViewById(R.id.item_poi_rate_count);
		holder.directionView = (ImageView) viewGroup.findViewById(R.id.item_poi_image_direction);
		return holder;
	}

	/**
	 * Binds parkingExtraLayout, parkingInfoView and priceInfoView instead of the extra icon layout
	 * and rating views, which stay null on this holder; both factories look up the same
	 * listitem_poi_extra_ic id, cast to different layout types.
	 */
	public static PoiItemHolder createParking(Context context, ViewGroup viewGroup)
	{
		PoiItemHolder holder = new PoiItemHolder(context);
		holder.iconView = (ImageView) viewGroup.findViewById(R.id.item_poi_icon);
		holder.nameView = (TextView) viewGroup.findViewById(R.id.item_poi_name);
		holder.addressView = (TextView) viewGroup.findViewById(R.id.item_poi_address);
		holder.distanceView = (TextView) viewGroup.findViewById(R.id.item_poi_distance);
		
		holder.parkingExtraLayout= (RelativeLayout) viewGroup.findViewById(R.id.listitem_poi_extra_ic);
		
		holder.parkingInfoView = (TextView) viewGroup.findViewById(R.id.item_parking_info);
		holder.priceInfoView = (TextView) viewGroup.findViewById(R.id.item_price_info);
		
		holder.directionView = (ImageView) viewGroup.findViewById(R.id.item_poi_image_direction);
		
		return holder;

	}

	/**
	 * Touches extraIconLayout and the rating views, so it needs a holder built by create.
	 */
	public void hideAll()
	{
		iconView.setVisibility(View.GONE);
		nameView.setVisibility(View.GONE);
		addressView.setVisibility(View.GONE);
		distanceView.setVisibility(View.GONE);
		extraIconLayout.setVisibility(View.GONE);
		ratingBar.setVisibility(View.GONE);
		rateCountView.setVisibility(View.GONE);
		directionView.setVisibility(View.GONE);
	}

	public void showAll()
	{
		iconView.setVisibility(View.VISIBLE);
		nameView.setVisibility(View.VISIBLE);
		addressView.setVisibility(View.VISIBLE);
		distanceView.setVisibility(View.VISIBLE);
		extraIconLayout.setVisibility(View.VISIBLE);
		ratingBar.setVisibility(View.VISIBLE);
		rateCountView.setVisibility(View.VISIBLE);
		directionView.setVisibility(View.VISIBLE);
	}

	/**
	 * Parking and price texts start hidden because showParkingInfo only writes into views that are
	 * not yet visible.
	 */
	public void showParking()
	{
		iconView.setVisibility(View.VISIBLE);
		nameView.setVisibility(View.VISIBLE);
		addressView.setVisibility(View.VISIBLE);
		distanceView.setVisibility(View.VISIBLE);
		parkingExtraLayout.setVisibility(View.VISIBLE);
		parkingInfoView.setVisibility(View.GONE);
		priceInfoView.setVisibility(View.GONE);
		directionView.setVisibility(View.VISIBLE);
	}

	public void showPoi(Activity activity, MAP_PICK_INFO info, PoiData poidata)
	{
		// set POI info
		infoType = info.info_type;

		// Zeroing the rating before the request keeps the previous item's values from showing
		// until the fetch answers, or if it never does.
		ratingBar.setVisibility(View.VISIBLE);
		rateCountView.setVisibility(View.VISIBLE);

		resetRating();
		requestPoi(activity, poidata.getKey());

		// address
		String address = poidata.address;
		addressView.setText(address);

		// refresh name field to customer defined
		nameView.setText(info.name);
		// poidata.name must be non-null; an empty name keeps the map pick's name.
		if (poidata.name.length() > 0)
		{
			nameView.setText(poidata.name);
		}
		else
		{
			nameView.setText(info.name);
		}

		setIconImage(poidata, info);
		setDistance(poidata);
		setDirectionIcon(info);
	}

	public void showPoiWithoutRating(Activity activity, MAP_PICK_INFO info, PoiData poidata)
	{
		infoType = info.info_type;

		clearRating();
		// get poi link details
		requestPoiByKey(activity, poidata.getKey());

		// address
		String address = poidata.address;
		addressView.setText(address);

		// refresh name field to customer defined
		nameView.setText(info.name);
		if (poidata.name.length() > 0)
		{
			nameView.setText(poidata.name);
		}
		else
		{
			nameView.setText(info.name);
		}

		setIconImage(poidata, info);
		setDistance(poidata);
		setDirectionIcon(info);
	}

	public void showAdminPoi(MAP_PICK_INFO info)
	{
		// set POI info
		infoType = info.info_type;
		ratingBar.setVisibility(View.INVISIBLE);
		rateCountView.setVisibility(View.INVISIBLE);
		// Fetch tasks look up their results by pickKey, so clearing it detaches this row from
		// requests started for an earlier item; admin areas start no request.
		pickKey = null;
		resetRating();

		// address
		String address = EvvovoApi.ADMIN_GetName(info.map_x, info.map_y);
		addressView.setText(address);

		nameView.setText(info.name);
		setIconType(info.info_type);
		setDistanceFromMap(info);
		setDirectionIcon(info);
	}

	/**
	 * Falls back to a drawable when there is no category or no icon. poidata.result must be
	 * non-null when a category exists.
	 */
	public void setIconImage(PoiData poidata, MAP_PICK_INFO info)
	{
		Bitmap bmp = null;
		if (poidata != null && poidata.kindInfo != null)
		{
			bmp = IconLoader.getIconWithFallback(poidata.kindInfo.kind_code, poidata.result.brd_code);
		}

		if (bmp != null)
		{
			iconView.setImageBitmap(bmp);
		}
		else
		{
			if (info != null)
			{
				iconView.setImageResource(R.drawable.icon_search_axis);
			}
			else
			{
				iconView.setImageResource(R.drawable.poi_cat_car);
			}
		}
	}

	public void setDirectionIcon(MAP_PICK_INFO info)
	{
		// Converts the picked map point into a bearing and lets PoiListAdapter choose the matching
		// direction drawable.
		Point pt = new Point(info.map_x, info.map_y);
		int bearing = PoiSearch.getAngleToPoint(pt);
		int directionIconResId = PoiListAdapter.bearingToIcon(context, bearing);
		directionView.setImageResource(directionIconResId);
	}

	public void setIconType(int type)
	{
		// Types other than 1 and 2 leave whatever image the view already holds.
		switch (type)
		{
		case 1:
			iconView.setImageResource(R.drawable.icon_search_address);
			break;

		case 2:
			iconView.setImageResource(R.drawable.icon_search_axis);
			break;
		}
	}

	public void setRating(float rating, String rateCount)
	{
		ratingBar.setRating(rating);
		// The count is shown followed by a fixed label; e.g. resetRating shows 0 stars and 0 with
		// the label.
		rateCountView.setText(rateCount + "人評分");
	}

	public void showParkingInfo(String parkingInfo, String priceInfo)
	{
		// Each view is filled only while it is not visible, so the first non-empty text shown
		// stays until showParking hides the view again; e.g. a price shown from cached pick info
		// in onPreExecute is not replaced by the fetched price. Empty values leave a view as it
		// was.
		if (ApiHelper.isNotEmpty(priceInfo) && priceInfoView.getVisibility() != View.VISIBLE)
		{
			priceInfoView.setText(priceInfo);
			String suffix = "更多";
			EllipsizeHelper.ellipsize(priceInfoView, 2, suffix, true);
			priceInfoView.setVisibility(View.VISIBLE);
		}
		if (ApiHelper.isNotEmpty(parkingInfo) && parkingInfoView.getVisibility() != View.VISIBLE)
		{
			parkingInfoView.setText(parkingInfo);
			parkingInfoView.setVisibility(View.VISIBLE);
		}
	}

	public void setDistance(PoiData poidata)
	{
		// Uses the distance carried in poidata.result, so result must be non-null here as well.
		String distance = TextFormatUtil.formatDistance(poidata.result.distance);
		distanceView.setText(distance);
	}

	public void setDistanceFromMap(MAP_PICK_INFO info)
	{
		// distance from the current position to the picked map point, in WGS84
		String distance = TextFormatUtil.formatDistance(EvvovoApi.calcDistanceByWGS84(
		        LocationService.getCurrentPosition(context), EvvovoApi.PROJ_MaptoWGS84(info.map_x, info.map_y)));

		// display distance
		distanceView.setText(distance);
	}

	public void resetRating()
	{
		setRating(0, "0");
	}

	public void clearRating()
	{
		showParkingInfo("", "");
	}

	// Request Poi information
	public void requestPoi(Activity activity, String pickKey)
	{
		ArrayList<String> keywords = new ArrayList<String>();
		keywords.add(pickKey);
		// Offline, no task starts and the rating stays at the values resetRating set.
		if (AppUtils.isNetworkConnected(activity.getApplicationContext()))
		{
			PoiFetchTask task = new PoiFetchTask(this, pickKey, keywords, activity);
			task.execute();
		}
	}

	// Request Poi information
	public void requestPoiByKey(Context context, String pickKey)
	{
		// Uses the parking fetch with no cached pick info, so nothing is shown until the fetch
		// answers.
		requestParkingInfo(context, pickKey, null);
	}

	public void requestParkingInfo(Context context, String pickKey, ParkingMapPickInfo info)
	{
		ArrayList<String> keywords = new ArrayList<String>();
		keywords.add(pickKey);
		// Offline, no task is created, so even the cached info is not shown, since only the task's
		// onPreExecute displays it.
		if (AppUtils.isNetworkConnected(context.getApplicationContext()))
		{
			// The key is passed both as the task key and as the single search keyword.
			ParkingFetchTask task = new ParkingFetchTask(this, info, pickKey, keywords, context);
			task.execute();
		}
	}
}
