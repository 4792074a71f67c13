package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.ViewTransform;

import java.awt.Graphics2D;

/**
* MapSymbolDrawable is a MapDrawable for symbol data; it neither transforms nor draws anything.
**/
public class MapSymbolDrawable extends MapDrawable
{
   protected MapSymbolDrawable( int numVertices )
   {
      super(numVertices);
   }

   public void viewTransform(ViewTransform view) { }

   public void draw(Graphics2D g) { }

   public String toString()
   {
      return "SYMBOL";
   }
}
