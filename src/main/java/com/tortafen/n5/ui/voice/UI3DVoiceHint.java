/*
 * Shows a voice hint built from a hint type, name and address, speaks it, and routes the user when
 * the voice engine reports a state change. createIntent writes extras under the keys that
 * restoreState reads. Creation may add one recognition failure to VoiceCounter. Resume creates the
 * recognizer and player once, then displays and plays the hint. Reaching the counter limit, or a
 * hint type in a fixed set, returns to the main screen. Any other type opens the voice main page.
 */
package com.tortafen.n5.ui.voice;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.tortafen.hami.std.R;
import com.tortafen.n5.LibraryPathResolver;
import com.tortafen.n5.NaviModeStore;
import com.tortafen.n5.VoiceCommands;
import com.tortafen.n5.VoiceCounter;
import com.tortafen.n5.VoiceHintFactory;
import com.tortafen.utility.DebugLog;

public class UI3DVoiceHint extends Voice3DBaseActivity {

	private String name;
	private String address;
	private int ttsType;
	private boolean addRecognizeFailCount;
	
	@Override
	public void onVoiceStateMessage(Message msg) {	
		// The limit check comes before the type switch, so at the limit the counter is reset and
		// the main screen returns whatever the hint type.
		if (VoiceCounter.isLimitReached()) {
			VoiceCounter.reset();
			returnToMainScreen();
			return;
		}
		
		// hint types that return to the entry page; all others open the voice main page
		switch(ttsType) {
		// Only type 5 also sets VoiceCommands.returnedFromHint. Every returning case resets the
		// counter before leaving.
		case 5: 
			VoiceCounter.reset();
			VoiceCommands.returnedFromHint = true;
			returnToMainScreen();
			break;
		case 6:
		case 4:
		case 3:
		case 0:
		case 7:
		case 8:
		case 11:
			VoiceCounter.reset();
			returnToMainScreen();
			break;
		
		default:
			// Any other type, including values not listed, opens the voice main page for the entry
			// page now held in NaviModeStore, and the counter is not reset.
			startActivity(Ui3DVoiceMain.createIntent(this, NaviModeStore.getEntryPage()));
			break;
		}
	}

		
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // addRecognizeFailCount is read here, so it only counts if it was set before this
            // call; at most one increase happens per creation.
            applyRecognizeFailCount();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// initRecognizer returns at once when hciSdk already exists, so a resume with a live
    	// engine does not replay the hint.
    	initRecognizer();
    }
    
    @Override public void onRecognized(Message msg) {}
    
    @Override public void setListeners() {}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a configuration change the layout is inflated again and views are bound again. Then
        // the current voiceState goes back through onVoiceStateMessage, which may leave this
        // screen at once.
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
	
	@Override
	public void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            ttsType = savedInstanceState.getInt("BUNDLE_TTS_TYPE");
            // Missing name and address default to "". A missing type defaults to 0, and 0 is one
            // of the types that return to the main screen.
            address = savedInstanceState.getString("BUNDLE_ADDRESS", "");
            name = savedInstanceState.getString("BUNDLE_NAME", "");
            addRecognizeFailCount = savedInstanceState.getBoolean("BUNDLE_ADD_RECOGZINE_FAIL_COUNT", false);
            int fromEntry = savedInstanceState.getInt("BUNDLE_VOICE_ENTRY_PAGE");
            // NaviModeStore is called statically, so the restored entry page is what other voice
            // screens reading it will see.
            NaviModeStore.setEntryPage(fromEntry);
        }		
	}

	@Override public int getLayoutId() { return R.layout.vr_hint; }
	
	public static Intent createIntent(
			Activity activity, 
			int ttsType, 
			String name, 
			String address, 
			boolean addRecognizeFailCount) {
		
		Intent i = new Intent(activity, UI3DVoiceHint.class);
        i.putExtra("BUNDLE_TTS_TYPE", ttsType);
        i.putExtra("BUNDLE_ADDRESS", address);
        i.putExtra("BUNDLE_NAME", name);
        // The entry page is taken from NaviModeStore when the intent is built; the caller does not
        // pass it.
        i.putExtra("BUNDLE_VOICE_ENTRY_PAGE", NaviModeStore.getEntryPage());
        i.putExtra("BUNDLE_ADD_RECOGZINE_FAIL_COUNT", addRecognizeFailCount);        
        return i;
    }
	
	public void applyRecognizeFailCount() {
        if(addRecognizeFailCount)
        	VoiceCounter.increase();
	}
	
	public void initRecognizer() {
        if (hciSdk == null) {
            LibraryPathResolver.resolve(this);
            
            // An existing listener is reused, and a new one is made only when none is set.
            if(voiceListener == null)
            	voiceListener = new RecognizerHandler(this);

            initRecognizer(voiceListener);
            
            // Recognizer and player are both created before any hint text is set. A nonzero result
            // logs and stops, leaving the text unset and nothing played.
            if (hciSdk.createAsrRecognizer("asr.local.grammar.chinese.v4") != 0) {
                Log.v("VRUtils", "Create recognizer fail.");
                return;
            }
            if (hciSdk.createPlay() != 0) {
                Log.v("VRUtils", "Create TTS fail.");
                return;
            }
            
            // Title, message and both TTS parts all come from the factory, using the restored
            // type, name and address.
            VoiceHint hintParam = VoiceHintFactory.create(this, ttsType, name, address);
            
            hintTitleView.setText(hintParam.getTitle());
            hintMessageView.setText(hintParam.getMessage());
            playTts(hintParam);
        }
    }
	
	void playTts(VoiceHint hintParam) {	
		try {
			DebugLog.log("VRUtils", getClass().getSimpleName() + ":Play TTS");
			playPrompt(false, hintParam.getTtsHeader(), hintParam.getTtsText());
		} 
		catch(Exception e) {
            e.toString();
		}
	}
}
