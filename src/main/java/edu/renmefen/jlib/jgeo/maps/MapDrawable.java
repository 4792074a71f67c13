package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.ViewTransform;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.position.GeocentricPosition;

import java.awt.Graphics2D;

/**
* MapDrawable defines the basic functions that make something that can provide a graphical interpretation
* of its datadrawable in map form.
**/
public abstract class MapDrawable
{
   /**
   * Representation of the data that defines this MapDrawable.
   **/
   protected GeocentricPosition[] vertices = null;
   /**
   * Index into which this MapDrawable should next place a vertex.
   **/
   protected int numAdded = 0;

   /**
   * @param numVertices Number of vertices this MapDrawable will use.
   **/
   protected MapDrawable( int numVertices )
   {
      vertices = new GeocentricPosition[numVertices];
   }

   /**
   * Add another vertex to this MapDrawable's data; this MapDrawable handles its own vertex storage and
   * needs to be notified of how many vertices to use when it's constructed.
   **/
   public void addVertex( GeocentricPosition vertex )
   {
      vertices[numAdded++] = vertex;
   }

   // Scales each coordinate from file units (1828.8 meters each) to meters.
   void addVertexDataMiles(float xDM, float yDM, float zDM)
   {
      vertices[numAdded++] = new GeocentricPosition(new Length(xDM*1828.800000001741, Length.METERS),
                                                    new Length(yDM*1828.800000001741, Length.METERS),
                                                    new Length(zDM*1828.800000001741, Length.METERS));
   }

   public abstract void draw(Graphics2D g); //framework for drawing utility

   public abstract void viewTransform(ViewTransform view); //This is where we set up the drawing representation
}
