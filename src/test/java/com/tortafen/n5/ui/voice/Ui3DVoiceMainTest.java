package com.tortafen.n5.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.tortafen.ui.navi.RouteActivity;
import com.velvalia.hcicloudsdk.standin.CloudAsrService;
import com.velvalia.sys.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 3D voice: the cloud speech service signed in by the test, a place said, then "first". */
@RunWith(RobolectricTestRunner.class)
public class Ui3DVoiceMainTest {

	@Test
	public void spokenPlaceIsListedAndTheFirstIsRouted() throws Exception {
		UiVoiceMainTest.startProgram();
		AccountInfo.getInstance().setAccount("test-developer", "test-app", "asr.cloud.dialog", "http://localhost");
		CloudAsrService.authorise("test-developer", "test-app", "asr.cloud.dialog", "asr.local.grammar.chinese.v4");
		CloudAsrService.hear("臺北車站");
		CloudAsrService.hear("第一");

		Ui3DVoiceMain main = Robolectric.buildActivity(Ui3DVoiceMain.class).setup().get();
		Intent list = UiVoiceMainTest.nextScreen(main);
		assertEquals(UI3DVoiceList.class.getName(), list.getComponent().getClassName());

		UI3DVoiceList results = Robolectric.buildActivity(UI3DVoiceList.class, list).setup().get();
		Intent route = UiVoiceMainTest.nextScreen(results);
		assertEquals("臺北車站", results.getItemText(0));
		assertNotNull(route);
		assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
	}
}
