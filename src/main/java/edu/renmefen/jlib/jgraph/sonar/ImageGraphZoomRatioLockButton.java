/*
 * Toggle button that switches an ImageGraphZoomRatioLock on or off with each click, showing the
 * lock icon when selected and the unlock icon otherwise. Both icons are loaded from lock.gif and
 * unlock.gif beside the class.
 */
package edu.renmefen.jlib.jgraph.sonar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class ImageGraphZoomRatioLockButton extends JToggleButton {
    private static ImageIcon lockIcon = new ImageIcon(
            ImageGraphZoomRatioLockButton.class.getResource("lock.gif"));

    private static ImageIcon unLockIcon = new ImageIcon(
            ImageGraphZoomRatioLockButton.class.getResource("unlock.gif"));

    private ImageGraphZoomRatioLock lock = null;

    public ImageGraphZoomRatioLockButton(ImageGraph graph) {
        // The action reads the lock field only when clicked, so it may be set before the lock
        // exists.
        setAction(new LockAction());
        lock = new ImageGraphZoomRatioLock(graph);
    }

    public Icon getSelectedIcon() {
        return lockIcon;
    }

    public Icon getIcon() {
        return unLockIcon;
    }

    public ImageGraph getImageGraph() {
        return lock.getImageGraph();
    }

    /**
     * A fresh lock replaces the old one; the old lock is switched off and the new one takes over
     * its on state.
     */
    public void setImageGraph(ImageGraph graph) {
        boolean wasOn = lock.isOn();
        lock.setOn(false);
        lock = new ImageGraphZoomRatioLock(graph);
        lock.setOn(wasOn);
    }

    private class LockAction extends AbstractAction {
        LockAction() {
        }

        public void actionPerformed(ActionEvent e) {
            lock.setOn(!lock.isOn());
        }
    }

}
