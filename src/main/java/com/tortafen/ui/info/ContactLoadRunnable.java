package com.tortafen.ui.info;

import android.util.Log;

import com.tortafen.utility.ContactHelper;
import com.tortafen.utility.DebugLog;

/**
 * Fills the contact store database; ContactHelper opens and closes its own store, so the screen's
 * store stays the screen's.
 */
class ContactLoadRunnable implements Runnable {
	final ContactLoadTask task;

	ContactLoadRunnable(ContactLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (DebugLog.isEnabled()) {
			Log.d(UIInfoContact.logTag, "Start Task: Get Contcat Info!");
		}

		ContactHelper.updateContactsToDb(task.contact);
	}
}
