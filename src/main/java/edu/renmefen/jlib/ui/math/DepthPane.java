package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Length;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** Dialog used to select a {@link Depth} through a {@link DepthField}.
 *
 *
 */
public class DepthPane extends JPanel {


   DepthField depthField;
   JOptionPane optionPane;


   /** Initializes the message prompt.
    */
   public DepthPane(Object message) {

      JPanel messagePanel = new JPanel();

      messagePanel.setLayout(new GridLayout(2,1));
      this.depthField = new DepthField();

      if (message instanceof Component) {

         messagePanel.add((Component) message);

      } else {

         JLabel label = new JLabel(message.toString());
         messagePanel.add(label);

      }

      messagePanel.add(this.depthField);

      this.optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
      this.add(this.optionPane);

   }

   /** Shows an input modal dialog with menus that the user can use to select a {@link Depth} of a certain (units) type.
    * The menu will start out with the given <code>initialDepth</code> with the given <code>initialUnits</code>.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    *
    */
   public static Depth showInputDepthDialog(Component parent, String title, Object message, Depth initialDepth, Length.LengthUnit initialUnits) {

      DepthPane pane = new DepthPane(message);
      pane.depthField.setDepth(initialDepth, initialUnits);
      JDialog modalDialog = pane.optionPane.createDialog(parent, title);

      modalDialog.getContentPane().setLayout(new BorderLayout());
      modalDialog.getContentPane().add(pane, BorderLayout.CENTER);

      modalDialog.setVisible(true);
      modalDialog.dispose();

      // This assumption is made.  We don't know how it is implemented, but
      // it would make sense to block until the dialog responds to getting
      // a value passed to it via one of its buttons.  At which point, we
      // can no longer show a selection and instead return a Depth based
      // on what the user has chosen.  In this method, we care only about
      // whether they pressed OK or not -- if they did, then we fetch the
      // selected Depth's magnitude and units and use those to create
      // a new Depth.  Otherwise we return null.

      Object selectedValue = pane.optionPane.getValue();

      if (selectedValue!=null && ((Integer) selectedValue).intValue()==JOptionPane.OK_OPTION) {

         return pane.depthField.getDepth();

      }

      return null;

   }

   /** Shows an input modal dialog with menus that the user can use to select a {@link Depth} of the given initial Depth's
    * (units) type.
    * The menu will start out with the given <code>initialDepth</code>.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    *
    */
   public static Depth showInputDepthDialog(Component parent, String title, Object message, Depth initialDepth) {

      return showInputDepthDialog(parent, title, message, initialDepth,
                                                Accessor.getUnit(initialDepth));

   }

   /** Shows an input modal dialog with menus that the user can use to select a {@link Depth}.
    * The menu will start out with a zero Depth.
    * While the dialog is open, the underlying components of the parent will be locked and unable to be manipulated.
    * 
    */
   public static Depth showInputDepthDialog(Component parent, String title, Object message) {

      return showInputDepthDialog(parent, title, message, Depth.ZERO);

   }


}
