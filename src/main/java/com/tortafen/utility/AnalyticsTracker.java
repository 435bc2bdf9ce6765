/*
 * Sends Google Analytics event hits and screen views through one shared static Tracker, which
 * getTracker creates on first use with a non-null activity and then reuses. sendEvent and
 * sendLoginEvent both end in sendEventWithValue, and sendLoginEvent first turns a numeric login
 * source into a label string resource. Each send swallows its own exceptions, and when
 * debugLogging is on, each send is also written to DebugLog.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;

public class AnalyticsTracker
{
	/**
	 * Cached tracker shared by every send; getTracker fills it once, and sendScreenView also
	 * writes it directly.
	 */
	private static Tracker tracker;
	
	/**
	 * Package-visible switch; when true, each event and screen view that gets past its empty-input
	 * check is also logged, whether or not a hit was sent.
	 */
	static boolean debugLogging = false;
	
	public static void sendEvent(Activity activity,String category,String action,String label)
	{
		// A null value means the hit is built without a value field.
		sendEventWithValue(activity,category,action,label,null);
	}
    public static void sendEventWithValue(Activity activity,String category,String action,String label,Long value)
    {
        // Events without a category return here, before any tracker is created and before the
        // debug log.
        if(category==null || category.isEmpty())
        {
        	return;
        }
        
        try{
			Tracker tracker = getTracker(activity);
			if(tracker!=null)
			{
				// A field is sent only if every field before it is non-empty, and value only with
				// a label: for example category "nav", empty action and label "x" sends a hit with
				// the category alone.
				if(ApiHelper.isNotEmpty(category)){
					if(ApiHelper.isNotEmpty(action)){
						if(ApiHelper.isNotEmpty(label)){
							if(value!=null){
								tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
							}else{
								tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
							}							
						}else{
							tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
						}
					}else{
						tracker.send(new HitBuilders.EventBuilder().setCategory(category).build());
					}
				}
			}
        }catch(Exception e)
        {
			// Failures in tracker creation or sending are printed and swallowed, so analytics
			// errors do not reach the caller.
			e.printStackTrace();
        }
        if(debugLogging)
        {
            DebugLog.log(action, "Click Actiion,Category="+category+",Action="+action+",Label="+label);
        }		        
    }
    
    public static void sendScreenView(Activity activity,String pageTag)
    {	
        // Empty or null page tags return before the tracker is touched or anything is logged.
        if(pageTag==null || pageTag.isEmpty())
        {
        	return;
        }
        
        try{            
            tracker = getTracker(activity);
            // A screen name set on the tracker stays on it and is sent with later hits from the
            // same tracker, events included.
            tracker.setScreenName(pageTag);
            tracker.send(new HitBuilders.AppViewBuilder().build());
        }catch(Exception e)
        {
			e.printStackTrace();
        }
        if(debugLogging)
        {
            DebugLog.log("BaseGoogleAnalytics", "pageView:"+pageTag);
        }
    }
    
    public static void reportActivityStop2(Activity activity)
    {
        // Goes to the GoogleAnalytics singleton for this activity rather than through the cached
        // tracker.
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
    }
    
    public static void sendLoginEvent(Context context, int loginFrom)
    {
    	
    	// The settings-origin label is the default; the switch replaces it only for codes 2, 3, 5,
    	// 7, 11 and 12, and every other code keeps the default.
    	String gaCategory = context.getString(R.string.ga_category_login_home);
    	String gaAction = context.getString(R.string.ga_action_login_click_register);
    	//尾巴看從那裡
    	String gaLabel = context.getString(R.string.ga93_label_login_from_setting);
		      	
		switch(loginFrom)
		{
	    	case 2:	//首次開 APP
	    		gaLabel = context.getString(R.string.ga90_label_login_from_first_start);
	    		break;
	    	
	    	case 11:
	    	case 12:	    		
	    		gaLabel = context.getString(R.string.ga91_label_login_from_first_home_and_company);
	    		break;
	    		
	    	case 3:	//行程首次開啟
	    		gaLabel = context.getString(R.string.ga94_label_login_from_first_trip);
				break;
					
			case 5:	    	
			case 7:
				gaLabel = context.getString(R.string.ga92_label_login_from_first_fav);
				break;							
		}
		// The context must be an Activity; the cast runs outside sendEventWithValue's try, so any
		// other context throws ClassCastException here.
		AnalyticsTracker.sendEvent((Activity)context, gaCategory, gaAction, gaLabel);		
    }
    
    public static Tracker getTracker(Activity activity)
    {
    	// Returns null for a null activity; the first call with a non-null activity builds the
    	// tracker from R.xml.global_tracker and turns on advertising ID collection once.
    	Tracker tracker = null;
    	if(activity!=null){
    		if(AnalyticsTracker.tracker == null){
        		AnalyticsTracker.tracker = GoogleAnalytics.getInstance(activity).newTracker(R.xml.global_tracker);
        		AnalyticsTracker.tracker.enableAdvertisingIdCollection(true);
        		tracker = AnalyticsTracker.tracker;
        	}else{
        		tracker = AnalyticsTracker.tracker;
        	} 
    	}
        
    	return tracker;
    }
}
