/*
 * Produces Android bitmaps for POI kind codes by asking the native engine for raw icon pixels.
 * getIconByKind memoizes bitmaps per code in a lazily created WeakHashMap, whose entries the
 * garbage collector may drop. Misses load through loadIconByCode, which pads the code to an even
 * digit count. loadIcon then converts the engine's byte buffer into an ARGB_4444 bitmap.
 * getIconWithFallback tries the sub kind before the top kind.
 */
package com.tortafen.search;

import android.graphics.Bitmap;
import android.util.Log;

import com.tortafen.navi.jni.EngineApi$Search;
import com.tortafen.utility.DebugLog;

import java.util.WeakHashMap;

import kr.co.evvovo.engine.struct.ICON_INFO;

/**
 * Loads bitmap icons from either code or KIND code.
 *
 */
public class IconLoader {
    public static String tag = "icon";
    static WeakHashMap<Integer, Bitmap> iconCache;

    public static Bitmap getIconByKind(int code) {
        if (DebugLog.isEnabled())
            Log.i(tag, "getIconByKindCode:" + code);

        Integer key = Integer.valueOf(code);

        // Obtain iconCache shared instance
        if (iconCache == null) {
            iconCache = new WeakHashMap<Integer, Bitmap>();
        }

        Bitmap btm = iconCache.get(key);
        if (btm == null) {
            btm = loadIconByCode(code);
            // A null load is stored too, but get returns null for it again, so a missing icon is
            // retried on every call.
            iconCache.put(key, btm);
        }
        return btm;
    }

    /**
     * Obtain bitmap icon from icon code.
     */
    static Bitmap loadIconByCode(int code) {
        String k = String.valueOf(code);
        // Codes of 1, 3 or 5 digits get a leading zero: 123 becomes "0123", while 45 stays "45".
        boolean knownLength = k.length() == 3 || k.length() == 5 || k.length() == 1;

        if (knownLength)
            k = "0" + k;

        return loadIcon(k);
    }

    public static Bitmap getIconWithFallback(int topKind, int subKind) {
        Bitmap bmp = null;

        // A non-positive subKind is skipped. Exceptions from either load are printed and treated
        // as no icon, so the result may be null.
        if (subKind > 0) {
            try {
                bmp = getIconByKind(subKind);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (bmp == null && topKind != 0) {
            try {
                bmp = getIconByKind(topKind);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bmp;
    }

    public static Bitmap loadIcon(String code) {
        DebugLog.log(tag, "getIconByString:" + code);

        ICON_INFO iconInfo = new ICON_INFO();
        // The engine fills iconInfo with the icon size and returns 4 bytes per pixel, row by row.
        byte[] pbuffer = EngineApi$Search.GetIconBits(code, iconInfo);

        Bitmap bmp = null;
        if (pbuffer != null) {
            DebugLog.log("amh", "width: " + iconInfo.width + "height: " + iconInfo.height);

            bmp = Bitmap.createBitmap(iconInfo.width, iconInfo.height, Bitmap.Config.ARGB_4444);
            if (bmp == null)
                throw new NullPointerException("Icon read fail");

            int[] intBuf = new int[iconInfo.width * iconInfo.height];
            // Bytes 0, 1, 2 and 3 of each pixel become red, green, blue and alpha of the packed
            // ARGB int; & 0xFF stops negative bytes from sign-extending.
            for (int i = 0; i < iconInfo.width * iconInfo.height; i++)
                intBuf[i] = (pbuffer[i * 4 + 2] & 0xFF) | ((pbuffer[i * 4 + 1] & 0xFF) << 8) |
                        ((pbuffer[i * 4 + 0] & 0xFF) << 16) | ((pbuffer[i * 4 + 3] & 0xFF) << 24);

            bmp.setPixels(intBuf, 0, iconInfo.width, 0, 0, iconInfo.width, iconInfo.height);
        }

        return bmp;
    }

}
