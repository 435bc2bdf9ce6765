/*
 * Plain View subclass with no drawing of its own; its static getSatellites always returns a new,
 * empty list of GpsSatellite.
 */
package com.tortafen.utility;

import android.content.Context;
import android.location.GpsSatellite;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GpsSatelliteView extends View {

	public GpsSatelliteView(Context context) {
		super(context);
	}

	public static List<GpsSatellite> getSatellites(){
		// 目前回傳空的列表
		List<GpsSatellite> satellites = new ArrayList<GpsSatellite>();

		return satellites;
	}

}
