/*
 * Holds one category entry (title, icon index, and optionally an activity class and category id)
 * and maps a numeric category string to a drawable id. The four-argument constructor chains to the
 * two-argument one, so title and icon index are set first.
 */
package com.tortafen.model;

import android.graphics.Bitmap;

import com.tortafen.hami.std.R;
import com.tortafen.ui.BaseActivity;

public class CategoryItem {
	
	Bitmap icon;
	int iconIndex;
	String title;
	Class<? extends BaseActivity> activityClass;
	int categoryId;

	public CategoryItem(String _title, int _iconIndex) {
		// The icon bitmap stays null because no member here assigns it, and the -1 below is
		// replaced at once by _iconIndex.
		this.icon = null;
		this.iconIndex = -1;
		this.title = _title;
		this.iconIndex = _iconIndex;
	}
	
	public CategoryItem(String _title, int _catId, int _iconIndex, Class<? extends BaseActivity> cl ) {
		this(_title, _iconIndex);
		this.activityClass = cl;
		this.categoryId = _catId;
	}
	
	public Bitmap getIcon() {
		return icon;
	}
	public int getIconIndex() {
		return iconIndex;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getCategoryId() {
		return categoryId;
	}
	
	public Class<? extends BaseActivity> getActivityClass() {
		return activityClass;
	}
	
	/**
	 * Integer.valueOf parses the string, so a null or non-numeric value throws
	 * NumberFormatException. Ids 0 to 11 each map to a drawable and any other number returns 0,
	 * e.g. "3" gives the hotel icon and "12" gives 0.
	 */
	public static int getIconResource(String iCategoryId) {
        int iIconResId = 0;
        switch (Integer.valueOf(iCategoryId)) {
		case 0:
			iIconResId = R.drawable.icon_near_more;
			break;
		case 1:
			iIconResId = R.drawable.icon_near_food;
			break;
		case 2:
			iIconResId = R.drawable.icon_near_spot;
			break;
		case 3:
			iIconResId = R.drawable.icon_near_hotel;
			break;
		case 4:
			iIconResId = R.drawable.icon_near_entertainment;
			break;
		case 5:
			iIconResId = R.drawable.icon_near_shopping;
			break;
		case 6:
			iIconResId = R.drawable.icon_near_station;
			break;
		case 7:
			iIconResId = R.drawable.icon_near_toilet;
			break;
		case 8:
			iIconResId = R.drawable.icon_near_fuel;
			break;
		case 9:
			iIconResId = R.drawable.icon_near_parking;
			break;
		case 10:
			iIconResId = R.drawable.icon_near_atm;
			break;
		case 11:
			iIconResId = R.drawable.icon_near_cht;
			break;

		default:
			break;
		}
        return iIconResId;
	}

}
