/*
 * Holds the start, pass and destination points of one route. A start point is snapped to a road
 * link through the engine before it is kept, while pass and destination points are stored as
 * given. pushDestPoint moves the old destination into the pass slot, and getRouteState classifies
 * the pair. clearPoints resets all three and also clears AvoidanceManager's avoidance.
 */
package com.tortafen.navi;

import com.tortafen.model.TargetPoint;
import com.tortafen.navi.jni.EngineApi;

import kr.co.evvovo.engine.struct.IPOINT;

public class TargetPointManager {

	private TargetPoint startPointField;
	private TargetPoint passPoint;
	private TargetPoint destPoint;

	private final String startPoint = "BaseTargetManager";

	public TargetPointManager() {

	}

	public void setStartPoint(TargetPoint tpoint) {
		startPointField = resolveLinkPosition(tpoint);
	}

	// snaps a point that carries a road id onto that road's link
	TargetPoint resolveLinkPosition(TargetPoint tpoint) {

		// Only points with a positive road id are looked up. If the engine returns null, the
		// coordinates stay unchanged. The point is changed in place and the same object is
		// returned.
		if (tpoint != null && tpoint.getRoadId() > 0) {
			IPOINT point = EngineApi.NET_FindLinkPosWithRoadId(tpoint.getRoadId(),
					tpoint.getX(), tpoint.getY());
			if (point != null) {
				tpoint.setX(point.x);
				tpoint.setY(point.y);
			}
		}

		return tpoint;
	}

	public TargetPoint getStartPoint() {
		return startPointField;
	}

	public void setDestPoint(TargetPoint destPoint) {
		this.destPoint = destPoint;
	}

	public TargetPoint getDestPoint() {
		return destPoint;
	}

	public boolean hasDestPoint() {
		if (destPoint != null) {
			return true;
		} else
			return false;
	}

	public void setPassPoint(TargetPoint passPoint) {
		this.passPoint = passPoint;
	}

	public TargetPoint getPassPoint() {
		return passPoint;
	}

	public void clearPoints() {
		startPointField = null;
		passPoint = null;
		destPoint = null;
		AvoidanceManager.clearAvoidance();
	}

	public static boolean isSamePoint(TargetPoint src, TargetPoint dest) {
		

		// make sure src & dest are same
		if (src == null || dest == null) {
			return false;
		}
		
		// Compares coordinates only and ignores every other field. A null on either side gives
		// false.
		if (src.getX() == dest.getX() && src.getY() == dest.getY()) {
			return true;
		} else
			return false;
	}

	public RouteState getRouteState() {
		// A pass point with no destination counts as EMPTY.
		if (destPoint != null && passPoint == null) {
			return RouteState.DEST_ONLY;
		} else if (destPoint != null && passPoint != null) {
			return RouteState.FULL;
		} else {
			return RouteState.EMPTY;
		}
	}

	// Push dest to pass point, replace current dest point.
	public void pushDestPoint(TargetPoint mPoint) {
		passPoint = destPoint;
		destPoint= mPoint;
	}

	public void clearPassPoint() {
		passPoint=null;
	}

}
