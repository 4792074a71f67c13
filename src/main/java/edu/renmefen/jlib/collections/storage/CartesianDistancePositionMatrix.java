/*
 * Holds a grid of values whose cells are laid out in fixed kiloyard steps east and north of a
 * southwest corner position. A Header carries the corner, cell sizes, cell counts and an optional
 * date, and it is read and written as a single space-separated first line that the matrix body
 * follows. parse reads the header, sizes the matrix from its cell counts, then passes the same
 * reader to NumericalObject2DMatrix to fill the cells. write emits the header and then the body,
 * in the same order.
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
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

public class CartesianDistancePositionMatrix extends PositionReferencedMatrix {
    
    public static class Header {
        AbsolutePosition southwestCorner;
        Length xCellSize;
        Length yCellSize;
        int numCellsX;
        int numCellsY;
        Date date;
        
        public Header(AbsolutePosition southwestCorner, Length xCellSize, Length yCellSize, int numCellsX, int numCellsY, Date date) {
            this.southwestCorner = southwestCorner;
            this.xCellSize = xCellSize;
            this.yCellSize = yCellSize;
            this.numCellsX = numCellsX;
            this.numCellsY = numCellsY;
            this.date = date;
        }
        
        /**
         * Reads exactly one line with these tokens: type ID, southwest latitude and longitude in
         * degrees, x and y cell sizes in kiloyards, x and y cell counts, and an optional date in
         * epoch milliseconds. A missing token makes StringTokenizer throw NoSuchElementException,
         * and a bad number throws NumberFormatException.
         */
        public static Header parseHeader(BufferedReader input) throws IOException {
            String line = input.readLine();
            if (line == null)
                throw new IOException("Error: Missing header line of type: " + ID);
            StringTokenizer tokens = new StringTokenizer(line, " ");
            
            String dataType = tokens.nextToken();
            // Identity comparison works because intern returns the same instance as the interned
            // ID constant.
            if (dataType.intern() != ID) 
                throw new IOException("Error: This data should be of type: " + ID);

            double refLat = Double.parseDouble(tokens.nextToken());
            double refLon = Double.parseDouble(tokens.nextToken());
            AbsolutePosition swCorner = new LatLonAltPosition(new Latitude(refLat, Angle.DEGREES),
                    new Longitude(refLon, Angle.DEGREES), Depth.ZERO);
            Length xCellSize = new Length(Double.parseDouble(tokens.nextToken()),
                    Length.KILOYARDS);
            Length yCellSize = new Length(Double.parseDouble(tokens.nextToken()),
                    Length.KILOYARDS);

            int numCellsX = Integer.parseInt(tokens.nextToken());
            int numCellsY = Integer.parseInt(tokens.nextToken());

System.out.println("Date Tokens? : " + tokens.hasMoreTokens() );
            Date date = null;
            // An unparseable date only prints an error; the header is still built, with a null
            // date.
            if (tokens.hasMoreTokens()) {
                try {
                    Long l = new Long(tokens.nextToken());
                    date = new Date(l.longValue());
                } catch (NumberFormatException e) {
                    System.err.println("CANNOT PARSE DATE IN DATA FILE, INCORRECT FORMAT");
                    e.printStackTrace();
                }
            }
            return new Header(swCorner, xCellSize, yCellSize, numCellsX, numCellsY, date);
        }
        
        /**
         * Writes the seven mandatory fields in the order parseHeader reads them; no date token is
         * written, so a written file parses back with a null date.
         */
        public void writeHeader(BufferedWriter output) throws IOException {
            StringBuffer headerLine = new StringBuffer();
            headerLine.append(ID).append(" ");
            LatLonAltPosition lla = southwestCorner.asLatLonAltPosition();
            headerLine.append(Accessor.getDoubleValue(lla.getLatitude(), Angle.DEGREES)).append(" ");
            headerLine.append(Accessor.getDoubleValue(lla.getLongitude(), Angle.DEGREES)).append(" ");
            headerLine.append(Accessor.getDoubleValue(xCellSize, Length.KILOYARDS)).append(" ");
            headerLine.append(Accessor.getDoubleValue(yCellSize, Length.KILOYARDS)).append(" ");
            headerLine.append(numCellsX).append(" ");
            headerLine.append(numCellsY).append("\n");
            
            output.write(headerLine.toString());
            output.flush();
        }
    }
    
    public final static String ID = "CARTESIAN_DIST_POS".intern();
    protected Header header;
    
    public CartesianDistancePositionMatrix(Header header) {
        super(header.numCellsX, header.numCellsY, Unitless.ZERO);
        this.header = header;
    }

    /**
     * x and y are fractional cell coordinates: x=2.5 with 1-kiloyard cells moves 2.5 kiloyards
     * east, then y cells move north from that point, each with zero height offset.
     */
    public AbsolutePosition getPosition(double x, double y) {
        Length east = header.xCellSize.times(x);
        Length north = header.yCellSize.times(y);
        
        RangeBearingHeightOffset eastComponent = new RangeBearingHeightOffset(
                east, NavyAngle.EAST, Length.ZERO);
        RangeBearingHeightOffset northComponent = new RangeBearingHeightOffset(
                north, NavyAngle.NORTH, Length.ZERO);
        
        return header.southwestCorner.translatedBy(eastComponent).translatedBy(northComponent);
    }
    
    /**
     * The header goes first because parse expects the identifier line before the body.
     */
    public void write(BufferedWriter output, String delimiter, NumericalObjectFormat format, Unit unit) throws IOException {
        header.writeHeader(output);
        super.write(output, delimiter, format, unit);
        output.flush();
    }
    
    public static CartesianDistancePositionMatrix 
            parse(BufferedReader input, String delimiter, Unit unit, NumericalObjectFormat format, Class c) throws IOException, ParseException 
    {
        //create a new Matrix of size x y from the parsed header
        Header h = Header.parseHeader(input);
        // The header line must be consumed before the body parse, which continues on the same
        // reader from the next line.
        CartesianDistancePositionMatrix retval = new CartesianDistancePositionMatrix(
                h);
        //parse the rest of the input to get the data and put it in the matrix
        NumericalObject2DMatrix.parseNumericalObjectMatrix(retval, input,
                 delimiter, unit, format, c);
        return retval;
    }
}
