/*
 * Holds a grid of values spread evenly in latitude and longitude between a southwest and a
 * northeast corner. The Header precomputes per-cell angle steps from the corners and cell counts,
 * and getPosition and getPoint use those steps to convert between cell indices and positions. The
 * header is one space-separated line followed by the matrix body. parse reads the header, sizes
 * the matrix from it and fills the cells from the same reader, while write emits them in that
 * order.
 */
package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.NumericalObjectFormat;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

public class CartesianLatLonPositionMatrix extends PositionReferencedMatrix {
    
    public static class Header implements Serializable {
        LatLonAltPosition southwestCorner;
        LatLonAltPosition northeastCorner;
        int numCellsX;
        int numCellsY;
        
        Angle lonStepSize;
        Angle latStepSize;
        Date date;
        
        /**
         * Each step is (northeast minus southwest) divided by the cell count: longitudes 10 to 12
         * degrees over 4 cells give 0.5 degrees per cell. The steps are computed only here, so
         * changing a corner or count afterwards leaves them stale.
         */
        public Header(LatLonAltPosition southwestCorner, LatLonAltPosition northeastCorner, int numCellsX, int numCellsY, Date date) {
            this.southwestCorner = southwestCorner;
            this.northeastCorner = northeastCorner;
            this.numCellsX = numCellsX;
            this.numCellsY = numCellsY;
            this.date = date;
            
            // for efficiency, store the lat and lon steps
            this.lonStepSize = northeastCorner.getLongitude().minus(southwestCorner.getLongitude()).dividedBy(numCellsX);
            this.latStepSize = northeastCorner.getLatitude().minus(southwestCorner.getLatitude()).dividedBy(numCellsY);
        }
        
        /**
         * Token order: ID, southwest latitude and longitude, northeast latitude and longitude, all
         * in degrees, then east-west and north-south cell counts and an optional epoch-millisecond
         * date. A date that fails to parse stays null after an error is printed.
         */
        public static Header parseHeader(BufferedReader input) throws IOException {
            String line = input.readLine();
            if (line == null)
                throw new IOException("Error: Missing header line of type: " + ID);
            StringTokenizer tokens = new StringTokenizer(line, " ");
            
            String dataType = tokens.nextToken(); //the first var must be identifier
            if (dataType.intern() != ID) 
                throw new IOException("Error: This data should be of type: " + ID);

            LatLonAltPosition swCorner = new LatLonAltPosition(
                    new Latitude(Double.parseDouble(tokens.nextToken()), Angle.DEGREES),
                    new Longitude(Double.parseDouble(tokens.nextToken()), Angle.DEGREES), 
                    Depth.ZERO);
            LatLonAltPosition neCorner = new LatLonAltPosition(
                    new Latitude(Double.parseDouble(tokens.nextToken()), Angle.DEGREES),
                    new Longitude(Double.parseDouble(tokens.nextToken()), Angle.DEGREES), 
                    Depth.ZERO);
            
            int ewNumCells = Integer.parseInt(tokens.nextToken());
            int nsNumCells = Integer.parseInt(tokens.nextToken());

System.out.println("Date Tokens? : " + tokens.hasMoreTokens() );
            Date date = null;
            if (tokens.hasMoreTokens()) {
                try {
                    Long l = new Long(tokens.nextToken());
                    date = new Date(l.longValue());
                } catch (NumberFormatException e) {
                    System.err.println("CANNOT PARSE DATE IN DATA FILE, INCORRECT FORMAT");
                    e.printStackTrace();
                }
            }
            return new Header(swCorner, neCorner, ewNumCells, nsNumCells, date);
        }
        
        /**
         * Mirrors parseHeader's order for the mandatory fields and writes no date token.
         */
        public void writeHeader(BufferedWriter output) throws IOException {
            StringBuffer headerLine = new StringBuffer();
            headerLine.append(ID).append(" ");
            headerLine.append(Accessor.getDoubleValue(southwestCorner.getLatitude(), Angle.DEGREES)).append(" ");
            headerLine.append(Accessor.getDoubleValue(southwestCorner.getLongitude(), Angle.DEGREES)).append(" ");
            headerLine.append(Accessor.getDoubleValue(northeastCorner.getLatitude(), Angle.DEGREES)).append(" ");
            headerLine.append(Accessor.getDoubleValue(northeastCorner.getLongitude(), Angle.DEGREES)).append(" ");
            headerLine.append(numCellsX).append(" ");
            headerLine.append(numCellsY).append("\n");
            
            output.write(headerLine.toString());
            output.flush();

        }
    }
    
    public final static String ID = "CARTESIAN_LL_POS".intern();
    protected Header header;
    
    public CartesianLatLonPositionMatrix(Header header) {
        super(header.numCellsX, header.numCellsY, Unitless.ZERO);
        this.header = header;
    }
    
    /**
     * Cell coordinates may be fractional; latitude grows with y and longitude with x from the
     * southwest corner, at zero depth.
     */
    public AbsolutePosition getPosition(double x, double y) {
        return new LatLonAltPosition(
                header.southwestCorner.getLatitude().plus(header.latStepSize.times(y)),
                header.southwestCorner.getLongitude().plus(header.lonStepSize.times(x)), Depth.ZERO);
    }
    
    /**
     * Returns the cell nearest to the position, or null when it falls outside the grid.
     */
    public Point getPoint(AbsolutePosition pos) {
        NavyAngle angleTo = header.southwestCorner.getBearingTo(pos);
        // The bearing from the southwest corner must lie between NORTH and EAST inclusive; any
        // other bearing prints a message and returns null.
        if(angleTo.isGreaterThanOrEqualTo(NavyAngle.NORTH) && angleTo.isLessThanOrEqualTo(NavyAngle.EAST)) {
            Angle latDiff = header.southwestCorner.getLatitude().minus(pos.asLatLonAltPosition().getLatitude()).abs();
            Angle lonDiff = header.southwestCorner.getLongitude().minus(pos.asLatLonAltPosition().getLongitude()).abs();
            // The absolute offsets are divided by the steps and rounded: a 1.0-degree longitude
            // offset over 0.5-degree steps gives column 2, the same column getPosition(2, y) maps
            // to.
            Unitless yCellNumber = latDiff.dividedBy(header.latStepSize);
            Unitless xCellNumber = lonDiff.dividedBy(header.lonStepSize);
            int xCellNum =  (int) xCellNumber.round(Unitless.UNITLESS).getDoubleValue();
            int yCellNum =  (int) yCellNumber.round(Unitless.UNITLESS).getDoubleValue();
            // An index at or beyond the cell counts returns null without printing anything.
            if (xCellNum<header.numCellsX && yCellNum<header.numCellsY){
                return new Point(xCellNum,  yCellNum);
            }
        }
        else System.err.println("OUTSIDE OF MATRIX");
        return null; 
    }
    
    /**
     * The header precedes the body, matching what parse expects.
     */
    public void write(BufferedWriter output, String delimiter, NumericalObjectFormat format, Unit unit) throws IOException {
        header.writeHeader(output);
        super.write(output, delimiter, format, unit);
        output.flush();
    }
    
    public static CartesianLatLonPositionMatrix 
      parse(BufferedReader input, String delimiter, Unit unit, NumericalObjectFormat format, Class c) throws IOException, ParseException 
    {
        //create a new Matrix of size x y from the parsed header
        Header h = Header.parseHeader(input);
        
        // The header is consumed first; the body parse continues from the next line of the same
        // reader.
        CartesianLatLonPositionMatrix retval = new CartesianLatLonPositionMatrix(h);
        //parse the rest of the input to get the data and put it in the matrix
        NumericalObject2DMatrix.parseNumericalObjectMatrix(retval, input, delimiter, unit, format, c);        
        return retval;
    }
    
}
