/*
 * Turns a triangle fan of n vertices into n - 2 filled screen triangles. viewTransform projects
 * each earth vertex to pixels once and writes the result into reusable Polygon objects, and draw
 * then fills them. viewTransform must therefore run after each view change for draw to show the
 * new view.
 */
package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.ViewTransform;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

/** 
 * Contains triangle data that can be drawn to the screen.
 * Uses a fan of triangles with n triangles and n+2 vertices.  The data
 * contained by this class is a set of vertices (latitude,
 * longitude, and altitude); every triangle shares the first vertex
 * and the last vertex of the previous triangle, and adds one new vertex.
 *
 **/
public class MapTriangleFanDrawable extends MapDrawable {
  public static final int NUM_VERTICES = 3;

  protected Polygon[] triangleList = null;

  protected MapTriangleFanDrawable(int numVertices) {
    super(numVertices);

    /* Vertex points. */
    int[] pts = {0, 0, 0};

    // The zero points only give each polygon room for three vertices; viewTransform overwrites
    // them.
    triangleList = new Polygon[numVertices - 2];
    for(int i=0; i < triangleList.length; i++) {
      triangleList[i] = new Polygon(pts, pts, pts.length);
    }
  }

  /** 
   * Convert the earth coordinates into pixel coordinates.
   **/
  public void viewTransform (ViewTransform view) {
    try{

      Point pixelCoords = new Point();
      
      int nextTriangle = 0;
      int nextVertex = 0;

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

      nextTriangle++;

      /* Set points for the rest of the triangles.*/
      while(nextTriangle < triangleList.length) {

	triangleList[nextTriangle].xpoints[0] = 
	  triangleList[nextTriangle - 1].xpoints[0];
	triangleList[nextTriangle].ypoints[0] = 
	  triangleList[nextTriangle - 1].ypoints[0];
	triangleList[nextTriangle].xpoints[1] = 
	  triangleList[nextTriangle - 1].xpoints[2];
	triangleList[nextTriangle].ypoints[1] = 
	  triangleList[nextTriangle - 1].ypoints[2];

	view.earthToMouse(vertices[nextVertex++], pixelCoords);
	triangleList[nextTriangle].xpoints[2] = pixelCoords.x;
	triangleList[nextTriangle].ypoints[2] = pixelCoords.y;
	
	nextTriangle++;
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
   * Returns a String representation of this MapTriangleFanDrawable.
   **/
  public String toString() {
    return "TRIANGLE FAN";
  }
}
