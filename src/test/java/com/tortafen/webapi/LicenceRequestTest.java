package com.tortafen.webapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import com.tortafen.api.ApiConnection;
import com.tortafen.model.LoginCodeResult;
import com.tortafen.model.request.AuthRequest;
import com.tortafen.standin.webservice.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Licence requests against the web service stand-in, which refuses them all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenceRequestTest {

	StandInServer server;
	Context context;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(0);
		System.setProperty(ApiConnection.PROPERTY_BASE_URL, server.getBaseUrl());
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(ApiConnection.PROPERTY_BASE_URL);
	}

	@Test
	public void licenceRequestIsRefused() {
		LoginCodeResult auth = MarketAuthApi.requestAuth(context,
				new AuthRequest("", 7, new String[] { "358240051111110", "com.android.vending" }));
		assertFalse(LoginCodeResult.isSuccessful(auth));
		assertNotEquals(1, OfficialAuthApi.recheckSerial(context, "SN-0001", "358240051111110").getOutputCode());
	}
}
