package edu.renmefen.jlib.math;

/**
 * RepresentativeBroadbandFrequency represents a broad-band
 * frequency by a center frequency together with a bandwidth,
 * which defaults to one hertz.
 *
 */

public class RepresentativeBroadBandFrequency extends NarrowBandFrequency {

    private static final int REPRESENTATIVE_BROAD_BAND_HASH_CODE = "RepresentativeBroadBand".hashCode();

    static final long serialVersionUID = -78726718974562237L;

    protected NarrowBandFrequency bandwidth = ONE_HERTZ;
    static NarrowBandFrequency ZERO;

    /**
     * Constructs an instance with a specified absolute value in a specified unit and the default
     * bandwidth of one hertz.
     *
     * @param absoluteValue the center of the band
     * @param unit the unit of the supplied value
     */
    public RepresentativeBroadBandFrequency(double absoluteValue, FrequencyUnit unit) {
	super(absoluteValue, unit);
    }

    /**
     * Constructs an instance with a specified frequency in a specified unit
     *
     *
     * @param centerFrequency the center of the band, as a double
     * @param unit the unit of the supplied center band value
     * @param bandwidth is the bandwidth of the band, in bwUnit
     * @param bwUnit the unit of the supplied bandwidth
     */
    public RepresentativeBroadBandFrequency(double centerFrequency, FrequencyUnit unit, double bandwidth, FrequencyUnit bwUnit) {
        super(centerFrequency, unit);
        this.bandwidth = new NarrowBandFrequency(bandwidth, bwUnit);
    }

    /**
     * Constructs an instance with a specified center frequency in a specified unit and the given bandwidth.
     *
     * @param centerFrequency the center of the band
     * @param unit the unit of the supplied center band value
     * @param bandwidth the bandwidth of this band
     */
    public RepresentativeBroadBandFrequency(double centerFrequency, FrequencyUnit unit, NarrowBandFrequency bandwidth) {
        super(centerFrequency, unit);
        this.bandwidth = bandwidth;
    }

    /**
     * Copy constructor
     *
     * @param no  RepresentativeBroadBandFrequency to duplicate.
     */
    protected RepresentativeBroadBandFrequency(RepresentativeBroadBandFrequency no) {
        super(no);
        bandwidth = no.bandwidth;
    }

    @Override
    protected Frequency duplicate() {
	return new RepresentativeBroadBandFrequency(this);
    }

    @Override
    public NarrowBandFrequency getBandwidth() {
        return this.bandwidth;
    }

    @Override
    protected int computeHashCode(){
        return super.computeHashCode() ^ REPRESENTATIVE_BROAD_BAND_HASH_CODE;
    }

    @Override
    public String toString() {
        StringBuilder newString = new StringBuilder();
        newString.append(super.toString());
        newString.append("(representative broadband frequency)");
        return newString.toString();
    }

    @Override
    public String toString(Unit unit, boolean printUnits) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getDoubleValue(unit));
        if(printUnits)
            sb.append(" ").append(unit.toString());
        return sb.toString();
    }

    @Override
    final public boolean isRepresentativeBroadBandFrequency() {
        return true;
    }
}
