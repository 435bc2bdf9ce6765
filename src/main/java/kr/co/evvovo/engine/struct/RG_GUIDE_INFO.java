/*
 * Holds one guidance point as public fields that callers fill and read directly, and moves it
 * through Android Parcels. The no-argument constructor sets every field to zero or empty text. The
 * Parcel constructor, which CREATOR uses, fills every field through readFromParcel instead, so
 * that method must read values in exactly the order writeToParcel writes them.
 */
package kr.co.evvovo.engine.struct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One guidance point of the route, filled by RG_GetGuideInfo.
 */
public class RG_GUIDE_INFO implements Parcelable {
	public double targDist;
	public int targIdx;
	public int snd_dist;
	public int snd_dir_code;
	public int snd_info_code;
	public int iRoadType;
	public String cpDirName;
	public String rname;
	public String cname;
	public int img_idx;
	public int disItem;
	public int targX;
	public int targY;
	public int nodeX;
	public int nodeY;
	public int kwt_RoadId;
	public int kwt_rclass;
	public int kwt_kind;
	public int kwt_RoadSpeed;
	public int kwt_RoadNo;
	public int map_idx;
	public int link_idx;
	public int se;

	public RG_GUIDE_INFO() {
		init();
	}

	/**
	 * Strings start as empty text rather than null, so reading cpDirName, rname or cname on a new
	 * object gives a string.
	 */
	void init() {
		targDist = 0;
		targIdx = 0;
		snd_dist = 0;
		snd_dir_code = 0;
		snd_info_code = 0;
		iRoadType = 0;
		cpDirName = "";
		rname = "";
		cname = "";
		img_idx = 0;
		disItem = 0;
		targX = 0;
		targY = 0;
		nodeX = 0;
		nodeY = 0;
		kwt_RoadId = 0;
		kwt_rclass = 0;
		kwt_kind = 0;
		kwt_RoadSpeed = 0;
		kwt_RoadNo = 0;
		map_idx = 0;
		link_idx = 0;
		se = 0;
	}

	// ///////////////////////////
	// parcelable implementation //
	// ///////////////////////////
	public RG_GUIDE_INFO(Parcel in) {
		// readFromParcel assigns every field, so init is not needed here.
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
		// targDist is the only double. Parcel data carries no field names, so writing it as an int
		// or moving it would shift every later value.
		dest.writeDouble(targDist);
		dest.writeInt(targIdx);
		dest.writeInt(snd_dist);
		dest.writeInt(snd_dir_code);
		dest.writeInt(snd_info_code);
		dest.writeInt(iRoadType);
		dest.writeString(cpDirName);
		dest.writeString(rname);
		dest.writeString(cname);
		dest.writeInt(img_idx);
		dest.writeInt(disItem);
		dest.writeInt(targX);
		dest.writeInt(targY);
		dest.writeInt(nodeX);
		dest.writeInt(nodeY);
		dest.writeInt(kwt_RoadId);
		dest.writeInt(kwt_rclass);
		dest.writeInt(kwt_kind);
		dest.writeInt(kwt_RoadSpeed);
		dest.writeInt(kwt_RoadNo);
		dest.writeInt(map_idx);
		dest.writeInt(link_idx);
		dest.writeInt(se);
	}

	/**
	 * This method is public so an existing object can be refilled. A string that was written as
	 * null comes back as null, unlike init's empty text.
	 */
	public void readFromParcel(Parcel in) {
		targDist = in.readDouble();
		targIdx = in.readInt();
		snd_dist = in.readInt();
		snd_dir_code = in.readInt();
		snd_info_code = in.readInt();
		iRoadType = in.readInt();
		cpDirName = in.readString();
		rname = in.readString();
		cname = in.readString();
		img_idx = in.readInt();
		disItem = in.readInt();
		targX = in.readInt();
		targY = in.readInt();
		nodeX = in.readInt();
		nodeY = in.readInt();
		kwt_RoadId = in.readInt();
		kwt_rclass = in.readInt();
		kwt_kind = in.readInt();
		kwt_RoadSpeed = in.readInt();
		kwt_RoadNo = in.readInt();
		map_idx = in.readInt();
		link_idx = in.readInt();
		se = in.readInt();
	}

	/**
	 * Android finds this static field by name to rebuild objects; newArray only allocates and
	 * leaves each slot null.
	 */
	public static final Parcelable.Creator<RG_GUIDE_INFO> CREATOR = new Parcelable.Creator<RG_GUIDE_INFO>() {
		@Override
		public RG_GUIDE_INFO createFromParcel(Parcel in) {
			return new RG_GUIDE_INFO(in);
		}

		@Override
		public RG_GUIDE_INFO[] newArray(int size) {
			return new RG_GUIDE_INFO[size];
		}
	};
}
