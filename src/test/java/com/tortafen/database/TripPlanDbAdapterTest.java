/*
 * Checks saving and loading trip plans by id in a database under a temporary user-data folder.
 * setUp opens the adapter once and each test closes it at its end. A plan saved again under the
 * same id updates its name, keeps its stored detail when the new detail is empty, and stays a
 * single row.
 */
package com.tortafen.database;

import static org.junit.Assert.assertEquals;

import com.tortafen.model.PlanSummary;
import com.tortafen.utility.DataDirectoryHelper2;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TripPlanDbAdapterTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	TripPlanDbAdapter trips;

	@Before
	public void setUp() {
		// These static paths are shared across tests in the JVM. They are reset to this test's
		// folder, and the folder is created before the adapter is built.
		DataDirectoryHelper2.userDataRootPath = dir.getRoot().getAbsolutePath();
		DataDirectoryHelper2.userDataFolderName = "user";
		new File(DataDirectoryHelper2.getUserDataPath(RuntimeEnvironment.getApplication())).mkdirs();
		trips = new TripPlanDbAdapter(RuntimeEnvironment.getApplication());
		trips.openDatabase();
	}

	/**
	 * planDays is always 2, which lets the read-back check a non-default number.
	 */
	static PlanSummary plan(String id, String name, String detail) {
		PlanSummary plan = new PlanSummary();
		plan.planId = id;
		plan.name = name;
		plan.planDays = 2;
		plan.detailJson = detail;
		return plan;
	}

	@Test
	public void savedPlanIsLoaded() {
		trips.saveTripPlan(plan("p1", "Tainan, two days", "{\"planid\":\"p1\"}"));

		PlanSummary back = trips.getPlanById("p1");
		assertEquals("Tainan, two days", back.name);
		assertEquals(2, back.planDays);
		assertEquals("{\"planid\":\"p1\"}", back.detailJson);
		trips.closeDatabase();
	}

	@Test
	public void resavingAPlanKeepsItsStoredDetail() {
		trips.saveTripPlan(plan("p1", "old name", "{\"pois\":[1]}"));
		// This save uses the same id with a new name and an empty detail. The result keeps the
		// first detail, takes the new name, and still has one row in queryRecent, so an empty
		// detail does not overwrite the stored one.
		trips.saveTripPlan(plan("p1", "new name", ""));

		PlanSummary back = trips.getPlanById("p1");
		assertEquals("new name", back.name);
		assertEquals("{\"pois\":[1]}", back.detailJson);
		assertEquals(1, trips.queryRecent().getCount());
		trips.closeDatabase();
	}
}
