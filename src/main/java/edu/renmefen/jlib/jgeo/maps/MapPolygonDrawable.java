package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.ViewTransform;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;

/**
* MapPolygonDrawable is a MapDrawable that represents one type of LocalGeometryShape
* drawable - polygon.  Ultimately, the data vertex array will be filled up and the
* drawable representation must be constructed on a viewTransform call.
**/
public class MapPolygonDrawable extends MapDrawable
{
   /**
   * List of Points representing this Polygon's VPF data in Pixels.
   **/
   protected Polygon polygon;

   /**
   * @param numVertices Number of vertices this MapPolygonDrawable will use.
   **/
   protected MapPolygonDrawable( int numVertices )
   {
      super(numVertices);
      int[] pts = new int[numVertices];
      polygon = new Polygon(pts,pts,pts.length);
   }

   Point temporaryPixelStorageForUseInViewTransformMethod = new Point();

   /**
   * For drawing in polygons, we'll first check if the next point in the list is occluded
   * by the earth, then translate the point to pixel cooordinates and, lastly, set our
   * representation drawable's number of points to the total number of nonoccluded points.
   **/
   public void viewTransform(ViewTransform view)
   {
      int npoints = 0;
      int[] xpoints = polygon.xpoints;
      int[] ypoints = polygon.ypoints;
      for (int i = vertices.length-1; i >= 0; i--)
      {
         if (!view.surfacePositionOccludedByEarth(vertices[i]))
         {
            view.earthToMouse(vertices[i],temporaryPixelStorageForUseInViewTransformMethod);
            xpoints[npoints] = temporaryPixelStorageForUseInViewTransformMethod.x;
            ypoints[npoints] = temporaryPixelStorageForUseInViewTransformMethod.y;
            npoints++;
         }
      }
      polygon.npoints = npoints;
   }

   public void draw(Graphics2D g)
   {
      g.fill(polygon);
   }

   public String toString()
   {
      return "POLYGON";
   }
}
