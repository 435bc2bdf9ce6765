/*
 * Plays a spoken introduction to voice input over a frame animation, then moves on when the speech
 * ends. onCreate starts the animation; when no SDK exists yet, it loads the voice commands,
 * creates the player and speaks the first stored prompt. The state message that follows calls
 * openHelpOrNext unless a button press is pending. That step opens voice main when
 * NaviSettings.isFirstUseVoiceHelp already returns true, and otherwise sets the flag and opens
 * UIVoiceHelp.
 */
package com.tortafen.n5.ui.voice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;

import com.tortafen.hami.std.R;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoicePromptBank;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.NaviSettings;

public class UIVoiceIntro extends VrSdkBaseActivity {
	
	private Button nextButton;
	private Button closeButton;
	private ImageView animationView;

	@Override
	public void onVoiceStateMessage(Message msg) {
		// When a button press is pending, the end of speech is ignored.
		if (isButtonPressed("onPlayTtsDone")) {
			return;
		}
		
		openHelpOrNext();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs animationView to be set by findViews already; if it isn't, the exception is caught
		// and no animation plays.
		startAnimation();
		initTts();
	}

	@Override
	public int getLayoutId() {
		return R.layout.vr_intro;
	}
	
	/**
	 * Creates only the player, not a recognizer, and plays the intro only when that creation
	 * returns 0.
	 */
	public void initTts() {
		if (vrSdk == null) 
		{
			LibraryPathResolver.resolve(this);
			VoiceCommands.load(getResources());
			
			voiceListener = new RecognizerHandler(this);
			initSdk(voiceListener);
			
			if (vrSdk.createPlay() != 0) {
				DebugLog.log("VRUtils", "Create TTS fail.");
			} else {
				playIntro();
			}
		}
	}
	
	private void startAnimation() {
		try {
			
			AnimationDrawable frameAnimation = (AnimationDrawable) animationView
					.getDrawable();
			frameAnimation.setVisible(true, true);
			frameAnimation.start();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void playIntro() {
		// Speaks the first entry of VoicePromptBank.prompts with an empty header.
		playPrompt(false, "", VoicePromptBank.prompts[0]);
	}
	
	@Override
	public void findViews() {						
		super.findViews();
		animationView = (ImageView) findViewById(R.id.startup_animation);
		nextButton = (Button) findViewById(R.id.btn_next);
		closeButton = (Button) findViewById(R.id.btn_close_intro);		
	}

	@Override
	public void setListeners() {
		closeButton.setOnClickListener(new IntroAgreeClickListener(
				this));
		nextButton.setOnClickListener(new IntroCloseClickListener(
				this));
		
	}
	
	/**
	 * The flag is set before the help screen opens, so later runs go straight to voice main.
	 * comefromwherekey 0 makes the help screen show its next button, and FLAG_ACTIVITY_NO_HISTORY
	 * keeps that screen out of the back stack once the user leaves it.
	 */
	final void openHelpOrNext() {
		if (NaviSettings.isFirstUseVoiceHelp(this))
			startVoiceMain(this);
		else {
			NaviSettings.setFirstUseVoiceHelp(this, true);
			Intent voiceMain = new Intent();
			voiceMain.setClass(
					 UIVoiceIntro.this, UIVoiceHelp.class);
			voiceMain.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			voiceMain.putExtra("comefromwherekey", 0);
			startActivity(voiceMain);
		}
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			NaviModeStore.setEntryPage(
					savedInstanceState.getInt("BUNDLE_VOICE_ENTRY_PAGE"));	
		}
	}

	@Override
	public void onRecognized(Message msg) {
	

	}
	
	@Override
	public int getTitleResId() {
		return -1;
	}

	@Override
	public int getHintResId() {
		return -1;
	}	

	
}
