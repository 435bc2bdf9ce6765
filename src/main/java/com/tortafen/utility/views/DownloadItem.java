/*
 * Plain data holder, filled either field by field or from one JSON object of the version list. Its
 * public fields are read and written directly alongside the getters.
 */
package com.tortafen.utility.views;

import org.json.JSONObject;

/**
 * One entry of the update / map-data version list. type is the data kind: 0 base map, 1 map
 * data, 7 voice package, 10 and 11 the footer rows of the download list. A base map offers two
 * addresses: primaryUrl (ad-sponsored fast download) and secondaryUrl (normal download), each with
 * its own size.
 */
public class DownloadItem {

    public String name;
    public long size;
    public String checksum;
    public String fileName;
    public String version;
    public int type;
    public int state;
    public String url;
    public String primaryUrl;
    public String secondaryUrl;
    /**
     * Sizes of the two addresses, set only by the JSON constructor and read through their getters.
     */
    long primarySize;
    long secondarySize;

    public DownloadItem() {
    }

    public DownloadItem(String name, long size, String checksum, String fileName, String version,
            int type, int state) {
        this.name = name;
        this.size = size;
        this.checksum = checksum;
        this.fileName = fileName;
        this.version = version;
        this.type = type;
        this.state = state;
    }

    /** Reads one item of the version list; sizes of the two addresses default to size. */
    public DownloadItem(JSONObject obj) {
        name = obj.optString("name");
        // The JSON key "kind" carries the type.
        type = obj.optInt("kind");
        version = obj.optString("version");
        size = obj.optLong("size");
        checksum = obj.optString("checksum");
        url = obj.optString("url");
        // Each address falls back to url when its key is absent.
        primaryUrl = obj.optString("primaryUrl", url);
        secondaryUrl = obj.optString("secondaryUrl", url);
        primarySize = obj.optLong("primarySize", size);
        secondarySize = obj.optLong("secondarySize", size);
        // The file name is the part after the last '/', so "maps/base.zip" gives "base.zip". A url
        // without '/' is kept whole, and a missing url, for which optString gives "", gives an
        // empty name.
        fileName = url.substring(url.lastIndexOf('/') + 1);
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getPrimarySize() {
        return primarySize;
    }

    public long getSecondarySize() {
        return secondarySize;
    }
}
