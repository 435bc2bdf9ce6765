/*
 * One parking lot as text fields plus a position. The stall counts are strings compared with "1",
 * "0" and "-1". hasAvailableCount decides both the map mark and the text that getParkingInfo
 * builds. The object can be passed in a Parcel or serialized.
 */
package com.tortafen.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.tortafen.hami.std.R;

import java.io.Serializable;

/**
 * One parking lot as the parking query returns it; stall counts are text, "-1" when unknown.
 */
public class ParkingData implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	String name;
	String address;
	String tel;
	String ukcode;
	String flagRealtime;
	String emptyStall;
	String totalStall;
	String opTime;
	String fee;
	String note;
	double lat;
	double lon;

	public ParkingData(String name, String address, String tel, String ukcode, String flagRealtime,
			String emptyStall, String totalStall, String opTime, String fee, String note,
			double lat, double lon) {
		this.name = name;
		this.address = address;
		this.tel = tel;
		this.ukcode = ukcode;
		this.flagRealtime = flagRealtime;
		this.emptyStall = emptyStall;
		this.totalStall = totalStall;
		this.opTime = opTime;
		this.fee = fee;
		this.note = note;
		this.lat = lat;
		this.lon = lon;
	}

	public ParkingData(Parcel src) {
		// Java evaluates arguments left to right, so the reads happen in the order writeToParcel
		// writes.
		this(src.readString(), src.readString(), src.readString(), src.readString(),
				src.readString(), src.readString(), src.readString(), src.readString(),
				src.readString(), src.readString(), src.readDouble(), src.readDouble());
	}

	/**
	 * True when the lot reports free stalls in real time.
	 */
	public boolean hasAvailableCount() {
		// For example, flag "1" with "5" free gives true, flag "1" with "-1" gives false, and a
		// flag other than "1" gives false.
		return "1".equals(flagRealtime) && emptyStall != null && !emptyStall.equals("-1");
	}

	public String getAvailableCount() {
		return emptyStall;
	}

	public String getCapacity() {
		// A null capacity is reported as "-1", the same as unknown.
		return totalStall == null ? "-1" : totalStall;
	}

	/**
	 * Map mark: 0 full, 1 free stalls, 2 no real-time count.
	 */
	public int getMarkIndex() {
		if (!hasAvailableCount())
			return 2;
		// Only the exact text "0" counts as full; any other count gives 1.
		return "0".equals(emptyStall) ? 0 : 1;
	}

	/**
	 * Stall counts and opening hours.
	 */
	public String getParkingInfo(Context context) {
		String text = "";
		// A real-time count fills parking_available_2 with the free and total stalls; otherwise a
		// known capacity alone fills parking_available_3, and otherwise the text stays "".
		if (hasAvailableCount())
			text = String.format(context.getString(R.string.parking_available_2), getAvailableCount(), getCapacity());
		else if (!getCapacity().equals("-1"))
			text = String.format(context.getString(R.string.parking_available_3), getCapacity());
		// The opening hours go on a new line after the stall text.
		return join(text, opTime);
	}

	/**
	 * Fee and note.
	 */
	public String getPriceInfo(Context context) {
		return join(fee, note);
	}

	static String join(String first, String second) {
		// For example, ("A", "") gives "A", (null, null) gives "", ("", "B") gives "B", and ("A",
		// "B") gives "A\nB".
		if (second == null || second.length() == 0)
			return first == null ? "" : first;
		if (first == null || first.length() == 0)
			return second;
		return first + "\n" + second;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order the Parcel constructor reads.
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(tel);
		dest.writeString(ukcode);
		dest.writeString(flagRealtime);
		dest.writeString(emptyStall);
		dest.writeString(totalStall);
		dest.writeString(opTime);
		dest.writeString(fee);
		dest.writeString(note);
		dest.writeDouble(lat);
		dest.writeDouble(lon);
	}

	public static final Parcelable.Creator CREATOR = new ParkingDataCreator();
}
