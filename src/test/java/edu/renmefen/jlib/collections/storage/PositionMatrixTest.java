/*
 * Round-trips position-referenced grids through their text write methods and
 * NumericalObjectMatrixFactory.createFromFile, then checks values, headers and cell geometry.
 * Lat/lon grids that are read back are blended by DefaultBlendMatrix. Radial and parallelogram
 * grids are checked by range and bearing from their reference points. A file whose header starts
 * with an unknown type word must be refused with a ParseException that names it.
 */
package edu.renmefen.jlib.collections.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.NumericalObjectFormat;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;
import edu.renmefen.jlib.math.position.Region;

import java.awt.Point;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PositionMatrixTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The same format is used to write and to parse, so each round trip reads its own output.
     */
    private static final NumericalObjectFormat FORMAT = new NumericalObjectFormat(2, 4);

    private static LatLonAltPosition at(double lat, double lon) {
        return new LatLonAltPosition(new Latitude(lat, Angle.DEGREES), new Longitude(lon, Angle.DEGREES), Depth.ZERO);
    }

    private static double meters(Length l) {
        return l.getDoubleValue(Length.METERS);
    }

    /** Writes the grid with its write() and reads it back through the factory. */
    private PositionReferencedMatrix roundTrip(PositionReferencedMatrix grid) throws IOException, ParseException {
        File file = folder.newFile();
        BufferedWriter out = new BufferedWriter(new FileWriter(file));
        // Each grid class is written through its own cast. A grid that is neither of the first two
        // is cast to RadialPositionMatrix.
        if (grid instanceof CartesianLatLonPositionMatrix) {
            ((CartesianLatLonPositionMatrix) grid).write(out, ",", FORMAT, Length.METERS);
        } else if (grid instanceof ParallelogramPositionMatrix) {
            ((ParallelogramPositionMatrix) grid).write(out, ",", FORMAT, Length.METERS);
        } else {
            ((RadialPositionMatrix) grid).write(out, ",", FORMAT, Length.METERS);
        }
        // The writer is closed before the factory reads the file, so all buffered text is on disk.
        out.close();
        // The separator, unit and format match those given to write.
        return (PositionReferencedMatrix) NumericalObjectMatrixFactory.createFromFile(file, ",", Length.METERS, FORMAT, Length.class);
    }

    /**
     * Cell (x, y) gets scale*(x + 10*y) meters, so a value names its cell. With scale 1, cell
     * (2,1) holds 12 and cell (3,2) holds 23.
     */
    private static void fill(PositionReferencedMatrix grid, double scale) {
        for (int x = 0; x < grid.getXSize(); x++) {
            for (int y = 0; y < grid.getYSize(); y++) {
                grid.set(x, y, new Length(scale * (x + 10 * y), Length.METERS));
            }
        }
    }

    @Test
    public void latLonGridsFromFilesBlendCellByCell() throws Exception {
        // 3 cells east-west by 2 north-south, from 10N 20E to 12N 23E
        CartesianLatLonPositionMatrix.Header header = new CartesianLatLonPositionMatrix.Header(at(10, 20), at(12, 23), 3, 2, null);
        CartesianLatLonPositionMatrix a = new CartesianLatLonPositionMatrix(header);
        CartesianLatLonPositionMatrix b = new CartesianLatLonPositionMatrix(header);
        fill(a, 1);
        fill(b, 100);

        PositionReferencedMatrixArrayList grids = new PositionReferencedMatrixArrayList();
        grids.add(roundTrip(a));
        grids.add(roundTrip(b));
        // Cell (2,1) of grid a holds 1*(2+10*1) = 12 m, which shows the values survived the file.
        assertEquals(new Length(12, Length.METERS), ((PositionReferencedMatrix) grids.get(0)).get(2, 1));

        DefaultBlendMatrix blend = new DefaultBlendMatrix(grids);
        assertEquals(3, blend.getXSize());
        assertEquals(2, blend.getYSize());
        // The blend is expected to sum the grids cell by cell. Cell (2,1) is 12 + 100*12 = 101*12,
        // and cell (0,1) is 10 + 1000 = 101*10.
        assertEquals(new Length(101 * 12, Length.METERS), blend.get(2, 1));
        assertEquals(new Length(101 * 10, Length.METERS), blend.get(0, 1));

        // Index (3,2) is the far corner past the last cell, which for 3 by 2 one-degree cells from
        // 10N 20E is 12N 23E.
        assertEquals(at(12, 23), blend.getPosition(3, 2));
        // Cell (1,0) spans 21E to 22E and 10N to 11N, so 21.5E lies inside it and 22.5E does not.
        Region cell = blend.getRegion(new Point(1, 0));
        assertTrue(cell.contains(at(10.5, 21.5)));
        assertTrue(!cell.contains(at(10.5, 22.5)));
    }

    @Test
    public void radialAndParallelogramGridsReadTheirHeaders() throws Exception {
        LatLonAltPosition centre = at(0, 0);
        RadialPositionMatrix radial = new RadialPositionMatrix(new RadialPositionMatrix.Header(
            centre, new Length(1, Length.KILOYARDS), new Angle(90, Angle.DEGREES), 4, 3, new Date(123456789L)));
        fill(radial, 1);
        PositionReferencedMatrix readRadial = roundTrip(radial);
        assertTrue(readRadial instanceof RadialPositionMatrix);
        // Cell (3,2) holds 3 + 10*2 = 23 m.
        assertEquals(new Length(23, Length.METERS), readRadial.get(3, 2));
        // The header's date must survive the file along with the values.
        assertEquals(((RadialPositionMatrix) readRadial).header.date, new Date(123456789L));
        RangeBearingHeightOffset r = centre.getRangeBearingHeightOffsetTo(readRadial.getPosition(2, 1));
        // Position (2,1) is expected 2 kiloyards from the centre, that is 2*914.4 m, on bearing
        // 090.
        assertEquals(2 * 914.4, meters(r.getRange()), 1e-6);
        assertEquals(90, r.getBearing().getDoubleValue(Angle.DEGREES), 1e-9);

        // bearings 090 and 000 lay the cells out as CartesianDistancePositionMatrix does
        ParallelogramPositionMatrix grid = new ParallelogramPositionMatrix(new ParallelogramPositionMatrix.Header(
            at(30, 40), new Length(2, Length.KILOYARDS), NavyAngle.EAST, new Length(1, Length.KILOYARDS), NavyAngle.NORTH, 3, 2, null));
        fill(grid, 1);
        PositionReferencedMatrix readGrid = roundTrip(grid);
        CartesianDistancePositionMatrix cartesian = new CartesianDistancePositionMatrix(new CartesianDistancePositionMatrix.Header(
            at(30, 40), new Length(2, Length.KILOYARDS), new Length(1, Length.KILOYARDS), 3, 2, null));
        AbsolutePosition corner = readGrid.getPosition(3, 2);
        // The corner (3,2) must coincide with the CartesianDistancePositionMatrix corner and with
        // the point 3*2 = 6 kyd east, then 2*1 = 2 kyd north, of the origin.
        assertEquals(0, meters(corner.getRangeTo(cartesian.getPosition(3, 2))), 1e-6);
        assertEquals(0, meters(corner.getRangeTo(at(30, 40).translatedBy(new RangeBearingHeightOffset(
            new Length(6, Length.KILOYARDS), NavyAngle.EAST, Length.ZERO)).translatedBy(new RangeBearingHeightOffset(
            new Length(2, Length.KILOYARDS), NavyAngle.NORTH, Length.ZERO)))), 1e-6);
    }

    @Test
    public void anUnknownFileTypeIsRefused() throws Exception {
        File file = folder.newFile();
        FileWriter out = new FileWriter(file);
        // HEXAGON_POS stands where the grid type word goes, and the factory's message must name
        // it.
        out.write("HEXAGON_POS 1 2 3\n1,2\n");
        out.close();
        try {
            NumericalObjectMatrixFactory.createFromFile(file, ",", Length.METERS, FORMAT, Length.class);
            fail("HEXAGON_POS is not a grid type");
        } catch (ParseException expected) {
            assertTrue(expected.getMessage().contains("HEXAGON_POS"));
        }
    }
}
