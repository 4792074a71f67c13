/*
 * Window whose glass pane is a transparent Whiteboard and whose drawing toolbar lives in a
 * separate frame. setEnableOverlay shows or hides the toolbar frame and the glass pane together
 * and gives the glass pane focus. Hiding the toolbar frame turns the overlay off. Resizes keep the
 * whiteboard matched to the content pane size.
 */
package edu.renmefen.jlib.ui.overlay;

import edu.renmefen.jlib.ui.Whiteboard;
import edu.renmefen.jlib.ui.WhiteboardToolBar;

import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JFrame;

public class OverlayFrame extends JFrame implements ComponentListener {

    WhiteboardToolBar toolBar;
    JFrame toolBarFrame;
    Whiteboard whiteboard;

    boolean enabled = false;


    public OverlayFrame() {
        this("");
    }


    public OverlayFrame(String title) {
        super(title);

        getContentPane().setBackground(Color.BLUE);

        // Must run before setEnableOverlay and the key-listener line, since it creates
        // toolBarFrame, toolBar and the glass pane that they use.
        setupOverlayToolBar();
        setEnableOverlay(false);

        addComponentListener(this);

        getGlassPane().addKeyListener(toolBar);
    }


    public boolean getEnableOverlay() {
        return enabled;
    }


    public void setEnableOverlay(boolean enabled) {
        this.enabled = enabled;

        toolBarFrame.setVisible(enabled);
        getGlassPane().setVisible(enabled);

        getGlassPane().requestFocus();

    }


    public void componentHidden(ComponentEvent e) {
    }


    public void componentMoved(ComponentEvent e) {
    }


    public void componentShown(ComponentEvent e) {
    }


    public void componentResized(ComponentEvent e) {
        whiteboard.setSize(getContentPane().getSize());
    }


    protected void setupOverlayToolBar() {
        whiteboard = new Whiteboard();
        // Not opaque, so the frame's content shows through the drawing.
        whiteboard.setOpaque(false);
        whiteboard.setFocusCycleRoot(true);

        toolBar = new WhiteboardToolBar(whiteboard);

        toolBarFrame = new JFrame("Drawing toolBar");
        toolBarFrame.getContentPane().add("Center", toolBar);
        toolBarFrame.pack();

        setGlassPane(whiteboard);

        toolBarFrame.addComponentListener(new ComponentListener() {
            public void componentResized(ComponentEvent event) {
            }


            public void componentMoved(ComponentEvent event) {
            }


            public void componentShown(ComponentEvent event) {
            }


            public void componentHidden(ComponentEvent event) {
                setEnableOverlay(false);
            }
        });

        // The frame listens to both itself and its content pane, so componentResized can fire for
        // either one.
        getContentPane().addComponentListener(this);
    }

}
