/*
 * Describes one download as a Serializable value: where to fetch it, where it goes before and
 * after unpacking, and its size and version. The constructor never sets checksum or state; callers
 * assign them afterwards.
 */
package com.tortafen.model.bundle;

import java.io.File;
import java.io.Serializable;

/**
 * One file queued for the download service, passed inside a Bundle ("downloadArray"). type is the
 * data category (0 base map, 7 package). The file is saved as fileName, in the temp folder under
 * the last path segment of url.
 */
public class DownloadItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String url;
	public String tempFolderPath;
	public String destFolderPath;
	public String unzipFolderPath;
	public int type;
	public String name;
	public long size;
	public String version;
	public String primaryUrl;
	public String secondaryUrl;
	public String fileName;
	public String checksum;
	public int state;

	/**
	 * fileName comes from url and tempFolderPath. For url "a/maps/base.zip" and tempFolderPath
	 * "/t", it is "/t/base.zip". A url without '/' is used whole, because lastIndexOf gives -1 and
	 * the substring then starts at 0.
	 */
	public DownloadItem(String url, String tempFolderPath, String destFolderPath,
			String unzipFolderPath, int type, String name, long size, String version,
			String primaryUrl, String secondaryUrl) {
		this.url = url;
		this.tempFolderPath = tempFolderPath;
		this.destFolderPath = destFolderPath;
		this.unzipFolderPath = unzipFolderPath;
		this.type = type;
		this.name = name;
		this.size = size;
		this.version = version;
		this.primaryUrl = primaryUrl;
		this.secondaryUrl = secondaryUrl;
		// a date row has no url and no file
		this.fileName = url == null ? null : new File(tempFolderPath, url.substring(url.lastIndexOf('/') + 1)).getPath();
	}
}
