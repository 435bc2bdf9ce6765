/*
 * Drives the 3D voice screens with the cloud speech service. The test signs in, queues two
 * phrases, and follows the main voice screen to the result list and then to the route screen.
 * After the service's reset, the same flow ends on the hint screen instead. A second test opens
 * the download screen from the map's voice entry and follows it to the voice intro. startProgram
 * and nextScreen come from UiVoiceMainTest.
 */
package com.tortafen.n5.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.tortafen.StartApp;
import com.tortafen.api.StandInServerCase;
import com.tortafen.hami.std.R;
import com.tortafen.ui.UIDBDownloadActivity;
import com.tortafen.ui.navi.RouteActivity;
import com.tortafen.vr.VoiceMode;
import com.velvalia.hcicloudsdk.standin.CloudAsrService;
import com.velvalia.sys.AccountInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 3D voice: the cloud speech service signed in by the test, a place said, then "first"; signed out by its reset. */
public class Ui3DVoiceMainTest extends StandInServerCase {

	@Test
	public void spokenPlaceIsListedAndTheFirstIsRouted() throws Exception {
		UiVoiceMainTest.startProgram();
		// Sets the account before the speech service is authorised with the same developer and app
		// names.
		AccountInfo.getInstance().setAccount("test-developer", "test-app", "asr.cloud.dialog", "http://localhost");
		CloudAsrService.authorise("test-developer", "test-app", "asr.cloud.dialog", "asr.local.grammar.chinese.v4");
		// The phrases are taken in order: the place name is for the main screen, then "first"
		// picks the list's top row.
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

		// the cloud's reset signs it out: the voice screen opened next shows its error hint
		CloudAsrService.reset();
		CloudAsrService.hear("臺北車站");
		// Only one phrase is queued here, and the screen shown is the hint rather than the list.
		Intent hint = UiVoiceMainTest.nextScreen(Robolectric.buildActivity(Ui3DVoiceMain.class).setup().get());
		assertEquals(UI3DVoiceHint.class.getName(), hint.getComponent().getClassName());
	}

	/** The map's voice entry (page 3) without voice data: one download of the stand-in's pack. */
	@Test
	public void voicePackDownloadEndsOnTheVoiceScreen() throws Exception {
		// Entry page 3 is the map's voice entry, and the same page number is expected on the voice
		// intent at the end.
		UIDBDownloadActivity download = open(UIDBDownloadActivity.class,
				VoiceMode.createVoiceIntent(StartApp.startNaviKing(), 3));
		View button = download.findViewById(R.id.button);
		// Clicking before the button has a tag would be too early, so the test waits for it.
		waitFor(() -> button.getTag() != null);
		button.performClick();
		Intent voice = UiVoiceMainTest.nextScreen(download);
		assertEquals(UI3DVoiceIntro.class.getName(), voice.getComponent().getClassName());
		assertEquals(3, voice.getIntExtra("BUNDLE_VOICE_ENTRY_PAGE", 0));
	}
}
