/*
 * Links DownloadServiceClient to the service's Binder. On connect it builds both Messengers; on
 * disconnect it drops only the service Messenger, so later sends are ignored.
 */
package com.tortafen.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

class ClientServiceConnection implements ServiceConnection {
	final DownloadServiceClient client;
	ClientServiceConnection(DownloadServiceClient client)
	{
		this.client = client;
	}

	public void onServiceConnected(ComponentName arg0, IBinder service) {
		Log.i(client.logTag,"onServiceConnected");
		client.serviceMessenger=new Messenger(service);
		client.clientMessenger=new Messenger(client.handler);
		// Runs after both Messengers exist, because the request uses clientMessenger as its
		// replyTo.
		client.requestClientUpdate();
	}

	public void onServiceDisconnected(ComponentName arg0) {
		client.serviceMessenger=null;
	}
	
};
