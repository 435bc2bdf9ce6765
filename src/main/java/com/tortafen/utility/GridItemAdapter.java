/*
 * Feeds a list of CategoryItem entries to an Android grid, one cell per entry, showing the entry's
 * title and an image. Cells are inflated from the griditem_text_image layout the first time they
 * are needed and recycled after that. getView rebinds the text and image on every call, so a
 * recycled cell never shows stale content. The list given to the constructor is kept by reference
 * rather than copied.
 */
package com.tortafen.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortafen.hami.std.R;
import com.tortafen.model.CategoryItem;

import java.util.ArrayList;

public class GridItemAdapter extends BaseAdapter{

	private Context context;
	ArrayList<CategoryItem> items = new ArrayList<CategoryItem>();
	
	LayoutInflater inflater;
	
	boolean outerGroupHidden = false;
	
	public GridItemAdapter(Context c, ArrayList<CategoryItem> _items) {
		context = c;
		items = _items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		LinearLayout gridItem;
		CategoryItem currentItem = (CategoryItem) getItem(position);
		Bitmap icon = currentItem.getIcon();
		int iconIndex = currentItem.getIconIndex();
		
		if (view == null) {
			// The inflater is created on the first inflation and reused for every later cell.
			if (inflater == null) inflater = LayoutInflater.from(context);
            gridItem = (LinearLayout)inflater.inflate(R.layout.griditem_text_image, null);
            // Only freshly inflated cells get their background cleared, so a recycled cell keeps
            // whatever background it was given when it was built.
            if(outerGroupHidden) {
            	clearOuterGroupBackground(gridItem);
            }
        } else {
            gridItem = (LinearLayout) view;
        }
		
		TextView textView = (TextView) gridItem.findViewById(R.id.grid_text);
		ImageView imageView = (ImageView) gridItem.findViewById(R.id.grid_image);
		
		textView.setText(currentItem.getTitle());
		// A non-null bitmap wins; otherwise the icon index is used as a drawable resource id.
		setItemImage(imageView, icon, iconIndex);
		return gridItem;
	}

	private void clearOuterGroupBackground(LinearLayout gridItem) {
		LinearLayout outerGroup = (LinearLayout) gridItem.findViewById(R.id.grid_outter_group);
		if(outerGroup != null) {
			// Passing resource id 0 removes the background rather than setting a new one.
			outerGroup.setBackgroundResource(0);
		}
	}
	
	private void setItemImage(ImageView imageView, Bitmap icon, int iconIndex) {
		if(icon != null) {
			imageView.setImageBitmap(icon);
		} else {
			imageView.setImageResource(iconIndex);
		}
	}
	
	public String getItemText(int position) {
		// Returns an empty string instead of throwing when the list is null or the position is
		// past the end.
		String ret = "";
		if(items != null && position < items.size())
			ret = ((CategoryItem)getItem(position)).getTitle();
		return ret;
	}
}
