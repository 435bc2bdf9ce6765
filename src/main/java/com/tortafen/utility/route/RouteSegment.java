/*
 * One entry in a route's segment list. It holds a road name, start and end codes, indexes, values,
 * links, names and a position used for distance search. The three-argument constructor copies each
 * part from a chosen RoutePoint. Null points leave defaults in place: -1 codes, 0 indexes and
 * values, an empty road name, and null links and names. In RouteSegmentList, the secondary point
 * fills the start fields, the route point at the same index fills the end fields, and the previous
 * route point supplies only the end link. Getters and public setters let RouteSegmentList build a
 * trailing segment by hand.
 */
package com.tortafen.utility.route;

import com.tortafen.model.webdata.response.kmpt.RoutePoint;
import com.tortafen.model.webdata.response.kmpt.RouteLink;

public class RouteSegment {
    /**
     * 0 counts as no index: hasStartIndex and hasEndIndex only accept values above 0.
     */
    int startIndex;
    int endIndex;
    /**
     * -1 means no code. Null points and the no-argument constructor both leave -1.
     */
    int startCode;
    int endCode;
    RouteLink startLink;
    RouteLink endLink;
    int startValue;
    int endValue;
    String roadName;
    String startName;
    String endName;
    /**
     * Stored as float and widened to double by the getters, so the precision stays that of a
     * float.
     */
    float longitude;
    float latitude;

    public RouteSegment() {
        // Indexes and values stay 0 and links and names stay null. Only the codes need an explicit
        // sentinel.
        startCode = -1;
        endCode = -1;
    }

    /**
     * routePoint1 fills the start fields, road name and preferred position. routePoint2 fills the
     * end fields and is the fallback position. routePoint0 sets only the end link. At least one of
     * the first two must be non-null, or setPositionFrom throws a NullPointerException.
     */
    public RouteSegment(RoutePoint routePoint1, RoutePoint routePoint2, RoutePoint routePoint0) {
        this.setRoadNameFrom(routePoint1);
        this.setStartCodeFromPoint(routePoint1);
        this.setEndCodeFromPoint(routePoint2);
        this.setStartFromPoint(routePoint1);
        this.setEndFromPoint(routePoint2);
        this.setPositionFrom(routePoint1, routePoint2);
        this.setStartLinkFrom(routePoint1);
        this.setEndLinkFrom(routePoint0);
        this.setStartValueFrom(routePoint1);
        this.setEndValueFrom(routePoint2);
        this.setNamesFrom(routePoint1, routePoint2);
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setNames(String startName_, String endName_) {
        this.startName = startName_;
        this.endName = endName_;
    }

    /**
     * The parameter names here differ from the constructor's; the constructor passes its
     * routePoint1 as the start and routePoint2 as the end.
     */
    private void setNamesFrom(RoutePoint routePoint0, RoutePoint routePoint1) {
        String startName_ = null;
        String endName_ = null;
        if (routePoint0 != null) {
            startName_ = routePoint0.getName();
        }
        if (routePoint1 != null) {
            endName_ = routePoint1.getName();
        }
        this.setNames(startName_, endName_);
    }

    public void setPosition(float longitude_, float latitude_) {
        this.longitude = longitude_;
        this.latitude = latitude_;
    }

    private void setPositionFrom(RoutePoint routePoint0, RoutePoint routePoint1) {
        float longitude_;
        float latitude_;
        // The first point wins; the second is read only when the first is null.
        if (routePoint0 != null) {
            longitude_ = routePoint0.getLongitude();
            latitude_ = routePoint0.getLatitude();
        } else {
            longitude_ = routePoint1.getLongitude();
            latitude_ = routePoint1.getLatitude();
        }
        this.setPosition(longitude_, latitude_);
    }

    public void setStartIndex(int index) {
        this.startIndex = index;
    }

    public void setStartFromPoint(RoutePoint routePoint) {
        // A null point gives index 0, which hasStartIndex reports as absent, the same as a point
        // whose real index is 0.
        int index = 0;
        if (routePoint != null) {
            index = routePoint.getIndex();
        }
        this.setStartIndex(index);
    }

    public void setEndIndex(int index) {
        this.endIndex = index;
    }

    public void setEndFromPoint(RoutePoint routePoint) {
        int index = 0;
        if (routePoint != null) {
            index = routePoint.getIndex();
        }
        this.setEndIndex(index);
    }

    public void setEndCode(int code) {
        this.endCode = code;
    }

    public void setEndCodeFromPoint(RoutePoint routePoint) {
        // A null point leaves -1, the same as the no-argument default.
        int code = -1;
        if (routePoint != null) {
            code = routePoint.getCode();
        }
        this.setEndCode(code);
    }

    public void setStartCodeFromPoint(RoutePoint routePoint) {
        int code = -1;
        if (routePoint != null) {
            code = routePoint.getCode();
        }
        this.setStartCode(code);
    }

    public void setStartCode(int code) {
        this.startCode = code;
    }

    public void setRoadNameFrom(RoutePoint routePoint) {
        // A null point gives an empty road name rather than null.
        String roadName_ = "";
        if (routePoint != null) {
            roadName_ = routePoint.getRoadName();
        }
        this.setRoadName(roadName_);
    }

    public void setRoadName(String name) {
        this.roadName = name;
    }

    public String getRoadName() {
        return this.roadName;
    }

    public String getStartName() {
        return this.startName;
    }

    public String getEndName() {
        return this.endName;
    }

    public int getStartCode() {
        return this.startCode;
    }

    public int getEndCode() {
        return this.endCode;
    }

    public boolean hasStartIndex() {
        return this.startIndex > 0;
    }

    public boolean hasEndIndex() {
        return this.endIndex > 0;
    }

    public RouteLink getStartLink() {
        return this.startLink;
    }

    public RouteLink getEndLink() {
        return this.endLink;
    }

    public void setStartLink(RouteLink link) {
        this.startLink = link;
    }

    public void setEndLink(RouteLink link) {
        this.endLink = link;
    }

    /**
     * A null point leaves the value as it was, 0 after construction.
     */
    private void setStartValueFrom(RoutePoint routePoint) {
        if (routePoint != null) {
            this.setStartValue(routePoint.getValue());
        }
    }

    /**
     * In the constructor this receives routePoint0, unlike the other end fields, which come from
     * routePoint2.
     */
    private void setEndLinkFrom(RoutePoint routePoint) {
        if (routePoint != null) {
            this.setEndLink(routePoint.getLink());
        }
    }

    private void setStartLinkFrom(RoutePoint routePoint) {
        if (routePoint != null) {
            this.setStartLink(routePoint.getLink());
        }
    }

    public void setStartValue(int value) {
        this.startValue = value;
    }

    public void setEndValue(int value) {
        this.endValue = value;
    }

    public void setEndValueFrom(RoutePoint routePoint) {
        if (routePoint != null) {
            this.setEndValue(routePoint.getValue());
        }
    }

    public int getStartValue() {
        return this.startValue;
    }

    public int getEndValue() {
        return this.endValue;
    }

    public boolean matchesName(String query) {
        boolean matches = false;
        // A null or empty query never matches. The start name is checked before the end name, and
        // both use exact, case-sensitive equality.
        if (query != null && !query.isEmpty()) {
            if (this.startName != null && this.startName.equals(query)) {
                matches = true;
            } else if (this.endName != null && this.endName.equals(query)) {
                matches = true;
            }
        }
        return matches;
    }
}
