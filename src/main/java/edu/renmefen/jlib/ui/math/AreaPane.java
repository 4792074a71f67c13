package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Area;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** Dialog used to select an {@link Area} through an {@link AreaField}.
 *
 *
 */
public class AreaPane extends JPanel {


   AreaField areaField;
   JOptionPane optionPane;


   /** Initializes the message prompt.
    */
   public AreaPane(Object message) {

      JPanel messagePanel = new JPanel();
      messagePanel.setLayout(new GridLayout(2,1));
      areaField = new AreaField();

      if (message instanceof Component) {

         messagePanel.add((Component) message);

      } else {

         JLabel label = new JLabel(message.toString());
         messagePanel.add(label);

      }

      messagePanel.add(areaField);

      this.optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
      this.add(this.optionPane);

   }

   /** Shows an input modal dialog with menus that the user can use to select an {@link Area} of a certain (units) type.
    * The menu will start out with the given <code>initialArea</code> with the given <code>initialUnits</code>.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    *
    */
   public static Area showInputAreaDialog(Component parent, String title, Object message, Area initialArea, Area.AreaUnit initialUnits) {

      AreaPane pane = new AreaPane(message);
      pane.areaField.setArea(initialArea, initialUnits);
      JDialog modalDialog = pane.optionPane.createDialog(parent, title);

      modalDialog.getContentPane().setLayout(new BorderLayout());
      modalDialog.getContentPane().add(pane, BorderLayout.CENTER);

      modalDialog.setVisible(true);
      modalDialog.dispose();

      // This assumption is made.  We don't know how it is implemented, but
      // it would make sense to block until the dialog responds to getting
      // a value passed to it via one of its buttons.  At which point, we
      // can no longer show a selection and instead return an Area based
      // on what the user has chosen.  In this method, we care only about
      // whether they pressed OK or not -- if they did, then we fetch the
      // selected Area's magnitude and units and use those to create
      // a new Area.  Otherwise we return null.

      Object selectedValue = pane.optionPane.getValue();

      if (selectedValue!=null && ((Integer) selectedValue).intValue()==JOptionPane.OK_OPTION) {

         return pane.areaField.getArea();

      }

      return null;

   }

   /** Shows an input modal dialog with menus that the user can use to select an {@link Area} of the given initial Area's
    * (units) type.
    * The menu will start out with the given <code>initialArea</code>.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    *
    */
   public static Area showInputAreaDialog(Component parent, String title, Object message, Area initialArea) {

      return showInputAreaDialog(parent, title, message, initialArea, Accessor.getUnit(initialArea));

   }

   /** Shows an input modal dialog with menus that the user can use to select an {@link Area}.
    * The menu will start out with a zero Area.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    * 
    */
   public static Area showInputAreaDialog(Component parent, String title, Object message) {

      return showInputAreaDialog(parent, title, message, Area.ZERO);

   }


}
