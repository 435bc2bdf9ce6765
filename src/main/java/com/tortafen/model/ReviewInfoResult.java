/*
 * Turns the review list of a reply into ReviewsDatas objects that can be passed between Android
 * components. The superclass constructors take the reply as a JSONObject or as text, and
 * parseOutput builds reviews from output_data. getReviews hands out that same list, not a copy.
 * Each ReviewsDatas reads its fields, with defaults, from one JSON object, and its Parcel
 * constructor reads them back in the exact order writeToParcel writes them.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * GetReviews part of a POI detail reply; output_data holds one object per review with
 * user_name, headshot_url, date, content, rating and the sub-ratings rating1..rating3.
 */
public class ReviewInfoResult extends OutputResult {

	/**
	 * Null until parseOutput has run. After that it holds only the non-empty objects of
	 * output_data.
	 */
	ArrayList<ReviewsDatas> reviews;

	public ReviewInfoResult(JSONObject json) {
		super(json);
	}

	public ReviewInfoResult(String json) {
		super(json);
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		reviews = new ArrayList<ReviewsDatas>();
		for (int i = 0; i < output_data.length(); i++) {
			JSONObject obj = output_data.optJSONObject(i);
			// Entries that are not objects, and empty {} objects, are skipped, so the list can be
			// shorter than output_data. For example, [{...}, {}, 5] gives one review.
			if (obj != null && obj.length() > 0)
				reviews.add(new ReviewsDatas(obj));
		}
	}

	public ArrayList<ReviewsDatas> getReviews() {
		return reviews;
	}

	public static class ReviewsDatas implements Parcelable {

		String userName;
		String headshotUrl;
		String date;
		String content;
		float rating;
		float rating1;
		float rating2;
		float rating3;

		public ReviewsDatas(JSONObject obj) {
			userName = obj.optString("user_name", "");
			headshotUrl = obj.optString("headshot_url", "");
			date = obj.optString("date", "");
			content = obj.optString("content", "");
			// A missing or non-numeric rating becomes 0, so a real 0 cannot be told apart from no
			// rating; the three sub-ratings behave the same.
			rating = (float) obj.optDouble("rating", 0);
			rating1 = (float) obj.optDouble("rating1", 0);
			rating2 = (float) obj.optDouble("rating2", 0);
			rating3 = (float) obj.optDouble("rating3", 0);
		}

		/**
		 * Reads must match writeToParcel in order and type: four strings, then four floats.
		 * Changing one side without the other shifts every later field.
		 */
		public ReviewsDatas(Parcel src) {
			userName = src.readString();
			headshotUrl = src.readString();
			date = src.readString();
			content = src.readString();
			rating = src.readFloat();
			rating1 = src.readFloat();
			rating2 = src.readFloat();
			rating3 = src.readFloat();
		}

		public String getUserName() {
			return userName;
		}

		public String getHeadshotUrl() {
			return headshotUrl;
		}

		public String getDate() {
			return date;
		}

		public String getContent() {
			return content;
		}

		public float getRating() {
			return rating;
		}

		public float getRating1() {
			return rating1;
		}

		public float getRating2() {
			return rating2;
		}

		public float getRating3() {
			return rating3;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(userName);
			dest.writeString(headshotUrl);
			dest.writeString(date);
			dest.writeString(content);
			dest.writeFloat(rating);
			dest.writeFloat(rating1);
			dest.writeFloat(rating2);
			dest.writeFloat(rating3);
		}

		public static final Parcelable.Creator<ReviewsDatas> CREATOR = new ReviewsDatasCreator();
	}
}
