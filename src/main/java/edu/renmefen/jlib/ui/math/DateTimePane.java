package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.DateTime;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** Dialog used to select a {@link DateTime} and related {@link java.util.TimeZone} through a {@link DateTimeField}.
 *
 * 
 */
public class DateTimePane extends JPanel {


   DateTimeField dateTimeField;
   JOptionPane optionPane;


   /** Initializes the message prompt.
    */
   public DateTimePane(Object message) {

      JPanel messagePanel = new JPanel();
      messagePanel.setLayout(new GridLayout(2,1));
      dateTimeField = new DateTimeField();

      if (message instanceof Component) {

         messagePanel.add((Component) message);

      } else {

         JLabel label = new JLabel(message.toString());
         messagePanel.add(label);

      }

      messagePanel.add(dateTimeField);

      this.optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
      this.add(this.optionPane);

   }

   /** Shows an input modal dialog with menus that the user can use to select a {@link DateTime} and {@link TimeZone}.
    * The menu will start out with the given <code>initialDateTime</code> and the <code>initialTimeZone</code>.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    *
    */
   public static DateTime showInputDateTimeDialog(Component parent, String title, Object message, DateTime initialDateTime, TimeZone initialTimeZone) {

      DateTimePane pane = new DateTimePane(message);
      pane.dateTimeField.setDateTime(initialDateTime, initialTimeZone);
      JDialog modalDialog = pane.optionPane.createDialog(parent, title);

      modalDialog.getContentPane().setLayout(new BorderLayout());
      modalDialog.getContentPane().add(pane, BorderLayout.CENTER);

      modalDialog.setVisible(true);
      modalDialog.dispose();

      // This assumption is made.  We don't know how it is implemented, but
      // it would make sense to block until the dialog responds to getting
      // a value passed to it via one of its buttons.  At which point, we
      // can no longer show a selection and instead return a DateTime based
      // on what the user has chosen.  In this method, we care only about
      // whether they pressed OK or not -- if they did, then we fetch the
      // selected DateTime's magnitude and units and use those to create
      // a new DateTime.  Otherwise we return null.

      Object selectedValue = pane.optionPane.getValue();

      if (selectedValue!=null && ((Integer) selectedValue).intValue()==JOptionPane.OK_OPTION) {

         return pane.dateTimeField.getDateTime();

      }

      return null;

   }

   /** Shows an input modal dialog with menus that the user can use to select a {@link DateTime}.
    * The menu will start out with the given <code>initialDateTime</code> and the local default
    * system time zone.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    *
    */
   public static DateTime showInputDateTimeDialog(Component parent, String title, Object message, DateTime initialDateTime) {

      return showInputDateTimeDialog(parent, title, message, initialDateTime, TimeZone.getDefault());

   }

   /** Shows an input modal dialog with menus that the user can use to select a {@link DateTime} in the local default
    * system time zone.
    * The menu will start out with the current DateTime and local default system time zone.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    * 
    */
   public static DateTime showInputDateTimeDialog(Component parent, String title, Object message) {

      return showInputDateTimeDialog(parent, title, message, DateTime.currentDateTime(), TimeZone.getDefault());

   }


   /** Test bed.
    */
   public static void main(String args[]) {

      String message = new String("Input a value and choose a unit.");
      Object result = DateTimePane.showInputDateTimeDialog(null, "DateTime Pane", message);
      System.err.println("USER PICKED: "+result);

   }


}
