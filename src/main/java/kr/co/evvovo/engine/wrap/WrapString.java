/*
 * Boxes one String so that a callee can replace it; its parcel form is that single string.
 */
package kr.co.evvovo.engine.wrap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A String the engine fills in place. Parcelable, so it can be sent through SoftMobileEngineAidl.
 */
public class WrapString implements Parcelable {
  public String value = "";
  public WrapString() {}
  /**
   * Stores the argument as it is, so null is accepted and survives a parcel round trip as null.
   */
  public WrapString(String strValue) {
    value = strValue;
  }

  /**
   * Reads back the one string that writeToParcel wrote.
   */
  public WrapString(Parcel in) {
    value = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(value);
  }

  public static final Parcelable.Creator<WrapString> CREATOR = new Parcelable.Creator<WrapString>() {
    @Override
    public WrapString createFromParcel(Parcel in) {
      return new WrapString(in);
    }

    @Override
    public WrapString[] newArray(int size) {
      return new WrapString[size];
    }
  };
}
