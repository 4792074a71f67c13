package edu.renmefen.jlib.jgeo.coordinates;

/**
 * A point of the unit window: the view's square from -1 to 1 on both axes, y up.
 */
public class UnitWindowCoordinates {
    public double x;
    public double y;

    public UnitWindowCoordinates() {
        this(0, 0);
    }

    public UnitWindowCoordinates(double x, double y) {
        set(x, y);
    }

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /** True if the point lies inside the unit window, edges included. */
    public boolean inWindow() {
        return x >= -1 && x <= 1 && y >= -1 && y <= 1;
    }
}
