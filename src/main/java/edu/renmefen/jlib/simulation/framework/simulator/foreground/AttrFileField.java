/*
 * Embeds a JFileChooser with its control buttons hidden, so the current selection itself is the
 * attribute value; whether that value is one File or a File array is fixed by the constructor
 * flag.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * A field for entering files
 * 
 */
public class AttrFileField
   extends AttributeComponent
{
   private static final long serialVersionUID = 1303533649718669989L;

   private JFileChooser fc;
   private boolean allowMultiple;

   public AttrFileField(boolean allowMultiple)
   {
      super(new JFileChooser());
      this.allowMultiple = allowMultiple;
      fc = (JFileChooser)component;
      fc.setMultiSelectionEnabled(allowMultiple);
      fc.setControlButtonsAreShown(false);
   }
   
   public Object getValue()
   {
      // The returned type follows allowMultiple, so callers get File[] in multiple mode and File
      // otherwise.
      if (allowMultiple)
         return fc.getSelectedFiles();
      else
         return fc.getSelectedFile();
   }

   public void setValue(Object value)
      throws IllegalArgumentException
   {
      if (value == null)
         return;
         
      // setValue needs the same type getValue returns; a File in multiple mode, or an array in
      // single mode, throws ClassCastException.
      if (allowMultiple)
      {
         File[] files = (File[])value;
         fc.setSelectedFiles(files);
         // An empty array selects nothing and skips scrolling, which would otherwise index past
         // the end.
         if (files.length > 0)
            fc.ensureFileIsVisible(files[0]);
      }
      else
      {
         File file = (File)value;
         fc.ensureFileIsVisible(file);
         fc.setSelectedFile(file);
      }
   }
}
