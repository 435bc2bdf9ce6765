/*
 * Keeps one current city event under the class lock, written by setEvent and read by hasEvent and
 * getCurrentEvent. Separately, it renders a given event into a panel view.
 */
package com.tortafen.utility.cityevent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortafen.model.tmc.DT_CityEvent;

/**
 * Holds the city traffic event that the camera info thread last reported on the route, and
 * shows it in the event panel of the navigation map.
 */
public class CityEventManager {
	static DT_CityEvent currentEvent;

	public static synchronized void setEvent(DT_CityEvent event) {
		currentEvent = event;
	}

	public static synchronized boolean hasEvent() {
		return currentEvent != null;
	}

	public static synchronized DT_CityEvent getCurrentEvent() {
		return currentEvent;
	}

	/** Fills the panel with the event's road and content; a tap on it runs listener. */
	public static void showEvent(ViewGroup panel, DT_CityEvent event, View.OnClickListener listener) {
		// Clearing first means repeated calls replace the text rather than stacking it; a null
		// event leaves the panel empty but still clickable.
		panel.removeAllViews();
		if (event != null) {
			TextView text = new TextView(panel.getContext());
			text.setText(event.getRoadName() + " " + event.getContent());
			panel.addView(text);
		}
		panel.setOnClickListener(listener);
	}
}
