/*
 * Computes a route fee by pairing entry and exit road codes read from two text files. calcRouteFee
 * walks the guide steps in order. It holds an entry once a step's absolute road id appears in the
 * entry list, then looks, while the road number stays the same, for a step whose id is an exit
 * with a sub code. A matched pair adds the sub-code gap to the fee when the exit step's kwt_RoadNo
 * is 1, 3 or 5 and the gap exceeds 1000, and the exit then serves as the next entry. The summed
 * fee minus calcExcessFee on the summed distance is rounded to an int.
 */
package com.tortafen.utility;

import android.content.Context;
import android.util.Log;

import com.tortafen.model.navi.EX_RG_GUIDE_INFO;
import com.tortafen.model.navi.GuideRoadCode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RouteDistanceCalculator {

	public static int calcRouteFee(Context ctx, ArrayList<EX_RG_GUIDE_INFO> guideInfos, int mode)
	{
		// entry is the open entry point; tmp is an exit matched on the current step and is cleared
		// once the pair is handled.
		GuideRoadCode entry = null, tmp = null;

		ArrayList<GuideRoadCode> entryList = loadEntryRoads(ctx);
		ArrayList<GuideRoadCode> exitList = loadExitRoads(ctx);
		// Road number recorded when the entry was chosen; exits count only while the steps stay on
		// it.
		int lastCode = 0;
		int totalDist = 0;
		float totalFee = 0.0f;

		boolean isHighWay = false;
		for(int i = 0; i < guideInfos.size(); ++i)
		{
            // Leaving the road, or a step with road number 0, drops the open entry before a new
            // one is sought on this same step.
            if(entry != null && tmp == null && (guideInfos.get(i).getRoadNumber() == 0 || guideInfos.get(i).getRoadNumber() != lastCode))
            {
                entry = null;
            }
			if(entry == null)
			{
				if(guideInfos.get(i).getRoadNumber() != 0)
				{
					for(int j = 0; j < entryList.size(); ++j)
					{
						// Ids are compared by absolute value, so a negative kwt_RoadId matches a
						// positive code.
						if(Math.abs(guideInfos.get(i).kwt_RoadId) == entryList.get(j).getCode())
						{
							entry = entryList.get(j);
							lastCode = guideInfos.get(i).getRoadNumber();
							break;
						}
					}
				}
			}
			// Also runs on the step that set entry, so an id found in both lists opens and closes
			// a pair at once.
			if(entry != null && tmp == null)
			{
                if(guideInfos.get(i).getRoadNumber() != 0 && guideInfos.get(i).getRoadNumber() == lastCode)
                {

                    for(int j = 0; j < exitList.size(); ++j)
                    {
                        if(Math.abs(guideInfos.get(i).kwt_RoadId) == exitList.get(j).getCode())
                        {
                            tmp = exitList.get(j);
                            // An exit without a sub code is discarded and the scan goes on to
                            // later exits.
                            if(tmp.hasSubCode())
                            {
                                if(guideInfos.get(i).kwt_RoadNo == 1 || guideInfos.get(i).kwt_RoadNo == 3 || guideInfos.get(i).kwt_RoadNo == 5)
                                {
                                    isHighWay = true;
                                    break;
                                }
                                else
                                {
                                    break;
                                }
                            }
                            else
                            {
                                tmp = null;
                            }
                        }
                    }
                }
                else
                {
                    entry = null;
                    tmp = null;
                }
			}
			if(entry != null && tmp != null)
			{
				int dist = Math.abs(tmp.getSubCode() - entry.getSubCode());
				// Gaps of 1000 or less are never added to the fee or the distance.
				if(isHighWay && dist > 1000)
				{
					totalDist += dist;
					totalFee += calcDistanceFee(dist, mode);
				}
				// the exit becomes the entry of the next segment
				entry = tmp;
				tmp = null;
				isHighWay = false;
			}
		}

		// Example in mode 0: a summed distance of 250000 takes 15.0 off through calcExcessFee
		// before rounding.
		return Math.round(totalFee - (calcExcessFee(totalDist, mode)));
	}

	public static ArrayList<GuideRoadCode> loadEntryRoads(Context ctx)
	{
		ArrayList<GuideRoadCode> entryList = new ArrayList<GuideRoadCode>();
		// Each line becomes one GuideRoadCode; an IOException returns what was read before it, so
		// a missing file gives an empty list and calcRouteFee then returns 0.
		String sPath = DataDirectoryHelper2.getCctvEntryPath(ctx);
		try{
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(sPath), "UTF-8"));
			String line = br.readLine();
			while(line != null)
			{
				entryList.add(new GuideRoadCode(line));
				line = br.readLine();
			}
			br.close();
		}catch(IOException e)
		{
			if(DebugLog.isEnabled())
				Log.d("ETagHelper", "cant find 'ENTRY.txt' file");
		}

		return entryList;
	}

	public static ArrayList<GuideRoadCode> loadExitRoads(Context ctx)
	{
		ArrayList<GuideRoadCode> exitList = new ArrayList<GuideRoadCode>();
		// Same line format and failure handling as loadEntryRoads.
		String sPath = DataDirectoryHelper2.getCctvExitPath(ctx);
		try{
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(sPath), "UTF-8"));
			String line = br.readLine();
			while(line != null)
			{
				exitList.add(new GuideRoadCode(line));
				line = br.readLine();
			}
			br.close();
		}catch(IOException e)
		{
			if(DebugLog.isEnabled())
				Log.d("ETagHelper", "cant find 'EXIT.txt' file");
		}

		return exitList;
	}

	/**
	 * Rate 1.2, or 1.5 in mode 4, times dist divided by 100, floored, then divided by 10; 12345
	 * gives floor(148.14)=148, so 14.8, or floor(185.175)=185, so 18.5 in mode 4.
	 */
	private static float calcDistanceFee(int dist, int mode)
	{
		if(dist == 0)
			return 0.0f;

		float fee = 1.2f;
		if(mode == 4) fee = 1.5f;
		fee = (float) Math.floor(fee * dist / 100.0f);
		fee = fee / 10.0f;

		return fee;
	}

	/**
	 * Only the distance beyond 200000 counts, at a rate gap of 0.3, or 0.38 in mode 4, with the
	 * same floor-then-divide-by-10 rounding; 250000 in mode 0 gives 150, so 15.0.
	 */
	private static float calcExcessFee(int dist, int mode)
	{
		if(dist <= 200000)
			return 0.0f;

		float fee, f2;
		fee = 1.2f; f2 = 0.9f;
		if(mode == 4) { fee = 1.5f; f2 = 1.12f; }
		fee = (float) Math.floor((fee - f2) * (dist - 200000) / 100.0f);
		fee = fee / 10.0f;

		return fee;
	}

	/**
	 * True whenever debug logging is enabled; otherwise false for a missing version or one
	 * numerically below a fixed threshold, and a non-numeric version throws NumberFormatException.
	 */
	public static boolean isMapDataUpToDate(Context ctx)
	{
		if(!DebugLog.isEnabled())
		{
			String s = AppStateFlags.getMapVersion(ctx);
			if(s != null)
			{
				long date = Long.parseLong(s);
				if(date  < 20141017)
					return false;
			}
			else
			{
				return false;
			}
		}
		return true;
	}
}
