/*
 * Picks the icon for a POI item, either a drawable resource or a bitmap looked up by kind, and
 * either sets it on an ImageView or returns it decoded. iconResource decides the resource:
 * priority 3 gives the address icon, and sort key 0 with index and icon both -1 gives the
 * all-category icon; otherwise the item's own icon id is used. When that id is not positive,
 * loadIcon tries the sort key, then the index. decodeIcon falls back to the all-category drawable
 * when nothing is found.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.tortafen.hami.std.R;
import com.tortafen.model.PoiItem;
import com.tortafen.search.IconLoader;

public class PoiIconHelper {

	public static Bitmap getItemBitmap(Activity context, ListView lv, int position) {

		PoiItem item = (PoiItem) lv.getAdapter().getItem(position);

		return decodeIcon(context, item);
	}

	public static void bindPoiIcon(PoiItem item, ImageView imgIcon) {

		if (imgIcon != null) {

			int imgRes = iconResource(item);
			boolean hasRes = imgRes > 0;

			if (hasRes) {
				imgIcon.setVisibility(View.VISIBLE);
				imgIcon.setImageResource(imgRes);
			} else {

				final Bitmap poiIcon = iconBitmapFor(item);

				if (poiIcon != null) {
					imgIcon.setVisibility(View.VISIBLE);
					imgIcon.setImageBitmap(poiIcon);
				} else {
					// The fallback image is set without changing visibility, so the view keeps its
					// current visibility.
					imgIcon.setImageResource(R.drawable.poi_cat_all);
				}
			}
		}
	}
	
	static int iconResource(PoiItem item) {
		
		int kind = item.getIndex();// kindData
		int sortKey = item.getSortKey();
		int img = item.getIconRes();
		

	  	boolean fullTextResource = item.getPriority() == 3;
		boolean poiIsAll = (sortKey == 0 && kind == -1 && img == -1);
		
		if (fullTextResource) 
			img = R.drawable.icon_search_address;
		else if (poiIsAll)
			img = R.drawable.poi_cat_all;
		

		return img;
	}

	
	static Bitmap iconBitmapFor(PoiItem item) {

		int kind = item.getIndex();// kindData
		int sortKey = item.getSortKey();

		return loadIcon(kind, sortKey);
	}

	public static Bitmap loadIcon(int kind, int sortKey) {
		
		Bitmap dkIcon = null;	
	
		// A sort key of 0 or less skips the first lookup and an index of 0 skips the second, so
		// both being 0 returns null.
		boolean hasKindIcon = sortKey > 0;
		if(hasKindIcon)
			try {
				dkIcon = IconLoader.getIconByKind(sortKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
	
		// The index is tried only when the sort-key lookup gave nothing or threw.
		if (dkIcon == null && kind != 0)
		{
			try {
				dkIcon = IconLoader.getIconByKind(kind);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dkIcon;
	}


	public static Bitmap decodeIcon(Context context, PoiItem item) {

		int img = iconResource(item);
		
		boolean hasRes = img > 0;
		
		/* DecodeResource */
		Bitmap poiIcon = null;
		
		if (hasRes)
			poiIcon = BitmapFactory.decodeResource(context.getResources(), img);
		else
			poiIcon = iconBitmapFor(item);

		
		/* 如果都沒有就帶上ALL的icon */
		if (poiIcon == null)
			poiIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.poi_cat_all);

		return poiIcon;
	}
}
