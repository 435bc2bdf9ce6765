/*
 * Holds a named item with aliases, labels, description, timestamp and level, plus ready and
 * unlocked flags that both start true.
 */
package com.tortafen.model;

import java.util.ArrayList;

public class ItemDetail {
	private String name;
	private ArrayList<String> aliases;
	private ArrayList<String> labels;
	private String description;
	private long timestamp;
	private short level;
	boolean ready = true;
	boolean unlocked = true;
	
	public ItemDetail() {
		this.name = "";
		this.aliases = new ArrayList<String>();
		this.labels = new ArrayList<String>();
		this.description ="";
		this.timestamp = 0;
		this.level = 0;
	}
	
	/**
	 * An empty alias or label list is stored as null, so its getter returns null, and a null list
	 * argument throws here. Level keeps its default of 0.
	 */
	public ItemDetail(String _name, ArrayList<String> _labels, ArrayList<String> _aliases, String _description, long _timestamp ) {
		this.name = _name==null?"":_name;
		this.aliases = (_aliases.size()==0)?null:_aliases;
		this.labels = (_labels.size()==0)?null:_labels;
		this.description = _description==null?"":_description;
		this.timestamp = _timestamp;
	}
	
	public String getName() {
		return name;
	}
	
	public ArrayList<String> getAliases() {
		return aliases;
	}
	
	/**
	 * Returns the alias at index, or "" past the end, e.g. size 2 and index 2 gives "". A negative
	 * index reaches get and throws.
	 */
	public String getAlias( int index ) {
		return (aliases.size()>=index+1)?aliases.get(index):"";
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription( String _description ) {
		this.description = _description;
	}
	
	public short getLevel() {
		return level;
	}
	
	public void setLevel(short shortValue) {
		this.level = shortValue;
	}
	
	public ArrayList<String> getLabels() {
		return labels;
	}
	
	public String getLabel( int index ) {
		return (labels.size()>=index+1)?labels.get(index):"";
	}

	public long getTimestamp() {
		return timestamp;
	}
	
	public void markReady() {
		ready = true;
	}
	
	public boolean isReady() {
		return ready;
	}
	
	/**
	 * Locking is one-way, since no member sets unlocked back to true.
	 */
	public void lock() {
		unlocked = false;
	}
	
	public boolean isUnlocked() {
		return unlocked;
	}
}
