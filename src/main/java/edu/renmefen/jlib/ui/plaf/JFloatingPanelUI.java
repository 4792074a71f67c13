package edu.renmefen.jlib.ui.plaf;

import edu.renmefen.jlib.ui.JFloatingPanel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.UIResource;

/*

   The UI for floating panels. The following properties of JFloatingPanel
   instances are used/modified by this UI:
   xOffset - the x position of the mouse press relative to the panel
   yOffset - the y position of the mouse press relative to the panel
   origZOrder - the original z-order of the panel. When a panel is reordered
   to the front, the old z-order is stored in this property. The
   moveToOrigPosition() method uses this property to determine where the panel
   should be moved.
   origZOrderIsSet - this property is set when the origZOrder property is set.
   This boolean is checked to make sure we don't set the origZOrder property
   more than once.
   boundsCanBeSet - bounds may only be changed when we are in the process of
   moving the panel in response to user actions. This boolean is set to true
   when the UI is in the process of moving a panel and reset to false when
   the panel has arrived at its new location.
*/

public class JFloatingPanelUI extends PanelUI {

    protected static final Cursor NORMAL_CURSOR = 
        new Cursor(Cursor.DEFAULT_CURSOR);
    protected static final Cursor DRAG_CURSOR = 
        new Cursor(Cursor.MOVE_CURSOR);

    protected MouseListener mouseListener;
    protected MouseMotionListener mouseMotionListener;

    public static ComponentUI createUI(JComponent c) {
        return new JFloatingPanelUI();
    }

    public void installUI(JComponent c) {
        Color bg = c.getBackground();
        if (bg == null || bg instanceof UIResource)
            c.setBackground(
                UIManager.getColor("JFloatingPanel.background"));

        Color fg = c.getForeground();
        if (fg == null || fg instanceof UIResource)
            c.setForeground(
                UIManager.getColor("JFloatingPanel.foreground"));

        Border border = c.getBorder();
        if (border == null || border instanceof UIResource)
            c.setBorder(UIManager.getBorder("JFloatingPanel.border"));

        c.setOpaque(true);

        mouseListener = new MouseHandler();
        mouseMotionListener = new MouseMotionHandler();
        c.addMouseListener(mouseListener);
        c.addMouseMotionListener(mouseMotionListener);
    }

    public void uninstallUI(JComponent c) {
        c.removeMouseListener(mouseListener);
        c.removeMouseMotionListener(mouseMotionListener);
        mouseListener = null;
        mouseMotionListener = null;
    }

    private class MouseHandler implements MouseListener {
        public void mouseClicked(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1) {
                if (e.getClickCount() == 2) {
                    JFloatingPanel component = (JFloatingPanel)
                        e.getSource();
                    component.setBoundsCanBeSet(true);
                    Container parent = component.getParent();
                    component.moveToOrigPosition();
                    parent.repaint();
                    component.setBoundsCanBeSet(false);
                }
            }
        }

        public void mouseEntered(MouseEvent e) {
            JFloatingPanel component = (JFloatingPanel)e.getSource();
            component.setCursor(DRAG_CURSOR);
        }

        public void mouseExited(MouseEvent e) {
            JFloatingPanel component = (JFloatingPanel)e.getSource();
            component.setCursor(NORMAL_CURSOR);
        }

        public void mousePressed(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1) {
                JFloatingPanel component = (JFloatingPanel)e.getSource();
                component.setXOffset(e.getX());
                component.setYOffset(e.getY());
                if (!component.origZOrderIsSet())
                    component.setOrigZOrder(component.getParent().
                        getComponentZOrder(component));
                component.moveToFront();
                component.repaint();
            }
        }

        public void mouseReleased(MouseEvent e) {
        }
    }

    private class MouseMotionHandler implements MouseMotionListener {
        public void mouseDragged(MouseEvent e) {
            if (e.getModifiersEx() == InputEvent.BUTTON1_DOWN_MASK) {
                JFloatingPanel component = (JFloatingPanel)e.getSource();
                component.setBoundsCanBeSet(true);
                Point location = component.getLocation();
                int newXLocation = location.x + e.getX() - component.
                    getXOffset();
                int newYLocation = location.y + e.getY() - component.
                    getYOffset();

                // Check to make sure the panel doesn't go off the screen.
    
                if (newXLocation < 0)
                    newXLocation = 0;
                else if (newXLocation + component.getWidth() > 
                    component.getParent().getWidth())
                    newXLocation = component.getParent().getWidth() - 
                        component.getWidth();
                if (newYLocation < 0)
                    newYLocation = 0;
                else if (newYLocation + component.getHeight() > 
                    component.getParent().getHeight())
                    newYLocation = component.getParent().getHeight() - 
                        component.getHeight();
                component.setLocation(newXLocation, newYLocation);
                component.setBoundsCanBeSet(false);
            }
        }

        public void mouseMoved(MouseEvent e) {
        }
    }
}
