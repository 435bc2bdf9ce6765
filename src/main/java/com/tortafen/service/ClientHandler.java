/*
 * Turns each reply from the download service into state on DownloadServiceClient and a call to its
 * ResultCallback listener. The message's what value picks the reply kind, and its Bundle carries
 * the values.
 */
package com.tortafen.service;

import android.os.Handler;
import android.os.Message;

class ClientHandler extends Handler {
	final DownloadServiceClient client;
	ClientHandler(DownloadServiceClient client)
	{
		this.client = client;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// A full status reply copies six values into the client's static fields. It then reports
		// completion when the status is 12 and progress for any other status.
		case 0:
			client.unzipIndex =msg.getData().getInt("mUnzipIndex");
			client.downloadingItemIndex =msg.getData().getInt("mDownloadingItemIndex");
			client.categoryIndex =msg.getData().getInt("mCategoryIndex");
			client.status =msg.getData().getInt("mStatus");
			client.progressValue =msg.getData().getFloat("progressValue");
			client.downloading =msg.getData().getBoolean("isDownloading");
			if(client.listener!=null){
				if(client.status==12){
					client.listener.onComplete(client.status,msg.getData());
				}else{
					client.listener.onProgress(client.status,msg.getData());
				}
			}

			break;
		case 3:
			client.status = 12;
			if(client.listener!=null){
				client.listener.onProgress(client.status,msg.getData());
			}
			break;
		case 4:
		{
			if(client.listener!=null){
				client.listener.onError(client.status,msg.getData());
			}
			break;
		}
		case 5:
			client.loadDownloadArray(msg.getData());

			break;
		// The flag is stored even when no listener is set, but the follow-up progress request goes
		// out only when a listener exists.
		case 9:
			client.alreadyDownloaded=msg.getData().getBoolean("alreadyDownloadFlag");
			if(client.listener!=null){
				client.listener.onCancel(client.status,msg.getData());
				client.requestProgress();
			}
			break;
		case 11:
			client.cleanClientUpdate(msg.getData().getInt("cleanClientUpdateFlag"));
			break;

		default:
			super.handleMessage(msg);
		}
	}
	}
