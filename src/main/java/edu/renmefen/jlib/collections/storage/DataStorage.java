package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.NumericalObject;

import java.io.Serializable;
import java.util.Map;

/**
 * An interface that defines the basic behavior of a data storage mechanism.
 * Nominally, all data is conceptually x,y pairs of NumericalObjects (a
 * NumericalObject can be thought of as a number with a unit) and they're
 * keyed by x value.
 */
public interface DataStorage extends Serializable, Map {
    
    /**
     * Add a value to the data storage.
     * @param unit1 The X value (key) of the X, Y pair to add to the storage.
     * @param unit2 The Y value of the X, Y pair to add to the storage.
     */
    void add(NumericalObject unit1, NumericalObject unit2);
    
    /**
     * Returns the Y value mapped to the exact X value.
     *
     * @param unit The X value to find an exact match for.
     * @return The Y value mapped to the X value.
     * @exception MatchNotFoundException If there is not an exact match in the
     *            primary dimension.
     * @exception MismatchedIdentifiersException If the identifiers do not match.
     */
    NumericalObject getExactly(NumericalObject unit)
            throws MatchNotFoundException, MismatchedIdentifiersException;
    
    /**
     * Returns the Y value mapped to an X value that is equal to the parameter
     * value within the given epsilon.  If no X value is within the epsilon,
     * a MatchNotFoundException is thrown.
     *
     * @param unit The X value to find an match for.
     * @param epsilon The maximum distance from the X value in map that
     *        can be used to find a match for the unit value.
     * @return The Y value mapped to the X value.
     * @exception MatchNotFoundException If there is no match within epsilon.
     * @exception MismatchedIdentifiersException If the identifiers do not match.
     */
    NumericalObject getExactlyWithinEpsilon(NumericalObject unit,
                                         NumericalObject epsilon)
            throws MatchNotFoundException, MismatchedIdentifiersException;
    
    /**
     * Returns the Y value mapped to an interpolated X value.  This method
     * uses the primary dimension values to match up to two Y values to the
     * nearest two X values and then interpolates between these values.
     *
     * @param unit The X value to interpolate.
     */
    NumericalObject getInterpolated(NumericalObject unit)
            throws MismatchedIdentifiersException;
}
