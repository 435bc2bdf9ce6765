/*
 * Value object for one avoidance target; type tells which of the other fields carry data.
 */
package com.tortafen.model.navi;

/**
 * One thing the route planner should avoid: type 0 a road id, type 1 a single map position,
 * type 2 the square of half-side radius around a position.
 */
public class AvoidanceItem {
	int type;
	int roadId;
	int x;
	int y;
	/**
	 * No constructor sets radius, so every item built here has radius 0 and type 0 or 1.
	 */
	int radius;

	public AvoidanceItem(int roadId) {
		this.type = 0;
		this.roadId = roadId;
	}

	public AvoidanceItem(int x, int y) {
		this.type = 1;
		this.x = x;
		this.y = y;
	}

	public int getType() {
		return type;
	}

	public int getRoadId() {
		return roadId;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getRadius() {
		return radius;
	}
}
