/*
 * Returns a directory to write to, taking the last existing entry in the compat storage-dir list
 * or otherwise the cache folder that DataDirectoryHelper2 builds.
 */
package com.tortafen.utility;

import android.content.Context;

import com.tortafen.api.utility.FileUtils;

import java.io.File;

public class WritableDirectoryFinder {
    public static File findWritableDirectory(Context context) {
        File storageDir = null;

        // Prefer the last existing directory reported by the compat API
        File[] storageDirCandidates = StoragePaths.getStorageDirs(context);
        if(storageDirCandidates != null) {
            for(int i=storageDirCandidates.length-1; i>=0; i--) {
                File candidate = storageDirCandidates[i];
                if(candidate != null && candidate.exists()) {
                    return candidate;
                }
            }
        }

        // Otherwise fall back to the cache folder
        String cache = DataDirectoryHelper2.getCachePath(context);
        if(cache != null) {
            // The cache folder is created before it is returned, because unlike the candidates
            // above it is not known to exist.
            FileUtils.createFolder(cache);
        }
        storageDir = new File(cache);

        return storageDir;

    }
}
