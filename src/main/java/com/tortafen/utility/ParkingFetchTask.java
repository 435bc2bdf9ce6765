/*
 * Fetches parking data for one pick key in the background and shows it in a PoiItemHolder.
 * onPreExecute shows any already known parking and price text and stamps the holder's pickKey, and
 * doInBackground requests the data. onPostExecute shows the entry for this task's key only when
 * the output code is 1 and the map also has an entry for the holder's current pickKey.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.tortafen.model.ParkingData;
import com.tortafen.model.ParkingMapPickInfo;
import com.tortafen.model.ParkingResult;
import com.tortafen.model.request.ParkingSearchRequest;
import com.tortafen.api.CouponContentApi;

import java.util.ArrayList;

class ParkingFetchTask extends AsyncTask<Object, Object, ParkingResult>
{
	final PoiItemHolder owner;
	final String key;
	final ArrayList keywords;
	final Context context;
	final ParkingMapPickInfo info;

	ParkingFetchTask(PoiItemHolder owner, ParkingMapPickInfo info, String key,
	        ArrayList keywords, Context context)
	{
		super();
		this.owner = owner;
		this.info = info;
		this.key = key;
		this.keywords = keywords;
		this.context = context;
	}

	@Override
	protected ParkingResult doInBackground(Object... arg0)
	{
		ParkingSearchRequest requestData = new ParkingSearchRequest("", keywords);
		ParkingResult result = CouponContentApi.getParkingData(context, requestData);
		return result;
	}

	@Override
	protected void onPostExecute(ParkingResult result)
	{
		super.onPostExecute(result);

		if (result != null && result.getOutputCode() == 1)
		{
			if (result.getParkingMap().size() > 0
			        && result.getParkingMap().get(owner.pickKey) != null)
			{ // Get the parking data
				ParkingData parkingData = result.getParkingMap().get(key);

				// showParkingInfo fills only views that are not yet visible, so text already shown
				// in onPreExecute is kept.
				if (parkingData != null)
				{
					// Show the parking data
					owner.showParkingInfo(parkingData.getParkingInfo(context), parkingData.getPriceInfo(context));
				}
			}
		}
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		if (info != null)
		{
			owner.showParkingInfo(info.parkingInfo, info.priceInfo);
		}

		// Written on the UI thread before the request starts; a later task for the same holder
		// overwrites it, and onPostExecute checks the response against that current value.
		this.owner.pickKey = this.key;
	}

}
