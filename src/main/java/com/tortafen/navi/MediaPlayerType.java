/*
 * Converts an integer player type to the boolean switch kept by NaviSettings and back again. A
 * value of 1 is stored as true and any other value as false; on read, true gives 1 and false gives
 * 2.
 */
package com.tortafen.navi;

import android.content.Context;

import com.tortafen.utility.NaviSettings;

public class MediaPlayerType {

	public static String keyMediaPlayerType = "androidMediaPlayerType";
	public static String keyMediaPlayerTypeSwitch = "androidMediaPlayerTypeSwitch";
	
	public static void setMediaPlayerType(Context context, int value){
		
		boolean isAndroid = value == 1;
		
		NaviSettings.setMediaPlayerTypeSwitch(context, isAndroid);
	} 
	
	public static int getMediaPlayerType(Context context){
		
		boolean isAndroid = NaviSettings.isMediaPlayerTypeSwitch(context);
		
		return isAndroid ? 1 : 2;
		
	}
	
	/**
	 * Uses the same mapping as setMediaPlayerType, but calls the NaviSettings overload that takes
	 * no Context.
	 */
	public static void setMediaPlayerSwitch(Context context, int value)    
	{
		if( value == 1)
			NaviSettings.setMediaPlayerTypeSwitch(true);
		else
			NaviSettings.setMediaPlayerTypeSwitch(false);
	}
	
	
}
