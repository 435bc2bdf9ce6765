/*
 * Binds the engine service from a bare activity under Robolectric and checks that binding alone
 * brings the native engine up. The shadow application is first given the service's own binder. The
 * connection is then made, and the main looper is drained so the connection callback runs before
 * the engine and service state are asserted.
 */
package com.tortafen.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.tortafen.navi.jni.EngineApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineServiceTest {

	@Test
	public void bindingTheServiceStartsTheEngine() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EngineService service = Robolectric.buildService(EngineService.class).create().get();
		// Maps the service's component to the binder its onBind returns, so a bindService on this
		// application delivers that binder rather than finding no service.
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(activity, EngineService.class),
				service.onBind(new Intent(activity, EngineService.class)));

		EngineConnection connection = EngineConnection.bind(activity, null);
		// The bound callback is posted to the main looper, so until it is drained the engine has
		// not been started.
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull(connection);
		assertTrue(EngineApi.hasInit());
		assertTrue(EngineService.isRunning());
	}
}
