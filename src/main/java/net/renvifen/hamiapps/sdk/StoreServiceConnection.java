/*
 * Binds to the store app's service and sends product, restore and transaction-state requests to
 * it. The public send methods check the store app, wrap each request in a PendingTask and pass it
 * to runTask2; while the service interface is missing, tasks wait in taskQueue until
 * onServiceConnected drains it. Each sent task stays in pendingTasks under a 60-second timeout on
 * a private handler thread, and the response runnables or the timeout end it through finishTask2,
 * which unbinds once nothing is pending.
 */
package net.renvifen.hamiapps.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.renvifen.hamiapps.sdk.exception.LicenseNotFoundException;
import net.renvifen.hamiapps.sdk.exception.StoreAccessException;
import net.renvifen.hamiapps.sdk.util.DeviceUtility;
import net.renvifen.hamiapps.sdk.util.SdkLog;
import net.renvifen.hamiapps.sdk.store.ProductBatchListener;
import net.renvifen.hamiapps.sdk.store.ProductIdList;
import net.renvifen.hamiapps.sdk.store.ReceiptInfo;
import net.renvifen.hamiapps.sdk.store.ResponseMessage;
import net.renvifen.hamiapps.sdk.store.StateListener;
import net.renvifen.hamiapps.sdk.store.StoreService;
import net.renvifen.hamiapps.sdk.store.StoreServiceStub;
import net.renvifen.hamiapps.sdk.store.Transaction;
import net.renvifen.hamiapps.sdk.store.TransactionListener;

public class StoreServiceConnection implements ServiceConnection {
	private static final String TAG = "StoreService";
	
	/**
	 * Minimum store app level that checkValidAM2 must confirm before any request is sent or a
	 * purchase intent is built.
	 */
	private static final int requiredLevel = 13;
	
	/**
	 * Time each dispatched task may wait for a reply; re-armed per batch when a response says more
	 * follows.
	 */
	private static final int TIMEOUT_MS = 60000;
	
	private final Context context;
	
	/** The application's package name */
	private final String packageName;
	
	/** The application's version code */
	private final int versionCode;
	
	/**
	 * Tasks sent to the service and awaiting replies. PendingTask has no equals override, so
	 * lookups are by identity; response runnables ignore tasks not found here, and the set
	 * becoming empty triggers unbinding.
	 */
	final Set<PendingTask> pendingTasks = new HashSet<PendingTask>();
	
	/**
	 * Tasks waiting for the service interface, drained first in, first out by runTask2.
	 */
	private final Queue<PendingTask> taskQueue = new LinkedList<PendingTask>();
	
	/**
	 * Set once bindService succeeds and cleared on cleanup or disconnect; stops a second bind
	 * while a connection is pending.
	 */
	private boolean bound;
	
	/**
	 * Remote interface, null until onServiceConnected and after cleanup or disconnect; while it is
	 * null, new tasks are queued rather than sent.
	 */
	private StoreService storeService;
	
	/**
	 * Handler on this connection's own looper thread; timeouts and response runnables run on it
	 * one at a time.
	 */
	Handler handler;
	
	public StoreServiceConnection(Context context) {
		this.context = context;
		
		String pkg = this.context.getPackageName();
		this.packageName = pkg;
		
		int code = getVersionCode2(this.context, pkg);
		this.versionCode = code;
		
		this.bound = false;
		
		HandlerThread thread = new HandlerThread("background thread");
		thread.start();
		handler = new Handler(thread.getLooper());
	}
	
	private static Intent createStoreServiceIntent() {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG,
				"getStoreServiceIntent()");
		Intent storeServiceIntent = new Intent();
		storeServiceIntent.setClassName(AppConstants.AM_PACKAGE_NAME,
				AppConstants.STORE_SERVICE_CLASS);
		storeServiceIntent.putExtra(AppConstants.EXTRA_SDK_VERSION,
				AppConstants.SDK_VERSION_CODE);
		return storeServiceIntent;
	}
	
	/**
	 * Installed versionCode of the named package, or -1 when the package manager does not know it.
	 */
	private static int getVersionCode2(Context context, String packageName) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "getVersionCode()");
		int versionCode = -1;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// an unknown package keeps -1
		}
		return versionCode;
	}
	
	/**
	 * Maps a service result to the code handed to listeners, where -1 means success. Example:
	 * result 3 gives 4 and result 8 gives 10; results 1 and 2, and anything outside 0 to 8
	 * including negatives, give 0.
	 */
	int toErrorCode(int result) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "getRequestCallbackErrorCode()");
		int errorCode = 0;
		if (result == 0) {
			errorCode = -1;
		} else if ((result == 1) || (result == 2)) {
			// results 1 and 2 map to error code 0
		} else if (result == 3) {
			errorCode = 4;
		} else if (result == 4) {
			errorCode = 6;
		} else if (result == 5) {
			errorCode = 7;
		} else if (result == 6) {
			errorCode = 8;
		} else if (result == 7) {
			errorCode = 9;
		} else if (result == 8) {
			errorCode = 10;
		}
		return errorCode;
	}
	
	/**
	 * Posts the runnable to run once after 60 seconds; posting it again while it is scheduled
	 * queues a second run, which is why the response runnables clear it before re-arming.
	 */
	void startTimeout2(TimeoutRunnable timeoutRunnable) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "startTimeout()");
		handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
	}
	
	void clearTimeout2(TimeoutRunnable timeoutRunnable) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "clearTimeout()");
		handler.removeCallbacks(timeoutRunnable);
	}
	
	/**
	 * Acts only while a service interface is held: unbinds, logs any failure, and resets both
	 * fields regardless so the next request binds afresh.
	 */
	private void cleanupService2() {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "cleanupService()");
		if (this.storeService != null) {
			try {
				this.context.unbindService(this);
			} catch (Exception e) {
				if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, e.toString());
			}
			this.bound = false;
			this.storeService = null;
		}
	}
	
	/**
	 * Removes the task and unbinds when none remain. Synchronized because responses and timeouts
	 * call it from the handler thread while the send methods may run on other threads.
	 */
	synchronized void finishTask2(PendingTask task) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "finishTask()");
		this.pendingTasks.remove(task);
		if (this.pendingTasks.isEmpty()) {
			cleanupService2();
		}
	}
	
	/**
	 * Callers hold this object's lock. Without a service interface, a new task is queued, binding
	 * first if no bind is pending; a refused bind reports error 0 and a SecurityException reports
	 * error 5, and in both cases the task is dropped. With an interface, the task joins the queue
	 * and the whole queue is sent out.
	 */
	private void runTask2(PendingTask task) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "runTask()");
		if ((task != null) && (this.storeService == null)) {
			if (!this.bound) {
				try {
					// Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not
					// running.
					this.bound = this.context.bindService(
							StoreServiceConnection.createStoreServiceIntent(), this, 1);
					if (!this.bound) {
						if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, "bindService() failed");
						task.callback.onError(task.request.getRequestId(), 0);
					} else {
						taskQueue.offer(task);
					}
				} catch (SecurityException exception) {
					if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, exception.toString());
					task.callback.onError(task.request.getRequestId(), 5);
				}
			} else {
				// A bind is already pending, so the task waits for onServiceConnected to drain the
				// queue.
				taskQueue.offer(task);
			}
		} else {
			if (task != null) {
				taskQueue.offer(task);
			}
			while (true) {
				PendingTask pendingTask = (PendingTask) taskQueue.poll();
				if (pendingTask == null) {
					// The queue is drained; if nothing ended up pending, for instance because
					// every remote call failed, the service is unbound right away.
					if (pendingTasks.isEmpty()) {
						cleanupService2();
					}
					return;
				}
				
				try {
					if (pendingTask.type == 1) {
						ProductIdList productIds = (ProductIdList) pendingTask.request;
						// Registered before the call: the listener constructor arms the timeout,
						// and a reply is accepted only for tasks found in this set.
						this.pendingTasks.add(pendingTask);
						Bundle filter = new Bundle();
						filter.putInt(AppConstants.EXTRA_SDK_VERSION, AppConstants.SDK_VERSION_CODE);
						filter.putString(AppConstants.EXTRA_PACKAGE_NAME, this.packageName);
						filter.putInt(AppConstants.EXTRA_VERSION_CODE, this.versionCode);
						filter.putStringArray(AppConstants.EXTRA_PRODUCT_IDENTIFIERS, productIds.getProductIds());
						this.storeService.requestProducts(filter, new ProductRequestListener(this, pendingTask));
					} else if (pendingTask.type == 2) {
						this.pendingTasks.add(pendingTask);
						Bundle filter = new Bundle();
						filter.putInt(AppConstants.EXTRA_SDK_VERSION, AppConstants.SDK_VERSION_CODE);
						filter.putString(AppConstants.EXTRA_PACKAGE_NAME, this.packageName);
						filter.putInt(AppConstants.EXTRA_VERSION_CODE, this.versionCode);
						this.storeService.requestRestore(filter, new RestoreRequestListener(this, pendingTask));
					} else {
						// Any other type is skipped without an error callback and never becomes
						// pending.
						if (pendingTask.type != 3) {
							continue;
						}
						ReceiptInfo info = (ReceiptInfo) pendingTask.request;
						this.pendingTasks.add(pendingTask);
						Bundle filter = new Bundle();
						filter.putInt(AppConstants.EXTRA_SDK_VERSION, AppConstants.SDK_VERSION_CODE);
						filter.putString(AppConstants.EXTRA_PACKAGE_NAME, this.packageName);
						filter.putInt(AppConstants.EXTRA_VERSION_CODE, this.versionCode);
						filter.putString(AppConstants.EXTRA_TRANSACTION_IDENTIFIER, info.getOrderId());
						filter.putString(AppConstants.EXTRA_RECEIPT, info.getReceiptData());
						this.storeService.requestTransactionState(filter, new TransactionStateRequestListener(this, pendingTask));
					}
				} catch (RemoteException exception) {
					if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, exception.toString());
					// A failed remote call reports error 0 and un-registers the task; draining
					// then continues with the next one.
					pendingTask.callback.onError(pendingTask.request.getRequestId(), 0);
					if (pendingTask != null) {
						this.pendingTasks.remove(pendingTask);
					}
				}
			}
		}
	}
	
	@Override
	public synchronized void onServiceConnected(ComponentName component, IBinder binder) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onServiceConnected()");
		this.storeService = StoreServiceStub.asInterface(binder);
		runTask2(null);
	}

	@Override
	public synchronized void onServiceDisconnected(ComponentName component) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "onServiceDisconnected()");
		this.bound = false;
		this.storeService = null;
	}
	
	/**
	 * Null arguments throw IllegalArgumentException. If the store app check fails, the listener
	 * gets error 2 when no license is found or 3 on an access failure, and nothing is queued;
	 * otherwise a type-1 task goes to runTask2.
	 */
	public synchronized void sendProductRequest2(ProductIdList productIds, ProductBatchListener listener) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "sendProductRequest()");
		if ((productIds == null) || (listener == null)) {
			throw new IllegalArgumentException();
		}
		try {
			DeviceUtility.checkValidAM2(this.context, requiredLevel);
			runTask2(new PendingTask(1, productIds, listener));
		} catch (LicenseNotFoundException exception) {
			if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, exception.toString());
			listener.onError(productIds.getRequestId(), 2);
		} catch (StoreAccessException accessException) {
			if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, accessException.toString());
			listener.onError(productIds.getRequestId(), 3);
		}
	}
	
	/**
	 * Explicit intent for the store app's purchase activity, carrying this app's package, version
	 * code, product id and quantity. Unlike the send methods, store check failures propagate to
	 * the caller; quantity 0 is accepted, and only negatives throw.
	 */
	public static Intent getPurchaseIntent2(Context context, String productId, int quantity)
			throws StoreAccessException, LicenseNotFoundException {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "getPurchaseIntent()");
		if ((context == null) || (productId == null) || (quantity < 0)) {
			throw new IllegalArgumentException();
		}
		DeviceUtility.checkValidAM2(context, requiredLevel);
		String packageName = context.getPackageName();
		int versionCode = getVersionCode2(context, context.getPackageName());
		Intent intent = new Intent();
		intent.setClassName(AppConstants.AM_PACKAGE_NAME,
				AppConstants.STORE_ACTIVITY_CLASS);
		intent.setAction(AppConstants.ACTION_IN_APP_PURCHASE);
		intent.putExtra(AppConstants.EXTRA_SDK_VERSION,
				AppConstants.SDK_VERSION_CODE);
		intent.putExtra(AppConstants.EXTRA_PACKAGE_NAME, packageName);
		intent.putExtra(AppConstants.EXTRA_VERSION_CODE, versionCode);
		intent.putExtra(AppConstants.EXTRA_PRODUCT_IDENTIFIER, productId);
		intent.putExtra(AppConstants.EXTRA_QUANTITY, quantity);
		return intent;
	}
	
	/**
	 * Builds a Transaction from purchase result extras. Returns null when the extras are null or
	 * the transaction id is missing or empty; the other fields may be null, and a missing quantity
	 * reads as 0.
	 */
	public static Transaction parseTransaction(Context context, Bundle extras) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "hasValidLicense()");
		if (context == null) {
			throw new IllegalArgumentException();
		}
		Transaction transaction = null;
		if (extras != null) {
			String transactionId = extras
					.getString(AppConstants.EXTRA_TRANSACTION_IDENTIFIER);
			String productId = extras
					.getString(AppConstants.EXTRA_PRODUCT_IDENTIFIER);
			int quantity = extras.getInt(AppConstants.EXTRA_QUANTITY);
			String signedTransaction = extras
					.getString(AppConstants.EXTRA_RECEIPT);
			String date = extras.getString(AppConstants.EXTRA_DATE);
			String refundDueDate = extras
					.getString(AppConstants.EXTRA_REFUND_DUE_DATE);
			if ((transactionId != null) && (transactionId.length() > 0)) {
				transaction = new Transaction(transactionId, productId, quantity,
						signedTransaction, date, refundDueDate);
			}
		}
		return transaction;
	}
	
	/**
	 * Same checks and error codes as sendProductRequest2 but queues a type-2 task; only the
	 * request's id is used, in callbacks.
	 */
	public synchronized void sendRestoreRequest2(ResponseMessage restoreRequest, TransactionListener listener) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "sendRestoreRequest()");
		if ((restoreRequest == null) || (listener == null)) {
			throw new IllegalArgumentException();
		}
		try {
			DeviceUtility.checkValidAM2(this.context, requiredLevel);
			runTask2(new PendingTask(2, restoreRequest, listener));
		} catch (LicenseNotFoundException exception) {
			if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, exception.toString());
			listener.onError(restoreRequest.getRequestId(), 2);
		} catch (StoreAccessException accessException) {
			if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, accessException.toString());
			listener.onError(restoreRequest.getRequestId(), 3);
		}
	}
	
	/**
	 * Same checks as the other send methods, with a type-3 task; runTask2 sends the receipt's
	 * order id and receipt data so the service reports that transaction's state.
	 */
	public synchronized void sendTransactionStateRequest2(ReceiptInfo receipt, StateListener listener) {
		if (AppConstants.LOGGING_ENABLED) SdkLog.logDebug(TAG, "sendTransactionStateRequest()");
		if ((receipt == null) || (listener == null)) {
			throw new IllegalArgumentException();
		}
		try {
			DeviceUtility.checkValidAM2(this.context, requiredLevel);
			runTask2(new PendingTask(3, receipt, listener));
		} catch (LicenseNotFoundException exception) {
			if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, exception.toString());
			listener.onError(receipt.getRequestId(), 2);
		} catch (StoreAccessException accessException) {
			if (AppConstants.ERROR_LOGGING_ENABLED) SdkLog.logError(TAG, accessException.toString());
			listener.onError(receipt.getRequestId(), 3);
		}
	}
}
