/*
 * Hosts the navigation engine inside an Android service and lets bound clients drive it. onCreate
 * and onDestroy keep a static running flag. The static engineStarted flag makes startEngine
 * initialise only once per process until stopEngine clears it. The engine state is a client
 * process id kept in NaviSettings rather than in the service, so it outlives the service instance.
 * GPS fixes go straight to the native API. refreshEngine reaches the client only after a command
 * callback has been registered through setCallback.
 */
package com.tortafen.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.RemoteException;

import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.auther.SoftMobileHelper;

import kr.co.evvovo.engine.evvovo_api;

/**
 * Service that runs the navigation engine. The app binds to it for the EngineBinder; an outside
 * app that binds with the "BindServiceFrom" extra set to "SoftMobile" gets the SoftMobile
 * interface instead.
 */
public class EngineService extends Service {

	/** True once UI_InitializeAll has succeeded in this process. */
	static boolean engineStarted;
	/**
	 * Static so isRunning can be read without a service reference; it is true from onCreate until
	 * onDestroy.
	 */
	private static boolean running;

	private EngineRoutingHandlerCallBack stateListener;
	private EngineCommandCallback commandCallback;

	public static boolean isRunning() {
		return running;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
	}

	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (SoftMobileHelper.hasBindServiceFrom(intent)) {
			return EngineHelper.getStub(this);
		}
		return EngineProvider.getInstance(this);
	}

	/**
	 * Initialises the engine once per process; later calls while it runs do nothing. Stored
	 * avoidances are applied again after a successful start.
	 */
	void startEngine(int width, int height, int resolution, float pixelPerCm) {
		if (engineStarted) {
			return;
		}
		int result = EngineHelper.initEngine(this,
				EngineSoundHelper.createListener(this), resolution, pixelPerCm,
				width, height);
		// Only a result of 0 counts as started; any other value leaves the flag false, so the next
		// call tries to initialise again.
		engineStarted = result == 0;
		if (engineStarted) {
			EngineHelper.addAvoidances();
		}
	}

	/** Stops the main timer and the service; the engine must be started again after this. */
	void stopEngine() {
		EngineTimer.stopTimers();
		EngineTimer.resetState();
		// Clearing the flag lets the next startEngine run initialisation again.
		engineStarted = false;
		// Passing true also removes the foreground notification; stopSelf ends the service only
		// once no clients remain bound.
		stopForeground(true);
		stopSelf();
	}

	/** The engine state is the process id the client registered, -1 when there is none. */
	void setEngineState(int state) {
		NaviSettings.setEnginePid(this, state);
	}

	int getEngineState() {
		return NaviSettings.getEnginePid(this);
	}

	void resetEngineState() {
		NaviSettings.clearEnginePid(this);
	}

	void pushLocation(Location location) {
		// Longitude comes before latitude; speed is in m/s, bearing in degrees, accuracy in metres
		// and time in milliseconds since the epoch.
		evvovo_api.GPS_Android_SetInfo(location.getLongitude(),
				location.getLatitude(), location.getAltitude(),
				location.getSpeed(), location.getBearing(),
				location.getAccuracy(), location.getTime());
	}

	/** Asks the client, through its command callback, to bring the engine view up to date. */
	void refreshEngine() {
		// With no callback registered this does nothing; a RemoteException, such as a dead client,
		// is printed and swallowed.
		if (commandCallback != null) {
			try {
				commandCallback.onEngineCommand();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	void setStateListener(EngineRoutingHandlerCallBack listener) {
		stateListener = listener;
	}

	/**
	 * Replaces any earlier callback; passing null stops refreshEngine from reaching a client.
	 */
	void setCallback(EngineCommandCallback callback) {
		commandCallback = callback;
	}
}
