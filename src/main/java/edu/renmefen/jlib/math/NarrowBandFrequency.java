package edu.renmefen.jlib.math;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * NarrowBandFrequency represents a single frequency (a tone), whose
 * bandwidth is taken to be one hertz.
 */
public class NarrowBandFrequency extends Frequency
{
   static final long serialVersionUID = 2953128840325622180L;

   public NarrowBandFrequency(double absoluteValue, FrequencyUnit unit)
   {
      super(absoluteValue, unit);
   }

   protected NarrowBandFrequency(NarrowBandFrequency no)
   {
      super(no);
   }

   protected Frequency duplicate()
   {
      return new NarrowBandFrequency(this);
   }

   /**
    * @return the bandwidth of a narrow band frequency, ONE_HERTZ
    */
   public NarrowBandFrequency getBandwidth()
   {
      return ONE_HERTZ;
   }

   /**
    * @return this - other, in other's unit
    */
   public NarrowBandFrequency minus(NarrowBandFrequency other)
   {
      return (NarrowBandFrequency) minus((Frequency) other);
   }

   public String toString(Unit unit, boolean showUnits)
   {
      StringBuilder sb = new StringBuilder();
      sb.append(getDoubleValue(unit));
      if (showUnits)
         sb.append(" ").append(unit.toString());
      return sb.toString();
   }

   public boolean isNarrowBandFrequency()
   {
      return true;
   }

   /**
    * Parses a NarrowBandFrequency from "&lt;value&gt; &lt;unit&gt;", where the unit
    * is the full or abbreviated name of a FrequencyUnit (case-insensitive), e.g. "150 Hz".
    * @throws NumberFormatException if the string is not formatted correctly
    */
   public static NarrowBandFrequency parseNarrowBandFrequency(String frequencyString)
   {
      frequencyString = frequencyString.trim();
      StringTokenizer st = new StringTokenizer(frequencyString, " \t", false);

      double value;
      String unitString;
      try {
         value = Double.parseDouble(st.nextToken());
      } catch (NoSuchElementException nse) {
         throw new NumberFormatException("No value");
      }

      try {
         unitString = st.nextToken("").trim();
      } catch (NoSuchElementException nse) {
         throw new NumberFormatException("No unit associated with: " + value);
      }

      FrequencyUnit[] storedUnits = getAvailableUnits();
      for (int i = storedUnits.length - 1; i >= 0; i--)
      {
         FrequencyUnit unit = storedUnits[i];
         if (unitString.equalsIgnoreCase(unit.getAbbreviatedName()) ||
             unitString.equalsIgnoreCase(unit.getFullName()))
         {
            return new NarrowBandFrequency(value, unit);
         }
      }
      throw new NumberFormatException("Unknown unit: " + unitString);
   }
}
