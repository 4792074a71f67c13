/*
 * Turns a triangle strip of n vertices into n - 2 filled screen triangles. viewTransform projects
 * each vertex to pixels once and stores it in reusable Polygon objects that draw fills, so draw
 * reflects the view given to the last viewTransform call.
 */
package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.ViewTransform;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

/** 
 * Contains triangle data that can be drawn to the screen.
 * Uses a strip of connected triangles.  The triangles are formed as:
 * 0 1 2, 1 2 3, 2 3 4, ...
 * In other words, each subsequent triangle must use the last two points of
 * its parent triangle, and only the third point can be new, resulting
 * in a storage requirement of n+2 vertices for n triangles.
 *
 **/
public class MapTriangleMeshDrawable extends MapDrawable {
  public static final int NUM_VERTICES = 3;

  protected Polygon[] triangleList = null;

  protected MapTriangleMeshDrawable(int numVertices) {
    super(numVertices);

    // A strip of n vertices yields n - 2 triangles, and the zero points are placeholders that
    // viewTransform overwrites.
    triangleList = new Polygon[numVertices - 2];
    /* Vertex points. */
    int[] pts = {0, 0, 0};
    for(int i=0; i < triangleList.length; i++) {
      triangleList[i] = new Polygon(pts, pts, pts.length);
    }
  }

  /** 
   * Convert the earth coordinates into pixel coordinates.
   **/
  public void viewTransform (ViewTransform view) {
    try {
    
      int nextTriangle = 0;
      int nextVertex = 0;
      /* Used to store pixel locations. */
      Point pixelCoords = new Point();

      /* Set pixel coords for initial triangle.*/
      view.earthToMouse(vertices[nextVertex++], pixelCoords);
      triangleList[nextTriangle].xpoints[0] = pixelCoords.x;
      triangleList[nextTriangle].ypoints[0] = pixelCoords.y;

      view.earthToMouse(vertices[nextVertex++], pixelCoords);
      triangleList[nextTriangle].xpoints[1] = pixelCoords.x;
      triangleList[nextTriangle].ypoints[1] = pixelCoords.y;

      view.earthToMouse(vertices[nextVertex++], pixelCoords);
      triangleList[nextTriangle].xpoints[2] = pixelCoords.x;
      triangleList[nextTriangle].ypoints[2] = pixelCoords.y;

      ++nextTriangle;

      /* Set points for the rest of the triangles.*/
      for(; nextTriangle < triangleList.length; nextTriangle++){
	triangleList[nextTriangle].xpoints[0] = 
	  triangleList[nextTriangle - 1].xpoints[1];
	triangleList[nextTriangle].ypoints[0] = 
	  triangleList[nextTriangle - 1].ypoints[1];

	triangleList[nextTriangle].xpoints[1] = 
	  triangleList[nextTriangle - 1].xpoints[2];
	triangleList[nextTriangle].ypoints[1] = 
	  triangleList[nextTriangle - 1].ypoints[2];

	view.earthToMouse(vertices[nextVertex++], pixelCoords);
	triangleList[nextTriangle].xpoints[2] = pixelCoords.x;
	triangleList[nextTriangle].ypoints[2] = pixelCoords.y;
      }
    } catch (ArrayIndexOutOfBoundsException aioobe) {
      System.err.println ("Number of vertices must be greater than or equal to three");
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
   * Returns a String representation of this MapTriangleMeshDrawable.
   **/
  public String toString() {
    return "TRIANGLE MESH";
  }
}
