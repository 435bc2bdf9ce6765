/*
 * Writes the route lists held by PathManager to the debug log, one entry per line, when
 * PathManager.DEBUG is set. Each dump iterates while holding the list's own monitor, which
 * PathManager also locks when it fills or reads that list. A ConcurrentModificationException is
 * printed, not propagated.
 */
package com.tortafen.navi;

import com.tortafen.model.RouteGuideItem;
import com.tortafen.model.navi.EX_RG_GUIDE_INFO;
import com.tortafen.utility.DebugLog;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public class PathDebugLogger {
	
	public static void dumpRawPathList() {
		try {
			if (PathManager.DEBUG) {
				DebugLog.log("PathManager", "\n\n=== Raw path list ===");					
				
				// i is the list position, the same index that segment raw ranges refer to.
				int i=0;
				ArrayList<EX_RG_GUIDE_INFO> infos = PathManager.getGuideInfos();	
				
				synchronized (infos) {
					for (EX_RG_GUIDE_INFO r : infos) {
						String s = r.toString();
						DebugLog.log("PathManager", i+":" + s);
						i++;
					}					
				}
			}				
		 } catch (ConcurrentModificationException e) {
		    	e.printStackTrace();
		 }
	}
	
	public static void dumpSegments() {
		if (PathManager.DEBUG ) {
			try {
				ArrayList<RouteGuideItem> segs = PathManager.getSegments();
				synchronized (segs) {				
					for (RouteGuideItem pl: segs) {
						DebugLog.log("PathManager", pl.toString());
					}
				}
			} catch (ConcurrentModificationException e) {
		    	e.printStackTrace();
			}
		}
	}

}
