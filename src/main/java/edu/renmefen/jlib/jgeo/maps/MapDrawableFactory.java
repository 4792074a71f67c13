package edu.renmefen.jlib.jgeo.maps;

import java.awt.Color;

/**
* MapDrawableFactory can be used to create the type of MapDrawable desired to represent this sort of datadrawable.
**/
public class MapDrawableFactory
{
   /**
   * Here for syntactical comparison.
   **/
   static final int POLYLINE = 0;
   static final int POLYGON = 1;
   static final int TRIANGLES = 2;
   static final int TRIANGLE_MESH = 3;
   static final int TRIANGLE_FAN = 4;
   static final int SYMBOL = 5;
   static final int TEXT = 6;

   /**
   * @param type The type of data that to be represented by a MapDrawable.
   * @param numVerts The number of vertices in the data to be represented.
   */
   public static MapDrawable createMapDrawable(int type, int numVerts)
   {
      switch(type)
      {
         case POLYLINE:
            return new MapPolylineDrawable(numVerts);

         case POLYGON:
            return new MapPolygonDrawable(numVerts);

         case TRIANGLES:
            return new MapTrianglesDrawable(numVerts);

         case TRIANGLE_MESH:
            return new MapTriangleMeshDrawable(numVerts);

         case TRIANGLE_FAN:
            return new MapTriangleFanDrawable(numVerts);
            
         case SYMBOL:
            return new MapSymbolDrawable(numVerts);

         case TEXT:
            return new MapTextDrawable(numVerts);

         default:
            System.err.println("MapDrawableFactory: unknown drawable type - returning null");
            return null;
      }
   }

   public static MapDrawable createMapColorPolygon(int type, int numVerts, double value, Color color)
   {
      switch(type)
      {
         case POLYGON:
            return new ColoredMapPolygonDrawable(numVerts,value,color);
         default:
            System.err.println("MapDrawableFactory:createMapColorPolygon only expecting type POLYGON: got "+type+" - returning null");
            return null;
      }
   }
}
