/*
 * Data holder for a purchasable item. It keeps the display name, subtitle, description, icon
 * resource and type, plus a map from app version code to product package that
 * PurchaseHelper.getProductPackage reads.
 */
package com.tortafen.vr;

import java.util.HashMap;

public class PurchaseItem {
    
    public HashMap<Integer, String> packageIds = new HashMap<Integer, String>();
    private int itemId;
    public int itemType;
    public String name;
    public String subtitle;
    public int iconRes;
    public String description;
    
    public PurchaseItem(int id, int type, String name, String subtitle,
                String description, HashMap<Integer, String> pkgMap, int iconRes) {
        itemId = id;
        this.itemType = type;
        this.name = name;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        // The caller's map is stored as given and replaces the empty map made at declaration, so
        // later changes to it are seen here.
        packageIds = pkgMap;
        this.description = description;
    }
    
    public int getItemId() {
        return itemId;
    }
    
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    
}
