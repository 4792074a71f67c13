package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Area;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Interface for modifying an {@link Area} numerical object.
 *
 *
 */
public class AreaField extends NumericalObjectField {


   JTextField valueTextField = new JTextField();
   JComboBox unitComboBox;
   String valueString;


   /** Initializes the area field to a zero area.
    * By default, can only view the contents -- not edit the field.
    */
   public AreaField() {

      this(Area.ZERO);

   }


   /** Initializes the area field to a given area and using units specified.
    * By default, can only view the contents -- not edit the field.
    */
   public AreaField(Area area, Area.AreaUnit areaUnits) {

      Area.AreaUnit acceptableUnits[] = Area.getAvailableUnits();
      String stringUnits[] = new String[acceptableUnits.length];

      int i = acceptableUnits.length - 1;

      while (i >= 0) {

         stringUnits[i] = acceptableUnits[i].getFullName();
         i--;

      }

      this.unitComboBox = new JComboBox(stringUnits);
      this.setArea(area, areaUnits);

      this.setLayout(new GridLayout(1,2));
      this.add(this.valueTextField);
      this.add(this.unitComboBox);

   }


   /** Initializes the area field to a given area using the default unit for that area.
    * By default, can only view the contents -- not edit the field.
    */
   public AreaField(Area area) {

      this(area, Accessor.getUnit(area));

   }


   @Override
   public NumericalObject getNumericalObject() {
      return this.getArea();
   }


   @Override
   public void clearField() {

      this.valueString = "";
      this.valueTextField.setText("");

   }


   @Override
   public void setNumericalObject(NumericalObject numericalObject) throws IncompatibleUnitsException {

      try {

         this.setArea( (Area) numericalObject );

      } catch (ClassCastException cce) {
         throw new IncompatibleUnitsException("Expected an Area object: got " + numericalObject.toString(), null, null);
      }


   }


   /** Gets the area that is displayed in the area field.
    * This method looks to the units editing box to retrieve the correct unit type.
    * That information is used (along with the currently displayed String of area) to
    * construct an Area object.
    */
   public Area getArea() {

      Area returnArea;

      if (this.isEditable()) {

         returnArea = Area.parseArea( this.valueTextField.getText()+" "+this.unitComboBox.getSelectedItem() );

      } else {

         returnArea = Area.parseArea( this.valueTextField.getText() );

      }

      return returnArea;

   }


   /** Sets the area that is to be displayed in the area field.
    * The displayed units matches those of the parameter units.
    */
   public void setArea(Area area, Area.AreaUnit areaUnits) {

      this.valueString = String.valueOf( Accessor.getDoubleValue(area,areaUnits) );
      String areaUnitsString = areaUnits.getFullName();

      if (this.isEditable()) {
         this.valueTextField.setText( valueString );
      } else {
         this.valueTextField.setText( valueString+" "+areaUnitsString );
      }

      this.unitComboBox.setSelectedItem(areaUnitsString);

   }


   /** Sets the area that is to be displayed in the area field.
    * The displayed units matches those of the parameter.
    */
   public void setArea(Area area) {

      this.setArea(area, Accessor.getUnit(area));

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
