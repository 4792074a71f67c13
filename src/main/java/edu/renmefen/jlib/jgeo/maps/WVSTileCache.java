/*
 * Supplies a map tile cache whose loader reads a named index file and data file, and picks a tile
 * resolution from a viewing range. The constructors only set the inherited tileLoader.
 * getViewResolution overrides the inherited hook and maps a range to one of four resolutions using
 * three fixed cutoffs.
 */
package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.math.Length;

import java.io.IOException;

public class WVSTileCache extends MapTileCache
{
    public static final String DEFAULT_WVS_INDEX_FILENAME = "WVSIndex";
    public static final String DEFAULT_WVS_DATA_FILENAME = "WVSPolygon";
    /**
     * One starting offset per resolution, passed unchanged to MapTileLoader; the no-argument
     * constructor uses these with the two default file names.
     */
    public static final int[] DEFAULT_WVS_STARTING_OFFSET_PER_RESOLUTION = {0, 2592, 3888, 4536, 4608};

    /**
     * Each cutoff is twice the one before it, so each coarser resolution covers a doubled band of
     * range.
     */
    protected static final Length VPF5_CUTOFF = new Length(218.1818181818182, Length.MILES);
    protected static final Length VPF10_5_CUTOFF = new Length(436.3636363636364, Length.MILES);
    protected static final Length VPF10_CUTOFF = new Length(872.7272727272727, Length.MILES);

    public WVSTileCache() throws IOException
    {
        this(DEFAULT_WVS_INDEX_FILENAME, DEFAULT_WVS_DATA_FILENAME, DEFAULT_WVS_STARTING_OFFSET_PER_RESOLUTION);
    }

    public WVSTileCache(String indexFilename, String dataFilename, int[] startingOffsetsPerResolution)
            throws IOException
    {
        tileLoader = new MapTileLoader(indexFilename, dataFilename, startingOffsetsPerResolution);
    }

    @Override
    protected MapTileResolution getViewResolution(Length range)
    {
        // Tests run from the smallest cutoff up and the first match wins. For example, a range of
        // 300 miles fails the first test and passes the second, giving VPF10_5. A range exactly
        // equal to a cutoff is not less than it, so it falls into the next coarser band.
        if (range.isLessThan(VPF5_CUTOFF)) {
            return MapTileResolution.VPF5;
        }
        else if (range.isLessThan(VPF10_5_CUTOFF)) {
            return MapTileResolution.VPF10_5;
        }
        else if (range.isLessThan(VPF10_CUTOFF)) {
            return MapTileResolution.VPF10;
        }
        else {
            return MapTileResolution.VPF30;
        }
    }
}
