package edu.renmefen.jlib.math;

/**
 * This is used to represent broad-band type Frequencies where
 * this Frequency is not necessarily the midband frequency.
 *
 * This class does not provide methods to alter the bounds or bandwidth,
 * rather, a new instance should be made if those values are to be changed.
 */
public class BroadBandFrequency extends Frequency implements Range {
	static final long serialVersionUID = 3716254287017764957L;
    static BroadBandFrequency ZERO;

    protected NarrowBandFrequency lowerBound;
    protected NarrowBandFrequency upperBound;

    /**
     * Create this BroadBandFrequency instance with the given representative frequency and bounds.
     *
     * @param representativeValue - the measured frequency
     * @param lowerBound - the lower bound of this frequency band
     * @param upperBound - the upper bound of this frequency band
     * @param unit - <code>FrequencyUnit</code> the unit of the frequency and bounds.
     */
    public BroadBandFrequency(double representativeValue,
            double lowerBound, double upperBound, FrequencyUnit unit) {
        super( representativeValue, unit);
        
        this.lowerBound = new NarrowBandFrequency(lowerBound, unit);
        this.upperBound = new NarrowBandFrequency(upperBound, unit);
    }

    protected BroadBandFrequency( BroadBandFrequency no ) {
        super( no );
        this.lowerBound = (NarrowBandFrequency)no.lowerBound.clone();
        this.upperBound = (NarrowBandFrequency)no.upperBound.clone();
    }

    /* Range implementation */

    public NumericalObject getLowerBound() {
        return lowerBound;
    }

    public NumericalObject getUpperBound() {
        return upperBound;
    }

    public Unit getUnit() {
        return super.getUnit();
    }

    public boolean getLowerBoundExclusivity() {
        return false;
    }

    public boolean getUpperBoundExclusivity() {
        return true;
    }

    public void setLowerBoundExclusivity( boolean exclusive ) {
        throw new UnsupportedOperationException("Set bound exclusivity not supported on BroadBandFrequency.");
    }

    public void setUpperBoundExclusivity( boolean exclusive ) {
        throw new UnsupportedOperationException("Set bound exclusivity not supported on BroadBandFrequency.");
    }

    public void checkInRange( NumericalObject object ) throws OutOfRangeException {
        if( rangeContains( object ) == false ) {
            throw new OutOfRangeException(object, this);
        }
    }

    public NarrowBandFrequency getBandwidth() {
        return (NarrowBandFrequency)getSpan();
    }

    /**
     * @return A Frequency representing the bandwidth, while not strictly correct
     * it's probably OK, since bandwidth is practically already a frequency.
     */
    public NumericalObject getSpan() {
        return upperBound.minus( lowerBound );
    }

    public void setLowerBound( NumericalObject newLowerBound )
        throws IncompatibleUnitsException, IllegalArgumentException
    { }

    public void setUpperBound( NumericalObject newUpperBound )
        throws IncompatibleUnitsException, IllegalArgumentException
    { }

    public void setBounds( NumericalObject newLowerBound, NumericalObject newUpperBound )
        throws IncompatibleUnitsException, IllegalArgumentException
    { }

    public boolean rangeContains( NumericalObject testNumber )
        throws IncompatibleUnitsException
    {
        return testNumber.isGreaterThanOrEqualTo(lowerBound) &&
               testNumber.isLessThan(upperBound);
    }

    
    /**
     * Returns true if this band and the given range overlap, treating
     * the upper bounds as exclusive.
     */
    public boolean overlapsWith( Range secondRange )
        throws IncompatibleUnitsException
    {
        if( lowerBound.equals(secondRange.getLowerBound()) ) {
            return true;
        }
        
        if( lowerBound.isLessThan(secondRange.getLowerBound()) ) {
            return upperBound.isGreaterThan( secondRange.getLowerBound() );
        }
        
        return secondRange.getUpperBound().isGreaterThan( lowerBound );
    }

    protected Frequency duplicate() {
        return new BroadBandFrequency( this );
    }

    public String toString() {
        StringBuilder newString = new StringBuilder();
        newString.append(super.toString());
        newString.append("(broadband)");
        return newString.toString();
    }

    /**
     * Returns the string form of this instance expressed
     * in terms of the given unit.
     */
    public String toString( Unit unit, boolean showUnits ) {
        StringBuilder sb = new StringBuilder();
        sb.append(getDoubleValue(unit));
        if( showUnits ) {
            sb.append(" ").append(unit.toString());
        }

        return sb.toString();
    }

    protected int computeHashCode() {
        return upperBound.hashCode() ^ lowerBound.hashCode() ^ super.computeHashCode();
    }

    public final boolean isBroadBandFrequency() {
        return true;
    }
}
