package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.ViewTransform;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;

/**
* MapPolylineDrawable is a MapDrawable that represents one type of LocalGeometryShape
* drawable - polyline.  Ultimately, the data vertex array will be filled up and the
* drawable representation must be constructed on a viewTransform call.
**/
public class MapPolylineDrawable extends MapDrawable
{
   /**
   * List of Points that define this MapPolylineDrawable's VPF data in Pixels.
   **/
   protected SubLine[] lines;

   /**
   * PolyLines drawn in Pixel space may have vertices in areas of the data that are
   * occluded by the earth, but may be visible as they wrap around.  Thus, this data
   * must be subdivided into a number of sublines that need not appear connected.
   **/
   protected static class SubLine
   {
      public int[] xPoints;
      public int[] yPoints;
      public int numOfPoints;
   }

   /**
   * @param numVertices Number of vertices this MapPolylineDrawable will use.
   **/
   protected MapPolylineDrawable( int numVertices )
   {
      super(numVertices);
   }

   Point temporaryPixelStorageForUseInViewTransformMethod = new Point();
   /**
   * Before we do anything, we first create a List to keep track of all the sublines.  Then,
   * we store the number of points in each subline and a list for each of the x and y
   * coordinate arrays.  We start at the end of the list of points.  For drawing polylines,
   * we'll first check if each point in the list is occluded by the earth, then translate
   * the point to pixel cooordinates so it can be connected if the point before or after it
   * was visible.  We'll then, create a new SubLine each time a point gets occluded.  We also
   * have to handle the instance where the last point wasn't occluded.
   **/
   public void viewTransform(ViewTransform view)
   {
      ArrayList listOfLines = new ArrayList();
      int nPoints = 0;
      int[] xPoints = new int[0];
      int[] yPoints = new int[0];
      boolean buildingCurrentLine = false;
      for (int i = vertices.length-1; i >= 0; i--)
      {
         if (!view.surfacePositionOccludedByEarth(vertices[i]))
         {
            if (!buildingCurrentLine)
            {
               xPoints = new int[i+1];
               yPoints = new int[i+1];
               buildingCurrentLine = true;
            }
            view.earthToMouse(vertices[i],temporaryPixelStorageForUseInViewTransformMethod);
            xPoints[nPoints] = temporaryPixelStorageForUseInViewTransformMethod.x;
            yPoints[nPoints] = temporaryPixelStorageForUseInViewTransformMethod.y;
            nPoints++;
         }
         else if (buildingCurrentLine)
         {
            SubLine currentLine = new SubLine();
            currentLine.xPoints = xPoints;
            currentLine.yPoints = yPoints;
            currentLine.numOfPoints = nPoints;
            listOfLines.add(currentLine);
            buildingCurrentLine = false;
            nPoints = 0;
         }
      }
      if (nPoints != 0)
      {
         SubLine currentLine = new SubLine();
         currentLine.xPoints = xPoints;
         currentLine.yPoints = yPoints;
         currentLine.numOfPoints = nPoints;
         listOfLines.add(currentLine);
      }
      lines = (SubLine[])listOfLines.toArray(new SubLine[listOfLines.size()]);
   }

   /**
   * For drawing polylines, we repetitively draw the subLines.
   **/
   public void draw(Graphics2D g)
   {
      SubLine line;
      for (int i = lines.length-1; i >= 0; i--)
      {
         line = lines[i];
         g.drawPolyline(line.xPoints,line.yPoints,line.numOfPoints);
      }
   }

   public String toString()
   {
      return "POLYLINE";
   }
}
