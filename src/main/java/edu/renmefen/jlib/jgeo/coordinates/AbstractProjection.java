/*
 * Holds the current earth model's semi-major and semi-minor radii in data miles, along with each
 * radius's reciprocal, square and reciprocal square, for subclasses to read. The constructor loads
 * these values from the current model and then registers for earth-model changes, so later changes
 * recompute the same fields.
 */
package edu.renmefen.jlib.jgeo.coordinates;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.EarthModel;
import edu.renmefen.jlib.math.position.EarthModelListener;

public abstract class AbstractProjection implements Projection, EarthModelListener {

    protected double EARTH_RADIUS_MAJOR_DATA_MILES;
    protected double ONE_OVER_EARTH_RADIUS_MAJOR_DATA_MILES;
    protected double EARTH_RADIUS_MAJOR_DATA_MILES_SQUARED;
    protected double ONE_OVER_EARTH_RADIUS_MAJOR_DATA_MILES_SQUARED;

    protected double EARTH_RADIUS_MINOR_DATA_MILES;
    protected double ONE_OVER_EARTH_RADIUS_MINOR_DATA_MILES;
    protected double EARTH_RADIUS_MINOR_DATA_MILES_SQUARED;
    protected double ONE_OVER_EARTH_RADIUS_MINOR_DATA_MILES_SQUARED;

    protected AbstractProjection() {
	super();
	
	// Filling the fields before registering means they hold values even if no change event ever
	// arrives.
	earthModelChanged(AbsolutePosition.getEarthModel());
	AbsolutePosition.addEarthModelListener(this);
    }
    
    /**
     * Synchronized, so a synchronized reader such as MercatorProjection.unproject sees either the
     * old set of radii or the new set, never a mix.
     */
    public synchronized void earthModelChanged(EarthModel earthModel) {
	
	// meters to data miles
	EARTH_RADIUS_MAJOR_DATA_MILES = Accessor.getDoubleValue(earthModel.SEMI_MAJOR_AXIS, Length.METERS) * 0.0005468066491683334;
	// Precomputed reciprocals let callers multiply instead of divide; a zero radius would make
	// these infinite.
	ONE_OVER_EARTH_RADIUS_MAJOR_DATA_MILES = 1d / EARTH_RADIUS_MAJOR_DATA_MILES;
	EARTH_RADIUS_MAJOR_DATA_MILES_SQUARED  = EARTH_RADIUS_MAJOR_DATA_MILES * EARTH_RADIUS_MAJOR_DATA_MILES;
	ONE_OVER_EARTH_RADIUS_MAJOR_DATA_MILES_SQUARED  =  1d / EARTH_RADIUS_MAJOR_DATA_MILES_SQUARED;
	
	EARTH_RADIUS_MINOR_DATA_MILES = Accessor.getDoubleValue(earthModel.SEMI_MINOR_AXIS, Length.METERS) * 0.0005468066491683334;
	ONE_OVER_EARTH_RADIUS_MINOR_DATA_MILES = 1d / EARTH_RADIUS_MINOR_DATA_MILES;
	EARTH_RADIUS_MINOR_DATA_MILES_SQUARED  = EARTH_RADIUS_MINOR_DATA_MILES * EARTH_RADIUS_MINOR_DATA_MILES;
	ONE_OVER_EARTH_RADIUS_MINOR_DATA_MILES_SQUARED  =  1d / EARTH_RADIUS_MINOR_DATA_MILES_SQUARED;
		
    }
}
