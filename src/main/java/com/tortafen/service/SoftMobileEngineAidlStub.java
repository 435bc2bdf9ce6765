/*
 * Server side of the engine binder. The constructor registers this object under the interface
 * descriptor. onTransact decodes each incoming Parcel by transaction code, calls the matching
 * abstract method and writes the reply. Every numbered call first checks the interface token, then
 * reads its arguments in a fixed order that the sending side must match exactly. Replies begin
 * with writeNoException before any result, and booleans travel as ints, 1 for true and 0 for
 * false.
 */
package com.tortafen.service;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import kr.co.evvovo.engine.wrap.WrapString;

public abstract class SoftMobileEngineAidlStub extends Binder implements
        SoftMobileEngineAidl
{
    public SoftMobileEngineAidlStub()
    {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process, so they call it directly instead of through Parcels.
        attachInterface(this, "com.tortafen.service.SoftMobileEngineAidl");
    }

    public IBinder asBinder()
    {
        return this;
    }

    /**
     * p1 carries the request and p2 the reply. Every listed code returns true, and only the
     * default case lets Binder decide.
     */
    public boolean onTransact(int code, Parcel p1, Parcel p2, int p3)
            throws RemoteException
    {
        boolean flag = true;
        // Shared by cases 5 and 6, and null unless the caller sent one.
        WrapString errMsg = null;

        switch (code)
        {
        // The descriptor query writes only the interface name, with no token check and no
        // exception header.
        case 1598968902:
            p2.writeString("com.tortafen.service.SoftMobileEngineAidl");
            break;
        case 1:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            boolean flag2 = isInitialized();
            p2.writeNoException();
            // The boolean goes back as an int, 1 for true and 0 for false.
            int temp2 = flag2 ? 1 : 0;
            p2.writeInt(temp2);
            break;
        case 2:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            // Arguments are read as width, height, resolution index, pixel factor and then the
            // callback binder. Java evaluates them left to right, so this order must match how the
            // caller wrote them.
            init(p1.readInt(), p1.readInt(), p1.readInt(), p1.readFloat(),
                    EngineTimerCallbackStub.asInterface(p1.readStrongBinder()));
            p2.writeNoException();
            break;
        case 3:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            clearHandler();
            p2.writeNoException();
            break;
        case 4:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            resetTimer();
            p2.writeNoException();
            break;

        // Reads, in order: name, longitude, latitude, scheme index, the foreground flag as an int,
        // a presence int with an optional WrapString, and then the callback binder.
        case 5:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            String poiName = p1.readString();
            float longitude = p1.readFloat();
            float latitude = p1.readFloat();
            int schemeIndex = p1.readInt();
            boolean ForegroundReq = p1.readInt() != 0;
            // The WrapString follows in the Parcel only when the presence int is non-zero.
            if (p1.readInt() != 0)
            {
                errMsg = WrapString.CREATOR.createFromParcel(p1);
            } else
            {
                errMsg = null;
            }

            // navigateByCar may fill errMsg.value, which is why errMsg is written back after the
            // result.
            boolean result = navigateByCar(poiName, longitude, latitude,
                    schemeIndex, ForegroundReq, errMsg,
                    RoutePlanCallBackStub.asInterface(p1.readStrongBinder()));
            p2.writeNoException();
            p2.writeInt(result ? 1 : 0);
            // The reply repeats the presence scheme: 1 followed by the WrapString, or 0 alone. A
            // caller that sent no errMsg therefore gets no message back, even when the call fails.
            if (errMsg != null)
            {
                p2.writeInt(1);
                errMsg.writeToParcel(p2, 1);
            } else
            {
                p2.writeInt(0);
            }

            break;
        // Uses the same layout as case 5 without the foreground flag, and the same errMsg reply
        // scheme.
        case 6:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            String poiName2 = p1.readString();
            float longitude2 = p1.readFloat();
            float latitude2 = p1.readFloat();
            int schemeIndex2 = p1.readInt();
            if (p1.readInt() != 0)
            {
                errMsg = WrapString.CREATOR.createFromParcel(p1);
            } else
            {
                errMsg = null;
            }

            boolean result2 = navigateTo(poiName2, longitude2, latitude2,
                    schemeIndex2, errMsg,
                    RoutePlanCallBackStub.asInterface(p1.readStrongBinder()));
            p2.writeNoException();

            p2.writeInt(result2 ? 1 : 0);
            if (errMsg != null)
            {
                p2.writeInt(1);
                errMsg.writeToParcel(p2, 1);
            } else
            {
                p2.writeInt(0);
            }

            break;
        case 7:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            // Cases 7 to 10 each return one string, which is Error when EngineHelper's engine read
            // hits a NullPointerException.
            String temp3 = getRemainingTime();
            p2.writeNoException();
            p2.writeString(temp3);
            break;
        case 8:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            String temp42 = getRemainingDistance();
            p2.writeNoException();
            p2.writeString(temp42);
            break;
        case 9:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            String temp5 = getRemainingInfo();
            p2.writeNoException();
            p2.writeString(temp5);
            break;
        case 10:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            String temp6 = getAccumulatedMeter();
            p2.writeNoException();
            p2.writeString(temp6);
            break;
        case 11:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            // Cases 11 to 14 each write the single int the implementation returns.
            int temp7 = getCurrentState();
            p2.writeNoException();
            p2.writeInt(temp7);
            break;
        case 12:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            int temp8 = getMaxState();
            p2.writeNoException();
            p2.writeInt(temp8);
            break;
        case 13:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            int temp9 = getMapType();
            p2.writeNoException();
            p2.writeInt(temp9);
            break;
        case 14:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            int temp10 = getColorMode();
            p2.writeNoException();
            p2.writeInt(temp10);
            break;

        case 15:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            // A leading int says whether a Location follows. With 0, null is passed on, and the
            // implementation drops it.
            Location location = (p1.readInt() != 0) ? Location.CREATOR
                    .createFromParcel(p1) : null;
            setLocation(location);
            p2.writeNoException();
            break;
        case 16:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            // The flag arrives as an int, and any non-zero value counts as true.
            boolean temp12 = setDriveDistanceCounting(p1.readInt() != 0);
            p2.writeNoException();
            p2.writeInt(temp12 ? 1 : 0);
            break;
        case 17:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            boolean temp13 = resetDriveDistance();
            p2.writeNoException();
            p2.writeInt(temp13 ? 1 : 0);
            break;
        case 18:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            // The reply is written only if killEngineProcess returns to this thread.
            killEngineProcess();
            p2.writeNoException();
            break;
        case 19:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            closeCallback();
            p2.writeNoException();
            break;
        case 20:
            p1.enforceInterface("com.tortafen.service.SoftMobileEngineAidl");
            release();
            p2.writeNoException();
            break;
        default:
            // Codes outside 1 to 20 and the descriptor query go to Binder's default handling.
            flag = super.onTransact(code, p1, p2, p3);
            break;
        }
        return flag;
    }
}
