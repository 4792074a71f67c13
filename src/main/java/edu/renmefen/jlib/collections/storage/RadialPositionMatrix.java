/*
 * Holds a grid of values in polar cells about a centre position: x counts range steps out from
 * the centre in kiloyards, y counts bearing steps clockwise from north in degrees. The header is
 * one space-separated first line that the matrix body follows, read by parse and written by
 * write.
 */
package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.NumericalObjectFormat;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

public class RadialPositionMatrix extends PositionReferencedMatrix {

    public static class Header implements Serializable {
        LatLonAltPosition center;
        Length rangeCellSize;
        Angle bearingCellSize;
        int numCellsX;
        int numCellsY;
        Date date;

        public Header(LatLonAltPosition center, Length rangeCellSize, Angle bearingCellSize,
                      int numCellsX, int numCellsY, Date date) {
            this.center = center;
            this.rangeCellSize = rangeCellSize;
            this.bearingCellSize = bearingCellSize;
            this.numCellsX = numCellsX;
            this.numCellsY = numCellsY;
            this.date = date;
        }

        /**
         * Token order: ID, centre latitude and longitude in degrees, range cell size in
         * kiloyards, bearing cell size in degrees, range and bearing cell counts, and an optional
         * date in epoch milliseconds.
         */
        public static Header parseHeader(BufferedReader input) throws IOException {
            String line = input.readLine();
            if (line == null)
                throw new IOException("Error: Missing header line of type: " + ID);
            StringTokenizer tokens = new StringTokenizer(line, " ");
            if (tokens.nextToken().intern() != ID)
                throw new IOException("Error: This data should be of type: " + ID);

            LatLonAltPosition center = new LatLonAltPosition(
                    new Latitude(Double.parseDouble(tokens.nextToken()), Angle.DEGREES),
                    new Longitude(Double.parseDouble(tokens.nextToken()), Angle.DEGREES), Depth.ZERO);
            Length rangeCellSize = new Length(Double.parseDouble(tokens.nextToken()), Length.KILOYARDS);
            Angle bearingCellSize = new Angle(Double.parseDouble(tokens.nextToken()), Angle.DEGREES);
            int numCellsX = Integer.parseInt(tokens.nextToken());
            int numCellsY = Integer.parseInt(tokens.nextToken());
            return new Header(center, rangeCellSize, bearingCellSize, numCellsX, numCellsY, parseDate(tokens));
        }

        /** Writes the fields in the order parseHeader reads them, the date when there is one. */
        public void writeHeader(BufferedWriter output) throws IOException {
            StringBuffer headerLine = new StringBuffer();
            headerLine.append(ID).append(" ");
            headerLine.append(Accessor.getDoubleValue(center.getLatitude(), Angle.DEGREES)).append(" ");
            headerLine.append(Accessor.getDoubleValue(center.getLongitude(), Angle.DEGREES)).append(" ");
            headerLine.append(Accessor.getDoubleValue(rangeCellSize, Length.KILOYARDS)).append(" ");
            headerLine.append(Accessor.getDoubleValue(bearingCellSize, Angle.DEGREES)).append(" ");
            headerLine.append(numCellsX).append(" ");
            headerLine.append(numCellsY);
            writeHeaderLine(output, headerLine, date);
        }
    }

    public final static String ID = "RADIAL_POS".intern();
    protected Header header;

    public RadialPositionMatrix(Header header) {
        super(header.numCellsX, header.numCellsY, Unitless.ZERO);
        this.header = header;
    }

    /**
     * The position x range cells out from the centre on the bearing of y bearing cells.
     */
    public AbsolutePosition getPosition(double x, double y) {
        return header.center.translatedBy(new RangeBearingHeightOffset(
                header.rangeCellSize.times(x), new NavyAngle(header.bearingCellSize.times(y)), Length.ZERO));
    }

    /** The header goes first, as parse expects. */
    public void write(BufferedWriter output, String delimiter, NumericalObjectFormat format, Unit unit) throws IOException {
        header.writeHeader(output);
        super.write(output, delimiter, format, unit);
        output.flush();
    }

    public static RadialPositionMatrix
            parse(BufferedReader input, String delimiter, Unit unit, NumericalObjectFormat format, Class c) throws IOException, ParseException
    {
        RadialPositionMatrix retval = new RadialPositionMatrix(Header.parseHeader(input));
        NumericalObject2DMatrix.parseNumericalObjectMatrix(retval, input, delimiter, unit, format, c);
        return retval;
    }
}
