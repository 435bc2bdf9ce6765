/*
 * Builds the comma-separated, mostly hexadecimal text records for traffic upload from map-match
 * results, GPS fixes and guidance samples. buildRecord assembles a TmcDotRecord from the matched
 * or raw position, the signed road id, the speed and the GPS heading. toRecordString later turns
 * that record into one line with a timestamp in seconds. buildGuideRecord and formatDetail do the
 * same for a guided road segment. Coordinates pass through the engine's map-to-WGS84 projection
 * and then TmcLatLon's micro-degree scaling.
 */
package com.tortafen.navi;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.tortafen.model.KwPosition;
import com.tortafen.model.navi.EX_RG_GUIDE_INFO;
import com.tortafen.navi.jni.EvvovoApi;
import com.tortafen.navi.tmc.TmcDotRecord;
import com.tortafen.navi.tmc.TmcGuideRecord;

import kr.co.evvovo.engine.struct.MAP_MATCH_RESULT_INFO;

public class TmcUploadThreadHelper {
    static String TAG = "TmcUploadThreadHelper";

    public static int getSignedRoadId(MAP_MATCH_RESULT_INFO result) {
        int roadId = 0;
        // A null result gives road id 0.
        if (result != null) {
            roadId = result.kwt_roadId;
            // If Driving direction is reverse, specify roadId as minus.
            if (result.link_dir <= 0) {
                // For example, id 1234 with link_dir 0 or below becomes -1234.
                roadId = -roadId;
            }
        }
        return roadId;
    }

    public static String formatTmcInfo(MAP_MATCH_RESULT_INFO mmrInfo,
                                       Location location, int signedRoadId) {

        int tmcX, tmcY, speed;
        // mmrInfo must be non-null; location is read only on the unmatched path.
        int isMatching = mmrInfo.is_match;

        // Only is_match 1 counts as matched; any other value falls back to the raw GPS position
        // and the Location speed.
        if (isMatching == 1) {
            KwPosition mapPosition = EvvovoApi.PROJ_MaptoWGS84((int) mmrInfo.x, (int) mmrInfo.y);

            TmcUploadThreadHelper$TmcLatLon mapLatLon = new TmcUploadThreadHelper$TmcLatLon(mapPosition.getLatitude(), mapPosition.getLongitude());
            tmcX = mapLatLon.getX();
            tmcY = mapLatLon.getY();

            speed = mmrInfo.speed;
        } else {
            KwPosition wgs84Position = EvvovoApi.PROJ_MaptoWGS84((int) mmrInfo.gps_x, (int) mmrInfo.gps_y);
            TmcUploadThreadHelper$TmcLatLon wgsLatLon = new TmcUploadThreadHelper$TmcLatLon(wgs84Position.getLatitude(), wgs84Position.getLongitude());
            tmcX = wgsLatLon.getX();
            tmcY = wgsLatLon.getY();

            // getSpeed returns metres per second; the product is truncated to int.
            speed = (int) (location.getSpeed() * TmcUploadThread.KMH_PER_MS);
        }

        // %X prints ints as unsigned hex, so negative values appear in two's complement: a road id
        // of -1234 is written FFFFFB2E.
        final String format = "%X,%X,%X,%X";
        return String.format(format, tmcX, tmcY, signedRoadId, speed);
    }

    public static String toHex(int source) {
        final String formatter = "%X";
        return String.format(formatter, source);
    }

    public static String toRecordString(TmcDotRecord record) {
        String ts = "";

        // The first of locationTime and ticks that is above the threshold is used, or else the
        // current clock; each is converted to whole seconds.
        if (record.locationTime > 1420070400L) { // EPOCH TIME - 2015/1/1 00:00:00
            ts = ts + secondsFromMillis(record.locationTime);
        } else if (record.ticks > 1420070400L) {
            ts = ts + secondsFromMillis(record.ticks);
        } else {
            ts = ts + secondsFromMillis(System.currentTimeMillis());
        }

        return appendTime(record, ts);
    }

    public static String appendTime(TmcDotRecord record, String ts) {
        String tmcLogStr = "";
        // The field order is matchInfo, timestamp, roadSetId, gpsInfo; a null gpsInfo is written
        // as the text null.
        tmcLogStr = tmcLogStr + record.matchInfo;
        tmcLogStr = tmcLogStr + ("," + ts);
        tmcLogStr = tmcLogStr + ("," + record.roadSetId);
        tmcLogStr = tmcLogStr + ("," + record.gpsInfo);

        return tmcLogStr;
    }

    public static String formatDetail(TmcGuideRecord record, int status) {
        String detail;

        final String formatter = "%X,%X,%X,";
        // Road id, speed and duration are hex; elapsed seconds and the status argument are
        // decimal; groupId and the record's own status are hex again.
        detail = String.format(formatter, record.roadId, record.speed, record.duration);

        detail = detail + secondsFromMillis(record.elapsedTime);

        detail = detail + ("," + status);

        detail = detail + ("," + String.format("%X", record.groupId));
        detail = detail + ("," + String.format("%X", record.status));

        return detail;
    }

    public static String secondsFromMillis(long mills) {
        String ts = "";
        try {
            // Integer division truncates toward zero: 1999 ms gives "1", and -1500 gives "-1".
            ts = String.valueOf(mills / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static int getTmcType(Context context) {
        final int routeAvoidanceMode = AvoidanceManager.getMode();
        final int vehicleTypeIndex = VehicleRouting.getVehicleTypeIndex(context, routeAvoidanceMode);
        return mapTypeCode(routeAvoidanceMode, vehicleTypeIndex);
    }

    /**
     * The result depends only on vehicleTypeIndex: 1, 2, 3 and 4 map to 5, 6, 8 and 9, and
     * anything else maps to 0.
     */
    public static int mapTypeCode(int routeAvoidanceMode, int vehicleTypeIndex) {
        final int result;
        switch (vehicleTypeIndex) {
            case 1: {
                result = 5;
                break;
            }
            case 2: {
                result = 6;
                break;
            }
            case 3: {
                result = 8;
                break;
            }
            case 4: {
                result = 9;
                break;
            }
            default: {
                result = 0;
                break;
            }
        }
        return result;
    }

    public static String getGpsTmcInfo(MAP_MATCH_RESULT_INFO info) {
        String result = null;

        try {
            // A null info throws here; the catch turns that into a null result, which appendTime
            // writes as null.
            KwPosition wgs84 = EvvovoApi.PROJ_MaptoWGS84((int) info.gps_x, (int) info.gps_y);
            TmcUploadThreadHelper$TmcLatLon wgsLatLon = new TmcUploadThreadHelper$TmcLatLon(wgs84.getLatitude(), wgs84.getLongitude());
            int x = wgsLatLon.getX();
            int y = wgsLatLon.getY();

            final int angle = info.angle;

            Log.i(TAG, "getTmcInfoCurrentGpsXy:" + angle);
            result = String.format("%X,%X,%X", x, y, angle);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return result;
    }


    public static TmcDotRecord buildRecord(Context context, MAP_MATCH_RESULT_INFO info,
                                           Location location, int roadSetId, long ticks) {

        // info must be non-null for formatTmcInfo, and location must be non-null for getTime, or
        // this method throws.
        final int signedRoadId = getSignedRoadId(info);

        TmcDotRecord record = new TmcDotRecord();
        // ticks is kept as a fallback time for toRecordString when locationTime is not above its
        // threshold.
        record.ticks = ticks;

        record.matchInfo = formatTmcInfo(info, location, signedRoadId);
        record.roadSetId = toHex(roadSetId);
        record.locationTime = location.getTime();
        record.gpsInfo = getGpsTmcInfo(info);

        return record;
    }

    public static TmcGuideRecord buildGuideRecord(EX_RG_GUIDE_INFO guideInfo, RoadSample roadSample, int groupId, int status) {

        TmcGuideRecord guideRecord = new TmcGuideRecord();
        guideRecord.roadId = guideInfo.kwt_RoadId;
        guideRecord.groupId = groupId;
        guideRecord.elapsedTime = roadSample.elapsedTime;

        // The long difference is truncated to int; a zero duration is raised to 1, so the speed
        // division below never divides by zero.
        guideRecord.duration = (int) (roadSample.endTime - roadSample.startTime);
        if (guideRecord.duration == 0) guideRecord.duration = 1;

        // For example, targDist 500 over a duration of 60 gives 500*3600/60 = 30000, truncated
        // toward zero.
        guideRecord.speed = (int) (guideInfo.targDist * 3600.0 / guideRecord.duration);
        guideRecord.status = status;

        return guideRecord;
    }

}
