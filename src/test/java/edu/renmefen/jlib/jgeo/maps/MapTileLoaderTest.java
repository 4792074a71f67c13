/*
 * Loads tiles from the WVSIndex and WVSPolygon files using the cache's default per-resolution
 * starting offsets. One VPF30 tile must decode only into polygons whose vertices fall inside its
 * bounds. A tile whose index offset is negative must decode to no drawables.
 */
package edu.renmefen.jlib.jgeo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import org.junit.Test;

/** Decoding tiles of the shipped coastline files. */
public class MapTileLoaderTest {

    @Test
    public void decodesAPolygonTileAndAnEmptyTile() throws Exception {
        MapTileLoader loader = new MapTileLoader("WVSIndex", "WVSPolygon",
                WVSTileCache.DEFAULT_WVS_STARTING_OFFSET_PER_RESOLUTION);

        // The tile at latitude 0 and longitude 45. The test pins its id value and expects vertices
        // within 0 to 30 degrees of latitude and 30 to 60 degrees of longitude.
        MapTileID id = new MapTileID(0.0, 45.0, MapTileResolution.VPF30);
        assertEquals(43, id.getVal());
        MapTile tile = loader.loadTile(id);
        assertTrue(tile.numDrawables() > 0);
        for (MapDrawable d : tile.drawables) {
            assertTrue(d instanceof MapPolygonDrawable);
            // every vertex decodes from data miles to a position inside the tile
            for (int i = 0; i < d.vertices.length; i++) {
                LatLonAltPosition p = d.vertices[i].asLatLonAltPosition();
                double lat = p.getLatitude().getDoubleValue(Angle.DEGREES);
                double lon = p.getLongitude().getDoubleValue(Angle.DEGREES);
                // Each edge allows 0.01 degree of slack for decoding rounding, and the message
                // carries the failing latitude and longitude.
                assertTrue(lat + "," + lon, lat > -0.01 && lat < 30.01 && lon > 29.99 && lon < 60.01);
                // Depth must be within 1 metre of zero, so the decoded vertices lie on the
                // surface.
                assertEquals(0, p.getDepth().getDoubleValue(edu.renmefen.jlib.math.Length.METERS), 1);
            }
        }

        // the South Pacific tile has a negative offset in the index
        MapTileID empty = new MapTileID(-45.0, -135.0, MapTileResolution.VPF30);
        // The negative offset is required first, so the empty result below comes from that case
        // and not from an ordinary tile.
        assertTrue(loader.calculateOffset(empty) < 0);
        assertEquals(0, loader.loadTile(empty).numDrawables());
    }
}
