/*
 * Wraps a speech engine for the app: queued audio output through a PlayStreamAudio, and command
 * recognition through native Lexicon and Vsr handles driven by a Recognizer, with language and
 * engine setup passed on to CBSDKTool. Playback calls need createPlay first and no ReleasePlay
 * since. createRecognizer builds a lexicon and then a recognizer over it, and destroyRecognizer
 * frees them in reverse order. startRecog records the action, and when the caller passes back a
 * result message id, getNBest or getResult reads the pre, central and post command parts out of
 * fixed 128-char buffers and joins them. addCommand and RemoveAllCommand return -1 while no
 * recognizer handle exists.
 */
package com.prilaren.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.prilaren.debug.Debug;
import com.prilaren.engine.CBSDKTool;
import com.prilaren.engine.Lexicon;
import com.prilaren.engine.Vsr;
import com.tortafen.n5.VoiceCommands;
import com.velvalia.asr.BaseVoiceSdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class VrSdk extends BaseVoiceSdk {
	
	private static final String TAG = "VrSdk";
	
	private CommandIni mCommandIni = null;
	private PlayStreamAudio mPlay;
	private Recognizer mRecog;
	private int mCurrentListItemIndex = -1;
	private int mCurrentCategoryIndex = -1;
	/**
	 * Native handles kept as ints, where 0 means none; the recognizer methods test against 0
	 * rather than null.
	 */
	private int mLexMgr = 0;
	private int mVSR = 0;
	private int mTTS = 0;
	private Context mContext;
	private Handler mHandler;
	/**
	 * Last action given to startRecog; getNBest and getResult only parse results while it is
	 * ACTION_8K_VSR or ACTION_16K_VSR.
	 */
	private int mAction = 0;
	
	
	/**
	 * Byte language codes of the same type as the first parameter of specifyLanguage.
	 */
	public static final byte LANG_NEUTRAL                     = 0x00;

	public static final byte LANG_ARABIC                      = 0x01;
	public static final byte LANG_BULGARIAN                   = 0x02;
	public static final byte LANG_CATALAN                     = 0x03;
	public static final byte LANG_CHINESE                     = 0x04;
	public static final byte LANG_CZECH                       = 0x05;
	public static final byte LANG_DANISH                      = 0x06;
	public static final byte LANG_GERMAN                      = 0x07;
	public static final byte LANG_GREEK                       = 0x08;
	public static final byte LANG_ENGLISH                     = 0x09;
	public static final byte LANG_SPANISH                     = 0x0a;
	public static final byte LANG_FINNISH                     = 0x0b;
	public static final byte LANG_FRENCH                      = 0x0c;
	public static final byte LANG_HEBREW                      = 0x0d;
	public static final byte LANG_HUNGARIAN                   = 0x0e;
	public static final byte LANG_ICELANDIC                   = 0x0f;
	public static final byte LANG_ITALIAN                     = 0x10;
	public static final byte LANG_JAPANESE                    = 0x11;
	public static final byte LANG_KOREAN                      = 0x12;
	public static final byte LANG_DUTCH                       = 0x13;
	public static final byte LANG_NORWEGIAN                   = 0x14;
	public static final byte LANG_POLISH                      = 0x15;
	public static final byte LANG_PORTUGUESE                  = 0x16;
	public static final byte LANG_ROMANIAN                    = 0x18;
	public static final byte LANG_RUSSIAN                     = 0x19;
	public static final byte LANG_SERBIAN					  = 0x1a;
	/**
	 * Shares 0x1a with LANG_SERBIAN, so the language byte alone does not tell these two apart.
	 */
	public static final byte LANG_CROATIAN					  = 0x1a;
	public static final byte LANG_SLOVAK                      = 0x1b;
	public static final byte LANG_ALBANIAN                    = 0x1c;
	public static final byte LANG_SWEDISH                     = 0x1d;
	public static final byte LANG_THAI                        = 0x1e;
	public static final byte LANG_TURKISH                     = 0x1f;
	public static final byte LANG_URDU                        = 0x20;
	public static final byte LANG_INDONESIAN                  = 0x21;
	public static final byte LANG_UKRAINIAN                   = 0x22;
	public static final byte LANG_BELARUSIAN                  = 0x23;
	public static final byte LANG_SLOVENIAN                   = 0x24;
	public static final byte LANG_ESTONIAN                    = 0x25;
	public static final byte LANG_LATVIAN                     = 0x26;
	public static final byte LANG_LITHUANIAN                  = 0x27;
	public static final byte LANG_FARSI                       = 0x29;
	public static final byte LANG_VIETNAMESE                  = 0x2a;
	public static final byte LANG_ARMENIAN                    = 0x2b;
	public static final byte LANG_AZERI                       = 0x2c;
	public static final byte LANG_BASQUE                      = 0x2d;
	public static final byte LANG_MACEDONIAN                  = 0x2f;
	public static final byte LANG_AFRIKAANS                   = 0x36;
	public static final byte LANG_GEORGIAN                    = 0x37;
	public static final byte LANG_FAEROESE                    = 0x38;
	public static final byte LANG_HINDI                       = 0x39;
	public static final byte LANG_MALAY                       = 0x3e;
	public static final byte LANG_KAZAK                       = 0x3f;
	public static final byte LANG_SWAHILI                     = 0x41;
	public static final byte LANG_UZBEK                       = 0x43;
	public static final byte LANG_TATAR                       = 0x44;
	public static final byte LANG_BENGALI                     = 0x45;
	public static final byte LANG_PUNJABI                     = 0x46;
	public static final byte LANG_GUJARATI                    = 0x47;
	public static final byte LANG_ORIYA                       = 0x48;
	public static final byte LANG_TAMIL                       = 0x49;
	public static final byte LANG_TELUGU                      = 0x4a;
	public static final byte LANG_KANNADA                     = 0x4b;
	public static final byte LANG_MALAYALAM                   = 0x4c;
	public static final byte LANG_ASSAMESE                    = 0x4d;
	public static final byte LANG_MARATHI                     = 0x4e;
	public static final byte LANG_SANSKRIT                    = 0x4f;
	public static final byte LANG_KONKANI                     = 0x57;
	public static final byte LANG_MANIPURI					  = 0x58;
	public static final byte LANG_SINDHI                      = 0x59;
	public static final byte LANG_KASHMIRI                    = 0x60;
	public static final byte LANG_NEPALI                      = 0x61;

	/**
	 * Sublanguage values repeat across languages (0x01 is SUBLANG_DEFAULT, SUBLANG_ENGLISH_US and
	 * SUBLANG_GERMAN alike), so a sublanguage byte only has one meaning when paired with its
	 * language.
	 */
	public static final byte SUBLANG_NEUTRAL 				  = 0x00;
	public static final byte SUBLANG_DEFAULT 				  = 0x01;

	public static final byte SUBLANG_ARABIC_SAUDI_ARABIA      = 0x01;
	public static final byte SUBLANG_ARABIC_IRAQ              = 0x02;
	public static final byte SUBLANG_ARABIC_EGYPT             = 0x03;
	public static final byte SUBLANG_ARABIC_LIBYA             = 0x04;
	public static final byte SUBLANG_ARABIC_ALGERIA           = 0x05;
	public static final byte SUBLANG_ARABIC_MOROCCO           = 0x06;
	public static final byte SUBLANG_ARABIC_TUNISIA           = 0x07;
	public static final byte SUBLANG_ARABIC_OMAN              = 0x08;
	public static final byte SUBLANG_ARABIC_YEMEN             = 0x09;
	public static final byte SUBLANG_ARABIC_SYRIA             = 0x0a;
	public static final byte SUBLANG_ARABIC_JORDAN            = 0x0b;
	public static final byte SUBLANG_ARABIC_LEBANON           = 0x0c;
	public static final byte SUBLANG_ARABIC_KUWAIT            = 0x0d;
	public static final byte SUBLANG_ARABIC_UAE               = 0x0e;
	public static final byte SUBLANG_ARABIC_BAHRAIN           = 0x0f;
	public static final byte SUBLANG_ARABIC_QATAR             = 0x10;

	public static final byte SUBLANG_AZERI_LATIN              = 0x01;
	public static final byte SUBLANG_AZERI_CYRILLIC           = 0x02;

	public static final byte SUBLANG_CHINESE_TRADITIONAL      = 0x01;
	public static final byte SUBLANG_CHINESE_SIMPLIFIED       = 0x02;
	public static final byte SUBLANG_CHINESE_HONGKONG         = 0x03;
	public static final byte SUBLANG_CHINESE_SINGAPORE        = 0x04;
	public static final byte SUBLANG_CHINESE_MACAU            = 0x05;

	public static final byte SUBLANG_GERMAN                   = 0x01;
	public static final byte SUBLANG_GERMAN_SWISS             = 0x02;
	public static final byte SUBLANG_GERMAN_AUSTRIAN          = 0x03;
	public static final byte SUBLANG_GERMAN_LUXEMBOURG        = 0x04;
	public static final byte SUBLANG_GERMAN_LIECHTENSTEIN     = 0x05;

	public static final byte SUBLANG_ENGLISH_US               = 0x01;
	public static final byte SUBLANG_ENGLISH_UK               = 0x02;
	public static final byte SUBLANG_ENGLISH_AUS              = 0x03;
	public static final byte SUBLANG_ENGLISH_CAN              = 0x04;
	public static final byte SUBLANG_ENGLISH_NZ               = 0x05;
	public static final byte SUBLANG_ENGLISH_EIRE             = 0x06;
	public static final byte SUBLANG_ENGLISH_SOUTH_AFRICA     = 0x07;
	public static final byte SUBLANG_ENGLISH_JAMAICA          = 0x08;
	public static final byte SUBLANG_ENGLISH_CARIBBEAN        = 0x09;
	public static final byte SUBLANG_ENGLISH_BELIZE           = 0x0a;
	public static final byte SUBLANG_ENGLISH_TRINIDAD         = 0x0b;
	public static final byte SUBLANG_ENGLISH_ZIMBABWE         = 0x0c;
	public static final byte SUBLANG_ENGLISH_PHILIPPINES      = 0x0d;

	public static final byte SUBLANG_FRENCH                   = 0x01;
	public static final byte SUBLANG_FRENCH_BELGIAN           = 0x02;
	public static final byte SUBLANG_FRENCH_CANADIAN          = 0x03;
	public static final byte SUBLANG_FRENCH_SWISS             = 0x04;
	public static final byte SUBLANG_FRENCH_LUXEMBOURG        = 0x05;
	public static final byte SUBLANG_FRENCH_MONACO            = 0x06;

	public static final byte SUBLANG_KASHMIRI_INDIA           = 0x02;

	public static final byte SUBLANG_KOREAN                   = 0x01;

	public static final byte SUBLANG_DUTCH                    = 0x01;
	public static final byte SUBLANG_DUTCH_BELGIAN            = 0x02;

	public static final byte SUBLANG_URDU_PAKISTAN            = 0x01;
	public static final byte SUBLANG_URDU_INDIA               = 0x02;

	public static final byte SUBLANG_UZBEK_LATIN              = 0x01;
	public static final byte SUBLANG_UZBEK_CYRILLIC           = 0x02;

	public static final byte SUBLANG_SPANISH                  = 0x01;
	public static final byte SUBLANG_SPANISH_MEXICAN          = 0x02;
	public static final byte SUBLANG_SPANISH_MODERN           = 0x03;

	public static final byte SUBLANG_SPANISH_GUATEMALA        = 0x04;
	public static final byte SUBLANG_SPANISH_COSTA_RICA       = 0x05;
	public static final byte SUBLANG_SPANISH_PANAMA           = 0x06;

	public static final byte SUBLANG_SPANISH_DOMINICAN_REPUBLIC = 0x07;
	public static final byte SUBLANG_SPANISH_VENEZUELA        = 0x08;
	public static final byte SUBLANG_SPANISH_COLOMBIA         = 0x09;

	public static final byte SUBLANG_SPANISH_PERU             = 0x0a;
	public static final byte SUBLANG_SPANISH_ARGENTINA        = 0x0b;
	public static final byte SUBLANG_SPANISH_ECUADOR          = 0x0c;

	public static final byte SUBLANG_SPANISH_CHILE            = 0x0d;
	public static final byte SUBLANG_SPANISH_URUGUAY          = 0x0e;
	public static final byte SUBLANG_SPANISH_PARAGUAY         = 0x0f;

	public static final byte SUBLANG_SPANISH_BOLIVIA          = 0x10;
	public static final byte SUBLANG_SPANISH_EL_SALVADOR      = 0x11;
	public static final byte SUBLANG_SPANISH_HONDURAS         = 0x12;

	public static final byte SUBLANG_SPANISH_NICARAGUA        = 0x13;
	public static final byte SUBLANG_SPANISH_PUERTO_RICO      = 0x14;

	public static final byte SUBLANG_SWEDISH                  = 0x01;
	public static final byte SUBLANG_SWEDISH_FINLAND          = 0x02;

	public static final byte SUBLANG_ITALIAN                  = 0x01;
	public static final byte SUBLANG_ITALIAN_SWISS            = 0x02;

	/**
	 * Here the plain entry is 0x02 and the Brazilian entry is 0x01, the reverse of the usual
	 * plain-first order in this list.
	 */
	public static final byte SUBLANG_PORTUGUESE               = 0x02;
	public static final byte SUBLANG_PORTUGUESE_BRAZILIAN     = 0x01;

	public static final byte SUBLANG_NEPALI_INDIA             = 0x02;

	public static final byte SUBLANG_NORWEGIAN_BOKMAL         = 0x01;
	public static final byte SUBLANG_NORWEGIAN_NYNORSK        = 0x02;

	public static final byte SUBLANG_MALAY_MALAYSIA           = 0x01;
	public static final byte SUBLANG_MALAY_BRUNEI_DARUSSALAM  = 0x02;

	public static final byte SUBLANG_SERBIAN_LATIN            = 0x02;
	public static final byte SUBLANG_SERBIAN_CYRILLIC         = 0x03;

	public static final byte SUBLANG_LITHUANIAN               = 0x01;

	public static final byte SUBLANG_LITHUANIAN_CLASSIC       = 0x02;

	/**
	 * Action values for startRecog; only the two VSR values make the result readers parse
	 * anything.
	 */
	public static final int ACTION_NONE = 0;
	public static final int ACTION_8K_VSR = 1;
	public static final int ACTION_16K_VSR = 2;
	
	public static final int CATEGORY_SINGLE = 0;
	public static final int CATEGORY_PRE = 1;
	public static final int CATEGORY_CENTRAL = 2;
	public static final int CATEGORY_POST = 3;
	public static final int CATEGORY_COUNT = 4;

	/**
	 * Lowest command id for each category, spaced 1000 apart in the same order as the CATEGORY
	 * constants.
	 */
	private static final int SINGLE_CMD_ID_MIN = 1000;
	private static final int PRE_CMD_ID_MIN = 2000;
	private static final int CENTRAL_CMD_ID_MIN = 3000;
	private static final int POST_CMD_ID_MIN = 4000;

	/**
	 * One row per category, four rows to match CATEGORY_COUNT; each row starts out null.
	 */
	private CommandItem mCommandSet[][] = new CommandItem[4][];


	/**
	 * Codes compared against what CBSDKTool.getEngineSupported returns in setEngine.
	 */
	public static final int NO_ENGINE = 201;
	public static final int ONLY_16K_ENGINE = 202;
	public static final int ONLY_8K_ENGINE = 203;
	public static final int ALL_8K_16K_ENGINE = 204;

	public static final int TTS_TYPE_NORMAL  = 0;
	public static final int TTS_TYPE_NAME    = 1;
	public static final int TTS_TYPE_TIME    = 2;
	public static final int TTS_TYPE_DATE    = 3;
	public static final int TTS_TYPE_WEEKDAY = 4;
	public static final int TTS_TYPE_ORDINAL = 5;
	public static final int TTS_TYPE_WORD    = 6;
	public static final int TTS_TYPE_PROMPT  = 7;
	public static final int TTS_TYPE_NUMBER  = 8;
	public static final int TTS_TYPE_DIGIT   = 9;
	public static final int TTS_TYPE_DIGIT2  = 10;



	public static volatile int mLoop = 0;
	
	public VrSdk(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
		
	}
	
	public void readFromFile(InputStream is) {
		try {
			// The "Unicode" charset decodes UTF-16 and uses a byte-order mark, when present, to
			// pick the byte order.
			InputStreamReader isr = new InputStreamReader(is, "Unicode");
			mCommandIni = new CommandIni(isr);
			
		} catch (IOException e) {
			// The error is only logged, so mCommandIni keeps whatever it held before, possibly
			// null.
			Debug.e(TAG, e.toString());
		}
	}
	
	public int specifyLanguage(byte lang, byte sublang) {		

		return CBSDKTool.specifyLanguage(lang, sublang);
	}

	public void setLibResDir(String libdir, String resdir) {

		CBSDKTool.setLibResDir(libdir, resdir);
	}
	
	public void setEngine() {
		int engine;

		engine = CBSDKTool.getEngineSupported();
		// In both branches the value written back equals the one just read; only the log message
		// differs, and unknown codes fall into the error branch through default.
		switch (engine) {

		case NO_ENGINE:
		case ONLY_16K_ENGINE:
		case ONLY_8K_ENGINE:
		default:
			Debug.d(TAG, "Engine sample rate error");
			CBSDKTool.setEngineSupported(engine);
			break;
		case ALL_8K_16K_ENGINE:
			Debug.d(TAG, "setEngineSupported = ALL_8K_16K_ENGINE");
			CBSDKTool.setEngineSupported(ALL_8K_16K_ENGINE);
			break;
		}
		Debug.d(TAG, "mSupportEngine = " + engine);
	}
	public int getEngineSupported() {
		
		return CBSDKTool.getEngineSupported();
	}
	
	
	public int createPlay() {

		mPlay = new PlayStreamAudio(mContext, mHandler, true);
		if(mPlay == null) {
			return  -1;
		}
		// init runs once here, before any of the play or add methods below use mPlay.
		mPlay.init();
		return 0;
	}	

	public void StartPlay() {

		// This and the other playback methods dereference mPlay without a check, so they need
		// createPlay and no ReleasePlay since.
		mPlay.play();
	}

	@Override
	public void StartPlay(boolean first) {

		mPlay.play(first);
	}

	public void AddTTSToPlay(String TTSText, int TTSType) {
		
		mPlay.addTTSAudioItem(TTSText, TTSType);
		
	}
	
	public void AddWaveFileToPlay(String filename) {

		mPlay.addWaveFileAudioItem(filename);
	}

	@Override
	public void AddWaveBufferToPlay(short buffer[]) {

		mPlay.addWaveBufferAudioItem(buffer, true);
	}

	public void SetSpeedOfTTS(int ttstype, int iSpeed) {

		mPlay.setSpeedofTTS(ttstype, iSpeed);
	}

	@Override
	public void ClearPlay() {

		mPlay.clearItems();
	}

	@Override
	public void stopPlay() {

		// Stopping first and then clearing leaves an empty queue, so a later StartPlay does not
		// resume the old items.
		mPlay.stop(0L);
		mPlay.clearItems();
	}

	@Override
	public void ReleasePlay() {
		
		if(mPlay != null) 
			mPlay.release();
		// Clearing the field makes a second ReleasePlay a no-op.
		mPlay = null;
	}

	public int createRecognizer() {

		mLexMgr = Lexicon.Create();
		// A zero handle means creation failed; the recognizer is created over this lexicon, so it
		// must exist first.
		if(mLexMgr == 0) {
			return -1;
		}

		mVSR = Vsr.CreateRecognizer(mLexMgr, null, 0, null, 0, null, 0, 0);
		if(mVSR == 0) {
			Debug.d(TAG, "fail to create recognizer.");
			// The lexicon handle stays in mLexMgr here, so destroyRecognizer still frees it after
			// this failure.
			return -1;
		}
		Vsr.SetRejectionLevel(mVSR, VoiceCommands.REJECTION_LEVEL);

		mRecog = new Recognizer(mContext, mHandler);
		if(mRecog == null) {
			return -1;
		}
		return 0;
	}

	public void startRecog(int action) {

		mAction = action;

		// Needs createRecognizer to have succeeded, since mRecog is only assigned there.
		mRecog.start(mVSR, action);		
	}

	@Override
	public void stopRecog() {

		mRecog.stop();
	}

	public void destroyRecognizer() {	

		if(mVSR != 0) {
			// Frees the recognizer before the lexicon it was built on, the reverse of creation
			// order; zeroing each handle makes repeat calls harmless and makes addCommand return
			// -1.
			Vsr.DestroyRecognizer(mVSR);
			mVSR = 0;
		}

		if(mLexMgr != 0) {
			Lexicon.Destroy(mLexMgr);
			mLexMgr = 0;
		}
	}
	
	/**
	 * Message id 1 returns a list, possibly empty, of up to arg1 candidate phrases; every other id
	 * returns null. If ID is given, it needs at least three slots, and each slot keeps the id from
	 * the last candidate that had that part.
	 */
	public ArrayList<String> getNBest(int msgid, int arg1, Integer ID[]) {
		
		// The three buffers are reused by every candidate; cmdString bounds each read by the
		// reported length and by the first NUL, so old characters past the end are ignored.
		char sPreCmd[] = new char[128];
        char sCentralCmd[] = new char[128];
        char sPostCmd[] = new char[128];
        short sScore[] = new short[1];
        int iCmdLen[] = new int[3];
        int iCmdID[] = new int[3];
        String sRes[] = new String[3];
        ArrayList<String> Res = null;
		
		switch(msgid) {
		
		// Ids 2 to 5 and any other value only log, leaving Res null.
		case 3: // no result
			Debug.d(TAG, "No result !!");
			break;
		case 2: // recognition aborted
			Debug.d(TAG, "Recognition aborted !!");
			break;
		case 5: // recognition failed
			Debug.d(TAG, "Recognition failed !!");
			break;
		case 4: // wave file could not be opened
			Debug.d(TAG, "Fail to open wave file !!");
			break;
		case 1: // recognition OK
			Res = new ArrayList<String>();
			Debug.d(TAG, "MSG_RECOGNITION_OK");
			if(mAction == ACTION_8K_VSR || mAction == ACTION_16K_VSR) {
				

				for(int i=0; i<arg1; i++) {
					// The lengths are reset to full buffer capacity on each pass because
					// GetNBestPath writes the actual part lengths back into iCmdLen.
					iCmdLen[2] = sPostCmd.length;
					iCmdLen[1] = sCentralCmd.length;
					iCmdLen[0] = sPreCmd.length;
					int result = Vsr.GetNBestPath(mVSR, i,
							sScore, sPreCmd, sCentralCmd, sPostCmd, iCmdLen, iCmdID);
					// A nonzero result ends the loop early, so the list can hold fewer than arg1
					// entries.
					if(result != 0) break;
					if(iCmdLen[0] != 0) {
						

						for(int j=0;j<iCmdLen[0]; j++) {
							Debug.d(TAG, String.format("preCommand[%d] = %c", j, sPreCmd[j]));	
						}
						// Builds the String from the first iCmdLen[0] chars, up to any NUL.
						sRes[0] = cmdString(sPreCmd, iCmdLen[0]);
						Debug.d(TAG, "cmdLength[0] = " + iCmdLen[0] + ", " + sRes[0] + ", " + iCmdID[0]);
						if(ID != null) ID[0] = new Integer(iCmdID[0]);
					} else {
						Debug.d(TAG, "cmdLength[0] == 0");
						sRes[0] = null;
					}
					if(iCmdLen[1] != 0) {
						Debug.d(TAG, "cmdLength[1] == " + iCmdLen[1]);
						
						for(int j=0;j<iCmdLen[1]; j++) {
							Debug.d(TAG, String.format("centralCommand[%d] = %c", j, sCentralCmd[j]));
						}
						sRes[1] = cmdString(sCentralCmd, iCmdLen[1]);
						Debug.d(TAG, "cmdLength[1] = " + iCmdLen[1] + ", " + sRes[1] + ", " + iCmdID[1]);
						if(ID != null) ID[1] = new Integer(iCmdID[1]);
					} else {
						Debug.d(TAG, "cmdLength[1] == 0");
						sRes[1] = null;
					}
					if(iCmdLen[2] != 0) {
						
						
						for(int j=0;j<iCmdLen[2]; j++) {
							Debug.d(TAG, String.format("postCommand[%d] = %c", j, sPostCmd[j]));
						}
						sRes[2] = cmdString(sPostCmd, iCmdLen[2]);
						Debug.d(TAG, "cmdLength[2] = " + iCmdLen[2] + ", " + sRes[2] + ", " + iCmdID[2]);
						if(ID != null) ID[2] = new Integer(iCmdID[2]);
					} else {
						Debug.d(TAG, "cmdLength[2] == 0");
						sRes[2] = null;
					}
					if(sRes[0] != null && sRes[1] != null && sRes[2] != null) {
						// Entries are appended; a pre+post shape with no central, or all three
						// empty, adds nothing.
						Res.add(String.format("%s %s %s", sRes[0], sRes[1], sRes[2]));
					} else if (sRes[0] != null && sRes[1] != null && sRes[2] == null) {
						Res.add(String.format("%s %s", sRes[0], sRes[1]));
					} else if (sRes[0] == null && sRes[1] != null && sRes[2] == null) {
						Res.add(String.format("%s", sRes[1]));
					}
					Debug.d(TAG, i + ", " + Res);
				}
	
			}
			break;
		}
		
		return Res;
	}
	
	public ArrayList<String> getNBest(int msgid, int arg1) {
		
		return getNBest(msgid, arg1, null);
		
	}

	/**
	 * Counts characters until len or the first NUL, whichever comes first; for buf "go" followed
	 * by NUL and len 5, n stops at 2 and the result is "go".
	 */
	private static String cmdString(char[] buf, int len) {
		int n = 0;
		while(n < len && buf[n] != 0) n++;
		return new String(buf, 0, n);
	}
	
	public void getResult(int msgid) {

		char sPreCmd[] = new char[128];
		char sCentralCmd[] = new char[128];
		char sPostCmd[] = new char[128];
		int iCmdLen[] = new int[3];
		int iCmdID[] = new int[3];

		switch(msgid) {

		case 1: // recognition OK
			Debug.d(TAG, "MSG_RECOGNITION_OK");
			if(mAction == ACTION_8K_VSR || mAction == ACTION_16K_VSR) {

				// All three buffers have the same 128-char size, so sPreCmd.length serves as the
				// capacity for each part.
				for(int i=0; i<iCmdLen.length; i++) {
					iCmdLen[i] = sPreCmd.length;
				}
				Vsr.GetResultEx(mVSR, sPreCmd, sCentralCmd, sPostCmd, iCmdLen, iCmdID);
				String str1, str2, str3;
				// An id of Integer.MAX_VALUE marks an absent part, which becomes an empty string.
				// Otherwise the last of the reported characters is dropped, so a reported length
				// of 5 yields the first 4.
				if(iCmdID[0] == Integer.MAX_VALUE)
					str1 = "";
				else
					str1 = String.valueOf(sPreCmd, 0, iCmdLen[0] - 1);

				if(iCmdID[1] == Integer.MAX_VALUE)
					str2 = "";
				else
					str2 = String.valueOf(sCentralCmd, 0, iCmdLen[1] - 1);

				if(iCmdID[2] == Integer.MAX_VALUE)
					str3 = "";
				else
					str3 = String.valueOf(sPostCmd, 0, iCmdLen[2] - 1);

				Debug.d(TAG, "preString" + str1 + ",\ncentralString =" + str2 + ",\npostString =" + str3);
				showResult(str1, str2, str3);
			}
			break;
		}
	}	
	public void showAlert(String text, int icon) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(mContext);
		dlg.setMessage(text);
		dlg.setTitle("VsrRecognizer");
		// A null listener gives an OK button that only dismisses the dialog.
		dlg.setPositiveButton("OK", null);

		dlg.setIcon(icon);
		dlg.show();
	}

	public void showResult(String preCommand, String centralCommand, String postCommand){
		

		// The three parts are joined with single spaces, so an empty pre part leaves a leading
		// space; the N-best text from getNBest() is appended after them.
		String s = String.format("Recognition Result :\n%s %s %s\n\nN-Best :\n%s"
				, preCommand, centralCommand, postCommand, getNBest());

	}
	public void showResult(String preCommand, String[] centralCommand, String postCommand){
		int j;
		String cCommand = "";

		// Every alternative gets a trailing comma, including the last: {"a", "b"} becomes "a,b,".
		for(j=0; j<centralCommand.length; j++){
			String tmp = centralCommand[j] + ",";
			cCommand += tmp;
		}
		String s = String.format("Recognition Result (Homonym) :\n" +
				"Pre-Command : \n%s\n" +
				"Central Command : \n%s\n" +
				"Post Command : \n%s\n\n" +
				"N-Best : \n%s", preCommand, cCommand, postCommand, getNBest());

	}	

	public String getNBest() {

		int n;
		// Ranks 0 to 4 are queried; a rank that fails does not stop the loop, so later ranks are
		// still tried.
		int Nbest_Level = 5;
		char []cCommand = null;
		int cmdLength[] = new int[1];
		int cmdId[] = new int[1];

		String nBest = "";
		for(n=0; n<Nbest_Level; n++) {
			cmdLength[0] = 0;
			// The first call passes a null buffer to learn the length; a return of -14 skips this
			// rank.
			if(Vsr.GetNBest(mVSR, n, null, cmdLength, null, 8) != -14) {
				// The buffer is sized exactly to the reported length, then the second call fills
				// it.
				cCommand = new char[cmdLength[0]];
				Vsr.GetNBest(mVSR, n, cCommand, cmdLength, cmdId, 8);
				// Drops the last reported character as getResult does; each kept rank ends with a
				// newline, so no results give an empty string.
				nBest  += String.valueOf(cCommand, 0, cmdLength[0] - 1)+"\n";
			}
		}
		return nBest; 
	}
	
	
	@Override
	public int addCommand(String phrase, boolean soundlike, int category, int index) {

		// Returns -1 before createRecognizer or after destroyRecognizer, without calling into Vsr.
		if(mVSR == 0) return -1;
		return Vsr.AddCommandEx(mVSR, phrase, soundlike, category, index);
	}

	public int RemoveAllCommand(int category) {

		// Same guard as addCommand: with no recognizer handle, nothing is removed and -1 is
		// returned.
		if(mVSR == 0) return -1;
		return Vsr.RemoveAllCommandEx(mVSR, category);
	}

}
