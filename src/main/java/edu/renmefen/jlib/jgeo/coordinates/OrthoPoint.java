/*
 * A mutable u, v, w point in data miles that MercatorProjection.project fills in and unproject
 * reads back. The setters write the same three fields that set() assigns, and toString multiplies
 * each coordinate by a fixed factor before printing, so printed numbers differ from the getter
 * values.
 */
package edu.renmefen.jlib.jgeo.coordinates;

public class OrthoPoint {
    private double u, v, w;

    public OrthoPoint() {
        set(0, 0, 0);
    }

    public OrthoPoint(double u, double v, double w) {
        set(u, v, w);
    }

    public void set(double u, double v, double w) {
        this.u = u;
        this.v = v;
        this.w = w;
    }

    public double getUDataMiles() {
        return u;
    }

    public double getVDataMiles() {
        return v;
    }

    public double getWDataMiles() {
        return w;
    }

    public void setUDataMiles(double val) {
        u = val;
    }

    public void setVDataMiles(double val) {
        v = val;
    }

    public void setWDataMiles(double val) {
        w = val;
    }

    public String toString() {
        return new String("(" + u * 0.9874730021605267 + ","
                              + v * 0.9874730021605267 + ","
                              + w * 0.9874730021605267 + ")");
    }
}
