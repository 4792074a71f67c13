package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class Temperature
   extends NumericalObject
{
   //====================================================================
   // MASTER DATA
   static final long serialVersionUID = 2964748135894916736L;

   /**
    * Class to contain temperature unit information
    */
   public static class TemperatureUnit
      extends Unit
   {
      //constants for the unit values
      private final static int _FAHRENHEIT = 0;
      private final static int _CELSIUS = 1;
      private final static int _KELVIN = 2;
   
      //conversion constants:
      
      //conversion from the unit to another type:
      //  y = (x + pre_add_conv) * mult_conv + post_add_conv
      // where:
      //    x is the value in the old unit
      //    y is the value in the new unit
      //rows are the old unit and columns are the new unit
      private final static double[][] PRE_ADD_CONV = {
                                                        { 0, -32, -32 }, //fahrenheit 
                                                        { 0, 0, 0 }, //celcius 
                                                        { -273.15, 0, 0 }}; //kelvin 
      private final static double[][] MULT_CONV = {
                                                     { 1, 5.0d/9.0d, 5.0d/9.0d }, //fahrenheit 
                                                     { 9.0d/5.0d, 1, 1 }, //celsius 
                                                     { 9.0d/5.0d, 1, 1 }}; //kelvin 
      private final static double[][] POST_ADD_CONV = {
                                                         { 0, 0, 273.15 }, //fahrenheit 
                                                         { 32, 0, 273.15 }, //celcius
                                                         { 32, -273.15, 0 }}; //kelvin
   
      /**
       * Constructor that defines the Unit values:
       * 
       * @param unitID - unique ID per Unit Type
       * @param unitName - name of the Unit
       * @param unitAbbreviation - abbreviation of the Unit
       */
      protected TemperatureUnit(
         int unitID,
         String unitName,
         String unitAbbreviation)
      {
         super(unitID, unitName, unitAbbreviation);
      }
   
      /**
       * Function to get the conversion of a value in another unit into
       * this unit.
       *
       * @param value value to convert
       * @param oldUnit old unit to convert from
       *
       * @return new value
       *
       * @throws IncompatibleUnitsException if the units are not compatible
       */
      public double convertFrom(
         double value,
         Unit oldUnit)
      throws IncompatibleUnitsException
      {
         return convertFrom(value, (TemperatureUnit)oldUnit);
      }
   
      /**
       * Function to get the conversion of a value in another unit into
       * this unit.
       *
       * @param value value to convert
       * @param oldUnit old unit to convert from
       *
       * @return new value
       *
       * @throws IncompatibleUnitsException if the units are not compatible
       */
      public double convertFrom(
         double value,
         TemperatureUnit oldUnit)
      throws IncompatibleUnitsException
      {
         return (value + PRE_ADD_CONV[oldUnit.unitID][unitID]) * MULT_CONV[oldUnit.unitID][unitID]
            + POST_ADD_CONV[oldUnit.unitID][unitID];
      }
   }

   /**
    * the temperature unit instance
    */
   public final static TemperatureUnit DEG_F =
      new TemperatureUnit( TemperatureUnit._FAHRENHEIT, "degrees Fehrenheit", "deg F" );
   public final static TemperatureUnit DEG_C =
      new TemperatureUnit( TemperatureUnit._CELSIUS, "degrees Celsius", "deg C" );
   public final static TemperatureUnit DEG_K =
      new TemperatureUnit( TemperatureUnit._KELVIN, "degrees Kelvin", "deg K" );

   // instances of common temperatures
   public final static ImmutableTemperature ABSOLUTE_ZERO = new ImmutableTemperature( 0.0, DEG_K );
   public final static ImmutableTemperature H20_FREEZING_POINT = new ImmutableTemperature( 0.0, DEG_C );
   public final static ImmutableTemperature H20_BOILING_POINT = new ImmutableTemperature( 100.0, DEG_C );
   public final static ImmutableTemperature OFFICE_8_274_TEMPERATURE_ON_JANUARY_27_2006_09_24_AM = new ImmutableTemperature( 71.5, DEG_F );

   /**
    * unit type
    */
   protected TemperatureUnit unit;

   /**
    * Constructor to set the value and the unit
    *
    * @param value double value
    * @param unit2 unit for value
    *
    */
   public Temperature(
      double value,
      TemperatureUnit unit2)
   {
      super(value);
      if ( unit2 != null )
      {
         this.unit = unit2;
      }
      else
      {
         throw new NullPointerException("unit cannot be null.");
      }
   }

   protected Temperature( Temperature no )
      throws NullPointerException
   {
      super( no );
      unit = no.unit;
   }

   /**
    * Method to compare value with the one passed
    *
    * @param compareValue - value to compare with
    * @param compareUnit - the unit this value represents
    *
    * @return - 0 if equal, 1 if greater than, -1 if less than
    */
   public int compareTo(
      double compareValue,
      Unit compareUnit)
   {
      return compareTo(compareValue, (TemperatureUnit)compareUnit);
   }

   /**
    * Method to compare value with the one passed
    *
    * @param compareValue - value to compare with
    * @param compareUnit - the unit this value represents
    *
    * @return - 0 if equal, 1 if greater than, -1 if less than
    */
   public int compareTo(
      double compareValue,
      TemperatureUnit compareUnit)
   {
      double thisValue = getDoubleValue(compareUnit);
      if( thisValue > compareValue )
         return 1;
      else if( thisValue < compareValue )
         return -1;
      else
         return 0;
   }

   public int compareToWithinEpsilon(
      NumericalObject no,
      NumericalObject epsilon
   )
      throws IncompatibleUnitsException
   {
      Temperature otherMod = (Temperature) no;

      double thisValue = getDoubleValue( DEG_C );
      double oValue = otherMod.getDoubleValue( DEG_C );
      Temperature epsilonTemp = (Temperature) epsilon;
      double epsilonValue = epsilonTemp.getDoubleValue( DEG_C )
         - new Temperature( 0.0, epsilonTemp.unit ).getDoubleValue( DEG_C );

      double lowerBound = oValue - epsilonValue;

      double upperBound = oValue + epsilonValue;

      if( lowerBound <= upperBound )
      {
         if( !( thisValue >= lowerBound ) )
            return -1;
         else if( !( thisValue <= upperBound ) )
            return 1;
         else
            return 0;
      }
      else if( ( thisValue <= upperBound )
               || ( thisValue >= lowerBound ) )
         return 0;
      else
      {
         double d = thisValue - oValue;

         if( d > 0.0 )
            return 1;
         else if( d < 0.0 )
            return -1;
         else
            return 0;
      }
   }

   /**
    * Method to convert value to another unit
    *
    * @param newUnit - the unit to convert to
    *
    * @throws IncompatibleUnitsException - if convert fails because
    *   unit passed in is not compatible with the current unit
    */
   protected void convertTo(
      Unit newUnit)
   throws IncompatibleUnitsException
   {
      if(this.unit != newUnit)
      {
         try
         {
            convertTo( (TemperatureUnit)newUnit );
         }
         catch( ClassCastException cce )
         {
            throw new IncompatibleUnitsException( getUnit(), newUnit );
         }
      }
   }

   /**
    * Method to convert value to another unit
    *
    * @param newUnit - the unit to convert to
    */
   protected void convertTo(
      TemperatureUnit newUnit)
   {
      if(this.unit != newUnit)
      {
         value = newUnit.convertFrom(value, unit);
         unit = newUnit;
      }
   }

   /**
    * Method to return the quotient of this operation
    *
    * @param other NumericalObject to divide by
    *
    * @return the result
    *
    * @throws IncompatibleUnitsException if this object cannot divide with
    *   the other object passed in
    */
   public NumericalObject dividedBy(
      NumericalObject other)
   throws IncompatibleUnitsException
   {
      if(other.isTemperature())
      {
         return dividedBy( (Temperature)other );
      }
      if(other.isUnitless())
      {
         return dividedBy( (Unitless)other );
      }
      throw new IncompatibleUnitsException( this, other );
   }

   /**
    * Method to return the quotient of this operation
    *
    * @param other Temperature to divide by
    *
    * @return the result
    *
    */
   public Unitless dividedBy(
      Temperature other)
   {
      double ovalue = other.getDoubleValue(unit);
      ovalue = this.value / ovalue;
      return new Unitless(ovalue, Unitless.UNITLESS);
   }

   /**
    * Method to return the quotient of this operation
    *
    * @param other Unitless to divide by
    *
    * @return the result
    *
    */
   public Temperature dividedBy(
      Unitless other)
   {
      double ovalue = other.getDoubleValue(Unitless.UNITLESS);
      ovalue = this.value / ovalue;
      return new Temperature(ovalue, unit);
   }

   /**
    * Method to get the value in a different unit defined by the Unit
    * passed in
    *
    * @param unit - the unit to get the value in
    *
    * @return the value
    *
    * @throws IncompatibleUnitsException if the unit passed in is not
    *   compatible with the current unit
    */
   public double getDoubleValue(
      Unit unit)
   throws IncompatibleUnitsException
   {
      try
      {
         return getDoubleValue( (TemperatureUnit)unit );
      }
      catch( ClassCastException cce )
      {
         throw new IncompatibleUnitsException( getUnit(), unit );
      }
   }

   /**
    * Method to get the value in a different unit defined by the Unit
    * passed in
    *
    * @param desiredUnit - the unit to get the value in
    *
    * @return the value
    */
   public double getDoubleValue(
      TemperatureUnit desiredUnit)
   {
      if (desiredUnit == unit)
      {
         return value;
      }
      else
      {
         return desiredUnit.convertFrom(value, unit);
      }
   }

   protected Unit getHashCodeUnit()
   {
      return DEG_C;
   }

   protected int computeHashCode()
   {
      return super.computeHashCode()
         ^ "Temperature".hashCode();
   }//computeHashCode

   /**
    * Method to get the Unit
    *
    * @return Unit
    */
   protected Unit getUnit()
   {
      return unit;
   }

   /**
    * Method to determine if the unitType passed in is compatible with
    * this unit.
    *
    * @param otherUnit the unit to test against
    *
    * @return true is units are the same type
    */
   public boolean isCompatibleWith(Unit otherUnit)
   {
      return this.unit.type == otherUnit.type;
   }

   /**
    * Method to return the difference of this operation
    *
    * @param other NumericalObject to subtract
    *
    * @return the result
    *
    * @throws IncompatibleUnitsException if this object cannot subtract
    *   the other object passed in
    */
   public NumericalObject minus(
      NumericalObject other)
   throws IncompatibleUnitsException
   {
      if(other.isTemperature())
      {
         return minus((Temperature)other);
      }
      throw new IncompatibleUnitsException( this, other );
   }

   /**
    * Method to return the difference of this operation
    *
    * @param other Temperature to subtract
    *
    * @return the result
    *
    */
   public Temperature minus(
      Temperature other)
   {
      if(this.unit != other.unit)
      {
         throw new RuntimeException("Cannot add " +
            this.unit + " with " + other.unit);
      }
      return new Temperature(this.value - other.getDoubleValue(unit), unit);
   }

   /**
    * Method to return the sum of this operation
    *
    * @param other NumericalObject to add
    *
    * @return the result
    *
    * @throws IncompatibleUnitsException if this object cannot add
    *   the other object passed in
    */
   public NumericalObject plus(
      NumericalObject other)
   throws IncompatibleUnitsException
   {
      if(other.isTemperature())
      {
         return plus((Temperature)other);
      }
      throw new IncompatibleUnitsException( this, other );
   }

   /**
    * Method to return the sum of this operation
    *
    * @param other Temperature to add
    *
    * @return the result
    *
    */
   public Temperature plus(
      Temperature other)
   {
      if(this.unit != other.unit)
      {
         throw new RuntimeException("Cannot add " +
            this.unit + " with " + other.unit);
      }
      return new Temperature(this.value + other.getDoubleValue(unit), unit);
   }

   /**
    * Method to return a product of this operation result
    *
    * @param other NumericalObject to multiply
    *
    * @return the result
    *
    * @throws IncompatibleUnitsException if this object cannot multiply with
    *   the other object passed in
    */
   public NumericalObject times(
      NumericalObject other)
   throws IncompatibleUnitsException
   {
      if(other.isUnitless())
      {
         return times((Unitless)other);
      }
      throw new IncompatibleUnitsException( this, other );
   }

   /**
    * Method to return a product of this operation result
    *
    * @param other NumericalObject to multiply
    *
    * @return the result
    *
    */
   public Temperature times(
      Unitless other)
   {
      return new Temperature(this.value * other.getDoubleValue(Unitless.UNITLESS),
         unit);
   }

   // functionality from java.lang.Math
   public Temperature floor( Temperature.TemperatureUnit unit )
   {
      return new Temperature( Math.floor( this.getDoubleValue( unit ) ), unit );
   }
   public Temperature ceil( Temperature.TemperatureUnit unit )
   {
      return new Temperature( Math.ceil( this.getDoubleValue( unit ) ), unit );
   }
   public Temperature round( Temperature.TemperatureUnit unit )
   {
      return new Temperature( Math.round( this.getDoubleValue( unit ) ), unit );
   }

   //method to get the available units
   public static TemperatureUnit[] getAvailableUnits()
   {
      ArrayList unitList = NumericalObject.getAvailableUnits(Temperature.class);
      TemperatureUnit[] units = new TemperatureUnit[unitList.size()];
      unitList.toArray(units);
      return units;
   }

   private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
   {
      in.defaultReadObject();
      // replace unit w/ static unit constant
      TemperatureUnit[] units = getAvailableUnits();
      for( int i = units.length - 1; i >= 0; i-- )
      {
         if( units[i].equals( unit ) )
         {
            unit = units[i];// transform unit into our desired unit
            break;
         }
      }
   }

   /**
    * Compares this object with the specified object for order. The
    * comparison is based on value and conforms to
    * Temperature.compareTo(double, TemperatureUnit).
    *
    * @param o the Temperature to be compared.
    * @return a negative integer, zero, or a positive integer as this
    *         object is less than, equal to, or greater than the
    *         specified object.
    *
    * @see Temperature#compareTo(double, TemperatureUnit)
    */
   public int compareTo( Object o )
   {
      Temperature object = (Temperature)o;
      return compareTo( object.value, object.unit );
   }

   public Object clone()
   {
      return duplicate();
   }

   //====================================================================
   // CLONE

   protected Temperature duplicate()
   {
      return new Temperature( value, unit );
   }

   //====================================================================
   // DISPATCH
   public final boolean isTemperature()
   {
      return true;
   }
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append( value ).append( " " )
         .append( unit.toString() );

      return sb.toString();
   }
}
