/*
 * Static helpers that create the filter buttons in code and turn IconLoader's bitmaps for kind
 * codes into drawables.
 */
package com.tortafen.ui.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;

import com.tortafen.search.IconLoader;

/**
 * Builds the kind filter buttons of the kind result list: one per kind, with the kind's icon, and
 * a back button.
 */
class KindButtonFactory {

	static Button createBackButton(Context context, View.OnClickListener listener) {
		Button button = new Button(context);
		// The label is a fixed string literal rather than a resource, so it does not change with
		// the device language.
		button.setText("\u8fd4\u56de");
		button.setOnClickListener(listener);
		return button;
	}

	/** The button's tag holds the kind codes it filters by; its id is the kind code. */
	static Button createKindButton(Context context, String text, int code, int[] kinds,
			View.OnClickListener listener, BitmapDrawable image) {
		Button button = new Button(context);
		button.setText(text);
		// The kind code becomes the view id, so two buttons with the same code share an id, and
		// findViewById finds only the first of them.
		button.setId(code);
		button.setTag(kinds);
		// With no icon, the button shows text only; otherwise the icon sits above the text at its
		// intrinsic size.
		if (image != null)
			button.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
		button.setOnClickListener(listener);
		return button;
	}

	/** The engine's icon of the kind, or null when it has none. */
	static BitmapDrawable getKindIcon(Context context, int kindCode) {
		Bitmap bitmap = IconLoader.getIconByKind(kindCode);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/** The icon of a quick menu item, whose key is its kind code. */
	static BitmapDrawable getQuickIcon(int key) {
		Bitmap bitmap = IconLoader.getIconByKind(key);
		// This drawable is built without the resources, so unlike getKindIcon it is not given the
		// screen's density.
		return bitmap == null ? null : new BitmapDrawable(bitmap);
	}
}
