package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.NumericalObject;

/**
 * An input field for Latitude objects, built on the NumericalObjectField
 * superclass.
 */
public abstract class LatitudeField
    extends NumericalObjectField
{

/******************************************************************************
 * Inherited Methods
 ******************************************************************************/

    /** Returns the latitude represented by this field. */
    public NumericalObject getNumericalObject() {
        return getLatitude();
    }

    /** Sets the field to display the given latitude. */
    public void setNumericalObject(NumericalObject o)
        throws IncompatibleUnitsException
    {
        if (o instanceof Latitude) {
            setLatitude((Latitude) o);
        }
        else {
            throw new IncompatibleUnitsException("Expected a latitude.",
                                                 Angle.DEGREES, Accessor.getUnit(o));
        }
    }

/******************************************************************************
 * Abstract Methods
 ******************************************************************************/

    /** Returns the latitude represented by this field. */
    public abstract Latitude getLatitude();
    /** Sets the field to display the given latitude. */
    public abstract void setLatitude (Latitude lat);

}
