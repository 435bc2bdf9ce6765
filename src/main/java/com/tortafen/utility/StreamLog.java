/*
 * Thread-tagged verbose log for streaming code, silent unless enabled is true.
 */
package com.tortafen.utility;

import android.util.Log;

class StreamLog {
	static int maxLength = 1000;
	
	static boolean enabled = false;
	
	public static void log(String s){
		if(enabled){
			s = "TID:"+Thread.currentThread().getId()+","+s;
			Log.v("Streaming",s);
		}
	}
}
