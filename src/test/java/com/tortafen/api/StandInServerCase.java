package com.tortafen.api;

import android.content.Context;

import com.tortafen.standin.webservice.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the web service stand-in in-process and points the app's web calls at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInServerCase {

	protected StandInServer server;
	protected Context context;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0);
		System.setProperty(ApiConnection.PROPERTY_BASE_URL, server.getBaseUrl());
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(ApiConnection.PROPERTY_BASE_URL);
	}
}
