/*
 * One-shot background thread that drains the cached files of one type through
 * TmcCacheFileAgent.uploadCache; callers start a new instance for each drain.
 */
package com.tortafen.navi;

import android.content.Context;

public class TmcCacheUploadThread extends Thread {

	Context context;
	TmcCacheType cacheType;
	
	public TmcCacheUploadThread(Context context, TmcCacheType cacheType) {
		setName("TmcCacheUploadThread");
		this.context = context;
		this.cacheType = cacheType;
	}
	
	@Override
	public void run() {
		super.run();
		uploadCache();
	}
	
	/**
	 * It locks only this instance, so two separate thread instances can still run uploadCache at
	 * the same time.
	 */
	synchronized void uploadCache() {
		TmcCacheFileAgent.uploadCache(context, cacheType);
	}
	
}
