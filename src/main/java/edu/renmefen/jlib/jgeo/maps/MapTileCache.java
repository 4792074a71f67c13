/*
 * Keeps the map tiles that cover the current view and draws them. Each viewTransform call first
 * flood-fills outward from the tile at the view center to collect the IDs of all tiles whose
 * extents are in view. It then turns those IDs into tiles, reusing ones still held through soft
 * references and loading the rest with tileLoader, and finally transforms each tile to pixels.
 * draw only paints the array built by the latest viewTransform, so viewTransform must run first
 * for anything to appear. The subclass chooses the resolution for a given range.
 */
package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.ViewTransform;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Graphics2D;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MapTileCache {
  /**
   * For loading tiles from disk preparatory to drawing.
   **/
  protected MapTileLoader tileLoader;
    
  /**
   * A map from MapTileIDs to SoftReferences of MapTiles.
   **/
    private Map mapTileStore = new HashMap(); 

  /** 
   * Tile IDs that need to be drawn.
   **/
  private Set currentTilesInView = new HashSet();

  /** 
   * Tiles that are outside of the current view.
   **/
  private Set tilesNotInView = new HashSet();

  /** 
   * The current array of MapTiles
   * that we are able to draw (i.e., MapTiles that are in memory).
   **/
  private MapTile[] drawableMapTiles = new MapTile[0];

  /** 
   * Draw the current tiles.
   **/
  public void draw (Graphics2D g) {
    for (int i = drawableMapTiles.length - 1; i >= 0; i--){
      drawableMapTiles[i].draw (g);
    }
  }

  /** 
   * View transform the current tiles.
   **/
  public synchronized void viewTransform (ViewTransform view) {
    determineTileIdsWithinView (view);
    updateMapTileList ();

    for (int i = drawableMapTiles.length - 1; i >= 0; i--){
      drawableMapTiles[i].viewTransform (view);
    }
  }

  /** Returns a copy of the set of MapTileIDs that have been
   loaded into the cache.
  */
  public Set getTileIdsCurrentlyWithinView() {
    // The copy holds every tile ID stored since the cache was created, because this class never
    // removes keys, even after a soft reference has been cleared.
    return new HashSet(mapTileStore.keySet());
  }

  /** 
   * Find the MapTileIDs currently within the
   * view and put them in currentTilesInView.
   **/
  private void determineTileIdsWithinView (ViewTransform view) {

    // Both sets are rebuilt from scratch on every view change. tilesNotInView only keeps the flood
    // fill from testing the same out-of-view tile twice.
    currentTilesInView.clear();
    tilesNotInView.clear();

    MapTileResolution resolution = getViewResolution (view.getHorizontalRange());
    LatLonAltPosition centerLLA = view.getCenter().asLatLonAltPosition();

    // initialize with the MapTileID at the locus
    MapTileID tileID = new MapTileID (centerLLA, resolution);

    if (view.extentInView (tileID.getLatLonExtent())) { 
      // the locus by definition is the center; if this is not in view,
      // then no part of the visible globe can be in view 
      currentTilesInView.add (tileID);
      addNeighbors (view, tileID);
    }
  }

  /** 
   * Recursively add neighbors to the current set of tiles until we
   * find that all tiles on the periphery of the IDs have no latlon extents in view.
   *
   **/
  protected void addNeighbors (ViewTransform view, MapTileID id) {
    MapTileID[] adjacentTiles = id.getAdjacentTiles();
    
    for (int i = adjacentTiles.length - 1; i >= 0; i--){
      // Each tile is tested at most once per pass, so the recursion ends. Its depth is bounded by
      // the tile count at the resolution, which is 36 by 72, or 2592, for 5 by 5 degree tiles.
      if (!tilesNotInView.contains (adjacentTiles[i]) && 
	  !currentTilesInView.contains (adjacentTiles[i])) {
	// Don't check the adjacent tile if we have already added it to
	// the tiles in view or to the tiles not in view
 	if (view.extentInView (adjacentTiles[i].getLatLonExtent())) {
	  currentTilesInView.add (adjacentTiles[i]);
	  addNeighbors (view, adjacentTiles[i]);
 	} else {
	  tilesNotInView.add (adjacentTiles[i]);
	}
      }
    }
  }
  
  /** 
   * Get the resolution we should be
   * at based on the current range (i.e., the "zoom" level).
   **/
  protected abstract MapTileResolution getViewResolution (Length horizontalRange);

  /** 
   * Convert the currentTilesInView to MapTiles that can be drawn.
   * Load these tiles and place them in the cache if they are not
   * in memory.
   **/
  private void updateMapTileList () {
    MapTile tile = null;
    Iterator iterator = currentTilesInView.iterator ();
    // A fresh array is built each time, so tiles that left the view drop out of drawing while
    // their soft references stay in mapTileStore.
    drawableMapTiles = new MapTile[currentTilesInView.size ()];

    int count = 0;
    Object currentTileId = null;
    SoftReference ref = null;
     while (iterator.hasNext ()) {
      currentTileId = iterator.next ();
      ref = (SoftReference) mapTileStore.get (currentTileId);
      
      if (ref != null) {
	tile = (MapTile) ref.get ();
	if (tile != null) {
	  drawableMapTiles[count] = tile;
	}
      }

      // A missing entry and a cleared soft reference both leave the slot null, which triggers a
      // load. If loading throws IOException, the trace is printed and the tile is left out.
      if (drawableMapTiles[count] == null) {
	try {
	  drawableMapTiles[count] = 
	    tileLoader.loadTile ((MapTileID) currentTileId);
	  mapTileStore.put (currentTileId, new SoftReference (drawableMapTiles[count]));
	} 
	catch (IOException io) {
	  io.printStackTrace();
	  continue;
	}
      } 
      
      count ++;
    }

    if (count < drawableMapTiles.length) {
      MapTile[] loaded = new MapTile[count];
      System.arraycopy (drawableMapTiles, 0, loaded, 0, count);
      drawableMapTiles = loaded;
    }
  }
}
