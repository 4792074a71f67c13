package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Base class for components used in the attribute editors
 * 
 */
public abstract class AttributeComponent
   extends JPanel
{
   protected JComponent component;
   
   protected AttributeComponent(JComponent component)
   {
      this.component = component;
      add(component);
   }
   
   public abstract Object getValue();
   public abstract void setValue(Object value)
         throws IllegalArgumentException;
   
   public void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      component.setEnabled(enabled);
   }
   
   public void setForeground(Color color)
   {
      super.setForeground(color);
      if (component != null) // null while the JPanel constructor installs the look and feel
         component.setForeground(color);
   }
   
   public void setBackground(Color color)
   {
      super.setBackground(color);
      if (component != null) // null while the JPanel constructor installs the look and feel
         component.setBackground(color);
   }
   
   public void setFont(Font font)
   {
      super.setFont(font);
      if (component != null) // null while the JPanel constructor installs the look and feel
         component.setFont(font);
   }
}
