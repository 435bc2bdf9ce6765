/*
 * Carries one road candidate as two public fields between processes. writeToParcel and
 * readFromParcel share one field order, string first, and CREATOR rebuilds instances through the
 * Parcel constructor.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A candidate road near the car for the road-select dialog, filled by IPC_GetCandidates; is_curr
 * is nonzero for the road in use.
 */
public class MM_IPC_CAND_INFO implements Parcelable {
	public String roadname;
	public int is_curr;

	public MM_IPC_CAND_INFO() {
		init();
	}

	/**
	 * Public, unlike init in most sibling records, so a caller can clear a reused instance before
	 * it is filled again.
	 */
	public void init() {
		roadname = "";
		is_curr = 0;
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public MM_IPC_CAND_INFO(Parcel in) {
		// Does not call init; both fields come straight from the parcel.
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
		dest.writeString(roadname);
		dest.writeInt(is_curr);
	}

	public void readFromParcel(Parcel in) {
		roadname = in.readString();
		is_curr = in.readInt();
	}

	public static final Parcelable.Creator<MM_IPC_CAND_INFO> CREATOR = new Parcelable.Creator<MM_IPC_CAND_INFO>() {
		@Override
		public MM_IPC_CAND_INFO createFromParcel(Parcel in) {
			return new MM_IPC_CAND_INFO(in);
		}

		@Override
		public MM_IPC_CAND_INFO[] newArray(int size) {
			return new MM_IPC_CAND_INFO[size];
		}
	};
}
