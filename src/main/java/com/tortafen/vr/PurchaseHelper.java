/*
 * Builds the single purchasable voice item and checks whether it is bought. The item maps app
 * version codes to product package names, and getProductPackage picks the package for the running
 * version code. isPurchased compares the stored registration value for that package with md5Digest
 * of the package name followed by the device IMEI.
 */
package com.tortafen.vr;

import android.content.Context;
import android.util.Log;

import com.tortafen.api.utility.ApiHelper;
import com.tortafen.hami.std.R;
import com.tortafen.utility.AppVersionInfo;
import com.tortafen.utility.DebugLog;
import com.tortafen.utility.RegistrationDataReader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class PurchaseHelper {
    
    public static boolean debugLog = false;
    
    public static String vrPackageName = "com.tortafen.vr";
    public static String vrProductId = "com.tortafen.vr";
        
    /**
     * Built lazily on the first getPurchaseItems call and reused after, so its strings come from
     * the first Context passed in.
     */
    private static HashMap<Integer, PurchaseItem> itemCache = null;
    
    public static HashMap<Integer, PurchaseItem> getPurchaseItems(Context ctrl) {
        
        if (itemCache == null) {
            itemCache = new HashMap<Integer, PurchaseItem>();
            
            HashMap<Integer, String> pkgMap = new HashMap<Integer, String>();
            // Only version code 1003 has a package, so under any other version code
            // getProductPackage returns null.
            pkgMap.put(1003, vrPackageName);
            // Item id 0 and type 0; VoiceStoreHelper.getVoiceItem looks the item up by key 0.
            PurchaseItem vrItem = new PurchaseItem(
                    0,
                    0,
                    ctrl.getString(R.string.purchase_my_item_vr_name),
                    ctrl.getString(R.string.purchase_my_item_vr_subname),
                    ctrl.getString(R.string.purchase_my_item_vr_desc),
                    pkgMap,
                    R.drawable.icon_smart_talk);
            
            itemCache.put(vrItem.getItemId(), vrItem);
        }
        
        return itemCache;
    }
    
    public static int getAppVersion(Context ctrl) {
        return AppVersionInfo.getVersionCode(ctrl);
    }
    
    public static String getEncryptedPurchaseKey(Context ctrl, PurchaseItem item) {
        return RegistrationDataReader.getRegistrationValue(ctrl, getProductPackage(ctrl, item));
    }
    
    public static String getProductPackage(Context ctrl, PurchaseItem item) {
        String packageName = "";
        
        try {
            // A null item or map throws NullPointerException, which is swallowed so "" is
            // returned; a version code missing from the map returns null.
            packageName = item.packageIds.get(getAppVersion(ctrl));
        }
        catch (NullPointerException e) {
        }
        return packageName;
    }

    public static boolean isPurchased(Context ctrl, PurchaseItem item) {
        boolean bReturn = false;
        
        try {
            // Both values derive from the same package name, so they stay consistent when the
            // lookup gives "" or null.
            String purchaseKey = getEncryptedPurchaseKey(ctrl, item);
            String checkKey = md5Digest(ctrl, getProductPackage(ctrl, item));
            // A null stored key counts as not purchased, and a NullPointerException in either step
            // is logged and also gives false.
            if (purchaseKey != null && purchaseKey.equals(checkKey)) {
                bReturn = true;
            }
        }
        catch(NullPointerException e) {
            Log.v("Purchase", "checkpurchase fail!");
        }
        
        return bReturn;
    }
    
    public static String md5Digest(Context ctrl, String productID) {
        String deviceId = ApiHelper.getImei(ctrl);
        String returnStr = "";
        try {
            String Key = "";

            // The key is the product id directly followed by the device id; for example, "p" and
            // "d" give "pd".
            Key += productID + deviceId;
            
            //Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(Key.getBytes());
            byte[] digestBytes = digest.digest();
            
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digestBytes.length; i++) {
                // Each byte becomes hex without zero padding, so 0x0A gives "a" rather than "0a"
                // and the result can be shorter than 32 characters; stored keys must use the same
                // form to match.
                sb.append(Integer.toHexString(0xFF & (digestBytes[i])));
            }
            
            if (isDebugEnabled()) {
                Log.v("PurchaseData", "ProductID: " + productID + ",DeviceID:" + deviceId);
            }
            
            returnStr = sb.toString();
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        return returnStr;
    }
    
    public static boolean isDebugEnabled() {
        // Logging needs both this class's debugLog flag and DebugLog.isEnabled.
        return (debugLog == true && DebugLog.isEnabled());
    }
  
}
