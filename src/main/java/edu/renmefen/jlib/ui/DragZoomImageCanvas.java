package edu.renmefen.jlib.ui;

import java.awt.Image;

/**
 * An ImageCanvas on which the user drags a rectangle to zoom in on it; a
 * double click resets the size.
 */
public class DragZoomImageCanvas extends ImageCanvas {
    public DragZoomImageCanvas(Image image) {
        super(image);
        imageHelper.enableDragZoom();
    }
}
