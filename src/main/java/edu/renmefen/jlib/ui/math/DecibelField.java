package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Decibel;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Interface for modifying a {@link Decibel} numerical object.
 *
 *
 */
public class DecibelField extends NumericalObjectField {


   JTextField valueTextField = new JTextField();
   JComboBox unitComboBox;
   String valueString;


   /** Initializes the decibel field to a zero decibel.
    * By default, can only view the contents -- not edit the field.
    */
   public DecibelField() {

      this(Decibel.ZERO);

   }


   /** Initializes the decibel field to a given decibel and using units specified.
    * By default, can only view the contents -- not edit the field.
    */
   public DecibelField(Decibel decibel, Decibel.DecibelUnit decibelUnits) {

      Decibel.DecibelUnit acceptableUnits[] = Decibel.getAvailableUnits();
      String stringUnits[] = new String[acceptableUnits.length];

      int i = acceptableUnits.length - 1;

      while (i >= 0) {

         stringUnits[i] = acceptableUnits[i].getFullName();
         i--;

      }

      this.unitComboBox = new JComboBox(stringUnits);
      this.setDecibel(decibel, decibelUnits);

      this.setLayout(new GridLayout(1,2));
      this.add(this.valueTextField);
      this.add(this.unitComboBox);

   }


   /** Initializes the decibel field to a given decibel using the default unit for that decibel.
    * By default, can only view the contents -- not edit the field.
    */
   public DecibelField(Decibel decibel) {

      this(decibel, Accessor.getUnit(decibel));

   }


   @Override
   public NumericalObject getNumericalObject() {
      return this.getDecibel();
   }


   @Override
   public void clearField() {

      this.valueString = "";
      this.valueTextField.setText("");

   }


   @Override
   public void setNumericalObject(NumericalObject numericalObject) throws IncompatibleUnitsException {

      try {

         this.setDecibel( (Decibel) numericalObject );

      } catch (ClassCastException cce) {
         throw new IncompatibleUnitsException("Expected an Decibel object: got " + numericalObject.toString(), null, null);
      }


   }


   /** Gets the decibel that is displayed in the decibel field.
    * This method looks to the units editing box to retrieve the correct unit type.
    * That information is used (along with the currently displayed String of decibel) to
    * construct an Decibel object.
    */
   public Decibel getDecibel() {

      Decibel returnDecibel;

      if (this.isEditable()) {

         returnDecibel = Decibel.parseDecibel( this.valueTextField.getText()+" "+this.unitComboBox.getSelectedItem() );

      } else {

         returnDecibel = Decibel.parseDecibel( this.valueTextField.getText() );

      }

      return returnDecibel;

   }


   /** Sets the decibel that is to be displayed in the decibel field.
    * The displayed units matches those of the parameter units.
    */
   public void setDecibel(Decibel decibel, Decibel.DecibelUnit decibelUnits) {

      this.valueString = String.valueOf( Accessor.getDoubleValue(decibel,decibelUnits) );
      String decibelUnitsString = decibelUnits.getFullName();

      if (this.isEditable()) {
         this.valueTextField.setText( valueString );
      } else {
         this.valueTextField.setText( valueString+" "+decibelUnitsString );
      }

      this.unitComboBox.setSelectedItem(decibelUnitsString);

   }


   /** Sets the decibel that is to be displayed in the decibel field.
    * The displayed units matches those of the parameter.
    */
   public void setDecibel(Decibel decibel) {

      this.setDecibel(decibel, Accessor.getUnit(decibel));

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
