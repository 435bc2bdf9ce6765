/*
 * Dialog OK listener that reads the favorite name from the edit_text field of the dialog view and
 * passes it to the callback's onSave. If the field is missing or holds only spaces, newlines and
 * carriage returns, it shows a short toast instead.
 */
package com.tortafen.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tortafen.hami.std.R;

// -------------------------------------------------------------------------
/**
 * 最愛名稱輸入後存檔的監聽
 */
final class FavoriteNameSaveListener implements DialogInterface.OnClickListener {
	final View view;
	final AsyncCallback callback;
	final Context context;

	FavoriteNameSaveListener(View view, AsyncCallback callback, Context context) {
		this.view = view;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		EditText editText = (EditText) view.findViewById(R.id.edit_text);
		if (editText != null && !TextFormatUtil.isBlankString((editText.getText().toString()))) {
			callback.onSave(editText.getText().toString());
		} else {
			Toast.makeText(context, "不允許輸入空白的最愛名稱", Toast.LENGTH_SHORT).show();
		}

		// The syncing flag is cleared whether or not the name was saved.
		FavoriteManager.setSyncing(false);
	};
}
