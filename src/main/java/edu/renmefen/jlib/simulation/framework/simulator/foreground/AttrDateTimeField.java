/*
 * Wraps a DateTimeChooser and converts between its java.util.Date and the library's DateTime,
 * using a millisecond count as the common unit in both directions.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.ui.DateTimeChooser;

import java.util.Date;

/**
 * A field for entering dates and times
 * 
 */
public class AttrDateTimeField 
   extends AttributeComponent
{
   private static final long serialVersionUID = -5315823042434170824L;

   private DateTimeChooser chooser;

   public AttrDateTimeField()
   {
      super(new DateTimeChooser());
      chooser = (DateTimeChooser)component;
   }
   
   public Object getValue()
   {
      Date dt = chooser.getDateTime();
      return new DateTime(dt.getTime(), Time.MILLISECONDS);
   }

   public void setValue(Object value)
      throws IllegalArgumentException
   {
      if (value == null)
         return;
         
      DateTime dateTime = (DateTime)value;
      // The cast to long drops any fraction of a millisecond, so 1500.7 ms becomes 1500 ms and the
      // shown date can differ from the DateTime by under one millisecond.
      long time = (long)dateTime.getDoubleValue(Time.MILLISECONDS);
      Date dt = new Date(time);
      chooser.setDateTime(dt);
   }
}
