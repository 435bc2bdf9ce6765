/*
 * A mutable pair of public double coordinates that starts at the origin (0.0, 0.0).
 */
package com.pellatec.model;

public class Coordinate2 {
    public double coordX;
    public double coordY;

    public Coordinate2() {
        this.coordX = 0.0;
        this.coordY = 0.0;
    }
}
