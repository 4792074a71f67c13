package edu.renmefen.jlib.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.event.MouseInputAdapter;

/**
 * Helper class that encapsulates the common parts of the Image components.
 * 
 *  Currently, this just contains method to make this class work with the 
 * {@link ImageCanvas} and {@link JImagePanel} classes.
 */
class ImageComponentHelper {
    protected Image originalImage;
    protected int originalWidth;
    protected int originalHeight;
    protected Image currentImage;
    protected int width;
    protected int height;
    
    protected Component parent;
    
    protected int defaultHints;
    
    // The rectangle the user is dragging out to zoom on, or null.
    protected Rectangle dragRectangle;
    
    public ImageComponentHelper(Component parent, Image image, int hints) {
        this.parent = parent;
        defaultHints = hints;
        setImage(image);        
    }
    
    /** Sets the image to be drawn.
     * 
     * @param image the image to be set
     */
    protected void setImage(Image image) {
        if(image != null) {
            MediaTracker tracker = new MediaTracker(parent);
            tracker.addImage(image,0);
            try {
                tracker.waitForID(0);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            originalImage = image;
            imagePrepared();
        } else {
            if(originalImage != null)
                removeImage();
        }
    }
    
    /** Returns the currently stored Image.
     * @return the current image to be drawn.
     */
    protected Image getImage() { return originalImage; }
    
    /** Called when a new image is set.
     * 
     * Used to handle some prep work that is needed just after setting an image.
     */
    protected void imagePrepared() {
        originalWidth = originalImage.getWidth(parent);
        originalHeight = originalImage.getHeight(parent);

        resetSize();
    }
    
    /** Removes any image set. 
     *
     * Used to stop drawing of the current image and dispose of resources
     * in use by the image.
     */
    protected void removeImage() {
        originalImage = null;
        originalWidth = parent.getWidth();
        originalHeight = parent.getHeight();
        
        resetSize();
    }
    
    /** Sets the scaled size of the current image.
     * 
     * @param width scaled width of the image
     * @param height scaled height of the image.
     */
    public void setScaledSize(int width, int height) {
        setScaledSize(width, height, defaultHints);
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
        currentImage = originalImage.getScaledInstance(width, height, hints);
        parent.prepareImage(currentImage, parent);
        this.width = width;
        this.height = height;
        parent.setSize(width, height);
        parent.repaint();
    }
    
    /** Scales the image by the specified percentage.
     * 
     * @param factor - ratio of new image size to the old image size.
     */
    public void setScaledSize(double factor) {
        setScaledSize(factor, defaultHints);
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
        if(factor < 0)
            throw new IllegalArgumentException("Factor must be a positive " +
                    "number; was " + factor + ".");
        
        setScaledSize((int) (width*factor), (int)(height*factor), hints);
    }
    
    /** Zooms in on the image based on the supplied rectangle.
     * 
     * @param rect selected rectangle to zoom in on
     */
    public void zoomOnImage(Rectangle rect) {
        zoomOnImage(rect, defaultHints);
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
        if (rect != null
            && ((rect.width > 2) && (rect.height > 2))) {
            double scaleRatio = 1;
            int widthDiff = originalWidth - rect.width;
            int heightDiff = originalHeight - rect.height;
            double scaleone = (double) originalHeight / (double) rect.height;
            double scaletwo = (double) originalWidth / (double) rect.width;
            int oneWidth = (int)(scaleone * rect.width);
            int oneHeight = (int)(scaleone * rect.height);
            int twoWidth = (int)(scaletwo * rect.width);
            int twoHeight = (int)(scaletwo * rect.height);
            if (((oneWidth <= originalWidth) && (oneHeight <= originalHeight))
                || ((twoWidth <= originalWidth)
                    && (twoHeight <= originalHeight))) {
                if ((oneWidth <= originalWidth)
                    && (oneHeight <= originalHeight)) {
                    scaleRatio = scaleone;
                } else {
                    scaleRatio = scaletwo;
                }
            } else {
                System.out.println("Scaling algorithm failed!");
            }
            width = (int)(scaleRatio*rect.width);
            height = (int)(scaleRatio*rect.height);
            Image buf = parent.createImage(rect.width, rect.height);
            Graphics ig = buf.getGraphics();
            ig.drawImage(currentImage, 0, 0, rect.width, rect.height, rect.x,
                rect.y, rect.x + rect.width, rect.y + rect.height, parent);
            ig.dispose();
            currentImage = buf.getScaledInstance(width, height, hints);
            parent.setSize(width,height);
            parent.repaint();
        }
    }
        
    /** Resets the scaling for this image to the its original size 
     */
    public void resetSize() {
        currentImage = originalImage;
        width = originalWidth;
        height = originalHeight;
        
        parent.setSize(width,height);
        parent.repaint();
    }
    
    /** Lets the user drag a rectangle on the component to zoom in on it;
     * a double click resets the size.
     */
    protected void enableDragZoom() {
        MouseInputAdapter mouse = new MouseInputAdapter() {
            private Point start;

            public void mousePressed(MouseEvent e) {
                start = e.getPoint();
            }

            public void mouseDragged(MouseEvent e) {
                dragRectangle = new Rectangle(start);
                dragRectangle.add(e.getPoint());
                parent.repaint();
            }

            public void mouseReleased(MouseEvent e) {
                Rectangle rect = dragRectangle;
                dragRectangle = null;
                zoomOnImage(rect);
                parent.repaint();
            }

            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2)
                    resetSize();
            }
        };
        parent.addMouseListener(mouse);
        parent.addMouseMotionListener(mouse);
    }
    
    /** Renders the image at its current scaled size, and the rectangle
     * being dragged out to zoom on.
     */
    public void paint(Graphics g) {
        if (currentImage != null) {
            g.drawImage(currentImage, 0, 0, width, height, parent);
        }
        if (dragRectangle != null) {
            g.drawRect(dragRectangle.x, dragRectangle.y, dragRectangle.width,
                dragRectangle.height);
        }
    }    
    
    public static void main(String[] args) {
        JFrame frame = new JFrame("ImageCanvas");
        URL url = SplashScreen.class.getClassLoader().getResource("jlib/apllogo.png");
        ImageIcon icon = new ImageIcon(url);
        ImageCanvas canvas = new ImageCanvas(icon.getImage() );
        frame.getContentPane().add("Center",canvas);
        frame.setSize(400,400);
        frame.setVisible(true);
        
        JFrame canvasFrame = new JFrame("JImagePanel");
        url = SplashScreen.class.getClassLoader().getResource("jlib/apllogo.png");
        icon = new ImageIcon(url);
        JImagePanel panel = new JImagePanel(icon.getImage() );
        canvasFrame.getContentPane().add("Center",panel);
        canvasFrame.setSize(400,400);
        canvasFrame.setVisible(true);
        
        JFrame zoomCanvasFrame = new JFrame("DragZoomImageCanvas");
        url = SplashScreen.class.getClassLoader().getResource("jlib/apllogo.png");
        icon = new ImageIcon(url);
        ImageCanvas zoomCanvas = new DragZoomImageCanvas(icon.getImage() );
        zoomCanvasFrame.getContentPane().add("Center",zoomCanvas);
        zoomCanvasFrame.setSize(400,400);
        zoomCanvasFrame.setVisible(true);
        
        JFrame zoomPanelFrame = new JFrame("DragZoomJImagePanel");
        url = SplashScreen.class.getClassLoader().getResource("jlib/apllogo.png");
        icon = new ImageIcon(url);
        JImagePanel zoomPanel = new DragZoomJImagePanel(icon.getImage() );
        zoomPanelFrame.getContentPane().add("Center",zoomPanel);
        zoomPanelFrame.setSize(400,400);
        zoomPanelFrame.setVisible(true);
    }
    
    
    
}
