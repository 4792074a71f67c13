/*
 * Holds a fixed-size array of drawables for one tile and passes view transforms and draws on to
 * each of them in turn. Drawables are stored from the last slot backwards, and both loops also run
 * from the last index down, so drawables are visited in the order they were added.
 */
package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.ViewTransform;

import java.awt.Graphics2D;

/** 
 * Represents a set of MapDrawables belonging to a single MapTileID
 * using a specific MapTileResolution.
 *
 **/
public class MapTile {
  protected MapDrawable[] drawables = null;
  protected MapTileID id;
  int nextIndex;

  /** 
   * Create a MapTile with room for the given number of drawables.
   * Drawables are filled in from the end of the array.
   **/
  public MapTile(MapTileID id, int numDrawables) {
    this.id = id;
    drawables = new MapDrawable[numDrawables];
    // Every slot must be filled before viewTransform or draw runs, because both loops call a
    // method on each element.
    nextIndex = numDrawables - 1;
  }
    
  /** 
   * Returns the MapTileID associated with this MapTile.
   **/
  public MapTileID getId () {
    return id;
  }

  /**
   * Adds a MapDrawable to the map tile.
   **/
  public void addDrawable (MapDrawable next) {
    try {
      drawables[nextIndex--] = next;
    } catch (ArrayIndexOutOfBoundsException aioobe) {
      System.err.println ("More than " + drawables.length + " drawables added.");
      aioobe.printStackTrace ();
    }
  }

  /** 
   * Returns the number of MapDrawable objects in this MapTile.
   **/
  public int numDrawables () {
    // Returns the capacity given at construction, not the number of drawables added so far.
    return drawables.length;
  }

  /** 
   * Convert the earth coordinates into pixel coordinates.
   **/
  public void viewTransform (ViewTransform view) {
    for (int i = drawables.length - 1; i >= 0; i--){
      drawables[i].viewTransform(view);
    }
  }

  /** 
   * Draws all of the MapDrawable objects contained within this MapTile.
   **/
  public void draw (Graphics2D g) {
    for (int i = drawables.length - 1; i >= 0; i--){
      drawables[i].draw(g);
    }
  }
}
