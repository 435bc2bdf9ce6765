/*
 * Fills the CityFilterActivity list with a leading all-cities row followed by AddressParser's city
 * names; on a tap it returns the row's name and index to the caller and closes.
 */
package com.tortafen.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tortafen.hami.std.R;
import com.tortafen.utility.AddressParser;

/**
 * City filter of the intersection search: "all cities" first, then the cities of the CITYLIST
 * asset. The choice goes back as ResultName / ResultCityIdx / CityName ("" for all cities).
 */
public class UICityFilterActivity extends CityFilterActivity {

	String[] itemNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupAdapter();
	}

	@Override
	public String[] getItemNames() {
		// The list is built once and kept, so the index in onFilterItemClick matches the list
		// shown; city i sits at row i + 1.
		if (itemNames == null) {
			String[] cities = AddressParser.getCityNames(this);
			itemNames = new String[cities.length + 1];
			itemNames[0] = getString(R.string.all_city_town);
			System.arraycopy(cities, 0, itemNames, 1, cities.length);
		}
		return itemNames;
	}

	@Override
	public void onFilterItemClick(View v, int ID, long itemIndex) {
		// ID is the row index; for example, ID 3 is the third city.
		String name = getItemNames()[ID];
		Intent data = new Intent();
		data.putExtra("ResultName", name);
		data.putExtra("ResultCityIdx", ID);
		data.putExtra("CityName", ID == 0 ? "" : name);
		setResult(RESULT_OK, data);
		finish();
	}
}
