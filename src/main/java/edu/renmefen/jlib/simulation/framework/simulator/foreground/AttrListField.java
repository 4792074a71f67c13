/*
 * Wraps a JList over a DefaultListModel for picking one option or several. setOptions fills the
 * model, sets the selection mode from the constructor flag and records the element class that
 * multiple-mode getValue needs for its typed array.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import java.lang.reflect.Array;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * A field for selecting an element from a list
 * 
 */
public class AttrListField 
   extends AttributeComponent
{
   private static final long serialVersionUID = -6580494804005439595L;

   private JList list;
   private boolean allowMultiple;
   private Class arrayType;

   AttrListField(boolean allowMultiple)
   {
      super(new JList(new DefaultListModel()));
      list = (JList)component;
      this.allowMultiple = allowMultiple;
   }

   public void setOptions(Class type, Object[] options)
   {
      // Kept for getValue; in multiple mode a null type makes Array.newInstance throw, so
      // setOptions must run first.
      arrayType = type;
      DefaultListModel dlm = (DefaultListModel)list.getModel();
      dlm.removeAllElements();
      for (int i = 0; i < options.length; i++)
         dlm.addElement(options[i]);
      if (allowMultiple)
         list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      else
         list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
   }

   public Object getValue()
   {
      if (allowMultiple)
      {
         // getSelectedValues returns a plain Object[], so its entries are copied into a new array
         // of the stored type; with String.class and two selections the caller gets a String[] of
         // length 2.
         Object[] vals = list.getSelectedValues();
         Object[] correctType =
            (Object[])Array.newInstance(arrayType, vals.length);
         System.arraycopy(vals, 0, correctType, 0, vals.length);
         return correctType;
      }
      else
      {
         return list.getSelectedValue();
      }
   }
   
   public void setValue(Object value)
      throws IllegalArgumentException
   {
      if (value == null)
         return;
         
      if (allowMultiple)
      {
         Object[] vals = (Object[])value;
         int[] indices = new int[vals.length];
         DefaultListModel dlm = (DefaultListModel)list.getModel();
         // Each value is found with indexOf, which matches by equals, and all indices are selected
         // together.
         for (int i = 0; i < vals.length; i++)
            indices[i] = dlm.indexOf(vals[i]);
         list.setSelectedIndices(indices);
      }
      else
      {
         // The true argument scrolls the list so the selected element is visible.
         list.setSelectedValue(value, true);
      }
   }
}
