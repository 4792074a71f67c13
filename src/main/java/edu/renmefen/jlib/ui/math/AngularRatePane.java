package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.AngularRate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** Dialog used to select an {@link AngularRate} through an {@link AngularRateField}.
 *
 *
 */
public class AngularRatePane extends JPanel {


   AngularRateField angularRateField;
   JOptionPane optionPane;


   /** Sets the initial message prompt.
    */
   public AngularRatePane(Object message) {

      JPanel messagePanel = new JPanel();
      messagePanel.setLayout(new GridLayout(2,1));
      angularRateField = new AngularRateField();

      if (message instanceof Component) {

         messagePanel.add((Component) message);

      } else {

         JLabel label = new JLabel(message.toString());
         messagePanel.add(label);

      }

      messagePanel.add(angularRateField);

      optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
      add(optionPane);

   }


   /** Shows an input modal dialog with menus that the user can use to select an {@link AngularRate} of a certain (units) type.
    * The menu will start out with the given <code>initialAngularRate</code> with the given <code>initialUnits</code>.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    *
    */
   public static AngularRate showInputAngularRateDialog(Component parent, String title, Object message, AngularRate initialAngularRate, AngularRate.AngularRateUnit initialUnits) {

      AngularRatePane pane = new AngularRatePane(message);
      pane.angularRateField.setAngularRate(initialAngularRate, initialUnits);
      JDialog modalDialog = pane.optionPane.createDialog(parent, title);

      modalDialog.getContentPane().setLayout(new BorderLayout());
      modalDialog.getContentPane().add(pane, BorderLayout.CENTER);

      modalDialog.setVisible(true);
      modalDialog.dispose();

      // This assumption is made.  We don't know how it is implemented, but
      // it would make sense to block until the dialog responds to getting
      // a value passed to it via one of its buttons.  At which point, we
      // can no longer show a selection and instead return an AngularRate based
      // on what the user has chosen.  In this method, we care only about
      // whether they pressed OK or not -- if they did, then we fetch the
      // selected AngularRate's magnitude and units and use those to create
      // a new AngularRate.  Otherwise we return null.

      Object selectedValue = pane.optionPane.getValue();

      if (selectedValue!=null && ((Integer) selectedValue).intValue()==JOptionPane.OK_OPTION) {

         return pane.angularRateField.getAngularRate();

      }

      return null;

   }

   /** Shows an input modal dialog with menus that the user can use to select an {@link AngularRate} of the given initial AngularRate's
    * (units) type.
    * The menu will start out with the given <code>initialAngularRate</code>.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    *
    */
   public static AngularRate showInputAngularRateDialog(Component parent, String title, Object message, AngularRate initialAngularRate) {

      return showInputAngularRateDialog(parent, title, message, initialAngularRate,
                                                Accessor.getUnit(initialAngularRate));

   }

   /** Shows an input modal dialog with menus that the user can use to select an {@link AngularRate}.
    * The menu will start out with a zero AngularRate.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    * 
    */
   public static AngularRate showInputAngularRateDialog(Component parent, String title, Object message) {

      return showInputAngularRateDialog(parent, title, message, AngularRate.ZERO);

   }


}
