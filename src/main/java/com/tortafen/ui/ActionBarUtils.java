package com.tortafen.ui;

import android.view.Menu;
import android.view.MenuItem;

import com.tortafen.hami.std.R;

/**
 * Builds a screen's action bar items from a set of item bits; each item's id is its bit, which the
 * screen's onOptionsItemSelected matches (4 edit, 16 map, 64 sort, 512 detail, 1024 route,
 * 65536 settings, 524288 info, 1048576 share, 268435456 delete). Items come highest bit first.
 */
public class ActionBarUtils {

	static final int[] ITEMS = { 268435456, 1048576, 524288, 65536, 1024, 512, 64, 16, 4 };
	static final String[] TITLES = { "刪除", "分享", "資訊", "設定", "規劃", "詳細", "排序", "地圖", "編輯" };

	/** Replaces the menu's items with one item per bit set in items; 0 leaves it empty. */
	public static void setupMenu(Menu menu, int items) {
		menu.clear();
		for (int i = 0; i < ITEMS.length; i++) {
			if ((items & ITEMS[i]) == 0)
				continue;
			MenuItem item = menu.add(Menu.NONE, ITEMS[i], Menu.NONE, TITLES[i]);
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
