/*
 * Keeps named groups of PoiItem lists. The name array fixes group order and count, and the map,
 * created on the first putGroup, supplies each group's items by name.
 */
package com.tortafen.model;

import java.util.ArrayList;
import java.util.HashMap;

public class PoiGroups {

	String[] groupNames;
	HashMap<String, ArrayList<PoiItem> > groups;
	
	public PoiGroups( String[] _groupNames ) {
		this.groupNames = _groupNames;
	}
	
	public int getGroupCount() {
		return groupNames.length;
	}
	
	public String getGroupName( int groupIndex ) {
		return groupNames[groupIndex];
	}

	public void putGroup( String groupName, ArrayList<PoiItem> items ) {
		if (groups==null) {
			groups = new HashMap<String, ArrayList<PoiItem>>();
		}
		groups.put(groupName, items);
	}
	
	/**
	 * Resolves the index through groupNames. Before any putGroup the map is null, and a name never
	 * put yields null for the callers below.
	 */
	ArrayList<PoiItem> getGroup( int groupIndex ) {		
		String key = groupNames[groupIndex];
		ArrayList<PoiItem> group = groups.get(key);
		return group;
	}
	
	public PoiItem getChild( int groupIndex, int childIndex ) {
		ArrayList<PoiItem> group = getGroup(groupIndex);
		PoiItem item = group.get(childIndex);
		return item;
	}

	public int getChildCount(int groupIndex) {
		ArrayList<PoiItem> group = getGroup(groupIndex);
		return group.size();
	}
}
