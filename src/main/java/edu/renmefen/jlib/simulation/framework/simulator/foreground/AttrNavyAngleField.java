/*
 * Wraps a NavyAngleField so a NavyAngle attribute is read and written through the untyped getValue
 * and setValue of the base class.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.ui.math.NavyAngleField;

/**
 * A field for entering navy angles
 * 
 */
public class AttrNavyAngleField 
   extends AttributeComponent
{
   private static final long serialVersionUID = -4822903587814837230L;
   private NavyAngleField field;

   public AttrNavyAngleField()
   {
      super(new NavyAngleField());
      field = (NavyAngleField)component;
   }
   
   public Object getValue()
   {
      return field.getNavyAngle();
   }

   public void setValue(Object value)
      throws IllegalArgumentException
   {
      // Null leaves the field as is; a value of another type throws ClassCastException at the
      // cast.
      if (value == null)
         return;
         
      NavyAngle ang = (NavyAngle)value;
      field.setNavyAngle(ang);
   }
}
