/*
 * Stores the start and stop values of one bar together with their unit, as plain mutable fields
 * with no order enforced between them. equals and hashCode both compare start, stop and unit, so a
 * change to one of them should be made to the other as well.
 */
package edu.renmefen.jlib.jgraph2.bar.model;

import edu.renmefen.jlib.math.Unit;

/** 
 *
 * Container class that holds starting, stopping and unit of measurement used
 * for the BarGraph.
 * 
 *
 * */
public class RangeType {
    // instance variables
    private double start, stop;
    private Unit unit;
    
    // constructors
    public RangeType(double start, double stop, Unit unit){
        this.start = start;
        this.stop = stop;
        this.unit = unit;
    }
    
    // interaction methods
    public double getStart(){
        return this.start;
    }
    
    public double getStop(){
        return this.stop;
    }
    
    public double getTotalRange(){
        // May be negative, because nothing keeps stop at or above start; for example, start 5 and
        // stop 2 give -3.
        return this.stop - this.start;
    }
    
    public Unit getUnit(){
        return this.unit;
    }
    
    public void setStart(double start){
        this.start = start;
    }
    
    public void setStop(double stop){
        this.stop = stop;
    }
    
    public void setValues(double val1, double val2){
        this.start = val1;
        this.stop = val2;
    }
    
    public void setValues(double val1, double val2, Unit u){
        this.start = val1;
        this.stop = val2;
        this.unit = u;
    }
    
    /**
     * Copies all three fields from r, so r must not be null.
     */
    public void setValues(RangeType r){
        this.start = r.getStart();
        this.stop = r.getStop();
        this.unit = r.getUnit();
    }
    
    public void setUnit(Unit unit){
        this.unit = unit;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        // Each 64-bit bit pattern is folded into an int by XORing its high and low halves.
        temp = Double.doubleToLongBits(start);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(stop);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((unit == null) ? 0 : unit.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final RangeType other = (RangeType) obj;
        // Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps
        // equals consistent with hashCode.
        if (Double.doubleToLongBits(start) != Double.doubleToLongBits(other.start))
            return false;
        if (Double.doubleToLongBits(stop) != Double.doubleToLongBits(other.stop))
            return false;
        // A null unit equals only another null unit, matching the 0 that hashCode uses for it.
        if (unit == null) {
            if (other.unit != null)
                return false;
        } else if (!unit.equals(other.unit))
            return false;
        return true;
    }
}
