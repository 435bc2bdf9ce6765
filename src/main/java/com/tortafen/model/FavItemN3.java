/*
 * Parcelable favorite or history row. It is built either empty and filled through the setters, or
 * from a PoiInfo. Its string fields start as "", so a new item has no null strings until a setter
 * or a Parcel puts one there.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A favorite or history row (table favListV0 / HistoryRecord). keyword holds the buffer_string
 * column (the POI key), type the basic_option column; distance, angle, kindCode and brandCode are
 * filled for display only.
 */
public class FavItemN3 implements Parcelable {

	public static final Parcelable.Creator<FavItemN3> CREATOR = new FavItemN3Creator();

	public int id;
	public String name = "";
	public int imageId;
	public String photoPath = "";
	public String categoryName = "";
	public String phone = "";
	public String address = "";
	public double lat;
	public double lon;
	public String keyword = "";
	public int type;
	public int extraFlag;
	public String region = "";
	public long timestamp;
	public int useCount;
	public int roadId;
	public double distance;
	public int angle;
	public int kindCode;
	public int brandCode;

	public FavItemN3() {
	}

	/**
	 * A trip POI without a ubcode, kept as a plain POI (type 4) with an empty keyword.
	 */
	public FavItemN3(PoiInfo info) {
		// Only the name, phone, address and position are copied; every other field keeps its
		// default, so keyword stays "".
		name = info.poiName;
		phone = info.phone;
		address = info.address;
		setPosition(info.getPosition());
		type = 4;
	}

	/**
	 * Reads all twenty fields in the order writeToParcel writes them; the two methods must change
	 * together.
	 */
	FavItemN3(Parcel in) {
		id = in.readInt();
		name = in.readString();
		imageId = in.readInt();
		photoPath = in.readString();
		categoryName = in.readString();
		phone = in.readString();
		address = in.readString();
		lat = in.readDouble();
		lon = in.readDouble();
		keyword = in.readString();
		type = in.readInt();
		extraFlag = in.readInt();
		region = in.readString();
		timestamp = in.readLong();
		useCount = in.readInt();
		roadId = in.readInt();
		distance = in.readDouble();
		angle = in.readInt();
		kindCode = in.readInt();
		brandCode = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order here mirrors the Parcel constructor field for field.
		out.writeInt(id);
		out.writeString(name);
		out.writeInt(imageId);
		out.writeString(photoPath);
		out.writeString(categoryName);
		out.writeString(phone);
		out.writeString(address);
		out.writeDouble(lat);
		out.writeDouble(lon);
		out.writeString(keyword);
		out.writeInt(type);
		out.writeInt(extraFlag);
		out.writeString(region);
		out.writeLong(timestamp);
		out.writeInt(useCount);
		out.writeInt(roadId);
		out.writeDouble(distance);
		out.writeInt(angle);
		out.writeInt(kindCode);
		out.writeInt(brandCode);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * The admin (town) name is kept in region.
	 */
	public void setAdminName(String adminName) {
		this.region = adminName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPosition(KwPosition pos) {
		// pos must not be null; only its two coordinates are copied, so later changes to pos do
		// not reach this item.
		lat = pos.getLatitude();
		lon = pos.getLongitude();
	}
}
