/*
 * Holds a grid of values whose cells are laid out in fixed kiloyard steps along two bearings from
 * a corner position: x steps along the x bearing, then y steps along the y bearing. With the
 * bearings 090 and 000 it is the grid of CartesianDistancePositionMatrix. The header is one
 * space-separated first line that the matrix body follows, read by parse and written by write.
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

public class ParallelogramPositionMatrix extends PositionReferencedMatrix {

    public static class Header implements Serializable {
        LatLonAltPosition corner;
        Length xCellSize;
        NavyAngle xBearing;
        Length yCellSize;
        NavyAngle yBearing;
        int numCellsX;
        int numCellsY;
        Date date;

        public Header(LatLonAltPosition corner, Length xCellSize, NavyAngle xBearing, Length yCellSize,
                      NavyAngle yBearing, int numCellsX, int numCellsY, Date date) {
            this.corner = corner;
            this.xCellSize = xCellSize;
            this.xBearing = xBearing;
            this.yCellSize = yCellSize;
            this.yBearing = yBearing;
            this.numCellsX = numCellsX;
            this.numCellsY = numCellsY;
            this.date = date;
        }

        /**
         * Token order: ID, corner latitude and longitude in degrees, x cell size in kiloyards,
         * x bearing in degrees, y cell size in kiloyards, y bearing in degrees, x and y cell
         * counts, and an optional date in epoch milliseconds.
         */
        public static Header parseHeader(BufferedReader input) throws IOException {
            String line = input.readLine();
            if (line == null)
                throw new IOException("Error: Missing header line of type: " + ID);
            StringTokenizer tokens = new StringTokenizer(line, " ");
            if (tokens.nextToken().intern() != ID)
                throw new IOException("Error: This data should be of type: " + ID);

            LatLonAltPosition corner = new LatLonAltPosition(
                    new Latitude(Double.parseDouble(tokens.nextToken()), Angle.DEGREES),
                    new Longitude(Double.parseDouble(tokens.nextToken()), Angle.DEGREES), Depth.ZERO);
            Length xCellSize = new Length(Double.parseDouble(tokens.nextToken()), Length.KILOYARDS);
            NavyAngle xBearing = new NavyAngle(Double.parseDouble(tokens.nextToken()), Angle.DEGREES);
            Length yCellSize = new Length(Double.parseDouble(tokens.nextToken()), Length.KILOYARDS);
            NavyAngle yBearing = new NavyAngle(Double.parseDouble(tokens.nextToken()), Angle.DEGREES);
            int numCellsX = Integer.parseInt(tokens.nextToken());
            int numCellsY = Integer.parseInt(tokens.nextToken());
            return new Header(corner, xCellSize, xBearing, yCellSize, yBearing, numCellsX, numCellsY,
                              parseDate(tokens));
        }

        /** Writes the fields in the order parseHeader reads them, the date when there is one. */
        public void writeHeader(BufferedWriter output) throws IOException {
            StringBuffer headerLine = new StringBuffer();
            headerLine.append(ID).append(" ");
            headerLine.append(Accessor.getDoubleValue(corner.getLatitude(), Angle.DEGREES)).append(" ");
            headerLine.append(Accessor.getDoubleValue(corner.getLongitude(), Angle.DEGREES)).append(" ");
            headerLine.append(Accessor.getDoubleValue(xCellSize, Length.KILOYARDS)).append(" ");
            headerLine.append(Accessor.getDoubleValue(xBearing, Angle.DEGREES)).append(" ");
            headerLine.append(Accessor.getDoubleValue(yCellSize, Length.KILOYARDS)).append(" ");
            headerLine.append(Accessor.getDoubleValue(yBearing, Angle.DEGREES)).append(" ");
            headerLine.append(numCellsX).append(" ");
            headerLine.append(numCellsY);
            writeHeaderLine(output, headerLine, date);
        }
    }

    public final static String ID = "PARALLELOGRAM_POS".intern();
    protected Header header;

    public ParallelogramPositionMatrix(Header header) {
        super(header.numCellsX, header.numCellsY, Unitless.ZERO);
        this.header = header;
    }

    /**
     * Moves x cells along the x bearing from the corner, then y cells along the y bearing.
     */
    public AbsolutePosition getPosition(double x, double y) {
        return header.corner
            .translatedBy(new RangeBearingHeightOffset(header.xCellSize.times(x), header.xBearing, Length.ZERO))
            .translatedBy(new RangeBearingHeightOffset(header.yCellSize.times(y), header.yBearing, Length.ZERO));
    }

    /** The header goes first, as parse expects. */
    public void write(BufferedWriter output, String delimiter, NumericalObjectFormat format, Unit unit) throws IOException {
        header.writeHeader(output);
        super.write(output, delimiter, format, unit);
        output.flush();
    }

    public static ParallelogramPositionMatrix
            parse(BufferedReader input, String delimiter, Unit unit, NumericalObjectFormat format, Class c) throws IOException, ParseException
    {
        ParallelogramPositionMatrix retval = new ParallelogramPositionMatrix(Header.parseHeader(input));
        NumericalObject2DMatrix.parseNumericalObjectMatrix(retval, input, delimiter, unit, format, c);
        return retval;
    }
}
