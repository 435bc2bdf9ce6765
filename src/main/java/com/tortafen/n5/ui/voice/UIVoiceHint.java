/*
 * Shows and speaks a hint chosen by ttsType, then, when the speech ends, sends the user back into
 * voice input or to the main screen. restoreState reads the type, name, address and a
 * recognition-failed flag from the bundle under the keys createIntent writes. onCreate adds one to
 * the shared VoiceCounter when that flag is set, and onResume builds the recognizer and player
 * before playing the prompt from VoiceHintFactory. onVoiceStateMessage checks the counter limit
 * before anything else, so repeated failures return to the main screen whatever the ttsType.
 */
package com.tortafen.n5.ui.voice;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.tortafen.hami.std.R;
import com.tortafen.n5.VoiceHintFactory;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoiceCounter;
import com.tortafen.utility.DebugLog;

public class UIVoiceHint extends VrSdkBaseActivity {
	private int ttsType;
	private String address;
	private String name;
	private boolean recogFailed;
	
	@Override
	public void onVoiceStateMessage(Message msg) {
		// The failure limit takes priority over ttsType: the counter resets and the user goes back
		// to the main screen.
		if (VoiceCounter.isLimitReached()) {
			VoiceCounter.reset();
			returnToMainScreen();	
		} else if (ttsType == 5) {
			// Type 5 also sets returnedFromHint before voice main opens again.
			VoiceCounter.reset();
			VoiceCommands.returnedFromHint = true;
			startVoiceMain(this);
		} else if (ttsType == 6
				|| ttsType == 4
				|| ttsType == 3
				|| ttsType == 0
				|| ttsType == 7
				|| ttsType == 8
				|| ttsType == 11) {
			VoiceCounter.reset();
			startVoiceMain(this);				
		} else {
			// Other types reopen UiVoiceMain for the saved entry page without resetting the
			// counter, so failures keep adding up.
			startActivity(UiVoiceMain.createIntent(this, NaviModeStore.getEntryPage()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initVoiceFlags();
	}

	@Override
	public int getLayoutId() {
		return R.layout.vr_hint;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		initVoice();
	}
	
	void playHint(VoiceHint prompt){
		try {
			DebugLog.log("VRUtils", this.getClass().getSimpleName() + ":Play TTS");
			playPrompt(false, 
					   prompt.getTtsHeader(),
					   prompt.getTtsText());
		} catch (Exception ex) {
			ex.toString();
		}
	}

	@Override
	public void setListeners() {
		
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			ttsType = savedInstanceState.getInt("BUNDLE_TTS_TYPE");
			address=savedInstanceState.getString("BUNDLE_ADDRESS","");
			name=savedInstanceState.getString("BUNDLE_NAME","");
			recogFailed=savedInstanceState.getBoolean("BUNDLE_ADD_RECOGZINE_FAIL_COUNT", false);
			NaviModeStore.setEntryPage(
					savedInstanceState.getInt("BUNDLE_VOICE_ENTRY_PAGE"));	
		}
	}
	
	public static Intent createIntent(Activity parent, int ttsType, String name, String address, boolean fromRecogFailed) {
		Intent Intent = new Intent(parent, UIVoiceHint.class);
		Intent.putExtra("BUNDLE_TTS_TYPE", ttsType);
		Intent.putExtra("BUNDLE_ADDRESS", address);
		Intent.putExtra("BUNDLE_NAME", name);
		Intent.putExtra("BUNDLE_VOICE_ENTRY_PAGE", NaviModeStore.getEntryPage());
		Intent.putExtra("BUNDLE_ADD_RECOGZINE_FAIL_COUNT", fromRecogFailed);
		return Intent;
	}

	@Override
	public void onRecognized(Message msg) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Rebuilds the layout and then calls onVoiceStateMessage right away, which moves on
		// without waiting for the hint to finish.
		super.onConfigurationChanged(newConfig);
		setContentView(R.layout.vr_hint);
		findViews();
		onVoiceStateMessage(Message.obtain(null, voiceState));
	}
	
	@Override
	public int getTitleResId() {
		return -1;
	}

	@Override
	public int getHintResId() {
		return -1;
	}	
	
	public void initVoiceFlags() {
		if (recogFailed)
			VoiceCounter.increase();
	}
	
	public void initVoice() {
		// Runs only when no SDK exists yet. The library path is resolved first and an existing
		// voiceListener is reused; the hint text is shown and spoken only when both the recognizer
		// and the player are created.
		if (vrSdk == null) 
		{
			LibraryPathResolver.resolve(this);
			
			if(voiceListener == null) {
				voiceListener = new RecognizerHandler(this);
			}
			
			initSdk(voiceListener);			
			if (vrSdk.createRecognizer() != 0) {
				Log.v("VRUtils", "Create recognizer fail.");
			} 
			else if (vrSdk.createPlay() != 0) {
				Log.v("VRUtils", "Create TTS fail.");
			} else {
				
				VoiceHint prompt=VoiceHintFactory.create(this, ttsType, name, address);
				hintTitleView.setText(prompt.getTitle());
				hintMessageView.setText(prompt.getMessage());
				playHint(prompt);

			}
		}
	}
	
}
