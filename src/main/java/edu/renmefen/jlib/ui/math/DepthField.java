package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Interface for modifying a {@link Depth} numerical object.
 * 
 *
 */
public class DepthField extends NumericalObjectField {


   JTextField valueTextField = new JTextField();
   JComboBox unitComboBox;
   String valueString;


   /** Initializes the depth field to a zero depth.
    * By default, can only view the contents -- not edit the field.
    */
   public DepthField() {

      this(Depth.ZERO);

   }


   /** Initializes the depth field to a given depth and using units specified.
    * By default, can only view the contents -- not edit the field.
    */
   public DepthField(Depth depth, Length.LengthUnit depthUnits) {

      Length.LengthUnit acceptableUnits[] = Depth.getAvailableUnits();
      String stringUnits[] = new String[acceptableUnits.length];

      int i = acceptableUnits.length - 1;

      while (i >= 0) {

         stringUnits[i] = acceptableUnits[i].getFullName();
         i--;

      }

      this.unitComboBox = new JComboBox(stringUnits);
      this.setDepth(depth, depthUnits);

      this.setLayout(new GridLayout(1,2));
      this.add(this.valueTextField);
      this.add(this.unitComboBox);

   }


   /** Initializes the depth field to a given depth using the default unit for that depth.
    * By default, can only view the contents -- not edit the field.
    */
   public DepthField(Depth depth) {

      this(depth, Accessor.getUnit(depth));

   }


   @Override
   public NumericalObject getNumericalObject() {
      return this.getDepth();
   }


   @Override
   public void clearField() {

      this.valueString = "";
      this.valueTextField.setText("");

   }


   @Override
   public void setNumericalObject(NumericalObject numericalObject) throws IncompatibleUnitsException {

      try {

         this.setDepth( (Depth) numericalObject );

      } catch (ClassCastException cce) {
         throw new IncompatibleUnitsException("Expected an Depth object: got " + numericalObject.toString(), null, null);
      }


   }


   /** Gets the depth that is displayed in the depth field.
    * This method looks to the units editing box to retrieve the correct unit type.
    * That information is used (along with the currently displayed String of depth) to
    * construct an Depth object.
    */
   public Depth getDepth() {

      Depth returnDepth;

      if (this.isEditable()) {

         returnDepth = Depth.parseDepth( this.valueTextField.getText()+" "+this.unitComboBox.getSelectedItem() );

      } else {

         returnDepth = Depth.parseDepth( this.valueTextField.getText() );

      }

      return returnDepth;

   }


   /** Sets the depth that is to be displayed in the depth field.
    * The displayed units matches those of the parameter units.
    */
   public void setDepth(Depth depth, Length.LengthUnit depthUnits) {

      this.valueString = String.valueOf( Accessor.getDoubleValue(depth,depthUnits) );
      String depthUnitsString = depthUnits.getFullName();

      if (this.isEditable()) {
         this.valueTextField.setText( valueString );
      } else {
         this.valueTextField.setText( valueString+" "+depthUnitsString );
      }

      this.unitComboBox.setSelectedItem(depthUnitsString);

   }


   /** Sets the depth that is to be displayed in the depth field.
    * The displayed units matches those of the parameter.
    */
   public void setDepth(Depth depth) {

      this.setDepth(depth, Accessor.getUnit(depth));

   }


   @Override
   protected void makeEditable(boolean editableFlag) {

      if (editableFlag) {

         this.valueTextField.setEditable(true);
         this.valueTextField.setText(this.valueString);
         this.add(this.unitComboBox);

      } else {

         this.valueTextField.setEditable(false);
         this.valueString = this.valueTextField.getText();

         if (!this.valueString.equals("")) {
            this.valueTextField.setText( this.valueString+" "+this.unitComboBox.getSelectedItem() );
         }

         this.remove(this.unitComboBox);

      }

      this.validate();

   }


}
