/*
 * Runs on the thread whose looper the handler was created on. When it receives message code 1, it
 * reattaches the contact screen's adapter to its list view and refreshes the list.
 */
package com.tortafen.ui.info;

import android.os.Handler;
import android.os.Message;

class ContactMessageHandler extends Handler {
	
	final UIInfoContact contact;
	
	ContactMessageHandler(UIInfoContact contact)
	{
		super();
		this.contact = contact;
	}
	
	@Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1:
            	contact.listView.setAdapter(contact.adapter);
    			contact.adapter.notifyDataSetChanged();
                break;

            // Any other message code is ignored.
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
