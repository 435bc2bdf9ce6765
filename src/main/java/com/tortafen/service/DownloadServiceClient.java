/*
 * Keeps one shared client for the download service: it starts, binds and stops the service with
 * Intents, and sends it numbered requests through Messengers. Requests are dropped until
 * ClientServiceConnection stores the service Messenger. Replies reach ClientHandler, which writes
 * the static status fields, reloads downloadArray and calls the listener. The usual order is
 * startDownloadService, then bindDownloadService, then waiting for the connection before
 * startDownload and the other requests.
 */
package com.tortafen.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.tortafen.utility.AppStateFlags;
import com.tortafen.utility.ResultCallback;
import com.tortafen.utility.views.DownloadItem;

import java.util.ArrayList;

public class DownloadServiceClient {
	static DownloadServiceClient instance;
	static String logTag="Messenger";
	Messenger serviceMessenger;
	Messenger clientMessenger;
	//Getter
	public ArrayList<ArrayList<DownloadItem>> getDownloadArray(){
		return downloadArray;
	}
	/**
	 * These are static, so every instance shares them. ClientHandler overwrites them from each
	 * status reply, and the accessors below read them back.
	 */
	static int unzipIndex;
    static int downloadingItemIndex;
    static int categoryIndex;
    static int status;
    static float progressValue;
    static boolean downloading;
    static boolean alreadyDownloaded;
    
    private boolean bound;
    /**
     * Category 7 clears the map-updated flag and 0 clears the data-loaded flag; any other value is
     * only logged.
     */
    void cleanClientUpdate(int category){
    	Log.i(logTag,"cleanClientUpdateHelperFlag(), category:"+category);
		if(category==7){
			AppStateFlags.clearMapUpdated(); 
		} else if(category==0){
			AppStateFlags.clearDataLoaded();
		}
    }
	/**
	 * Rebuilds downloadArray from the reply's serialized list and keeps its shape. For example,
	 * two inner lists of 3 and 1 bundle items become two inner lists of 3 and 1 view items with
	 * the same seven fields. A null bundle or a missing list leaves the previous array in place.
	 */
	void loadDownloadArray(Bundle bundle) {
		if(bundle==null){
			Log.i(logTag,"no ResultList");
		}else{
			@SuppressWarnings("unchecked")
			ArrayList<ArrayList<com.tortafen.model.bundle.DownloadItem>> list =
				(ArrayList<ArrayList<com.tortafen.model.bundle.DownloadItem>>)bundle.getSerializable("downloadArray");
			if(list!=null){
				downloadArray =new ArrayList<ArrayList<DownloadItem>>();
				for(ArrayList<com.tortafen.model.bundle.DownloadItem> download:list){
					ArrayList<DownloadItem> items =new ArrayList<DownloadItem>();
					for(com.tortafen.model.bundle.DownloadItem item:download){
						items.add(new DownloadItem(
								item.name,
								item.size,
								item.checksum,
								item.fileName,
								item.version,
								item.type,
								item.state
								));
					}
					downloadArray.add(items);
				}
			}
	}}
	/**
	 * Stays null until the first reply that carries a list; the getter returns this list itself.
	 */
	ArrayList<ArrayList<DownloadItem>> downloadArray;
	
    public static DownloadServiceClient getInstance(){
    	
		if(instance==null){
			instance =new DownloadServiceClient();
		}
		return instance;
    }

	public void requestClientUpdate(){
		Message msg = Message.obtain(null, 7);
		msg.replyTo = clientMessenger;
		sendMessage(msg);
	}
    public void requestStop(){

		Message msg = Message.obtain(null, 8);
		sendMessage(msg);
		}
    /**
     * The local flags are cleared before the request goes out, even if the request is then
     * dropped.
     */
    public void cancelDownload(){
    	bound=false;
		downloading=false;
		Message msg = Message.obtain(null, 10);
		sendMessage(msg);
		}
    public void requestStatus(){

		Message msg = Message.obtain(null, 6);
		msg.replyTo = clientMessenger;
		sendMessage(msg);
		}
    
    public void requestProgress(){
    	
		Message msg = Message.obtain(null, 2);
		msg.replyTo = clientMessenger;
		sendMessage(msg);
		}
    
    public void clearAlreadyDownloaded(){

    	alreadyDownloaded =false;
   	
		}
    public boolean isAlreadyDownloaded(){
    	return alreadyDownloaded;
    }
    /**
     * With no service Messenger the message is silently discarded. A RemoteException is printed
     * and swallowed, so callers never learn that a send failed.
     */
    private void sendMessage(Message msg) {
    	try {    		
    		if(serviceMessenger!=null){
    			serviceMessenger.send(msg);
    		}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
    
    public boolean isBound(){
    	return bound;
    }
    
    public void startDownloadService(Context context){
    	Intent intent = new Intent(context, DownloadService.class);
    	context.startService(intent);
    }
    public void bindDownloadService(Context context){
    	Intent intent = new Intent(context, DownloadService.class);
		// Flags 0 means this call does not create the service, so the connection only comes up
		// once startDownloadService has run.
		bound=context.bindService(intent, connection, 0);
    	

    	}
    public void stopDownloadService(Context context){
    	Intent intent = new Intent(context, DownloadService.class);
    	intent.setAction("com.tortafen.service.DownloadService.stop");
    	intent.putExtra("test", "1");
    	context.stopService(intent);
    }

    public void startDownload(Context context,ArrayList<ArrayList<com.tortafen.model.bundle.DownloadItem>> items){
    	//download
    	if(clientMessenger!=null){
    		alreadyDownloaded=false;
    		Message msg = Message.obtain(null, 1);
    		Bundle download =new Bundle();
    		download.putSerializable("downloadArray", items);
    		msg.setData(download);
    		msg.replyTo = clientMessenger;
    		sendMessage(msg);
    	}else{
    		Log.e(logTag,"mMessenger is null");

    	}
    	this.requestStatus();
    }

    public void requestPause(){
		Message msg = Message.obtain(null, 3);
		msg.replyTo = clientMessenger;
		sendMessage(msg);
    }
    
    public int getDownloadingItemIndex(){
    	return downloadingItemIndex;    	
	   }
    public boolean isDownloading(){

    	return downloading;
 	   }

    public ResultCallback listener;
    public void setListener(ResultCallback listener) {
       this.listener = listener;
    }
	/**
	 * Created with the instance and tied to the Looper of the creating thread, so getInstance must
	 * first run on a thread that has a Looper.
	 */
	Handler handler =new ClientHandler(this);

private ServiceConnection connection = new ClientServiceConnection(this);

}
