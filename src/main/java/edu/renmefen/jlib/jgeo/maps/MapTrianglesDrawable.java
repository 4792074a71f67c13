/*
 * Turns a list of independent triangles, three vertices each, into filled screen polygons.
 * viewTransform projects every vertex to pixels, and draw fills the resulting polygons.
 */
package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.ViewTransform;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

/** 
 * Contains triangle data that can be drawn to the screen.
 * Uses a set of independent triangles with 3 vertices
 * per triangle.  The obligatory format is:
 * 0 1 2 3 4 5 6 7 8
 * In other words, each subsequent triangle must be completely
 * independent of its parent triangle, requiring that the number of
 * vertices required be three times the number of triangles required.
 *
 **/
public class MapTrianglesDrawable extends MapDrawable {
  public static final int NUM_VERTICES = 3;

  protected Polygon[] triangleList = null;

  protected MapTrianglesDrawable(int numVertices) {
    super(numVertices);

    // Integer division drops any leftover vertices: with 10 vertices there are 3 triangles, and
    // vertex 9 is never projected.
    triangleList = new Polygon[numVertices / 3];
    /* Vertex points. */
    int[] pts = {0, 0, 0};
    // The zero points only size each polygon at three vertices; viewTransform overwrites them.
    for(int i=0; i < triangleList.length; i++) {
      triangleList[i] = new Polygon(pts, pts, pts.length);
    }
  }

  /** 
   * Convert the earth coordinates into pixel coordinates.
   **/
  public void viewTransform (ViewTransform view) {
    try {
      
      Point pixelCoords = new Point();
      int firstVertex = 0;

      for(int i = 0; i < triangleList.length; i++) {
	// Triangle i reads vertices 3i to 3i + 2, so triangle 2 uses vertices 6, 7 and 8.
	firstVertex = i * NUM_VERTICES;
      for(int j = 0; j < NUM_VERTICES; j++) {
	view.earthToMouse(vertices[firstVertex + j], pixelCoords);
	triangleList[i].xpoints[j] = pixelCoords.x;
	triangleList[i].ypoints[j] = pixelCoords.y;
      }
      }
    } catch (ArrayIndexOutOfBoundsException aioobe) {
      System.err.println ("Number of vertices must be a multiple of three");
      aioobe.printStackTrace ();
    }
  }
  
  /**
   * Draw the polygons stored in this object.
   **/
  public void draw(Graphics2D g) {
    for(int i=0; i < triangleList.length; i++){
      g.fill(triangleList[i]);
    }
  }

  /** 
   * Returns a String representation of this MapTrianglesDrawable.
   **/
  public String toString() {
    return "TRIANGLES";
  }
}
