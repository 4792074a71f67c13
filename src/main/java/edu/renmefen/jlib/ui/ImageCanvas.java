package edu.renmefen.jlib.ui;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * An AWT Canvas that can scale an image that is set; the AWT twin of
 * {@link JImagePanel}.
 */
public class ImageCanvas extends Canvas {
    protected ImageComponentHelper imageHelper;

    /** Construct a new ImageCanvas using the supplied image.
     * 
     * @param image the image to be drawn in this canvas.
     *             A null indicates no image will be drawn.
     */
    public ImageCanvas(Image image) {
        imageHelper = new ImageComponentHelper(this, image, Image.SCALE_DEFAULT);
    }

    /** Sets the scaled size of the current image using the supplied
     * hints for scaling.
     * 
     * @see Image#SCALE_SMOOTH
     * @see Image#SCALE_FAST
     * @see Image#SCALE_DEFAULT
     */
    public void setScaledSize(int width, int height, int hints) {
        imageHelper.setScaledSize(width, height, hints);
    }

    /** Zooms in on the image based on the supplied rectangle.
     * 
     * @param rect selected rectangle to zoom in on
     */
    public void zoomOnImage(Rectangle rect) {
        imageHelper.zoomOnImage(rect);
    }

    /** Resets the scaling for this image to the its original size 
     */
    public void resetSize() {
        imageHelper.resetSize();
    }

    /**
     * Changes the size of the canvas and adjusts the preferred size, if the
     * image helper has already been constructed.
     *  
     * @see java.awt.Component#setSize(int, int)
     */
    public void setSize(int width, int height) {
        super.setSize(width, height);

        if (imageHelper != null) {
            setPreferredSize(new Dimension(imageHelper.width,
                imageHelper.height));
        }
    }

    public void paint(Graphics g) {
        imageHelper.paint(g);
    }
}
