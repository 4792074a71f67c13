package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.Region;

import java.awt.Point;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * A matrix whose cells lie at positions on the earth.  Cell coordinates may be
 * fractional: cell (x, y) covers the coordinates from x to x+1 and from y to y+1.
 */
public abstract class PositionReferencedMatrix extends NumericalObject2DMatrix
{
    public PositionReferencedMatrix(int numx, int numy, NumericalObject value)
    {
        super(numx, numy, value);
    }

    /** @return the position of the (fractional) cell coordinates */
    public abstract AbsolutePosition getPosition(double x, double y);

    /**
     * @return the region of the cell, from its corners in the order of
     *         the coordinates (x, y), (x+1, y), (x+1, y+1), (x, y+1)
     */
    public Region getRegion(Point cell)
    {
        return new Region(new LatLonAltPosition[] {
            getPosition(cell.x, cell.y).asLatLonAltPosition(),
            getPosition(cell.x + 1, cell.y).asLatLonAltPosition(),
            getPosition(cell.x + 1, cell.y + 1).asLatLonAltPosition(),
            getPosition(cell.x, cell.y + 1).asLatLonAltPosition() });
    }

    /**
     * Reads the optional date of a header, in milliseconds since 1970.
     * @return the date, or null if there is none or it cannot be read
     */
    static Date parseDate(StringTokenizer tokens)
    {
        if (tokens.hasMoreTokens())
        {
            try
            {
                return new Date(Long.parseLong(tokens.nextToken()));
            }
            catch (NumberFormatException e)
            {
                System.err.println("CANNOT PARSE DATE IN DATA FILE, INCORRECT FORMAT");
            }
        }
        return null;
    }

    /**
     * Ends a header line with its optional date, as parseDate reads it, and writes the line.
     */
    static void writeHeaderLine(BufferedWriter output, StringBuffer headerLine, Date date) throws IOException
    {
        if (date != null)
            headerLine.append(" ").append(date.getTime());
        output.write(headerLine.append("\n").toString());
        output.flush();
    }
}
