package edu.renmefen.jlib.math;

import java.io.Serializable;

/**
 * Base class of the type-safe unit enumerations nested in each NumericalObject
 * class (Length.LengthUnit, Angle.AngleUnit, Time.TimeUnit ...).
 * A unit has an ID, which indexes its kind's CONVERSIONS table, a full name
 * and an abbreviated name.  All units of one kind share the same
 * <code>type</code>, so <code>u1.type == u2.type</code> tells whether a value
 * in u1 may be converted to u2.
 */
public abstract class Unit implements Serializable
{
   static final long serialVersionUID = -3349504125627718412L;

   /** The ID of this unit within its kind; an index into the kind's conversion table. */
   protected int unitID;

   /** The kind of this unit: the class directly below Unit, shared by all units of one kind. */
   protected final Class type;

   private final String name;
   private final String abbreviatedName;

   /**
    * Creates a unit.
    * @param ID the index of the unit in its kind's conversion table
    * @param name the full name, e.g. "meters"
    * @param abbreviatedName the abbreviated name, e.g. "m"
    */
   protected Unit(int ID, String name, String abbreviatedName)
   {
      this.unitID = ID;
      this.name = name;
      this.abbreviatedName = abbreviatedName;
      Class c = getClass();
      while (c.getSuperclass() != Unit.class)
      {
         c = c.getSuperclass();
      }
      this.type = c;
   }

   /**
    * Converts a value given in another unit of the same kind into this unit.
    * @param value the value in <code>oldUnit</code>
    * @param oldUnit the unit of <code>value</code>
    * @return the value in this unit
    */
   public abstract double convertFrom(double value, Unit oldUnit);

   /** @return the full name, e.g. "nautical miles" */
   public String getFullName()
   {
      return name;
   }

   /** @return the abbreviated name, e.g. "nmi" */
   public String getAbbreviatedName()
   {
      return abbreviatedName;
   }

   /**
    * @param unit another unit
    * @return true if values may be converted between this unit and <code>unit</code>
    */
   public boolean isCompatibleWith(Unit unit)
   {
      return unit != null && unit.type == type;
   }

   /** Units are equal when they are of the same kind and have the same ID. */
   public boolean equals(Object obj)
   {
      if (obj == this)
         return true;
      if (!(obj instanceof Unit))
         return false;
      Unit unit = (Unit) obj;
      return unit.type == type && unit.unitID == unitID;
   }

   public int hashCode()
   {
      return type.getName().hashCode() ^ unitID;
   }

   /** @return the full name */
   public String toString()
   {
      return name;
   }
}
