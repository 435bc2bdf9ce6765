package com.tortafen.ui.info;

import android.os.AsyncTask;

import com.tortafen.utility.ContactListStore;

/**
 * Polls every 100 ms until the contact store reaches mode 2, then fills the list.
 */
public class ContactLoadTask extends AsyncTask<Void, Void, Void> {
    final UIInfoContact contact;

    public ContactLoadTask(UIInfoContact contact) {
        this.contact = contact;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (contact.contactStore == null) {
            contact.contactStore = new ContactListStore(contact);
        }
        // Wait until the store is readable (mode 2), starting the loader while it is idle (mode 0)
        while (contact.contactStore.getMode() != 2) {
            // A loader thread starts whenever mode is 0, so the store leaves mode 0 as loading
            // begins, before the next poll.
            if (contact.contactStore.getMode() == 0) {
                contact.contactStore.setMode(1);
                new Thread(new ContactLoadRunnable(this)).start();
            }

            try {
                Thread.sleep(100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread: marks contacts loaded, hides the progress dialog, fills the list.
     */
    @Override
    protected void onPostExecute(Void result) {
        contact.contactsLoaded = true;
        if (contact.progressDialog != null && contact.progressDialog.isShowing()) {
            contact.progressDialog.dismiss();
        }
        contact.populateList();
    }
}
