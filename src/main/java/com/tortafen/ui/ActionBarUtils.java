/*
 * Fills an options menu from one int, which is either a single km-post mode value or a bit mask.
 * Each set bit adds an item titled from TITLES, and three of the bits also get an icon. Every item
 * asks to sit in the action bar when there is room.
 */
package com.tortafen.ui;

import android.view.Menu;
import android.view.MenuItem;

import com.tortafen.hami.std.R;

/**
 * Builds a screen's action bar items from a set of item bits; each item's id is its bit, which the
 * screen's onOptionsItemSelected matches (4 edit, 16 map, 64 sort, 512 detail, 1024 route,
 * 32768 start, 65536 settings, 131072 map, 524288 info, 1048576 share, 8388608 next,
 * 134217728 back, 268435456 delete). Items come highest bit first. The km-post modes
 * (KMPT_MODE to KMPT_MODE + 4) are no bits: each shows one item whose id is the mode.
 */
public class ActionBarUtils {

	/**
	 * ITEMS and TITLES are parallel arrays: the title at index i belongs to the bit at index i, so
	 * the two must change together.
	 */
	static final int[] ITEMS = { 268435456, 134217728, 8388608, 1048576, 524288, 131072, 65536, 32768, 1024, 512,
			64, 16, 4 };
	static final String[] TITLES = { "刪除", "返回", "下一步", "分享", "資訊", "地圖", "設定", "開始", "規劃", "詳細",
			"排序", "地圖", "編輯" };
	static final int KMPT_MODE = 536870912;
	static final int[] KMPT_TITLES = { R.string.acton_bar_item_kmpt_two_way, R.string.acton_bar_item_kmpt_positive_way,
			R.string.acton_bar_item_kmpt_reverse_way, R.string.acton_bar_item_kmpt_positive_way2,
			R.string.acton_bar_item_kmpt_reverse_way2 };

	/** Replaces the menu's items with one item per bit set in items; 0 leaves it empty. */
	public static void setupMenu(Menu menu, int items) {
		menu.clear();
		// The mode range is tested before the bit loop because KMPT_MODE is bit 29, which no entry
		// of ITEMS uses; for example, KMPT_MODE + 2 shows only the third km-post title.
		if (items >= KMPT_MODE && items < KMPT_MODE + KMPT_TITLES.length) {
			menu.add(Menu.NONE, items, Menu.NONE, KMPT_TITLES[items - KMPT_MODE])
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			return;
		}
		for (int i = 0; i < ITEMS.length; i++) {
			if ((items & ITEMS[i]) == 0)
				continue;
			MenuItem item = menu.add(Menu.NONE, ITEMS[i], Menu.NONE, TITLES[i]);
			// Only edit, sort and delete have icons; for the other bits iconOf returns 0 and
			// setIcon is skipped, so those items show their title alone.
			int icon = iconOf(ITEMS[i]);
			if (icon != 0)
				item.setIcon(icon);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}

	static int iconOf(int id) {
		switch (id) {
		case 4:
			return R.drawable.head_icon_edit;
		case 64:
			return R.drawable.head_icon_sort;
		case 268435456:
			return R.drawable.head_icon_delete;
		}
		return 0;
	}
}
