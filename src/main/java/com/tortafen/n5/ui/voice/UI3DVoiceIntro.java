/*
 * Voice introduction screen. On creation it starts the startup animation. If no voice engine
 * exists yet, it loads voice commands, sets up the recognizer listener, creates the TTS player and
 * speaks the first prompt. When the engine reports a state change and isButtonPressed does not
 * report "onPlayTtsDone", it opens voice help the first time and returns to the main screen after
 * that. The next and close buttons get Intro3D listeners.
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

public class UI3DVoiceIntro extends Voice3DBaseActivity {
	
	private ImageView startupAnimation;
	private Button nextButton;
	private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The animation needs startupAnimation bound by findViews. A null view, or a drawable that
        // is not an AnimationDrawable, is caught and printed.
        startAnimation();
        initVoice();
    }
    
    @Override public void onRecognized(Message msg) {}

    @Override
    public void onVoiceStateMessage(Message msg) {
    	if (!isButtonPressed("onPlayTtsDone")) {
    		openVoiceHelp2();
    	}   	
    }  
	
	@Override public int getLayoutId() { return R.layout.vr_intro; }
	
	public void initVoice() {
        if (hciSdk == null) {
	
			LibraryPathResolver.resolve(this);
			
			VoiceCommands.load(getResources());
			
	        // Unlike the hint screen, the listener is always replaced here rather than reused.
	        voiceListener = new RecognizerHandler(this);
	        initRecognizer(voiceListener);

	        // No createAsrRecognizer call is made here. If the player cannot be created, this logs
	        // and skips the intro prompt.
	        if (hciSdk.createPlay() != 0) {
	            DebugLog.log("VRUtils", "Create TTS fail.");
	            return;
	        }
	        playIntroTts();
        }
	}
	
	private void startAnimation() {
		try {
			final AnimationDrawable animation = (AnimationDrawable) startupAnimation.getDrawable();
			animation.setVisible(true, true);
			animation.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void playIntroTts() {	
		// Speaks the first entry of VoicePromptBank.prompts with an empty header.
		playPrompt(false, "", VoicePromptBank.prompts[0]);
	}
	
	@Override
	public void findViews() {
		super.findViews();
		startupAnimation = (ImageView) findViewById(R.id.startup_animation);
		nextButton = (Button)findViewById(R.id.btn_next);
		closeButton = (Button)findViewById(R.id.btn_close_intro);
	}
	
	@Override
	public void setListeners() {
		nextButton.setOnClickListener(new Intro3DClickListener(this));
		closeButton.setOnClickListener(new Intro3DDisableClickListener(this));
	}
	
	// the help page is shown only until it has been opened once
	final void openVoiceHelp2() {
		// A true result means help was already opened. The first call sees false, stores true and
		// opens UIVoiceHelp; later calls go straight to the main screen.
		if(NaviSettings.isFirstUseVoiceHelp(this)) {
			returnToMainScreen();
		}
		else {
			NaviSettings.setFirstUseVoiceHelp(this, true);
			
			Intent help_intent = new Intent();
		    help_intent.setClass(this, UIVoiceHelp.class);
		    // NO_HISTORY keeps the help page out of the back stack once the user leaves it;
		    // comefromwherekey is passed as 0.
		    help_intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		    help_intent.putExtra("comefromwherekey", 0);
		    startActivity(help_intent);
		}
	}
	
	@Override
	public void restoreState(Bundle savedInstanceState) {
        // Only the entry page is restored. With no saved state, the value already in NaviModeStore
        // is kept.
        if(savedInstanceState != null)
            NaviModeStore.setEntryPage(savedInstanceState.getInt("BUNDLE_VOICE_ENTRY_PAGE"));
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
