/*
 * Identifies a map tile by numbering the grid cells of a given resolution row by row, starting
 * from the south pole and the -180 meridian, and caches the latitude/longitude extent of that
 * cell. Tile caches use it as a hash key, and getAdjacentTiles lets them walk from one tile to its
 * four neighbours.
 */
package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.coordinates.LatLonExtent;
import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

/**
 * A class that associates a map tile resolution and a location. Each MapTile
 * has constant size and is distinguished from other MapTiles using a unique
 * number retrieved by getVal().
 */
public class MapTileID {
  protected int id;
  protected MapTileResolution resolution;
  
  protected LatLonExtent extent;

  /** 
   * Create a MapTileID using a LatLonAltPosition argument.
   */
  public MapTileID (LatLonAltPosition lla, MapTileResolution resolution) {
      this(Accessor.getDoubleValue(lla.getLatitude(), Angle.DEGREES),
	   Accessor.getDoubleValue(lla.getLongitude(), Angle.DEGREES),
	   resolution);
  }

  /** Create a MapTileID using latitude and longitude arguments (in degrees).
   */
  public MapTileID (double latitude, 
		    double longitude,
		    MapTileResolution resolution) {
      // Example for latitude 0, longitude 45 at 30-degree tiles: intLat is 90 and intLon is 225,
      // so id is (90 / 30) * (360 / 30) + 225 / 30 = 3 * 12 + 7 = 43. A latitude of 90 or more is
      // folded into the top row, and a longitude of 180 or more wraps to column 0.
      int intLat, intLon;
      if (latitude >= 90.0) {
	  intLat = 179;
      } else {
	  intLat = (int) Math.floor(latitude) + 90;
      }
      if (longitude >= 180.0) {
	  intLon = 0;
      } else {
	  intLon = (int) Math.floor(longitude) + 180;
      }

      id = (intLat / resolution.getTileLatSize()) * (360 / resolution.getTileLonSize()) +
	(intLon / resolution.getTileLonSize());
      this.resolution = resolution;
      // The extent must be computed after id and resolution are set, because calculateLatLonExtent
      // reads both.
      this.extent = this.calculateLatLonExtent ();
  }

  /** 
   * Get the unique id associated with this MapTileID.
   **/
  public int getVal() {
    return id;
  }

  /**
   * Get the resolution associated with this MapTileID.
   **/
  public MapTileResolution getResolution () {
    return resolution;
  }

  /**
   * Calculate the latitude and longitude extents of this MapTile
   **/
  protected LatLonExtent calculateLatLonExtent () {

      // Inverts the id formula. For id 43 at 30-degree tiles there are 12 tiles per band, so
      // latBand is 3 and lonBand is 7, giving latitudes 0 to 30 and longitudes 30 to 60.
      int tilesPerLonBand = (int) (360. / resolution.getTileLonSize());
      int latBand = id / tilesPerLonBand;
      int lonBand = id - (latBand * tilesPerLonBand);
      
      double minLat = -90. + ((double) resolution.getTileLatSize() * latBand);
      double minLon = ((double) resolution.getTileLonSize() * lonBand) - 180.;

      return new LatLonExtent(minLat, 
			      minLat + resolution.getTileLatSize(),
			      minLon,
			      minLon + resolution.getTileLonSize());
  }
  
  /**
   * Get the latitude and longitude extents of this MapTile
   **/
  public LatLonExtent getLatLonExtent () {
      return extent;
  }

  /**
   * Returns an array of MapTileIDs that are adjacent to this MapTileID.
   **/
  public MapTileID[] getAdjacentTiles() {
      MapTileID[] retval = new MapTileID[4];
      
      // Neighbours are found from the tile centre, which is half a tile from every edge. Stepping
      // one full tile therefore lands inside the neighbouring cell rather than on a boundary,
      // where the floor could pick the wrong cell.
      double latCenter = (extent.southLat + extent.northLat) * 0.5;
      double lonCenter = (extent.westLon + extent.eastLon) * 0.5;

      // the ordering below is West, East, North, South
      retval[0] = new MapTileID(latCenter, 
				LatLonExtent.addToLongitude(lonCenter, -resolution.getTileLonSize()), 
				resolution);
      retval[1] = new MapTileID(latCenter, 
				LatLonExtent.addToLongitude(lonCenter, resolution.getTileLonSize()), 
				resolution);
      retval[2] = new MapTileID(LatLonExtent.addToLatitude(latCenter, resolution.getTileLatSize()),
				lonCenter,
				resolution);
      retval[3] = new MapTileID(LatLonExtent.addToLatitude(latCenter, -1. * resolution.getTileLatSize()),
				lonCenter,
				resolution);

      return retval;
  }

  /**
   * Method used by HashMap for determining the collision bin that this object should be placed in.
   */
  public int hashCode() {
    return id;
  }

  /**
   * Method used by HashMap for determining if the given key is in the HashMap.
   */
  public boolean equals(Object obj) {
    // Resolutions are compared by identity, so IDs built with separate MapTileResolution instances
    // of equal value never match. hashCode returns the raw id, so equal ids at different
    // resolutions share a bucket and only equals tells them apart.
    MapTileID res = (MapTileID) obj;
    // We use the == operator on the resolution because we should 
    // only have one object for each resolution
    return ((id == res.id) && (resolution == res.resolution));
  }
  
  /**
   * Returns a String representation of this MapTileID object.
   */
  public String toString() {
    StringBuilder newString = new StringBuilder();
    newString.append("[").append(id).append(" ");
    newString.append(resolution).append(" ").append(extent).append("]");
    return newString.toString();
  }
}
