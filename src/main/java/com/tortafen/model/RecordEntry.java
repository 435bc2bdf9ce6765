/*
 * Holds one saved place record in public fields. It is created either fresh, stamped with the
 * current time, or from a string array of 16 or 17 fields in a fixed order.
 */
package com.tortafen.model;

import android.text.format.Time;

public class RecordEntry {

	public String id;
	public int sequence;
	public String name;
	public String address;
	public String phone;
	public String category;
	public String subCategory;
	public double lat, lon;
	public String imageUrl;
	public int level;
	public int score;
	public int count;
	public String note;
	public long timeMillis;
	public int utcOffset;
	public int flag;
	public int rank;

	public RecordEntry() {
		sequence = -1;
		score = 0;
		count = 0;
		lat = 0;
		lon = 0;
		Time localTime = new Time();
		localTime.setToNow();
		// toMillis(true) ignores daylight saving when converting the current local time to
		// milliseconds.
		timeMillis = localTime.toMillis(true);
		utcOffset = 0;
		address = "";
		flag = 0;
		rank = -1;
	}

	public RecordEntry(String[] arr) {
		// Any other length leaves every field at its Java default, so sequence and rank are 0
		// rather than -1 and address is null.
		if (arr.length == 16 || arr.length == 17) {
			id = arr[0];
			// A non-numeric value in a numeric field throws NumberFormatException out of the
			// constructor.
			sequence = Integer.parseInt(arr[1]);
			name = arr[2];
			address = arr[3];
			phone = arr[4];
			category = arr[5];
			subCategory = arr[6];
			lat = Double.parseDouble(arr[7]);
			lon = Double.parseDouble(arr[8]);
			imageUrl = arr[9];
			level = Integer.parseInt(arr[10]);
			score = Integer.parseInt(arr[11]);
			count = Integer.parseInt(arr[12]);
			note = arr[13];
			// An empty time field means the current time with offset 0, and arr[15] is then not
			// read.
			if (arr[14] != null && arr[14].length() > 0) {
				timeMillis = Long.parseLong(arr[14]);
				utcOffset = Integer.parseInt(arr[15]);
			} else {
				Time localTime = new Time();
				localTime.setToNow();
				timeMillis = localTime.toMillis(true);
				utcOffset = 0;
			}
			flag = 0;
			// the rank field only exists in 17-field records
			if (arr.length > 16 && arr[16] != null) {
				rank = Integer.parseInt(arr[16]);	
			} else {
				rank = -1;
			}			
		}
	}

}
