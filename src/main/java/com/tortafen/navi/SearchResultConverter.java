/*
 * Maps kind groups to category items for display, keeping their order and pairing each group's
 * title with an icon looked up from its key.
 */
package com.tortafen.navi;

import com.tortafen.model.CategoryItem;
import com.tortafen.utility.KindGroup;

import java.util.ArrayList;

public class SearchResultConverter {
	public static ArrayList<CategoryItem> convertList(ArrayList<KindGroup> list) {
		ArrayList<CategoryItem> charSequenceList = new ArrayList<CategoryItem>();
		
		for (KindGroup item : list) {
			CategoryItem charItem = createItem(item.key, item.title);
			charSequenceList.add(charItem);
		}
		
		return charSequenceList;
	}
	
	public static CategoryItem createItem(String kindId, String displayName) {
		// The icon resource is chosen from the kind id alone.
		int iconId = CategoryItem.getIconResource(kindId);
		return new CategoryItem(displayName, iconId);
	}
}
