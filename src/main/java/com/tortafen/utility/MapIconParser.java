/*
 * Looks up icon indexes for a target name in the MapIconDisplay file under the map image
 * directory. readMapIconFile turns each line into comma-separated fields. findIconIndexes scans
 * those rows for ones whose third field equals the target and parses the trailing fields of the
 * matching row.
 */
package com.tortafen.utility;

import android.content.Context;
import android.util.Log;

import com.tortafen.api.utility.FileUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MapIconParser
{
	private static int[] parseIndexes(String[] segs)
	{
		int[] requiredIndexes = null;

		if (segs != null && segs.length > 3)
		{
			// Fields from the fifth onward, with any P removed, become integers; e.g.
			// a,b,x,c,P3,P7 gives [3, 7]. A non-numeric field throws NumberFormatException to the
			// caller.
			requiredIndexes = new int[segs.length - 3 - 1];
			for (int i = 4, j = 0; i < segs.length; i++, j++)
			{
				requiredIndexes[j] = Integer.valueOf(segs[i].replace("P", ""));
			}
		}

		return requiredIndexes;
	}

	public static int[] findIconIndexes(Context context, String target)
	{
		int[] requiredIndexes = null;
		ArrayList<String[]> info_segs = readMapIconFile(context);

		if (info_segs != null && info_segs.size() != 0)
		{

			// the last matching line wins
			for (int i = 0; i < info_segs.size(); i++)
			{
				String[] segs = info_segs.get(i);
				if (segs[2] != null && segs[2].equals(target))
				{
					requiredIndexes = parseIndexes(segs);
				}
			}
		}

		return requiredIndexes;
	}

	public static ArrayList<String[]> readMapIconFile(Context context)
	{

		String root = DataDirectoryHelper2.getMapImagePath(context);
		ArrayList<String[]> info_segs = new ArrayList<String[]>();
		String file = FileUtils.combinePath(root, "MapIconDisplay");

		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "Unicode"));

			String s = reader.readLine();

			while (s != null)
			{
				// Spaces are stripped before splitting, and rows with fewer than five fields are
				// dropped; on a read error the rows read so far are returned.
				s = s.replace(" ", "");

				String[] segs = s.split(",");

				if (segs != null && segs.length >= 5)
				{
					info_segs.add(segs);
				}

				s = reader.readLine();
			}

		}
		catch (IOException e)
		{
			if (DebugLog.isEnabled())
			{
				Log.d("MapIconFileParser", "cant find 'MapIconDisplay' file");
			}
		}

		return info_segs;
	}

}
