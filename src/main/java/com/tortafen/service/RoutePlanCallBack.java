/*
 * Binder interface for route-planning results: onFinished on success, and onProgress carrying an
 * int from the planner.
 */
package com.tortafen.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface RoutePlanCallBack extends IInterface
{
    void onFinished() throws RemoteException;
    void onProgress(int progress) throws RemoteException;
}
