/*
 * Makes engine kind records Parcelable by subclassing NDB_KIND_INFO. One constructor copies the
 * six fields of an existing record, the other reads them through the superclass's Parcel
 * constructor, and CREATOR rebuilds instances of this subclass.
 */
package com.tortafen.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.evvovo.engine.struct.NDB_KIND_INFO;

/**
 * A copy of an engine kind record that is put into an Intent or saved state ("kindInfos").
 */
public class BD_NDB_KIND_INFO extends NDB_KIND_INFO {

	public BD_NDB_KIND_INFO(NDB_KIND_INFO info) {
		kind_code = info.kind_code;
		kind1_name = info.kind1_name;
		kind2_name = info.kind2_name;
		kind3_name = info.kind3_name;
		kind2_idx = info.kind2_idx;
		kind3_idx = info.kind3_idx;
	}

	public BD_NDB_KIND_INFO(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<BD_NDB_KIND_INFO> CREATOR = new Parcelable.Creator<BD_NDB_KIND_INFO>() {
		@Override
		public BD_NDB_KIND_INFO createFromParcel(Parcel in) {
			return new BD_NDB_KIND_INFO(in);
		}

		@Override
		public BD_NDB_KIND_INFO[] newArray(int size) {
			return new BD_NDB_KIND_INFO[size];
		}
	};
}
