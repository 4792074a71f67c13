/*
 * Two enums each have an overloaded getCode that maps every constant to its own lowercase word.
 * NTDSTag joins the two words into an image file name.
 */
package edu.renmefen.jlib.symbol;

public class NTDSCodes
{
    public static enum Affiliation { FRIENDLY, HOSTILE, NEUTRAL, UNKNOWN }

    public static String getCode(Affiliation value)
    {
        String retval = null;
        // Every Affiliation constant has a case, so retval is never left null for a non-null
        // argument. A null argument makes the enum switch throw NullPointerException.
        switch (value)
        {
        case FRIENDLY:
            retval = "friendly";
            break;
        case UNKNOWN:
            retval = "unknown";
            break;
        case HOSTILE:
            retval = "hostile";
            break;
        case NEUTRAL:
            retval = "neutral";
            break;
        }
    return retval;
    }

    public static enum BattleDimension 
    { 
        AIR, 
        LAND, 
        SURFACE, 
        SUBSURFACE, 
        UNKNOWN 
    }

    public static String getCode(BattleDimension value)
    {
        String retval = null;
        // Maps the same way as the Affiliation overload, with the constant's name in lowercase;
        // for example, SUBSURFACE gives "subsurface".
        switch (value)
        {
        case AIR:
            retval = "air";
            break;
        case LAND:
            retval = "land";
            break;
        case SURFACE:
            retval = "surface";
            break;
        case SUBSURFACE:
            retval = "subsurface";
            break;
        case UNKNOWN:
            retval = "unknown";
            break;
        }
        return retval;
    }
}
