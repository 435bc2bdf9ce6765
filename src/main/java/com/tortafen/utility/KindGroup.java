/*
 * Holds one group of a KindTable: its key, title and owning table, plus items keyed by item key in
 * first-insertion order.
 */
package com.tortafen.utility;

import java.util.LinkedHashMap;

public class KindGroup {
	
	final KindTable owner;
	
	public KindGroup(KindTable owner, String key, String title){
		this.owner = owner;
		this.items = new LinkedHashMap<String, KindItem>();
		this.key = key;
		this.title = title;
	}
	
	public LinkedHashMap<String, KindItem> items;
	public String key;
	public String title;

}
