package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.math.Length;

import java.io.IOException;

/**
* BathymetryTileCache is a MapTileCache that sets its MapTileLoader to be a BathymetryTileLoader.
**/
public class BathymetryTileCache extends MapTileCache
{
   /**
   * The default name of the bathymetry index file we should be loading tiles from.
   **/
   public static final String DEFAULT_BATHYMETRY_INDEX_FILENAME = "EtopoIndex";

   /**
   * The default name of the bathymetry data file we should be loading tiles from.
   **/
   public static final String DEFAULT_BATHYMETRY_DATA_FILENAME = "EtopoPolygon";

   /**
   * Starting offsets of the drawables in the index file, one entry per MapTileResolution.
   **/
   public static final int[] DEFAULT_BATHYMETRY_STARTING_OFFSET_PER_RESOLUTION =
                                              new int[]{ 0, 0, 0 , 648, 648 };

   /**
   * View ranges that are less than this cutoff will return MapTileResolution.VPF10.
   **/
   protected static final Length VPF10_CUTOFF = new Length(872.7272727272727, Length.MILES);

   /**
   * Create a BathymetryTileCache using the default bathymetry index filename, bathymetry data filename, and
   * starting offset per resolutions for the MapTileLoader.
   **/
   public BathymetryTileCache() throws IOException
   {
      this( DEFAULT_BATHYMETRY_INDEX_FILENAME, DEFAULT_BATHYMETRY_DATA_FILENAME,
            DEFAULT_BATHYMETRY_STARTING_OFFSET_PER_RESOLUTION);
   }

   /**
   * Create a BathymetryTileCache with a custom bathymetry index filename, bathymetry data filename, and
   * starting offset per resolutions for the MapTileLoader, that will pass these parameters to its
   * BathymetryTileLoader.
   **/
   public BathymetryTileCache( String indexFilename, String dataFilename, int[] startingOffsetsPerResolution )
                            throws IOException
   {
      tileLoader = new BathymetryTileLoader(indexFilename,dataFilename,startingOffsetsPerResolution);
   }


   /**
   * VPF10 if canvas view range is less than the VPF10 cutoff, VPF30 otherwise.
   **/
   protected MapTileResolution getViewResolution( Length range )
   { 
      if(range.isLessThan(VPF10_CUTOFF))
      {
         return MapTileResolution.VPF10;
      }
      return MapTileResolution.VPF30;
   }
}
