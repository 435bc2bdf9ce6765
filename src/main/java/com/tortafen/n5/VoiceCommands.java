/*
 * Holds global voice switches that other pages read and write, and the phrase lists matched
 * against recognised speech. Small helpers turn a recognised mode string into a command id, read
 * the guidance state from the engine and read the voice engine library's version stamp.
 */
package com.tortafen.n5;

import android.content.Context;
import android.content.res.Resources;

import com.tortafen.navi.jni.EngineApi;
import com.tortafen.vr.FileVersionUtil;

import java.io.IOException;

/**
 * The spoken command phrases, by command id, and the voice feature flags. The 2D and 3D pages
 * share the lists; the hint texts of the route-edit prompts are the first phrase of a list.
 */
public class VoiceCommands {

	public static boolean isDebug = false;
	/** Voice control is sold separately (buy / restore pages). */
	public static boolean isPaidVersion = true;
	/** Bought through the store app: the restore page waits for a tap after a purchase. */
	public static boolean isStoreMode = true;
	/** Prompts play the recorded WAV clips instead of the TTS text. */
	public static boolean useWavPrompt = true;
	public static int REJECTION_LEVEL = 5;

	/** The next main page plays the greeting instead of the re-input prompt. */
	public static boolean showGreeting = true;
	/** Set when the no-match hint page sent the user back. */
	public static boolean returnedFromHint = false;

	// command ids: 51 home, 52 close, 53 navigate home, 70 navigate to office, 54 help,
	// 55 back to navigation, 56 confirm, 57 deny, 58 joke, 59-61 first-third, 62 next,
	// 63 say again, 80 extend, 66 replace, 81 replace destination only, 67 insert
	public static final String[] HOME_CMDS = {"回首頁", "首頁"};
	public static final String[] CLOSE_CMDS = {"關閉", "離開"};
	public static final String[] NAVI_TO_HOME_CMDS = {"導航回家", "回家"};
	public static final String[] NAVI_TO_OFFICE_CMDS = {"導航到公司", "去公司"};
	public static final String[] HELP_CMDS = {"說明", "幫助"};
	public static final String[] BACK_TO_NAVI_CMDS = {"回到導航", "回地圖"};
	public static final String[] CONFIRM_CMDS = {"確認", "好", "出發"};
	public static final String[] DENY_CMDS = {"不要", "否"};
	public static final String[] JOKE_CMDS = {"說笑話"};
	public static final String[] LIST1_CMDS = {"第一", "第一個", "第一筆"};
	public static final String[] LIST2_CMDS = {"第二", "第二個", "第二筆"};
	public static final String[] LIST3_CMDS = {"第三", "第三個", "第三筆"};
	public static final String[] GO_NEXT_CMDS = {"下一筆", "下一個"};
	public static final String[] REINPUT_CMDS = {"重新輸入", "重說"};
	public static final String[] NAVI_EXTEND_CMDS = {"延伸目的地"};
	public static final String[] NAVI_REPLACE_CMDS = {"更換目的地"};
	public static final String[] NAVI_REPLACE_ONLY_CMDS = {"只換目的地"};
	public static final String[] NAVI_MID_POINT_CMDS = {"加入中途點"};

	/** The phrase tables are built in; nothing needs loading from the resources. */
	public static void load(Resources resources) {
	}

	/**
	 * The command id in a recognised mode: a mode of two ids "59:80" gives the first id on page 1
	 * (main, list) and the second on page 2 (route edit); a single id serves both. -1 when the
	 * mode holds no id.
	 */
	public static int getCommandType(int page, String mode) {
		String[] ids = mode.split(":");
		// Example: mode "59:80" gives 59 when page is 1 and 80 when page is 2 or more. Mode "54"
		// gives 54 on every page, because the second id is taken only when it exists.
		String id = page >= 2 && ids.length >= 2 ? ids[1] : ids[0];
		try {
			return Integer.parseInt(id.trim());
		} catch (NumberFormatException e) {
			// A blank or non-numeric id, for example mode "" or "x:80" on page 1, ends here as -1.
			return -1;
		}
	}

	/** 1 while route guidance is on. */
	public static int getNaviStatus(Context context) {
		// Passes the engine's flag through unchanged; the context is not used.
		return EngineApi.getIsActive();
	}

	/** The key the engine's TTS speaks: the text itself. */
	public static String toTtsKey(String text) {
		return text;
	}

	/** Version stamped in the last 4 bytes of the voice engine library (type as readApkVersion). */
	public static String getEngineVersion(Context context, int type) {
		// System.mapLibraryName adds the platform prefix and suffix, so on Android the file looked
		// for is libCNaviPro.so in the resolved library folder.
		String path = LibraryPathResolver.getLibDir(context) + "/" + System.mapLibraryName("CNaviPro");
		if (!new java.io.File(path).exists()) {
			// A missing library and a failed read both give "0".
			return "0";
		}
		try {
			return FileVersionUtil.readApkVersion(path, type);
		} catch (IOException e) {
			return "0";
		}
	}
}
