package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.math.Length;

import java.io.IOException;

/**
* DepthContourTileCache is a MapTileCache that the DepthContours use as its MapTileCache. Since the TileCache and
* the Tileloader are very tightly coupled, whenever we use a TileCache we also use a loader so we need to know
* the structure of the file from which we're loading.
*
* The associated Loader is simply a MapTileLoader, not a special subclass.
*
* Therefore, we can define the index and data file names, and the starting offsets of the data for each resolution.
**/
public class DepthContourTileCache extends MapTileCache
{
   /**
   * The default name of the depth contour index file we should be loading tiles from.
   **/
   public static final String DEFAULT_CONTOUR_INDEX_FILENAME = "BathIndex";

   /**
   * The default name of the depth contour data file we should be loading tiles from.
   **/
   public static final String DEFAULT_CONTOUR_DATA_FILENAME = "BathLines";

   /**
   * In the index file, there's starting points for drawables that apply to the data at a specific resolution.
   **/
   public static final int[] DEFAULT_CONTOUR_STARTING_OFFSET_PER_RESOLUTION =
                                             new int[]{ 0, 0, 0, 0, 0 };

   /**
   * Create a DepthContourTileCache using the default depth contour index filename, depth contour data filename, and
   * starting offset per resolutions for the MapTileLoader.
   **/
   public DepthContourTileCache() throws IOException
   {
      this( DEFAULT_CONTOUR_INDEX_FILENAME, DEFAULT_CONTOUR_DATA_FILENAME,
            DEFAULT_CONTOUR_STARTING_OFFSET_PER_RESOLUTION);
   }

   /**
   * Create a DepthContourTileCache with a custom depth contour index filename, depth contour data filename, and
   * starting offset per resolutions for the MapTileLoader, that will pass these parameters to its
   * MapTileLoader.
   **/
   public DepthContourTileCache( String indexFilename, String dataFilename, int[] startingOffsetsPerResolution )
                            throws IOException
   {
      tileLoader = new MapTileLoader(indexFilename,dataFilename,startingOffsetsPerResolution);
   }


   /**
   * VPF10 always for this TileCache.
   **/
   protected MapTileResolution getViewResolution( Length range )
   { 
      return MapTileResolution.VPF10;
   }
}
