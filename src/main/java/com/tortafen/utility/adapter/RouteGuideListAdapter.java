/*
 * Lists route-guide steps with a traffic speed bar in each row. The constructor and setRoutes
 * store a copy of the given routes, so later changes to the caller's list are not seen, and they
 * load two background colors once. getView picks a row color from highway mode and navigation
 * state. It then binds either a plain guide step (speed bar, remaining distance, next road, turn
 * image) or an extra-info step (bar taken from the previous step, then a CCTV entry or a city
 * event). The bar height is learned once from layout and cached for later rows.
 */
package com.tortafen.utility.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.RouteGuideItem;
import com.tortafen.model.tmc.DT_CityEvent;
import com.tortafen.model.tmc.GetCCTVByRoadID;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.ui.widget.TmcSpeedView;
import com.tortafen.utility.TextFormatUtil;

import java.util.ArrayList;

public class RouteGuideListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	ArrayList<RouteGuideItem> routes;
	int layoutResId;
	/**
	 * Stays -1 until a height is known; after that, applyBarHeight reuses it for every row.
	 */
	int cachedBarHeight = -1;
	boolean highwayMode;

	/**
	 * 0 means not loaded; loadColors fills each color once.
	 */
	int highwayColor = 0;
	int normalColor = 0;
	boolean navigating = false;
	boolean isDetailed = false;
	int offset = 0;
	boolean detailsShown = false;
	boolean frozen = false;

	public RouteGuideListAdapter(Context context, ArrayList<RouteGuideItem> routes, int layoutResId) {
		// The context is set first because setRoutes calls loadColors, which reads resources
		// through it. routes must be non-null because copyRoutes iterates over it.
		this.context = context;
		setRoutes(routes);
		this.layoutResId = layoutResId;
		this.routes = copyRoutes(routes);
	}

	public void updateRoutes(ArrayList<RouteGuideItem> routes) {
		if( routes != null ) {
			this.routes = copyRoutes(routes);
		}
	}

	public void freeze() {
		this.frozen = true;
	}

	public void setRoutes(ArrayList<RouteGuideItem> routes) {
		this.routes = copyRoutes(routes);
		loadColors();
	}

	public void setRoutesWithOffset(ArrayList<RouteGuideItem> routes, int offset) {
		setRoutes(routes);
		setOffset(offset);
	}

	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Rows are transparent unless navigating; a CCTV or city event color below replaces either
		// choice.
		int color = this.highwayMode ? this.highwayColor : this.normalColor;

		if( this.inflater == null ) {
			this.inflater = (LayoutInflater)this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		}

		if( convertView == null ) {
			convertView = inflater.inflate( this.layoutResId, null );
		}

		if( !this.navigating ) {
			color = Color.TRANSPARENT;
		}

		RouteGuideItem item = (RouteGuideItem)getItem(position);
		TextView textDistance = (TextView)convertView.findViewById( R.id.tbtTextDistance );
		TextView textRoadName = (TextView)convertView.findViewById( R.id.tbtTextRoadName );
		ImageView imageTBT = (ImageView)convertView.findViewById( R.id.tbtImage );
		TmcSpeedView tmcBar = (TmcSpeedView)convertView.findViewById( R.id.tmcBar );
		// The bar is reset because rows are recycled and it may still hold the previous step's
		// speeds.
		tmcBar.reset();

		boolean tmc = !item.hasExtraInfo();

		applyBarHeight(convertView, tmcBar);

		String distance = "";
		String roadName = "";
		int imageId = 0;

		try {

			if( tmc ) {

				bindSpeedBar(item, tmcBar, position);

				// The int distance is turned into a string and parsed back before it is formatted.
				distance = getRemainingDistance(item, position) + "";
				distance = TextFormatUtil.formatDistance(Integer.parseInt(distance));
				roadName = (String) item.getNextRoadName();
				imageId = item.getImageId();
				imageTBT.setVisibility(View.VISIBLE);
				tmcBar.showSpeedMode();

			}else {

				bindSpeedBarBetween(item, position == 0 ? null : routes.get(position-1), tmcBar, position);
				ArrayList<GetCCTVByRoadID> cctvList = item.getCctvList();
				boolean hasCctv = cctvList != null && cctvList.size() > 0;

				if( hasCctv ) {
					imageId = R.drawable.icon_cctv;
					distance = "CCTV";
					roadName = cctvList.get( 0 ).getName();
					color = this.context.getResources().getColor( R.color.tmc_route_list_cctv_background );
				}

				DT_CityEvent cityEvent = item.getCityEvent();
				// The city event is applied after the CCTV entry, so when both exist the event's
				// icon, text and color win.
				if( cityEvent != null ) {
					imageId = cityEvent.getIconRes();
					distance = cityEvent.getEventType();
					roadName = cityEvent.getRoadName();
					color = this.context.getResources().getColor( R.color.tmc_route_list_event_background );
				}

				tmcBar.showInfoMode();
			}

		} catch( ArrayIndexOutOfBoundsException e ) {
			e.printStackTrace();

		} catch( Exception e ) {
			e.printStackTrace();
		}

		// After a caught exception the defaults still apply: empty texts, image id 0 and the color
		// chosen so far.
		imageTBT.setImageResource( imageId );
		textDistance.setText( distance );
		textRoadName.setText( roadName );
		convertView.setBackgroundColor( color );

		return convertView;
	}

	/**
	 * Draws the bar from the previous item's cost values.
	 * */
	protected void bindSpeedBarBetween(RouteGuideItem item, RouteGuideItem previousRoute, TmcSpeedView tmcBar, int position) {
		// Position 0 has no previous step, so its bar stays as it was reset. The previous step's
		// cost type and cost value are passed for both pairs of setSpeeds.
		if( position != 0 ) {
			double averageSpeed = previousRoute.getCostValue();
			int routeIndex = previousRoute.getCostType();

			boolean isLast = position == (routes.size()-1);
			if( isLast ) {
				tmcBar.setLastItem();
			}

			if( this.navigating ) {
				tmcBar.setHighwayMode(this.highwayMode);
			}
			tmcBar.setSpeeds(routeIndex, averageSpeed, routeIndex, averageSpeed);
			tmcBar.invalidate();
		}
	}

	/**
	 * Draws the bar from this item's speed and cost values.
	 * */
	protected void bindSpeedBar(RouteGuideItem item, TmcSpeedView tmcBar, int position) {
		double averageSpeed = item.getAverageSpeed();
		double costValue = item.getCostValue();
		int routeIndex = item.getRouteIndex();
		int costType = item.getCostType();

		boolean isLast = position == (routes.size()-1);
		if( isLast ) {
			tmcBar.setLastItem();
		}

		if( this.navigating ) {
			tmcBar.setHighwayMode(this.highwayMode);
		}
		tmcBar.setSpeeds(routeIndex, averageSpeed, costType, costValue);
		tmcBar.invalidate();
	}

	int getRemainingDistance(RouteGuideItem item, int position) {
		int remaining = -1;
		if( this.navigating ) {
			remaining = item.dist_from_start - EngineApi.RG_GetPastDist();
		}else {
			// When not navigating, the code walks back to the nearest earlier step without extra
			// info (or to index 0 if there is none) and takes the difference in distance from
			// start. Example: position 3 at 1500, step 2 with extra info, step 1 plain at 900; the
			// loop stops at step 1 and gives 600.
			RouteGuideItem item2 = null;
			if( position >= 1 ) {
				for( int i = position; i > 0; --i ) {
					try {
						item2 = routes.get(i-1);
					} catch( IndexOutOfBoundsException e ) {
						e.printStackTrace();
					}
					if( !item2.hasExtraInfo() ) {
						break;
					}
				}
				remaining = item.getDistFromStart() - item2.getDistFromStart();
			}else {
				remaining = item.dist_from_start - EngineApi.RG_GetPastDist();
			}
		}
		// Negative results are clamped to 0.
		if( remaining < 0 ) remaining = 0;
		return remaining;
	}

	void loadColors() {
		if( this.highwayColor == 0 ) {
			this.highwayColor = this.context.getResources().getColor( R.color.navi_route_nextroad_list_in_highway_background_color );
		}
		if( this.normalColor == 0 ) {
			this.normalColor = this.context.getResources().getColor( R.color.navi_route_nextroad_list_background_color );
		}
	}

	public void setHighwayMode(boolean on) {
		this.highwayMode = on;
	}

	int applyBarHeight(View parentView, TmcSpeedView tmcBar) {

		// For the first rows the height is unknown, so a layout listener is added and -1 is
		// returned; once the height is cached it is set directly.
		if( this.cachedBarHeight == -1 ) {
			waitForLayout(parentView, tmcBar);
		}else {
			setBarHeight(tmcBar, this.cachedBarHeight);
		}

		return this.cachedBarHeight;
	}

	void waitForLayout(View parentView, TmcSpeedView tmcBar) {
		parentView.getViewTreeObserver().addOnGlobalLayoutListener(new BarLayoutListener(this, parentView, tmcBar));
	}

	void setBarHeight(TmcSpeedView tmcBar, int height) {
		ViewGroup.LayoutParams params = tmcBar.getLayoutParams();
		// The layout params change only when the height differs.
		if( params.height != height ) {
			params.height = height;
			tmcBar.invalidate();
		}
	}

	public int getCount() {
		return this.routes != null ? this.routes.size() : 0;
	}

	public Object getItem(int index) {
		RouteGuideItem item = null;
		if( this.routes != null ) {
			// A null list gives null. An out-of-range index or a null entry gives a new empty
			// RouteGuideItem, so getView always has an item.
			item = index < this.routes.size() ? this.routes.get(index) : null;
			if( item == null ) {
				item = new RouteGuideItem();
			}
		}
		return item;
	}

	public long getItemId(int id) {
		return 0;
	}

	void startNavigation() {
		this.navigating = true;
	}

	void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * Only adapters made here are put in navigating mode, which enables row colors, highway mode
	 * on the bar and engine-based distances.
	 */
	public static RouteGuideListAdapter createRouteAdapter(Context context, ArrayList<RouteGuideItem> routes, int resourceId, int offset) {
		RouteGuideListAdapter adapter = new RouteGuideListAdapter(context, routes, resourceId);
		adapter.setOffset(offset);
		adapter.startNavigation();
		return adapter;
	}

	public void setDetailed(boolean isDetailed) {
		this.isDetailed = isDetailed;
	}

	public void showDetails() {
		this.detailsShown = true;
	}

	public static ArrayList<RouteGuideItem> copyRoutes(ArrayList<RouteGuideItem> inRoutes) {
		ArrayList<RouteGuideItem> outRoutes = new ArrayList<RouteGuideItem>();
		// An item whose copy throws CloneNotSupportedException is logged and dropped, so the
		// result can be shorter than the input.
		for( RouteGuideItem item : inRoutes ) {
			try {
				RouteGuideItem newItem = item.copy();
				outRoutes.add( newItem );
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return outRoutes;
	}

}
