/*
 * Builds its view in code, as a scroll view holding one text view. On every resume it rewrites
 * that text from the shared SatelliteList.satellites list through describe.
 */
package com.tortafen.ui;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortafen.utility.SatelliteList;
import com.tortafen.widget.GpsSatelliteInfo;

import java.util.List;

/**
 * GPS status page of the navigation menu: one line per satellite the receiver reports (number,
 * signal to noise, elevation, azimuth, used in the fix), refreshed each time the page is shown.
 */
public class UiGPSStatus extends BaseActivity {
	TextView statusText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scroll = new ScrollView(this);
		statusText = new TextView(this);
		scroll.addView(statusText);
		setContentView(scroll);
	}

	/**
	 * Refreshing here rather than in onCreate means that returning to the page shows the
	 * satellites as they are now, not as they were when the page first opened.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		statusText.setText(describe(SatelliteList.satellites));
	}

	/**
	 * A null list gives an empty string. Each satellite gives one line of the form "PRN n  SNR n
	 * EL n  AZ n", ending with "  *" only when the satellite is used in the fix, and every line
	 * ends with a newline.
	 */
	static String describe(List<GpsSatelliteInfo> satellites) {
		StringBuilder text = new StringBuilder();
		if (satellites != null) {
			for (GpsSatelliteInfo s : satellites) {
				text.append("PRN ").append(s.getPrn())
						.append("  SNR ").append(s.getSnr())
						.append("  EL ").append(s.getElevation())
						.append("  AZ ").append(s.getAzimuth())
						.append(s.getUsedInFix() ? "  *" : "").append('\n');
			}
		}
		return text.toString();
	}
}
