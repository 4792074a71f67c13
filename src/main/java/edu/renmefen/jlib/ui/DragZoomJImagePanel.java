package edu.renmefen.jlib.ui;

import java.awt.Image;

/**
 * A JImagePanel on which the user drags a rectangle to zoom in on it; a
 * double click resets the size.
 */
public class DragZoomJImagePanel extends JImagePanel {
    public DragZoomJImagePanel(Image image) {
        super(image);
        imageHelper.enableDragZoom();
    }
}
