/*
 * Wraps a dialog as a Swing action that shows the dialog and brings it to the front; the
 * constructor rejects dialogs not set to hide on close.
 */
package edu.renmefen.jlib.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * A generic dialog action for making show/hide actions for dialogs easy.
 * 
 */
public class JDialogAction extends AbstractAction {
    protected JDialog dialog;
    
    public JDialogAction(JDialog dialog) throws IllegalArgumentException {
        // A null dialog fails here with a NullPointerException, not the IllegalArgumentException.
        if(dialog.getDefaultCloseOperation() != JDialog.HIDE_ON_CLOSE)
            throw new IllegalArgumentException("JDialog must be set to hide " +
                "on close to properly work with JDialogAction.");
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(true);
        dialog.toFront();
    }
}
