/*
 * Holds one command's text, an integer ID that starts at Integer.MAX_VALUE and a trained flag that
 * starts false, each read and replaced through plain getters and setters.
 */
package com.prilaren.utility;

public class CommandItem {
	private String mText = "";
	private int mID = Integer.MAX_VALUE;
	private boolean mTrained = false;
	public CommandItem(String text, int id){
		this.mText = text;
		this.mID = id;
	}
	public void setText(String text){
		this.mText = text;
	}
	public void setID(int id){
		this.mID = id;
	}
	public void setTrained(boolean trained){
		this.mTrained = trained;
	}
	public boolean isTrained(){
		return this.mTrained;
	}
	public String getText(){
		return this.mText;
	}
	public int getID(){
		return this.mID;
	}
}
