package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Decibel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** Dialog used to select a {@link Decibel} through a {@link DecibelField}.
 *
 *
 */
public class DecibelPane extends JPanel {


   DecibelField decibelField;
   JOptionPane optionPane;


   /** Initializes the message prompt.
    */
   public DecibelPane(Object message) {

      JPanel messagePanel = new JPanel();
      messagePanel.setLayout(new GridLayout(2,1));
      decibelField = new DecibelField();

      if (message instanceof Component) {

         messagePanel.add((Component) message);

      } else {

         JLabel label = new JLabel(message.toString());
         messagePanel.add(label);

      }

      messagePanel.add(decibelField);

      this.optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
      this.add(this.optionPane);

   }

   /** Shows an input modal dialog with menus that the user can use to select a {@link Decibel} of a certain (units) type.
    * The menu will start out with the given <code>initialDecibel</code> with the given <code>initialUnits</code>.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    *
    */
   public static Decibel showInputDecibelDialog(Component parent, String title, Object message, Decibel initialDecibel, Decibel.DecibelUnit initialUnits) {

      DecibelPane pane = new DecibelPane(message);
      pane.decibelField.setDecibel(initialDecibel, initialUnits);
      JDialog modalDialog = pane.optionPane.createDialog(parent, title);

      modalDialog.getContentPane().setLayout(new BorderLayout());
      modalDialog.getContentPane().add(pane, BorderLayout.CENTER);

      modalDialog.setVisible(true);
      modalDialog.dispose();

      // This assumption is made.  We don't know how it is implemented, but
      // it would make sense to block until the dialog responds to getting
      // a value passed to it via one of its buttons.  At which point, we
      // can no longer show a selection and instead return a Decibel based
      // on what the user has chosen.  In this method, we care only about
      // whether they pressed OK or not -- if they did, then we fetch the
      // selected Decibel's magnitude and units and use those to create
      // a new Decibel.  Otherwise we return null.

      Object selectedValue = pane.optionPane.getValue();

      if (selectedValue!=null && ((Integer) selectedValue).intValue()==JOptionPane.OK_OPTION) {

         return pane.decibelField.getDecibel();

      }

      return null;

   }

   /** Shows an input modal dialog with menus that the user can use to select a {@link Decibel} of the given initial Decibel's
    * (units) type.
    * The menu will start out with the given <code>initialDecibel</code>.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    *
    */
   public static Decibel showInputDecibelDialog(Component parent, String title, Object message, Decibel initialDecibel) {

      return showInputDecibelDialog(parent, title, message, initialDecibel,
                                                Accessor.getUnit(initialDecibel));

   }

   /** Shows an input modal dialog with menus that the user can use to select a {@link Decibel}.
    * The menu will start out with a zero Decibel.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    * 
    */
   public static Decibel showInputDecibelDialog(Component parent, String title, Object message) {

      return showInputDecibelDialog(parent, title, message, Decibel.ZERO);

   }


}
