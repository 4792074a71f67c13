/*
 * Look-and-feel delegate for resizable floating panels that adds edge and corner resizing to the
 * drag-to-move behaviour of JFloatingPanelUI. One handler receives both button and motion events.
 * mouseMoved sorts the pointer into a 3-pixel band along each border, stores the result in the
 * handler's state and sets a matching cursor. mouseDragged then either moves the panel, clamped to
 * its parent, or recomputes its bounds for the chosen edge, wrapping each change in
 * setBoundsCanBeSet(true) and setBoundsCanBeSet(false). mousePressed records the grab offset and
 * the first z-order before raising the panel, and a double click away from the borders returns it
 * to its original position.
 */
package edu.renmefen.jlib.ui.plaf;

import edu.renmefen.jlib.ui.JResizableFloatingPanel;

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
import javax.swing.plaf.UIResource;

public class JResizableFloatingPanelUI extends JFloatingPanelUI {

    /**
     * NO_RESIZE means a drag moves the whole panel. Every other constant names the edge or corner
     * that follows the pointer during a drag.
     */
    public enum ResizeState {
        NO_RESIZE,
        TOP_LEFT_RESIZE,
        TOP_RESIZE,
        TOP_RIGHT_RESIZE,
        RIGHT_RESIZE,
        BOTTOM_RIGHT_RESIZE,
        BOTTOM_RESIZE,
        BOTTOM_LEFT_RESIZE,
        LEFT_RESIZE
    }

    public static ComponentUI createUI(JComponent c) {
        return new JResizableFloatingPanelUI();
    }

    /**
     * Does not call the superclass version and reads its own UIManager keys. A colour or border is
     * replaced only when it is null or a UIResource, so values the application set itself are
     * kept.
     */
    public void installUI(JComponent c) {
        Color bg = c.getBackground();
        if (bg == null || bg instanceof UIResource)
            c.setBackground(
                UIManager.getColor("JResizableFloatingPanel.background"));

        Color fg = c.getForeground();
        if (fg == null || fg instanceof UIResource)
            c.setForeground(
                UIManager.getColor("JResizableFloatingPanel.foreground"));

        Border border = c.getBorder();
        if (border == null || border instanceof UIResource)
            c.setBorder(
                UIManager.getBorder("JResizableFloatingPanel.border"));

        c.setOpaque(true);

        // A single instance is registered as both listener kinds so that the state chosen in
        // mouseMoved is the one mouseDragged and mouseClicked see. Because both inherited fields
        // hold this one object, uninstallUI removes it from both listener lists.
        MouseHandler mListener = new MouseHandler();
        mouseListener = mListener;
        mouseMotionListener = mListener;
        c.addMouseListener(mouseListener);
        c.addMouseMotionListener(mouseMotionListener);
    }

    public void uninstallUI(JComponent c) {
        c.removeMouseListener(mouseListener);
        c.removeMouseMotionListener(mouseMotionListener);
        mouseListener = null;
        mouseMotionListener = null;
    }

    /**
     * createUI returns a new UI for each component, so each panel gets its own handler and its own
     * resize state.
     */
    private class MouseHandler implements MouseListener, MouseMotionListener {
        private ResizeState state;

        // Here are the cursors that we will use when the mouse is transitioning
        // over component borders. They must be created in this order:
        // 0=top_left, 1=top, 2=top_right, 3=right, 4=bottom_right, 5=bottom
        // 6=bottom_left, 7=left. The order must agree with the enum for
        // ResizeState.

        private Cursor cursors[];

        public MouseHandler() {
            // Starting at NO_RESIZE means a drag that begins before any mouseMoved event moves the
            // panel instead of resizing it.
            state = ResizeState.NO_RESIZE;
            cursors = new Cursor[8];
            cursors[0] = new Cursor(Cursor.NW_RESIZE_CURSOR);
            cursors[1] = new Cursor(Cursor.N_RESIZE_CURSOR);
            cursors[2] = new Cursor(Cursor.NE_RESIZE_CURSOR);
            cursors[3] = new Cursor(Cursor.E_RESIZE_CURSOR);
            cursors[4] = new Cursor(Cursor.SE_RESIZE_CURSOR);
            cursors[5] = new Cursor(Cursor.S_RESIZE_CURSOR);
            cursors[6] = new Cursor(Cursor.SW_RESIZE_CURSOR);
            cursors[7] = new Cursor(Cursor.W_RESIZE_CURSOR);
        }

        public void mouseClicked(MouseEvent e) {
            // The state check stops a double click on a border band from snapping the panel back
            // to its original position.
            if (e.getButton() == MouseEvent.BUTTON1 &&
                state == ResizeState.NO_RESIZE) {
                if (e.getClickCount() == 2) {
                    JResizableFloatingPanel component = 
                        (JResizableFloatingPanel)e.getSource();
                    // The bounds flag is raised only for the moveToOrigPosition call and is
                    // lowered again before the parent repaints.
                    component.setBoundsCanBeSet(true);
                    Container parent = component.getParent();
                    component.moveToOrigPosition();
                    component.setBoundsCanBeSet(false);
                    parent.repaint();
                }
            }
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1) {
                JResizableFloatingPanel component = 
                    (JResizableFloatingPanel)e.getSource();
                component.setXOffset(e.getX());
                component.setYOffset(e.getY());
                // The z-order is stored only on the first press. Later presses keep the first
                // value, which moveToOrigPosition relies on.
                if (!component.origZOrderIsSet())
                    component.setOrigZOrder(component.getParent().
                        getComponentZOrder(component));
                component.moveToFront();
                component.repaint();
            }
        }

        public void mouseReleased(MouseEvent e) {
            JResizableFloatingPanel component = 
                (JResizableFloatingPanel)e.getSource();
            // state holds whatever the last mouseMoved chose. A press and release on a border band
            // with no drag in between still triggers this re-layout.
            if (state != ResizeState.NO_RESIZE) {

                // The bounds have changed, so we need to re-lay out this
                // component.

                component.invalidate();
                component.validate();
                component.repaint();
            }
        }

        public void mouseDragged(MouseEvent e) {
            // The equality test means button 1 is the only button held and no modifier key is
            // down. A shift-drag or a two-button drag is ignored.
            if (e.getModifiersEx() == InputEvent.BUTTON1_DOWN_MASK) {
                JResizableFloatingPanel component = 
                    (JResizableFloatingPanel)e.getSource();
                component.setBoundsCanBeSet(true);
                int x1 = component.getX();
                int y1 = component.getY();
                // x2 and y2 are the last pixel column and row the panel covers, in parent
                // coordinates. With x=100 and width=50, x2 is 149.
                int x2 = component.getX() + component.getWidth() - 1;
                int y2 = component.getY() + component.getHeight() - 1;
                // The event point is relative to the panel, so adding x1 and y1 gives the pointer
                // in parent coordinates. With x1=100 and e.getX()=-10, m.x is 90.
                Point m = new Point(e.getX() + x1, e.getY() + y1);

                // While a button is held, AWT sends mouseDragged instead of mouseMoved, so the
                // state picked before the press stays fixed for the whole drag.
                if (state == ResizeState.NO_RESIZE) {
                    Point location = component.getLocation();
                    // The grabbed point stays under the pointer. With location.x=100, offset 20
                    // and e.getX()=25, the new x is 105.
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
                    // The left and top edges are checked first. When a value is below zero it is
                    // set to 0 and the far-edge check is skipped.
                    if (newYLocation < 0)
                        newYLocation = 0;
                    else if (newYLocation + component.getHeight() > 
                        component.getParent().getHeight())
                        newYLocation = component.getParent().getHeight() - 
                            component.getHeight();
                    // Resize requires the strict test m.x < x2, so m.x is at most x2-1 and the
                    // width x2+1-m.x is at least 2. Continuing the example above, m.x=90 gives
                    // width 149+1-90=60 at x=90.
                    component.setLocation(newXLocation, newYLocation);
                }

                else if (state == ResizeState.TOP_LEFT_RESIZE) {

                    // Let's make sure that we don't invert the panel.

                    if (m.x < x2 && m.y < y2)

                        // We know that both width and height are greater than
                        // zero.

                        component.setBounds(m.x, m.y, x2 + 1 - m.x,
                            y2 + 1 - m.y);
                }

                else if (state == ResizeState.TOP_RESIZE) {
                    // Only y and height change. The bottom edge y2 stays fixed while the top
                    // follows the pointer.
                    if (m.y < y2)
                        component.setBounds(x1, m.y, x2 + 1 - x1, y2 + 1 -
                            m.y);
                }

                else if (state == ResizeState.TOP_RIGHT_RESIZE) {
                    // The left edge x1 and the bottom edge y2 stay fixed. Each guard keeps its
                    // dimension at 2 or more.
                    if (m.x > x1 && m.y < y2)
                        component.setBounds(x1, m.y, m.x + 1 - x1, y2 + 1 -
                            m.y);
                }

                else if (state == ResizeState.RIGHT_RESIZE) {
                    // m.x > x1 means m.x+1-x1 is at least 2, so the right edge cannot cross the
                    // left one.
                    if (m.x > x1)
                        component.setBounds(x1, y1, m.x + 1 - x1, y2 + 1 -
                            y1);
                }

                else if (state == ResizeState.BOTTOM_RIGHT_RESIZE) {
                    // The top-left corner (x1, y1) is the fixed anchor. The pointer becomes the
                    // new bottom-right pixel.
                    if (m.x > x1 && m.y > y1)
                        component.setBounds(x1, y1, m.x + 1 - x1, m.y + 1 -
                            y1);
                }

                else if (state == ResizeState.BOTTOM_RESIZE) {
                    // Only the height changes, and it becomes m.y+1-y1.
                    if (m.y > y1)
                        component.setBounds(x1, y1, x2 + 1 - x1, m.y + 1 -
                            y1);
                }

                else if (state == ResizeState.BOTTOM_LEFT_RESIZE) {
                    // The right edge x2 and the top edge y1 stay fixed. The pointer supplies the
                    // new left edge and bottom row.
                    if (m.x < x2 && m.y > y1)
                        component.setBounds(m.x, y1, x2 + 1 - m.x, m.y + 1 -
                            y1);
                }

                else if (state == ResizeState.LEFT_RESIZE) {
                    // Keeps the right edge at x2 and the vertical extent unchanged.
                    if (m.x < x2)
                        component.setBounds(m.x, y1, x2 + 1 - m.x, y2 + 1 - y1);
                }

                // A drag that fails its guard leaves the bounds as they were and still lowers the
                // flag here.
                component.setBoundsCanBeSet(false);
            }
        }

        public void mouseMoved(MouseEvent e) {
            Point p = e.getPoint();
            JResizableFloatingPanel source = (JResizableFloatingPanel)e.
                getSource();
            // Each band is 3 pixels deep, and the corners are the 3x3 squares. With width 100, the
            // right band covers x 97 to 99 and the top-middle band covers x 3 to 96. The branches
            // are tested in order, so on panels narrower than 6 pixels the earlier branch wins
            // where bands overlap.
            if (p.x >= 0 && p.x < 3 && p.y >= 0 && p.y < 3) {
                state = ResizeState.TOP_LEFT_RESIZE;
                source.setCursor(cursors[0]);
            }
            else if (p.y >= 0 && p.y < 3 &&
                p.x >= 3 && p.x < source.getWidth() - 3) {
                state = ResizeState.TOP_RESIZE;
                source.setCursor(cursors[1]);
            }
            else if (p.y >= 0 && p.y < 3 &&
                p.x >= source.getWidth() - 3 && p.x < source.getWidth()) {
                state = ResizeState.TOP_RIGHT_RESIZE;
                source.setCursor(cursors[2]);
            }
            else if (p.y >= 3 && p.y < source.getHeight() - 3 &&
                p.x >= source.getWidth() - 3 && p.x < source.getWidth()) {
                state = ResizeState.RIGHT_RESIZE;
                source.setCursor(cursors[3]);
            }
            else if (p.y >= source.getHeight() - 3 &&
                p.y < source.getHeight() &&
                p.x >= source.getWidth() - 3 && p.x < source.getWidth()) {
                state = ResizeState.BOTTOM_RIGHT_RESIZE;
                source.setCursor(cursors[4]);
            }
            else if (p.y >= source.getHeight() - 3 &&
                p.y < source.getHeight() &&
                p.x >= 3 && p.x < source.getWidth() - 3) {
                state = ResizeState.BOTTOM_RESIZE;
                source.setCursor(cursors[5]);
            }
            else if (p.y >= source.getHeight() - 3 &&
                p.y < source.getHeight() &&
                p.x >= 0 && p.x < 3) {
                state = ResizeState.BOTTOM_LEFT_RESIZE;
                source.setCursor(cursors[6]);
            }
            else if (p.y >= 3 && p.y < source.getHeight() - 3 &&
                p.x >= 0 && p.x < 3) {
                state = ResizeState.LEFT_RESIZE;
                source.setCursor(cursors[7]);
            }
            else {
                // Any point inside the bands clears the resize state and shows the inherited move
                // cursor.
                state = ResizeState.NO_RESIZE;
                source.setCursor(JFloatingPanelUI.DRAG_CURSOR);
            }
        }
    }
}
