/*
 * Checks that a BD_NDB_KIND_INFO built from an engine NDB_KIND_INFO survives being put in a
 * Bundle, written to a Parcel and read back. The copy keeps the code, name and index fields that
 * were set.
 */
package com.tortafen.model.bundle;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.evvovo.engine.struct.NDB_KIND_INFO;

@RunWith(RobolectricTestRunner.class)
public class BD_NDB_KIND_INFOTest {

	@Test
	public void kindsPutInSavedStateReadBackAsBundleKinds() {
		NDB_KIND_INFO kind = new NDB_KIND_INFO();
		kind.kind_code = 1203;
		kind.kind2_name = "Parking";
		kind.kind2_idx = 4;
		Bundle state = new Bundle();
		// The array goes in as saved state, under the key name the test uses.
		state.putParcelableArray("kindInfos", new BD_NDB_KIND_INFO[] { new BD_NDB_KIND_INFO(kind) });

		Parcel parcel = Parcel.obtain();
		// Writing the Bundle and reading it back forces a real parcel round trip, instead of the
		// Bundle just returning the objects it holds in memory.
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// The test's class loader is passed so the unparcelled Bundle can load BD_NDB_KIND_INFO.
		Bundle restored = parcel.readBundle(getClass().getClassLoader());
		parcel.recycle();

		Parcelable[] parcels = restored.getParcelableArray("kindInfos");
		BD_NDB_KIND_INFO read = (BD_NDB_KIND_INFO) parcels[0];
		assertEquals(1203, read.kind_code);
		assertEquals("Parking", read.kind2_name);
		assertEquals(4, read.kind2_idx);
		// kind3_idx was never set on the source kind, yet it reads back as -1.
		assertEquals(-1, read.kind3_idx);
	}
}
