package com.tortafen.utility;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * format textView's text 的方法<br>
 */
public class TextFormatUtil {

	/**
	 * 將秒數轉換成時間格式
	 * 
	 * @param sec
	 *            秒數
	 * @param getGMTTime
	 *            是否以GMT的時間為主
	 * @return String 以format轉換後的時間(yyyy-MM-dd HH:mm:ss)
	 * 
	 */
	public static String formatDateTime(long sec, boolean getGMTTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TimeZone GMTTimeZone = TimeZone.getTimeZone("GMT");
		// The input is in seconds, so it is multiplied by 1000. For example, 1 gives 1970-01-01
		// 00:00:01 in GMT.
		Date date = new Date(sec * 1000);
		if (getGMTTime) {
			// Without GMT, the device's default time zone is used.
			sdf.setTimeZone(GMTTimeZone);
		}

		return sdf.format(date);
	}

	/**
	 * 將秒數轉換成日期格式
	 * 
	 * @param sec
	 *            秒數
	 * @param getGMTTime
	 *            是否以GMT的時間為主
	 * @return String 以format轉換後的時間(yyyy-MM-dd)
	 * 
	 */
	public static String formatDate(long sec, boolean getGMTTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		TimeZone GMTTimeZone = TimeZone.getTimeZone("GMT");
		// Seconds as in formatDateTime, but only the date part is shown.
		Date date = new Date(sec * 1000);
		if (getGMTTime) {
			sdf.setTimeZone(GMTTimeZone);
		}

		return sdf.format(date);
	}

	/**
	 * 將毫秒數轉換成時間格式
	 * 
	 * @param millsecond
	 *            毫秒數
	 * @param getGMTTime
	 *            是否以GMT的時間為主
	 * @return String 以format轉換後的時間(yyyy-MM-dd HH:mm:ss)
	 * 
	 */
	public static String formatDateTimeMillis(long millsecond,
			boolean getGMTTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TimeZone GMTTimeZone = TimeZone.getTimeZone("GMT");
		// Takes milliseconds directly, with no scaling.
		Date date = new Date(millsecond);
		if (getGMTTime) {
			sdf.setTimeZone(GMTTimeZone);
		}

		return sdf.format(date);
	}

	/**
	 * 將指定的字串(必須為「yyyy年m月d日」型態)，切成 年月日，並以int[]傳回
	 * String => int[] (yr:yyyy, mn:mm(0,11), dy:dd)
	 * 
	 * @param sysDate
	 *            系統的日期(yyyy年m月d日)
	 * @return int[] (yr:yyyy, mn:mm(0,11), dy:dd)
	 */
	public static int[] parseChineseDate(String sysDate) {
		int[] systemDate = { 0, 0, 0 };// yyyy, MM, dd

		// split system for get int variable
		String date = sysDate.replace("年", ",").replace("月", ",").replace("日", ",");

		String[] result = date.split(",");

		// Input not in this form throws NumberFormatException or ArrayIndexOutOfBoundsException.
		systemDate[0] = Integer.valueOf(result[0]);
		systemDate[1] = Integer.valueOf(result[1]) - 1;
		systemDate[2] = Integer.valueOf(result[2]);

		return systemDate;
	}

	/**
	 * 將指定的年月日組成日期字串
	 * 
	 * @param year
	 *            yyyy
	 * @param monthOfYear
	 *            mm(0,11)
	 * @param dayOfMonth
	 *            dd
	 * @return String 以「yyyy年m月d日」的型式回傳
	 */
	public static String formatChineseDate(int year, int monthOfYear,
			int dayOfMonth) {
		String strDate = "";
		// Month is 0-based on input. For example, (2015, 2, 7) gives "2015年3月7日".
		strDate = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";

		return strDate;
	}

	/**
	 * 取得距離公里數的距離並format
	 * 
	 * @param distance
	 *            單位(公尺)
	 * @return String最終(自動算m或km)的距離並format
	 */
	public static String formatDistance(int distance) {
		float km = distance / 1000f;

		String strDistance;
		// 999 gives " 999m" and 1500 gives " 1.5km". Each number is padded to width 4.
		if (km < 1) {// 距離小於1km，回報實際m
			strDistance = String.format("%4.0f", (km * 1000f)) + "m";
		} else {// 距離大於1km，回報km
			strDistance = String.format("%4.1f", km) + "km";
		}

		return strDistance;
	}

	/**
	 * 判斷源字串是否為「<b>空字串</b>」。 即<b>源字串</b>為null，或去除以下字元後長度為0
	 * <ul>
	 * <li>空白字元</li>
	 * <li>換行字元</li>
	 * <li>歸位字元</li>
	 * </ul>
	 * 
	 * @param source
	 *            源字串
	 * @return 為「空字串」? {@code true: 是} : {@code false: 否}
	 */
	public static boolean isBlankString(String source) {
		boolean isBlank = true;

		if (source == null) {
			Log.e("FormalString", "source is null!");
		} else {
			// Only spaces, \n and \r are removed; tabs and other whitespace count as content.
			isBlank = source.replace(" ", "").replace("\n", "").replace("\r", "")
					.length() == 0;
		}

		return isBlank;
	}

}
