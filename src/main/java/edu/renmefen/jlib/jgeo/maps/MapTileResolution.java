/*
 * Defines the tile grid sizes used by MapTileID, with one shared instance per resolution. The int
 * code indexes the latSizes and lonSizes tables.
 */
package edu.renmefen.jlib.jgeo.maps;

/**
 * A class that defines the resolution of a map tile.
 */
public class MapTileResolution {
  /** 5 degrees per tile. */
  public static final int _VPF5 = 0;
  public static final MapTileResolution VPF5 = new MapTileResolution(_VPF5);

  /** 5 degrees latitude by 10 degrees longitude per tile. */
  public static final int _VPF10_5 = 1;
  public static final MapTileResolution VPF10_5 = new MapTileResolution(_VPF10_5);

  /** 10 degrees per tile. */
  public static final int _VPF10 = 2;
  public static final MapTileResolution VPF10 = new MapTileResolution(_VPF10);

  /** 30 degrees per tile. */
  public static final int _VPF30 = 3;
  public static final MapTileResolution VPF30 = new MapTileResolution(_VPF30);

  public static final int _MAX_RES = 4;
  public static final MapTileResolution MAX_RES = new MapTileResolution(_MAX_RES);

  /** How many degrees in maps of each resolution. */
  static final int latSizes[] = {5,5,10,30,5};
  static final int lonSizes[] = {5,10,10,30,5};
  
  /**
   * The current MapTileResolution represented by this object.
   */
  private int val;

  /** 
   * Create a MapTileResolution.
   **/
  public MapTileResolution(int val) {
    // MapTileID compares resolutions by identity, so callers should pass the static constants
    // rather than new instances. A value outside 0 to 4 fails on the size lookups.
    this.val = val;
  }

  /** 
   * Return this MapTileResolution as an int.
   **/
  public int asInt () {
    return val;
  }

  /** 
   * Return the size of the tiles at this resolution in latitude (in degrees).
   **/
  public int getTileLatSize () {
    return latSizes[val];
  }

  /** 
   * Return the size of the tiles at this resolution in longitude (in degrees).
   **/
  public int getTileLonSize () {
    return lonSizes[val];
  }

  /**
   * Returns a String representation of this MapTileResolution object.
   */
  public String toString() {
    StringBuilder newString = new StringBuilder();
    newString.append("[").append(val).append("]");
    return newString.toString();
  }
}
