package edu.renmefen.jlib.jgeo.maps;

import java.awt.Color;
import java.awt.Graphics2D;

/**
* ColoredMapPolygonDrawable is a MapPolygonDrawable that carries a value (such as a depth) and
* fills itself in the color that goes with it.
**/
public class ColoredMapPolygonDrawable extends MapPolygonDrawable
{
   protected double value;
   protected Color color;

   protected ColoredMapPolygonDrawable( int numVertices, double value, Color color )
   {
      super(numVertices);
      this.value = value;
      this.color = color;
   }

   public void draw(Graphics2D g)
   {
      g.setColor(color);
      g.fill(polygon);
   }
}
