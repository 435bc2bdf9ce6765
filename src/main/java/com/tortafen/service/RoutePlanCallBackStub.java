/*
 * Receiving side of RoutePlanCallBack. asInterface turns a binder into a callback. onTransact
 * unpacks incoming calls by code and dispatches them to onFinished or onProgress, which subclasses
 * implement.
 */
package com.tortafen.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RoutePlanCallBackStub extends Binder implements RoutePlanCallBack
{

    public static RoutePlanCallBack asInterface(IBinder iBinder)
    {
        RoutePlanCallBack callback;
        // A null binder gives null. A binder in this process that already implements the interface
        // is used directly, and any other binder is wrapped in a RoutePlanCallBackProxy.
        if(iBinder == null)
        {
            callback = null;
        } else
        {
            IInterface iinterface = iBinder.queryLocalInterface("com.tortafen.service.RoutePlanCallBack");
            if(iinterface != null && (iinterface instanceof RoutePlanCallBack))
                callback = (RoutePlanCallBack)iinterface;
            else
                callback = new RoutePlanCallBackProxy(iBinder);
        }
        return callback;
    }

    public boolean onTransact(int code, Parcel p1, Parcel p2One, int p3)
        throws RemoteException
    {
        boolean flag = true;
        switch(code)
        {
        // Code 2 reads one int and passes it to onProgress, while code 1 carries no arguments.
        // Both check the interface token first and then write an empty success reply.
        case 2:
            p1.enforceInterface("com.tortafen.service.RoutePlanCallBack");
            onProgress(p1.readInt());
            p2One.writeNoException();
            break;
        case 1:
            p1.enforceInterface("com.tortafen.service.RoutePlanCallBack");
            onFinished();
            p2One.writeNoException();
            break;
        // This code only writes the descriptor string back, with no token check and no exception
        // header.
        case 1598968902:
            p2One.writeString("com.tortafen.service.RoutePlanCallBack");
            break;
        default:
            // Unknown codes go to Binder's default handling, whose result is returned.
            flag = super.onTransact(code, p1, p2One, p3);
            break;
        }
        return flag;
    }
}
