/*
 * Connects an activity to the engine service and keeps EngineApi and the stored bind flag in step
 * with that connection. bind() asks Android to create and bind the service. onServiceConnected
 * turns the binder into the engine interface, publishes it and starts navigation with the callback
 * given at bind time. unbind() releases the binding and then runs the disconnect path itself,
 * because Android calls onServiceDisconnected only when the service's process is lost, not on a
 * normal unbind.
 */
package com.tortafen.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.NaviSettings;
import com.tortafen.utility.NavigationHelper;

/**
 * The app's side of the engine service: binds EngineService, hands the binder to EngineApi and
 * starts the engine with the activity's screen through NavigationHelper.setupNavigation.
 */
public class EngineConnection implements ServiceConnection {
	final Activity activity;
	final EngineCommandCallbackStub callback;

	EngineConnection(Activity activity, EngineCommandCallbackStub callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * Binds the engine service, creating it when needed. Returns the connection to unbind later,
	 * or null when the bind was refused.
	 */
	public static EngineConnection bind(Activity activity, EngineCommandCallbackStub callback) {
		EngineConnection connection = new EngineConnection(activity, callback);
		Intent intent = new Intent(activity, EngineService.class);
		boolean bound = activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		// When bindService returns false, the new connection is dropped and callers get null, so
		// they have nothing to unbind.
		return bound ? connection : null;
	}

	public void unbind() {
		activity.unbindService(this);
		// The name argument is null here; the handler does not read it.
		onServiceDisconnected(null);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		EngineAidlStub engine = EngineAidlStub.asInterface(service);
		// When the binder yields no engine, nothing is published and the bind flag keeps its
		// previous value.
		if (engine == null) {
			return;
		}
		EngineApi.setEngine(engine);
		NaviSettings.setEngineHasBind(activity, true);
		// Runs last, after EngineApi holds the engine and the bound flag is stored as true.
		NavigationHelper.setupNavigation(engine, activity, callback);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		EngineApi.clearEngine();
		NaviSettings.setEngineHasBind(activity, false);
	}
}
