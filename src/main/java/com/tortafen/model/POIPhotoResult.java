/*
 * Keeps the photo URLs sent in this reply and the total count of the POI's photos. Only PhotoData
 * can be passed in a Parcel.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * GetPhotos part of a POI detail reply; output_data[0] has total_count (all photos of the POI)
 * and photos, the ones sent now, each with a url.
 */
public class POIPhotoResult extends OutputResult {

	ArrayList<PhotoData> photos;
	int totalCount;

	public POIPhotoResult(JSONObject json) {
		super(json);
	}

	public POIPhotoResult(String json) {
		super(json);
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		try {
			JSONObject obj = output_data.getJSONObject(0);
			JSONArray items = obj.optJSONArray("photos");
			// A reply with no photos array leaves photos unset.
			if (items != null) {
				photos = new ArrayList<PhotoData>();
				for (int i = 0; i < items.length(); i++)
					photos.add(new PhotoData(items.getJSONObject(i).optString("url", "")));
			}
			// With no total_count, the count falls back to the list size: 3 photos sent gives 3,
			// and no photo list gives 0.
			totalCount = obj.optInt("total_count", photos != null ? photos.size() : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Null when the reply had no photo list. */
	public ArrayList<PhotoData> getPhotos() {
		return photos;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * One photo URL. It goes into a Parcel as a single string.
	 */
	public static class PhotoData implements Parcelable {

		final String url;

		public PhotoData(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(url);
		}

		public static final Parcelable.Creator<PhotoData> CREATOR = new Parcelable.Creator<PhotoData>() {
			@Override
			public PhotoData createFromParcel(Parcel src) {
				return new PhotoData(src.readString());
			}

			@Override
			public PhotoData[] newArray(int size) {
				return new PhotoData[size];
			}
		};
	}
}
