/*
 * Looks for the favorite data folder under each storage root from StoragePaths, then under primary
 * external storage as a fallback. The first existing match is kept in the static dataPath, which
 * getDataPath returns; dataPath is left empty when nothing is found.
 */
package com.tortafen.utility;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DataDirectoryHelper
{
    /**
     * Holds the result of the last findDataDirectory call: a full path on success, or "" before
     * any search and after a failed one.
     */
    public static String dataPath = "";

    public static String getDataPath(Context context)
    {
        return dataPath;
    }
	
	public final static boolean debugEnabled = DebugLogger.storageDebug;
    public static boolean findDataDirectory(Context context)
    {
        boolean isExist = false;
        String[] sdPaths = StoragePaths.getSdcardPaths(context);
        
        File n3DataDir;

        for(String sdPath : sdPaths)
        {
            // Roots are tried in array order and the first existing folder wins, so a path found
            // on an earlier root hides one on a later root.
            dataPath = sdPath + "/NaviKingUserData/favorite";
            n3DataDir = new File(dataPath);

            DebugLogger.log(debugEnabled, "N3DataDirectoryHelper", "current path: " + dataPath);

            if (n3DataDir.exists())
            {
                isExist = true;
                break;
            }
            else
                dataPath = "";
        }

        // The fallback runs only when no root from StoragePaths held the folder.
        if (!isExist) 
        {
                dataPath = Environment.getExternalStorageDirectory().getPath() + "/NaviKingUserData/favorite";

                n3DataDir = new File(dataPath);

                DebugLogger.log(debugEnabled, "N3DataDirectoryHelper", "last findout path: " + dataPath);

                if (n3DataDir.exists()) 
                {
                        isExist = true;
                } 
                else 
                {
                        dataPath = "";
                }
        }
        
        return isExist;
    }
}
