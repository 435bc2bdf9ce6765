/*
 * parseOutput receives the output_data array and builds a CPData from its first element. CPData
 * reads each key with opt getters, so missing keys become 0 or empty strings instead of failing.
 * CPData is Parcelable, so a coupon can travel in an Intent or Bundle, and the field order in its
 * Parcel constructor must match writeToParcel. Its getters prepare text for display: line-break
 * tags become newlines, and the store list stays as JSON text.
 */
package com.tortafen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content of one coupon; output_data[0] has cpid, quantity, title, content, note, price, url,
 * for_member ("True" / "False"), precautions, btn_type (1 = can be redeemed now), btn_msg and
 * pois, the JSON array of the stores it can be used at.
 */
public class CouponContentByCPIDResult extends OutputResult {

	/**
	 * Null until parseOutput stores a coupon.
	 */
	CPData cpData;

	public CouponContentByCPIDResult(String json) {
		super(json);
	}

	@Override
	public void parseOutput(JSONArray output_data) {
		try {
			// An empty array, or a first element that is not an object, makes getJSONObject throw,
			// so cpData stays null.
			cpData = new CPData(output_data.getJSONObject(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Null when the reply held no coupon. */
	public CPData getCpData() {
		return cpData;
	}

	public static class CPData implements Parcelable {

		public int cpId;
		public int quantity;
		public String content;
		public String note;
		public String forMember;
		public String precautions;
		String title;
		String price;
		String url;
		String pois;
		int buttonType;
		String buttonText;

		public CPData(JSONObject obj) {
			// optInt gives 0 for a missing or non-numeric value and turns a numeric string such as
			// "42" into 42.
			cpId = obj.optInt("cpid");
			quantity = obj.optInt("quantity");
			// A missing key gives an empty string, but a JSON null value comes back as the text
			// "null".
			title = obj.optString("title", "");
			content = obj.optString("content", "");
			note = obj.optString("note", "");
			price = obj.optString("price", "");
			url = obj.optString("url", "");
			forMember = obj.optString("for_member", "");
			precautions = obj.optString("precautions", "");
			buttonType = obj.optInt("btn_type");
			buttonText = obj.optString("btn_msg", "");
			JSONArray stores = obj.optJSONArray("pois");
			// The stores are kept as JSON text so every field is a plain parcelable value; no pois
			// key, or a value that is not an array, gives an empty string.
			pois = stores != null ? stores.toString() : "";
		}

		/**
		 * Reads in exactly the order writeToParcel writes; changing one side without the other
		 * shifts every later field.
		 */
		CPData(Parcel src) {
			cpId = src.readInt();
			quantity = src.readInt();
			title = src.readString();
			content = src.readString();
			note = src.readString();
			price = src.readString();
			url = src.readString();
			forMember = src.readString();
			precautions = src.readString();
			buttonType = src.readInt();
			buttonText = src.readString();
			pois = src.readString();
		}

		/** True while the coupon can be redeemed (btn_type 1). */
		public boolean isRedeemable() {
			// Any other btn_type, including the 0 of a missing key, means it cannot be redeemed
			// now.
			return buttonType == 1;
		}

		public String getButtonText() {
			return buttonText;
		}

		/**
		 * The use button's background; the app has no coupon button drawable, so the platform
		 * button is used.
		 */
		public int getButtonBackground() {
			// Always the platform default button, whatever btn_type says.
			return android.R.drawable.btn_default;
		}

		/** The note with its line breaks ("<br>" in the reply). */
		public String getNoteText() {
			return toLines(note);
		}

		public String getPrecautionsText() {
			return toLines(precautions);
		}

		public String getPriceMessage() {
			return price;
		}

		/** The coupon's detail page. */
		public String getUrl() {
			return url;
		}

		/** The stores as a JSON array text, for CouponInfoPoi.createList. */
		public String getPoiId() {
			return pois;
		}

		public String getShareTitle() {
			return title;
		}

		public String getShareUrl(android.content.Context context) {
			// Shares the same link that getUrl returns.
			return url;
		}

		static String toLines(String text) {
			// Matches <br>, <br/> and <br /> in any case, with whitespace allowed before the
			// optional slash; for example, "a<BR/>b" becomes "a", a newline, then "b", and other
			// tags stay as text.
			return text == null ? "" : text.replaceAll("(?i)<br\\s*/?>", "\n");
		}

		@Override
		public int describeContents() {
			// 0 because the parcel holds no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(cpId);
			dest.writeInt(quantity);
			dest.writeString(title);
			dest.writeString(content);
			dest.writeString(note);
			dest.writeString(price);
			dest.writeString(url);
			dest.writeString(forMember);
			dest.writeString(precautions);
			dest.writeInt(buttonType);
			dest.writeString(buttonText);
			dest.writeString(pois);
		}

		/**
		 * The platform calls createFromParcel to rebuild a CPData on the receiving side, and
		 * newArray for typed arrays.
		 */
		public static final Parcelable.Creator<CPData> CREATOR = new Parcelable.Creator<CPData>() {
			@Override
			public CPData createFromParcel(Parcel src) {
				return new CPData(src);
			}

			@Override
			public CPData[] newArray(int size) {
				return new CPData[size];
			}
		};
	}
}
