/*
 * A city traffic event built from a JSON object or from a Parcel, holding TmcEventBase's fields.
 * writeToParcel and the Parcel constructor use the same field order, and CREATOR lets Android
 * rebuild instances. getIconRes and matchesSpecialType classify the trimmed event type string.
 */
package com.tortafen.model.tmc;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortafen.hami.std.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DT_CityEvent extends TmcEventBase implements Parcelable {

	public DT_CityEvent(JSONObject jsonObj) throws JSONException {
		super(jsonObj);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeInt(cityId);
		dest.writeLong(px);
		dest.writeLong(py);
		dest.writeString(eventType);
		dest.writeInt(roadId);
		dest.writeString(happenTime);
		dest.writeString(updateTime);
		dest.writeString(roadName);
	}

	public DT_CityEvent(Parcel src) {
		// Java evaluates arguments left to right, so these reads follow the write order in
		// writeToParcel.
		super(src.readString(), src.readInt(), src.readLong(), src.readLong(),
				src.readString(), src.readInt(), src.readString(), src
						.readString(), src.readString());
	}

	public static final Parcelable.Creator<DT_CityEvent> CREATOR = new CityEventCreator();

	public String getEventKey() {
		// Joins position, road id and content with commas. For example, px 121500000, py 25000000
		// and road 17 give "121500000,25000000,17," followed by the content.
		return px + "," + py + "," + roadId + "," + content;
	}

	public int getIconRes() {
		// An unmatched type keeps this default, which is also the icon for the fifth listed type.
		int iconRes = R.drawable.icon_tmc_event_e;
		String type = this.getEventType();
		if (type.equals("災變")) {
			iconRes = R.drawable.icon_tmc_event_a;
		} else if (type.equals("交通管制")) {
			iconRes = R.drawable.icon_tmc_event_b;
		} else if (type.equals("交通事故")) {
			iconRes = R.drawable.icon_tmc_event_c;
		} else if (type.equals("交通障礙")) {
			iconRes = R.drawable.icon_tmc_event_d;
		} else if (type.equals("道路施工")) {
			iconRes = R.drawable.icon_tmc_event_e;
		} else if (type.equals("阻塞")) {
			iconRes = R.drawable.icon_tmc_event_f;
		} else if (type.equals("號誌故障")) {
			iconRes = R.drawable.icon_tmc_event_g;
		}
		return iconRes;
	}

	public boolean matchesSpecialType() {
		String type = this.getEventType();
		if (type.equals("災變")) {
			return true;
		}
		return false;
	}
}
