/*
 * Wraps an AngleField so an Angle attribute is read and written through the untyped getValue and
 * setValue calls of the base class.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.ui.math.AngleField;

/**
 * A field for entering angles
 * 
 */
public class AttrAngleField 
   extends AttributeComponent
{
   private static final long serialVersionUID = -4822903587814837230L;
   private AngleField field;

   public AttrAngleField()
   {
      super(new AngleField());
      field = (AngleField)component;
   }
   
   public Object getValue()
   {
      return field.getAngle();
   }

   public void setValue(Object value)
      throws IllegalArgumentException
   {
      // Null keeps the shown angle; a non-Angle value throws ClassCastException at the cast.
      if (value == null)
         return;
         
      Angle ang = (Angle)value;
      field.setAngle(ang);
   }
}
