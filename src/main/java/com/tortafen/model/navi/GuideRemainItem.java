/*
 * Builds one label, value and icon triple for the remaining-route display from the engine's remain
 * info. create picks what to show from a type code, reads the remain info once, and formats it
 * with the static helpers. Those helpers are public and can be called on their own.
 */
package com.tortafen.model.navi;

import com.tortafen.hami.std.R;
import com.tortafen.navi.jni.EngineApi;
import com.tortafen.utility.TextFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.co.evvovo.engine.struct.RG_REMAIN_INFO;

public class GuideRemainItem {
	int iconRes = R.drawable.icon_goal;
	String label;
	String value;

	public GuideRemainItem(String label, String value, int iconRes) {
		this.label = label;
		this.value = value;
		this.iconRes = iconRes;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

	public int getIconRes() {
		return iconRes;
	}

	public static GuideRemainItem create(int type, int screenMode) {
		int displayMode = type;
		String label;
		String value;
		int iconRes = R.drawable.icon_goal;

		// When the engine reports that guidance is unavailable, the current time is shown whatever
		// type was asked for; screenMode is never read.
		if (!EngineApi.RG_IsAble()) {
			displayMode = 3;
		}
		
		RG_REMAIN_INFO ri = new RG_REMAIN_INFO();
		EngineApi.RG_GetRemainInfo(ri);

		switch (displayMode) {
		case 1:
			// Display ETA
			label = "抵達時間";
			value = formatEta(ri);
			break;
		case 2:
			// Display remain time
			label = "剩餘時間";
			value = formatRemainTime(ri);
			break;
		case 3:
			// Display current time
			Date now = Calendar.getInstance().getTime();
			label = "現在時間";
			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			value = df.format(now);
			iconRes = R.drawable.icon_clock;
			break;
		// Type 0 and any unknown code show the remaining distance.
		case 0:
		default:
			label = "剩餘距離";
			value = formatDistance(ri);
			break;
		}
		return new GuideRemainItem(label, value, iconRes);
	}

	public static String formatEta(RG_REMAIN_INFO ri) {
		// etaTime holds the hours and minutes as its leading digits. For 143000, 143000 / 10000 =
		// 14 and 1430 % 100 = 30, giving "14:30".
		return String.format("%02d:%02d", ri.etaTime / 10000,
				(ri.etaTime / 100) % 100);
	}

	public static String formatRemainTime(RG_REMAIN_INFO ri) {
		// Splits time by 60, so 125 gives "02:05".
		return String.format("%02d:%02d", ri.time / 60, ri.time % 60);
	}

	public static String formatDistance(RG_REMAIN_INFO ri) {
		return TextFormatUtil.formatDistance(ri.dist);
	}
}
