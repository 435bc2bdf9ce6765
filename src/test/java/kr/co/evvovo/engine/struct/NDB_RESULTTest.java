/*
 * Checks that a search result written to a Parcel and read back through its CREATOR keeps every
 * field set, negative values included.
 */
package kr.co.evvovo.engine.struct;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NDB_RESULTTest {

	@Test
	public void searchResultSurvivesParceling() {
		NDB_RESULT result = new NDB_RESULT();
		result.x = 121500000;
		result.y = 25030000;
		result.db_type = 7;
		// Negative short and int values show that signs survive the write and read.
		result.angle = (short) -45;
		result.name1 = "Taipei";
		result.name2 = " Station";
		result.roadid_and_se = -88;
		result.ubcode = "UB1";
		result.addr_search_info3 = 2;

		Parcel parcel = Parcel.obtain();
		result.writeToParcel(parcel, 0);
		// Writing leaves the position at the end, so it is reset to 0 before reading; recycle
		// returns the parcel afterwards.
		parcel.setDataPosition(0);
		NDB_RESULT read = NDB_RESULT.CREATOR.createFromParcel(parcel);
		parcel.recycle();

		assertEquals(121500000, read.x);
		assertEquals(25030000, read.y);
		assertEquals(7, read.db_type);
		assertEquals(-45, read.angle);
		// The two name parts are compared joined, so neither may gain or lose its spaces.
		assertEquals("Taipei Station", read.name1 + read.name2);
		assertEquals(-88, read.roadid_and_se);
		assertEquals("UB1", read.ubcode);
		assertEquals(2, read.addr_search_info3);
	}
}
