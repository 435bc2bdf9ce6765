/*
 * Background looper thread that collects traffic speed samples in two streams. Dot records come
 * once a second from the last GPS location, when the map match and speed are valid, and are sent
 * as one batch once minDotCount have built up. Line records are per-road speeds added by
 * insertRoadSpeed from other threads. They are sent every uploadIntervalMs, or at once when the
 * local speed level differs from the server's. When offline, batches go to TmcCacheFileAgent's
 * cache; when online, cached files are drained by TmcCacheUploadThread. The handler and both lists
 * are created in run, so the thread must be started before insertRoadSpeed is called.
 */
package com.tortafen.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.model.navi.EX_RG_GUIDE_INFO;
import com.tortafen.model.tmc.TmcUploadData;
import com.tortafen.navi.tmc.TmcDotRecord;
import com.tortafen.navi.tmc.TmcGuideRecord;
import com.tortafen.ui.widget.TmcSpeedView;
import com.tortafen.utility.AppUtils;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.DebugLogger;
import com.tortafen.utility.LocationService;
import com.tortafen.web.TmcUploader;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import kr.co.evvovo.engine.struct.MAP_MATCH_RESULT_INFO;

public class TmcUploadThread extends Thread {

	static final boolean DEBUG = DebugLog.isDebugEnabled();

	/**
	 * Converts m/s to km/h: 10 m/s becomes 36 km/h.
	 */
	public static float KMH_PER_MS = 3.6f;
	/**
	 * Static, so it is shared by all instances; it holds the road of the last insertRoadSpeed call
	 * that went on past shouldInsert.
	 */
	private static int lastRoadId = -1;

	public final int MSG_QUIT = 1;
	public final int MSG_UPLOAD_DOT = 2;
	public final int MSG_UPLOAD_LINE = 3;

	/**
	 * At one dot a second, 120 dots is about two minutes of samples per batch.
	 */
	private final int minDotCount = DEBUG ? 5 : 120;
	private final int uploadIntervalMs = DEBUG ? 30 * 1000 : 120 * 1000;
	private final int retryDelayMs = 1 * 1000;

	private Context context;
    /**
     * Bound to this thread's looper in run, so every message it handles runs on this thread.
     */
    Handler handler;
	/**
	 * A fair lock that guards lineRecords between insertRoadSpeed callers and the line upload.
	 */
	private Semaphore lock = new Semaphore(1, true);
	/**
	 * Used only from the dot step on this thread, so it needs no lock, unlike lineRecords.
	 */
	private ArrayList<TmcDotRecord> dotRecords;
	private ArrayList<TmcGuideRecord> lineRecords;

	private boolean isCityRoad = false;
	private boolean isStopped = false;

	private MAP_MATCH_RESULT_INFO matchResult;

	public TmcUploadThread(Context context) {
		super("UploadTMCThread");
		this.context = context;
	}

	@Override
	public void run() {
		// Looper.prepare must come before the Handler is constructed so the handler attaches to
		// this thread.
		Looper.prepare();
		this.handler = new TmcUploadHandler(this);
		setPriority(Thread.MIN_PRIORITY);
		dotRecords = new ArrayList<>();
		lineRecords = new ArrayList<>();
		// The first dot tick runs at once and the first line upload after one interval; each step
		// then schedules its own next run.
		handler.sendEmptyMessage(MSG_UPLOAD_DOT);
		handler.sendEmptyMessageDelayed(MSG_UPLOAD_LINE, uploadIntervalMs);
		Looper.loop();
	}

	/**
	 * Upload per second point GPS
	 * */
	final void uploadDotSpeed() {

		if(LocationService.isEngineActive() && !isStopped) {

			String dotData = null;
			// The full batch is taken before the current sample is added, so the new sample starts
			// the next batch. With 120 records, a 120-record string is built, the list is cleared,
			// and the current dot becomes record one.
			boolean isTimeToUploadDotSpeed = dotRecords.size() >= minDotCount;//1 sec per dot

			if(isTimeToUploadDotSpeed) {
				DebugLogger.log(DEBUG, "UploadTMCThread","Start to upload dot speed...");
				dotData = buildDotSpeedString();
				if (dotRecords != null) {
					dotRecords.clear();
				}
			}

			Location location = LocationService.getLastLocation();
			if(LocationService.isValidCoordinate(location))
			{
				float speed = location.getSpeed() * KMH_PER_MS;
				try 
				{
					boolean isValid;

					// On a city road any positive speed counts; otherwise at least 15 km/h is
					// needed. At 10 km/h a sample is kept on a city road and dropped elsewhere.
					if(speed > 0 && isCityRoad) {
						isValid = true;
					} else {
						isValid = speed >= 15 && !isCityRoad;
					}
					
					// A sample is recorded only when a match result exists with is_match == 1 and
					// the speed passed the check above.
					if((matchResult == null || matchResult.is_match != 1) || !(isValid)) {
						//Do nothing
						
					} else {
						
						int tmcType = TmcUploadThreadHelper.getTmcType(context);
						long currentTime = SystemClock.elapsedRealtime();
						TmcDotRecord dotRecord = TmcUploadThreadHelper.buildRecord(context, matchResult, location, tmcType, currentTime);
						dotRecords.add(dotRecord);
						
					}

				}
				catch(ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				catch(OutOfMemoryError e) {
					e.printStackTrace();
				}
				catch(NullPointerException e){
					e.printStackTrace();
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}

			// When online, the batch is uploaded, and a successful upload also starts a drain of
			// cached dot files. When offline, the batch is appended to the cache and the cache is
			// trimmed.
			if(dotData != null && !dotData.isEmpty()) {
				if (AppUtils.isNetworkConnected(context)) {

					DebugLogger.log(DEBUG, "UploadTMCThread","Network is working,start to upload...");
					
					TmcUploadData uploadData = buildUploadData(context, dotData);
					if (TmcUploader.uploadDotData(context, uploadData)) {
						new TmcCacheUploadThread(context, TmcCacheType.DotTmcArray).start();
					}

				} else {

					DebugLogger.log(DEBUG, "UploadTMCThread","Network is not working,save to cache...");

					TmcCacheFileAgent.saveTmcData(context, dotData, TmcCacheType.DotTmcArray);
					TmcCacheFileAgent.trimCacheFiles(context, TmcCacheType.DotTmcArray);

				}

				DebugLogger.log(DEBUG, "UploadTMCThread",dotData);
			}

		}
		//repeat checking dot record every 1 sec
		handler.sendEmptyMessageDelayed(MSG_UPLOAD_DOT, 1000);

	}

	/**
	 * Joins the records with ';': records a, b, c give "a;b;c". Later null or empty strings are
	 * skipped, but the first record is always added. An empty list throws at get(0), which is
	 * caught and gives null.
	 */
	String buildDotSpeedString() {

		try {

			StringBuilder builder = new StringBuilder();

			String d = TmcUploadThreadHelper.toRecordString(dotRecords.get(0));
			builder.append(d);

			for(int j = 1; j < dotRecords.size(); j++) {

				String r = TmcUploadThreadHelper.toRecordString(dotRecords.get(j));
				if(r == null || r.isEmpty()) {
					continue;
				}

				builder.append(";").append(r);

			}

			if(builder != null) {
				return builder.toString();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * The scheduled path schedules its next run. uploadLineSpeedNow does not, so an immediate
	 * upload leaves the periodic timer as it was.
	 */
	final void uploadLineSpeed() {
		doUploadLineSpeed(true);
	}
	
	private void uploadLineSpeedNow() {
		DebugLogger.log(DEBUG,"UploadTMCThread", "onStartUploadLineSpeedImmediately");
		doUploadLineSpeed(false);
	}
	
	private void doUploadLineSpeed(boolean autoReload) {
		
		DebugLogger.log(DEBUG, "UploadTMCThread", "UploadTMCThread MSG_START_UPLOAD_SPEED");

		// The lock is held only while lineRecords is turned into a string and cleared. Network
		// work happens after it is released, so insertRoadSpeed callers are not blocked by
		// uploads.
		lock.acquireUninterruptibly();

		boolean hasData = false;
		
		StringBuilder builder = null;

		DebugLogger.log(DEBUG,"UploadTMCThread", "UploadTMCThread MSG_START_UPLOAD_SPEED - size:" + lineRecords.size() );

		if(lineRecords.size() > 0) {
			
			hasData = true;
			
			builder = new StringBuilder();

			TmcGuideRecord gd = lineRecords.get(0);

			int tmcType = TmcUploadThreadHelper.getTmcType(context);
			String d = TmcUploadThreadHelper.formatDetail(gd, tmcType);
			builder.append(d);

			for(int j = 1; j < lineRecords.size(); j++) {

				String r = TmcUploadThreadHelper.formatDetail(lineRecords.get(j), tmcType);
				builder.append(";").append(r);

			}

			lineRecords.clear();

		}

		lock.release();
	
		// The next run is scheduled before any network work, so the period keeps going even if the
		// upload below throws.
		if(autoReload) {
			handler.sendEmptyMessageDelayed(MSG_UPLOAD_LINE, uploadIntervalMs);
		}

		// Whenever the device is online a cache drain thread is started, even when this run has no
		// new data.
		boolean isOnline = ApiHelper.isNetworkAvailable(context);
		if(isOnline) {
			try {
				new TmcCacheUploadThread(context, TmcCacheType.LineTmcRoadArray).start();
			} catch(OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		// builder is null only when hasData is false, and the first test short-circuits before
		// builder.length() is reached.
		if(!hasData || builder.length() <= 0)
			return;

		String result = builder.toString();
		DebugLogger.log(DEBUG,"UploadTMCThread", result);

		if(isOnline) {

			DebugLogger.log(DEBUG,"UploadTMCThread", "has line online data,start to upload...");

			TmcUploadData uploadData = buildUploadData(context, result);
			TmcUploader.uploadLineData(context, uploadData);

		} else {

			TmcCacheFileAgent.saveTmcData(context, result, TmcCacheType.LineTmcRoadArray);
			TmcCacheFileAgent.trimCacheFiles(context, TmcCacheType.LineTmcRoadArray);

		}
		
	}

	/**
	 * Pairs a record string with the API key from ApiHelper; TmcCacheFileAgent uses it for cached
	 * strings too.
	 */
	public static TmcUploadData buildUploadData(Context context, String recordString) {

		String apiKey = ApiHelper.getApiKey(context);
		return new TmcUploadData(recordString, apiKey);

	}
	
	public boolean isStopped() {
		return this.isStopped;
	}

	/**
	 * 將一條路的平均通行時間放入搜集範圍，
	 * 並且作條件判斷，看是否要立即將所有搜集
	 * 到的時間資料上傳
	 *
	 * 處理Line Speed
	 * */
	public void insertRoadSpeed(RoadSample roadSample, int roadId, boolean shouldInsert, boolean isLocal) {

		DebugLogger.log(DEBUG,"UploadTMCThread", "insertRoadSpeed()");

		if(!shouldInsert)
			return;

		// When the road changes, records collected so far are thrown away and the new road is only
		// remembered; the sample that caused the change is not recorded. For roadIds 5, 5, 7 the
		// first 5 clears the list, the second is recorded, and 7 clears it again.
		if(lastRoadId != roadId) {

			lock.acquireUninterruptibly();
			lineRecords.clear();
			lock.release();
			lastRoadId = roadId;

			return;

		} else {

			EX_RG_GUIDE_INFO gd = null;
			int nextRoadId = 0;
			int guideLevel = 0;

			ArrayList<EX_RG_GUIDE_INFO> guides = PathManager.getGuideInfos();
			// Finds the guide whose gradeLevel equals the sample's guideIndex and whose kwt_RoadId
			// equals the sample's roadId. A match on the first guide records nothing. A match on
			// the last guide gives nextRoadId 0 and guideLevel 0. Otherwise guideLevel is the
			// guide's TMC speed when isLocal, or -1.
			if(guides != null && roadSample.guideIndex >= 0) {
				for(int i = 0; i < guides.size(); i++) {

					EX_RG_GUIDE_INFO gd2 = guides.get(i);
					if(gd2.gradeLevel == roadSample.guideIndex && gd2.kwt_RoadId == roadSample.roadId) {

						if(i == 0)
							return;

						try {
							if(i + 1 < guides.size()) {
								guideLevel = isLocal ? gd2.getTmcSpeed() : -1;

								nextRoadId = guides.get(i + 1).kwt_RoadId;
							} else
								nextRoadId = 0;
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}

						gd = gd2;
						break;

					}

				}
			}

			try {

				// Only a matched guide with a positive targDist produces a record.
				if(gd != null && gd.targDist > 0) {

					// The record is built first, and a speed above 150 is rejected before the lock
					// is taken.
					TmcGuideRecord guideRecord = TmcUploadThreadHelper.buildGuideRecord(gd, roadSample, nextRoadId, guideLevel);

					//Abnormal large value
					if(guideRecord.speed > 150) {
						return;
					}

					lock.acquireUninterruptibly();

					lineRecords.add(guideRecord);

					lock.release();

					// uploadLineSpeedNow runs on the caller's thread, not the handler thread, and
					// sends every record collected so far, not just this one.
					boolean isDiff = isSpeedDifferent(guideRecord, gd.kwt_kind);
					if(isDiff) {
						uploadLineSpeedNow();
					}
				}

			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 *比較當下資料與Server資料的速度等級是否不同
	 * */
	private boolean isSpeedDifferent(TmcGuideRecord record, int kind) {
		// Both speeds go through the same kind-specific level scale, so a speed difference inside
		// one level does not trigger an upload.
		int localLevel = TmcSpeedView.getSpeedLevel(kind, record.speed);
		int webLevel = TmcSpeedView.getSpeedLevel(kind, record.webSpeed);

		DebugLogger.log(DEBUG,"UploadTMCThread", "insertRoadSpeed(),isDiff,local:" + record.speed + "," + localLevel + "),web:" + record.webSpeed + "," + webLevel);

		return localLevel != webLevel;
	}

	/**
	 * Called from outside this thread; the values are read on the next dot tick.
	 */
	public void setMatchResult(MAP_MATCH_RESULT_INFO matchResult, boolean isCityRoad) {
		this.matchResult = matchResult;
		this.isCityRoad = isCityRoad;
	}

}
