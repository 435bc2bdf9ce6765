package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Remaining distance, time and arrival time (HHMMSS) of the route, filled by RG_GetRemainInfo.
 */
public class RG_REMAIN_INFO implements Parcelable {
	public int dist;
	public int time;
	public int etaTime;

	public RG_REMAIN_INFO() {
		init();
	}

	void init() {
		dist = 0;
		time = 0;
		etaTime = 0;
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public RG_REMAIN_INFO(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in declaration order; readFromParcel reads them back in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(dist);
		dest.writeInt(time);
		dest.writeInt(etaTime);
	}

	public void readFromParcel(Parcel in) {
		dist = in.readInt();
		time = in.readInt();
		etaTime = in.readInt();
	}

	public static final Parcelable.Creator<RG_REMAIN_INFO> CREATOR = new Parcelable.Creator<RG_REMAIN_INFO>() {
		@Override
		public RG_REMAIN_INFO createFromParcel(Parcel in) {
			return new RG_REMAIN_INFO(in);
		}

		@Override
		public RG_REMAIN_INFO[] newArray(int size) {
			return new RG_REMAIN_INFO[size];
		}
	};
}
