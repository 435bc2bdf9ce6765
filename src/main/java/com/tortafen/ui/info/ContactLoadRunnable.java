package com.tortafen.ui.info;

import android.util.Log;

import com.tortafen.utility.ContactHelper;
import com.tortafen.utility.DebugLog;

/**
 * Fills the contact store database, opening it before and closing it after.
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

		task.contact.contactStore.openDatabase();
		ContactHelper.updateContactsToDb(task.contact);
		task.contact.contactStore.close();
	}
}
