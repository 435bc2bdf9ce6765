/*
 * Decides whether the navigation engine's data is usable and reports one outcome through a
 * DataBaseCheckListener. checkDataBase first checks that the engine directory exists. It then
 * loads a list of required file names, preferring a list file inside the engine directory and
 * falling back to an asset bundled with the app, and checks each name against that directory. A
 * missing file or an absent map version yields onMissingFiles, a complete set yields onReady, and
 * a missing engine yields onNoDatabase.
 */
package com.tortafen.utility;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LostFileChecker
{

	public static boolean fileExists(String dir2)
	{
		File f = new File(DataDirectoryHelper2.getNecessaryCheckFilePath(dir2));
		return (f != null && f.exists());
	}

	public static boolean containsMissingFile(String dir, ArrayList<String> files)
	{
		boolean missing = false;

		if (!dir.endsWith("/"))
		{
			dir += "/";
		}

		// Stops at the first absent entry, so only that one is logged; an empty list reports
		// nothing missing.
		for (final String file : files)
		{
			File f = new File(dir, file);
			if (!f.exists())
			{
				DebugLog.log("LoseFileChecker", "Check missing file:" + file);
				missing = true;
				break;
			}
		}

		return missing;
	}

	public static boolean isDatabaseAbsent(Context context)
	{
		final String currentver = AppStateFlags.getMapVersion(context);
		return (currentver == null);
	}

	public static void checkDataBase(Context context, DataBaseCheckListener listener)
	{
		DebugLog.log("LoseFileChecker", "checkDataBase()");

		if (DataDirectoryHelper2.isNaviEngineExists(context))
		{
			String dir = DataDirectoryHelper2.getNaviEnginePath(context);
			ArrayList<String> files = loadCheckList(context, dir);
			boolean missingFileDetected = false;
			boolean databaseAbsent = false;

			// A null checklist (unreadable, or with no entries) counts as nothing missing, so only
			// the map version decides.
			missingFileDetected = (files != null && containsMissingFile(dir, files));
			databaseAbsent = isDatabaseAbsent(context);

			if (missingFileDetected || databaseAbsent)
			{
				listener.onMissingFiles();
			}
			else
			{
				listener.onReady();
			}
		}
		else
		{
			listener.onNoDatabase();
		}
	}

	public static ArrayList<String> loadCheckList(Context context, String engine_path)
	{
		// The engine directory's own list takes precedence over the bundled asset.
		if (fileExists(engine_path))
		{
			return loadCheckListFromFile(engine_path);
		}
		else
		{
			return loadCheckListFromAssets(context);
		}
	}

	public static ArrayList<String> loadCheckListFromAssets(Context context)
	{
		// Stays null if the asset cannot be opened or holds no entries.
		ArrayList<String> check_lists = null;
		try
		{
			InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(
			        "check_file_necessary"));
			check_lists = readCheckList(inputReader);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return check_lists;
	}

	private static ArrayList<String> loadCheckListFromFile(String engine_path)
	{
		ArrayList<String> check_lists = null;
		File file = new File(DataDirectoryHelper2.getNecessaryCheckFilePath(engine_path));
		FileInputStream fin = null;
		try
		{
			fin = new FileInputStream(file);
			InputStreamReader inputReader = new InputStreamReader(fin);
			check_lists = readCheckList(inputReader);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}

		return check_lists;
	}

	private static ArrayList<String> readCheckList(InputStreamReader inputReader)
	{
		ArrayList<String> check_lists = null;

		try
		{
			BufferedReader reader = new BufferedReader(inputReader);

			String lineStr = reader.readLine();

			// Reading ends at end of stream or at the first empty line, so entries after a blank
			// line are ignored; lines starting with # are skipped, and a list of only such lines
			// yields null.
			while (lineStr != null && !lineStr.equals(""))
			{
				if (!lineStr.startsWith("#"))
				{
					if (check_lists == null)
					{
						check_lists = new ArrayList<String>();
					}

					check_lists.add(lineStr);
				}
				lineStr = reader.readLine();
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return check_lists;

	}
}
