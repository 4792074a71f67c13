package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NumericalObject;

/**
 * An input field for Longitude objects, built on the NumericalObjectField
 * superclass.
 */
public abstract class LongitudeField
    extends NumericalObjectField
{

/******************************************************************************
 * Inherited Methods
 ******************************************************************************/

    /** Returns the longitude represented by this field. */
    public NumericalObject getNumericalObject() {
        return getLongitude();
    }

    /** Sets the field to display the given longitude. */
    public void setNumericalObject (NumericalObject o)
        throws IncompatibleUnitsException
    {
        if (o instanceof Longitude) {
            setLongitude((Longitude) o);
        }
        else {
            throw new IncompatibleUnitsException("Expected a longitude.",
                                                 Angle.DEGREES, Accessor.getUnit(o));
        }
    }


/******************************************************************************
 * Abstract Methods
 ******************************************************************************/

    /** Returns the longitude represented by this field. */
    public abstract Longitude getLongitude();

    /** Sets the field to display the given longitude. */
    public abstract void setLongitude (Longitude lon);

}
