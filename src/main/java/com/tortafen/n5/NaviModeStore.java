/*
 * Holds one process-wide entry page in a static field, 1 until set.
 */
package com.tortafen.n5;

/**
 * The screen the voice pages were opened from, and go back to: 1 home, 2 navi menu, 3 map.
 */
public class NaviModeStore {

	static int entryPage = 1;

	public static int getEntryPage() {
		return entryPage;
	}

	public static void setEntryPage(int page) {
		entryPage = page;
	}
}
