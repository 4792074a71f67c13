/*
 * Stands in for text records in map tiles. The superclass sizes the vertex storage from
 * numVertices, but both the transform and the draw step do nothing, so text never appears.
 */
package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.ViewTransform;

import java.awt.Graphics2D;

/** 
 * Placeholder drawable for text data; it neither transforms nor draws
 * anything.
 *
 **/
public class MapTextDrawable extends MapDrawable {
  protected MapTextDrawable(int numVertices) {
    super(numVertices);
  }

  /** 
   * Does nothing for text data.
   **/
  public void viewTransform (ViewTransform view) {
    
  }
  
  /**
   * Does nothing for text data.
   **/
  public void draw(Graphics2D g) {
    
  }

  /** 
   * Returns a String representation of this MapTextDrawable.
   **/
  public String toString() {
    return "TEXT";
  }
}
