/*
 * Turns a decoded Route into a list of RouteSegments that is built on first use, and searches it.
 * parseRoute decodes the string, initializes every primary and secondary point, and wraps the
 * Route. getSegments builds the list once: one segment per primary point, plus a trailing segment
 * for the last point. findNearestSegment and findSegmentByName scan the built list and return 0
 * when it is not built or nothing matches, so 0 alone does not prove a match. createEmptySegments
 * returns a fixed-size list of blank segments.
 */
package com.tortafen.utility.route;

import com.tortafen.model.webdata.response.kmpt.Route;
import com.tortafen.model.webdata.response.kmpt.RoutePoint;
import com.tortafen.utility.AppUtils;

import java.util.ArrayList;

public class RouteSegmentList {
    /**
     * Stays null until buildSegments runs. The search methods never build it themselves.
     */
    ArrayList<RouteSegment> segments;
    /**
     * Null after the no-argument constructor. Building or looking up points then throws a
     * NullPointerException, so a Route must be set first.
     */
    Route route;

    public RouteSegmentList() {
        this.route = null;
    }

    public RouteSegmentList(Route route_) {
        this.route = route_;
    }

    public RoutePoint getRoutePoint(int index) {
        RoutePoint point = null;
        // Out-of-range indexes give null, so the lookup of index - 1 for the first segment returns
        // null instead of throwing.
        if (index >= 0 && index < this.route.getPoints().size()) {
            point = this.route.getPoints().get(index);
        }
        return point;
    }

    public RoutePoint getSecondaryPoint(int index) {
        RoutePoint point = null;
        // Only the upper bound is checked. buildSegment passes indexes from 0 upward, and a short
        // secondary list yields null for the later segments.
        if (index < this.route.getSecondaryPoints().size()) {
            point = this.route.getSecondaryPoints().get(index);
        }
        return point;
    }

    public void buildSegments() {
        // Builds only once, so later changes to the Route are not reflected in the list.
        if (this.segments == null) {
            this.segments = new ArrayList();
            // A route with 3 points gives 3 segments here, plus the trailing one, for 4 in total.
            int count = this.route.getPoints().size();
            for (int index = 0; index < count; ++index) {
                RouteSegment s = this.buildSegment(index);
                this.segments.add(s);
            }
            RouteSegment last = this.buildLastSegment();
            this.segments.add(last);
        }
    }

    private RouteSegment buildSegment(int index) {
        RoutePoint routePoint0 = this.getSecondaryPoint(index);
        RoutePoint routePoint1 = this.getRoutePoint(index);
        RoutePoint routePoint2 = this.getRoutePoint(index - 1);
        // In constructor order, the secondary point gives the start fields, point i gives the end
        // fields, and point i - 1 gives the end link, which is null for i = 0.
        return new RouteSegment(routePoint0, routePoint1, routePoint2);
    }

    private RouteSegment buildLastSegment() {
        // Needs at least one primary point; an empty route throws IndexOutOfBoundsException here.
        RoutePoint last = this.route.getPoints().get(this.route.getPoints().size() - 1);
        RouteSegment s = new RouteSegment();
        s.setEndLink(last.getLink());
        s.setRoadName(last.getRoadName());
        s.setPosition(last.getLongitude(), last.getLatitude());
        // The trailing segment carries no codes, only an end link, road name and position.
        s.setStartCode(-1);
        s.setEndCode(-1);
        return s;
    }

    public int findNearestSegment(double latitude, double longitude) {
        int nearestIndex = 0;
        if (this.segments == null) {
            return nearestIndex;
        }
        int count = this.segments.size();
        // -1 marks that no distance has been recorded yet.
        double min = -1;
        for (int index = 0; index < count; ++index) {
            double distance = -1;
            RouteSegment s = this.segments.get(index);
            try {
                distance = AppUtils.calculateDistance(latitude, longitude, s.getLatitude(), s.getLongitude());
                // Because of <=, a tie picks the later segment: if segments 1 and 3 are equally
                // close, the result is 3.
                if (min == -1 || distance <= min) {
                    nearestIndex = index;
                    min = distance;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return nearestIndex;
    }

    public int findSegmentByName(String name) {
        // The first matching segment wins. If nothing matches, the result is 0, the same as a
        // match on segment 0.
        int targetIndex = 0;
        if (this.segments == null) {
            return targetIndex;
        }
        int count = this.segments.size();
        int index = 0;
        while (index < count) {
            RouteSegment s = this.segments.get(index);
            if (s.matchesName(name)) {
                targetIndex = index;
                return targetIndex;
            }
            index++;
        }
        return targetIndex;
    }

    public ArrayList<RouteSegment> getSegments() {
        // Builds the list on first call, so the Route must already be set.
        this.buildSegments();
        return this.segments;
    }

    public static ArrayList<RouteSegment> createEmptySegments() {
        ArrayList<RouteSegment> segments_ = new ArrayList<RouteSegment>();
        // The loop runs while index <= 15, so the list holds 16 blank segments, indexes 0 to 15.
        int maxSegmentCount = 15;
        for (int index = 0; index <= maxSegmentCount; index++) {
            RouteSegment empty = new RouteSegment();
            segments_.add(empty);
        }
        return segments_;
    }

    public static RouteSegmentList parseRoute(String encodedString) {
        RouteSegmentList segmentList = null;
        // A null string gives a null list instead of an empty one.
        if (encodedString == null) {
            return segmentList;
        }
        Route r2Ojb = new Route(encodedString);
        for (RoutePoint point : r2Ojb.getPoints()) {
            // Every primary and secondary point is initialized before the list can be built from
            // them.
            point.initialize();
        }
        for (RoutePoint point : r2Ojb.getSecondaryPoints()) {
            point.initialize();
        }
        segmentList = new RouteSegmentList(r2Ojb);
        return segmentList;
    }
}
