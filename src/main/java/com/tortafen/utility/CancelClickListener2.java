/*
 * Dialog button listener that reports a cancel to the stored callback and then clears the favorite
 * syncing flag kept by FavoriteManager.
 */
package com.tortafen.utility;

import android.content.DialogInterface;

// -------------------------------------------------------------------------
/**
 * 儲存使用者輸入的最愛名稱的鍵盤取消的監聽
 */
final class CancelClickListener2 implements DialogInterface.OnClickListener {
	final AsyncCallback callback;

	CancelClickListener2(AsyncCallback callbackInput) {
		callback = callbackInput;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		callback.onCancel();
		
		FavoriteManager.setSyncing(false);
	}
}
