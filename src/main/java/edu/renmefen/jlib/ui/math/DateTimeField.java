package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;
import java.util.Arrays;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Interface for modifying a {@link DateTime} object.  The most appropriate field for date/time objects,
 * as it allows for easy switching of the time zone after the date/time has been set. 
 *
 * 
 */
public class DateTimeField extends NumericalObjectField {


   JTextField valueTextField = new JTextField();
   JComboBox timeZonesComboBox;
   String valueString;


   /** Initializes the date/time field to the current date/time in the default time zone.
    * By default, can only view the contents -- not edit the field.
    */
   public DateTimeField() {

      this(DateTime.currentDateTime());

   }


   /** Initializes the date/time field to a given date/time and using the time zone specified.
    * By default, can only view the contents -- not edit the field.
    */
   public DateTimeField(DateTime dateTimeValue, TimeZone setToTimeZone) {

      String [] timezones = TimeZone.getAvailableIDs();

      Arrays.sort(timezones);

      this.timeZonesComboBox = new JComboBox(timezones);
      this.timeZonesComboBox.setSelectedItem(setToTimeZone.getID());
      this.setDateTime(dateTimeValue, setToTimeZone);

      this.setLayout(new GridLayout(1,2));
      this.add(this.valueTextField);
      this.add(this.timeZonesComboBox);

   }


   /** Initializes the date/time field to a given date/time using the default time zone for the user's environment.
    * By default, can only view the contents -- not edit the field.
    */
   public DateTimeField(DateTime dateTimeValue) {

      this(dateTimeValue, TimeZone.getDefault());

   }


   @Override
   public NumericalObject getNumericalObject() {
      return this.getDateTime();
   }


   @Override
   public void clearField() {

      this.valueString = "";
      this.valueTextField.setText("");

   }


   @Override
   public void setNumericalObject(NumericalObject numericalObject) throws IncompatibleUnitsException {

      try {

         this.setDateTime( (DateTime) numericalObject );

      } catch (ClassCastException cce) {
         throw new IncompatibleUnitsException("Expected an DateTime object: got " + numericalObject.toString(), null, null);
      }


   }


   /** Gets the date/time that is displayed in the date/time field.
    * This method looks to the time zone editing box to retrieve the correct time zone.
    * That information is used (along with the currently displayed String of date/time) to
    * construct a DateTime object.
    */
   public DateTime getDateTime() {

      DateTime returnDateTime;

      if (this.isEditable()) {

         // Carefully pick the time zone.
         TimeZone fetchedTimeZone = TimeZone.getTimeZone( ((String)this.timeZonesComboBox.getSelectedItem()) );

         returnDateTime = DateTime.parseDateTime( this.valueTextField.getText() , fetchedTimeZone );

      } else {

         returnDateTime = DateTime.parseDateTime( this.valueTextField.getText() );

      }

      return returnDateTime;

   }


   /** Sets the date/time that is to be displayed in the date/time field.
    * The displayed time zone matches the parameter. USE THIS METHOD if you want to set the time zone used for display.
    */
   public void setDateTime(DateTime dateTimeValue, TimeZone timeZone) {

      this.valueString = dateTimeValue.format("MMM dd, yyyy KK:mm:ss a", timeZone);
      this.timeZonesComboBox.setSelectedItem(timeZone.getID());

      if (this.isEditable()) {
         this.valueTextField.setText( this.valueString );
      } else {
         this.valueTextField.setText( this.valueString+" "+timeZone.getID() );
      }

   }


   /** Sets the date/time that is to be displayed in the date/time field.
    * The date/time is displayed in the default time zone for the user's environment.
    */
   public void setDateTime(DateTime dateTimeValue) {

      this.setDateTime(dateTimeValue, TimeZone.getDefault());

   }


   @Override
   protected void makeEditable(boolean editableFlag) {

      if (editableFlag) {

         this.valueTextField.setEditable(true);
         this.valueTextField.setText(this.valueString);
         this.add(this.timeZonesComboBox);

      } else {

         this.valueTextField.setEditable(false);
         this.valueString = this.valueTextField.getText();

         if (!this.valueString.equals("")) {
            this.valueTextField.setText( this.valueString+" "+this.timeZonesComboBox.getSelectedItem() );
         }

         this.remove(this.timeZonesComboBox);

      }

      this.validate();

   }


}
