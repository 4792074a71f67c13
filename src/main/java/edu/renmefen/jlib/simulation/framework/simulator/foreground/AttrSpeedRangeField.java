/*
 * Edits a speed range as two stacked SpeedField rows labelled minimum and maximum inside a titled
 * panel. getValue pairs the two current speeds into a RangeObject, and setValue copies a Range's
 * lower and upper bounds back into the rows.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import edu.renmefen.jlib.math.Range;
import edu.renmefen.jlib.math.RangeObject;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.ui.math.SpeedField;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * A field for entering speed ranges
 * 
 */
public class AttrSpeedRangeField 
   extends AttributeComponent
{
   private static final long serialVersionUID = 5839190495201787079L;
   private SpeedRangeField rngField;

   public AttrSpeedRangeField()
   {
      super(new SpeedRangeField());
      rngField = (SpeedRangeField)component;
   }
   
   public Object getValue()
   {
      // Each call builds a new RangeObject from the fields' current speeds.
      Speed min = rngField.minField.getSpeed();
      Speed max = rngField.maxField.getSpeed();
      return new RangeObject(min, max);
   }

   public void setValue(Object value)
      throws IllegalArgumentException
   {
      if (value == null)
         return;
      
      Range rng = (Range)value;
      // Both bounds must be Speed instances; any other bound type throws ClassCastException.
      rngField.minField.setSpeed((Speed)rng.getLowerBound());
      rngField.maxField.setSpeed((Speed)rng.getUpperBound());
   }
   
   private static class SpeedRangeField
      extends JPanel
   {
      private static final long serialVersionUID = 4515790942792612109L;
      public SpeedField minField;
      public SpeedField maxField;

      public SpeedRangeField()
      {
         // Rows stack vertically, and each row lays its label and field side by side.
         setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
         setBorder(new TitledBorder("Speed Range"));
         JPanel p = new JPanel();
         p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
         p.add(new JLabel("Minimum: "));
         // Before any setValue, the range shows zero to one knot.
         minField = new SpeedField(Speed.ZERO);
         p.add(minField);
         add(p);
         p = new JPanel();
         p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
         p.add(new JLabel("Maximum: "));
         maxField = new SpeedField(Speed.ONE_KNOT);
         p.add(maxField);
         add(p);
      }
   }
}
