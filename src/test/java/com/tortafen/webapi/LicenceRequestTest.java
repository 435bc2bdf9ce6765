package com.tortafen.webapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.tortafen.api.StandInServerCase;
import com.tortafen.model.LoginCodeResult;
import com.tortafen.model.request.AuthRequest;

import org.junit.Test;

/** Licence requests against the web service stand-in, which refuses them all. */
public class LicenceRequestTest extends StandInServerCase {

	@Test
	public void licenceRequestIsRefused() {
		LoginCodeResult auth = MarketAuthApi.requestAuth(context,
				new AuthRequest("", 7, new String[] { "358240051111110", "com.android.vending" }));
		assertFalse(LoginCodeResult.isSuccessful(auth));
		// The recheck counts as refused when its output code is anything but 1.
		assertNotEquals(1, OfficialAuthApi.recheckSerial(context, "SN-0001", "358240051111110").getOutputCode());
	}
}
