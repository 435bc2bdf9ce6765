/*
 * Models one row of a point-of-interest list: display texts, an icon resource, index, sort key,
 * heading and order, plus display flags such as hidden, selected, starred, pinned and checked.
 * Constructors fill it from plain strings, a VRRoadInfoN5 road result or a FavItemN3 favorite, and
 * each picks which source fields go into which text slot. countChecked tallies the checked rows of
 * a list.
 */
package com.tortafen.model;

import com.tortafen.hami.std.R;
import com.tortafen.jni.VRRoadInfoN5;
import com.tortafen.utility.TextFormatUtil;

import java.util.ArrayList;

public class PoiItem {	
	
	Object payload;
	String name;	
	String address;
	String subtitle;
	String detail;

	/**
	 * -1 means unset for icon, index, sort key, heading and order. The no-argument constructor
	 * sets index to 0 instead.
	 */
	int iconRes = -1;
	int index = -1;
	int sortKey = -1;
	int heading = -1;
	int order = -1;
	String extra = null;
	
	boolean visible = true;
	boolean selected = false;
	boolean marked = false;
	boolean starred = false;	
	boolean pinned = false;
	boolean confirmed = false;
	boolean visited = false;
	boolean checked = false;
	
	int priority = 0;
	public int routeId = -1;
	
	ArrayList<TextRange> segments = null;

	public PoiItem() {
		this.index = 0;
		this.name = "";
		this.address = "";
		this.subtitle = "";
		this.detail = "";
	}
	
	public PoiItem(int _index, String _name, String _subtitle, String _address, String _detail, int _heading) {
		this.index = _index;
		this.name = _name;
		this.address = _address;
		this.subtitle = _subtitle;
		this.detail = _detail;
		this.heading = _heading;
	}
	
	/**
	 * A road result becomes a hidden row with the crossing icon: its addr text fills name, its
	 * angle fills heading, and index keeps -1.
	 */
	public PoiItem(VRRoadInfoN5 road) {
		this.iconRes = R.drawable.icon_search_cross;
		this.name = road.addr;
		this.address = "";
		this.subtitle = "";
		this.detail = "";
		this.heading = road.angle;
		this.visible = false;
	}
	
	/**
	 * Maps a favorite onto the row: kindCode fills index, angle fills heading and brandCode fills
	 * the sort key, with detail left blank.
	 */
	public PoiItem(FavItemN3 fav) {
		this.index = fav.kindCode;
		this.name = fav.name;
		// The address slot shows a formatted distance rather than an address; distance is cast to
		// int first.
		this.address = TextFormatUtil.formatDistance((int) fav.distance);
		// Falls back to region when address is empty; a null address throws.
		this.subtitle = (fav.address.length()==0)?fav.region:fav.address;
		this.detail = "";
		this.heading = fav.angle;
		this.sortKey = fav.brandCode;
		// The row is preselected only when type is 4 and keyword is non-empty.
		if (fav.type==4  && fav.keyword.length()>0) this.select();
	}
	
	/**
	 * The flag is not read; this form leaves address blank and heading at -1, and sortKey is set
	 * to kindCode only under the same type and keyword test.
	 */
	public PoiItem(FavItemN3 fav, boolean _distance) {
		this.index = fav.kindCode;
		this.name = fav.name;
		this.address = "";
		this.subtitle = (fav.address.length()==0)?fav.region:fav.address;
		this.detail = "";
		if (fav.type==4 && fav.keyword.length()>0) this.sortKey = fav.kindCode;
	}

	public PoiItem(String name, String address, String subtitle, String detail, int _headin) {
		this(0,name,address,subtitle,detail,_headin);
	}

	public int getHeading() {
		return heading;
	}	
	
	public int getIndex() {
		return index;
	}
	
	public void setName( String _name ) {
		this.name = _name;
	}
	
	public String getName() {
		return name;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setSortKey( int _sort ) {
		this.sortKey = _sort;
	}
	
	public int getSortKey() {
		return sortKey;
	}
	
	/**
	 * Hiding is stored as visible false, and no member here makes a row visible again.
	 */
	public void hide() {
		this.visible = false;
	}
	
	public boolean isHidden() {
		return !(this.visible);
	}
	
	public void select() {
		this.selected = true;
	}
	
	public boolean isSelected() {
		return this.selected;
	}
	
	public void setSelected( boolean toogle ) {
		this.selected = toogle;
	}
	
	/**
	 * Storing a payload also marks the row selected, so clearing the selection takes a separate
	 * setSelected(false).
	 */
	public void setPayload( Object payload ) {
		this.payload = payload;
		this.selected = true;
	}

	public Object getPayload( ) {
		return this.payload;
	}
	
	public void setRouteId( int route_id ) {
		this.routeId = route_id;
	}
	
	public int getRouteId() {
		return routeId;
	}
	
	public void setExtra( String data ) {
		this.extra = data;
	}
	
	public String getExtra() {
		return this.extra;
	}
	
	public void setPriority( int level ) {
		this.priority = level;
	}

	public boolean isStarred() {
		return this.starred;
	}
	
	public void star() {
		this.starred = true;
	}
	
	public boolean isPinned() {
		return this.pinned;
	}
	
	public void pin() {
		this.pinned = true;
	}
	
	/**
	 * The list reference is kept as given, so later changes by the caller show through
	 * getSegments.
	 */
	public void setSegments( ArrayList<TextRange> _segments ) {
		this.segments = _segments;
	}

	public ArrayList<TextRange> getSegments( ) {
		return this.segments;
	}
	
	public int getPriority() {
		return priority;
	}
	
	/**
	 * Order stays -1 unless this setter is called.
	 */
	public void setOrder( int _order ) {
		this.order = _order;
	}

	public int getOrder() {
		return order;
	}
	
	public int getIconRes() {
		return iconRes;
	}
	
	public void setIconRes( int iconRes ) {
		this.iconRes = iconRes;
	}
	
	public void mark() {
		this.marked = true;
	}
	
	public boolean isMarked() {
		return marked;
	}
	
	public void confirm() {
		this.confirmed = true;
	}
	
	public boolean isConfirmed() {
		return confirmed;
	}
	
	public void markVisited() {
		this.visited = true;
	}
	
	public void setChecked( boolean _value ) {
		this.checked = _value;
	}
	
	public boolean isChecked() {
		return this.checked;
	}
	
	public void toggleChecked() {
		this.checked = !this.checked;
	}

	/**
	 * Counts rows whose checked flag is set. A null list gives 0, while a null element inside the
	 * list throws.
	 */
	public static int countChecked(ArrayList<PoiItem> items) {
		int count = 0;
		if (items!=null) {
			for (PoiItem item : items) {
				if (item.isChecked()) count++;
			}
		}
		return count;
	}
}
