package edu.renmefen.jlib.math;

import java.io.Serializable;

/**
 * A point whose two coordinates are NumericalObjects, e.g. a graph value
 * (Time, Decibel).  Like java.awt.Point, its coordinates are public fields.
 */
public class NumericalObjectPoint implements Serializable
{
   static final long serialVersionUID = -1264617006853429011L;

   /** The first (x) coordinate. */
   public NumericalObject x;

   /** The second (y) coordinate. */
   public NumericalObject y;

   public NumericalObjectPoint(NumericalObject x, NumericalObject y)
   {
      this.x = x;
      this.y = y;
   }

   /** Points are equal when both coordinates are equal. */
   public boolean equals(Object obj)
   {
      if (!(obj instanceof NumericalObjectPoint))
         return false;
      NumericalObjectPoint p = (NumericalObjectPoint) obj;
      return (x == null ? p.x == null : x.equals(p.x)) && (y == null ? p.y == null : y.equals(p.y));
   }

   public int hashCode()
   {
      return (x == null ? 0 : x.hashCode()) * 31 + (y == null ? 0 : y.hashCode());
   }

   public String toString()
   {
      return "(" + x + ", " + y + ")";
   }
}
