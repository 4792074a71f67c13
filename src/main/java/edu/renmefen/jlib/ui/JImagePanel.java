package edu.renmefen.jlib.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * A JPanel that can scale an image that is set.
 *
 */
public class JImagePanel extends JPanel {   
    protected ImageComponentHelper imageHelper;
        
    /** Construct a new JImagePanel using the supplied image.
     * 
     * @param image the image to be drawn in this panel.
     *             A null indicates no image will be drawn.
     */
    public JImagePanel(Image image) {
        this(image, Image.SCALE_DEFAULT);
    }
    
    /** Construct a new JImagePanel with the supplied image and 
     * scaling hints.
     * 
     * @param image the image to be drawn in this panel.
     *             A null indicates no image will be drawn.
     * @param scaleHints the hints to use when scaling the image.  See
     *                   {@link java.awt.Image}
     */
    public JImagePanel(Image image, int scaleHints) { 
        construct(image, scaleHints);
    }
    
    protected void construct(Image image, int scaleHints) {
        imageHelper = new ImageComponentHelper(this, image, scaleHints);
    }
    
    /** Sets the image to be drawn.
     * 
     * @param image the image to be set
     */
    public void setImage(Image image) {
        imageHelper.setImage(image);
    }
    
    /** Returns the currently stored Image.
     * @return the current image to be drawn.
     */
    public Image getImage() {
        return imageHelper.getImage();
    }
    
    /** Removes any image set. 
     *
     * Used to stop drawing of the current image and dispose of resources
     * in use by the image.
     */
    public void removeImage() {
        imageHelper.setImage(null);
    }
    
    /** Sets the scaled size of the current image.
     * 
     * @param width scaled width of the image
     * @param height scaled height of the image.
     */
    public void setScaledSize(int width, int height) {
        imageHelper.setScaledSize(width, height);
    }
    
     /** Sets the scaled size of the current image using the supplied
     * hints for scaling.
     * 
     * @param width scaled width of the image
     * @param height scaled height of the image.
     * @param hints scaling hint flags 
     * 
     * @see Image#SCALE_SMOOTH
     * @see Image#SCALE_FAST
     * @see Image#SCALE_DEFAULT
     * @see #setScaledSize(int, int)
     */
    public void setScaledSize(int width, int height, int hints) {
        imageHelper.setScaledSize(width, height, hints);
    }
    
    /** Scales the image by the specified percentage.
     * 
     * @param factor - ratio of new image size to the old image size.
     */
    public void setScaledSize(double factor) {
        imageHelper.setScaledSize(factor);
    }
    
     /** Scales the image by the specified percentage using the supplied
     * hints for scaling.
     * 
     * @param factor - ratio of new image size to the old image size.
     * @param hints scaling hint flags 
     * 
     * @see Image#SCALE_SMOOTH
     * @see Image#SCALE_FAST
     * @see Image#SCALE_DEFAULT
     * @see #setScaledSize(double)
     */
    public void setScaledSize(double factor, int hints) {
        imageHelper.setScaledSize(factor, hints);
    }
    
    /** Zooms in on the image based on the supplied rectangle.
     * 
     * @param rect selected rectangle to zoom in on
     */
    public void zoomOnImage(Rectangle rect) {
        imageHelper.zoomOnImage(rect);
    }
    
    
    /** Zooms in on the image based on the supplied rectangle using the supplied
     * hints for scaling.
     * 
     * @param rect selected rectangle to zoom in on
     * @param hints scaling hint flags 
     * 
     * @see Image#SCALE_SMOOTH
     * @see Image#SCALE_FAST
     * @see Image#SCALE_DEFAULT
     * @see #setScaledSize(double)
     */
    public void zoomOnImage(Rectangle rect, int hints) {
        imageHelper.zoomOnImage(rect, hints);
    }
    
    /** Resets the scaling for this image to the its original size 
     */
    public void resetSize() {
        imageHelper.resetSize(); 
    }
        
    /**
     * Changes the size of the panel and adjusts the preferred size, if the
     * image helper has already been constructed.
     *  
     * @see java.awt.Component#setSize(int, int)
     */
    public void setSize(int width, int height) {
        super.setSize(width,height);
        
        if(imageHelper != null) {
            setPreferredSize(new Dimension(imageHelper.width, 
                imageHelper.height));
        }
    }
    
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        imageHelper.paint(g);
    }
}
