/*
 * Checks that deleting all trip data removes every saved plan, with the user data path sent to a
 * fresh temporary folder for each test.
 */
package com.tortafen.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.tortafen.model.PlanSummary;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TripDatabaseTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// The data root and folder name are static, so each test points them into its own folder;
		// mkdirs creates the user path the store writes under.
		DataDirectoryHelper2.userDataRootPath = dir.getRoot().getAbsolutePath();
		DataDirectoryHelper2.userDataFolderName = "user";
		new File(DataDirectoryHelper2.getUserDataPath(context)).mkdirs();
	}

	/**
	 * Builds a one-plan list whose detail JSON holds only the plan id.
	 */
	static ArrayList<PlanSummary> plans(String id, String name) {
		PlanSummary plan = new PlanSummary();
		plan.planId = id;
		plan.name = name;
		plan.detailJson = "{\"planid\":\"" + id + "\"}";
		ArrayList<PlanSummary> list = new ArrayList<PlanSummary>();
		list.add(plan);
		return list;
	}

	@Test
	public void deleteAllTripDataEmptiesTheStore() {
		TripDatabase.savePlans(context, plans("p1", "one"));
		// Two separate saves, so the delete must clear plans from both calls.
		TripDatabase.savePlans(context, plans("p2", "two"));

		TripDatabase.deleteAllTripData(context);

		assertNull(TripDatabase.getPlan(context, "p1"));
		assertNull(TripDatabase.getPlan(context, "p2"));
	}
}
