/*
 * Captures a user-chosen rectangle of the screen. setScreenRectangleFromUser first takes a
 * full-screen screenshot and shows it in an undecorated frame the size of the screen. It then
 * blocks the calling thread while the user drags a rectangle, and the mouse handlers redraw the
 * rectangle and a magnifying ZoomPanel near the cursor. mouseReleased stores the rectangle as
 * result, hides the frame and wakes the waiting thread. getImage then captures that area live with
 * a Robot, and the object's monitor guards result and coordinates the waiting thread with the
 * event thread.
 */
package edu.renmefen.jlib.ui.capture;

import java.awt.AWTException;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class ScreenImageProvider extends JFrame implements ImageProvider, MouseListener, MouseMotionListener
{

    
    /*
     * CLASS VARIABLES
     */
    
    private static final int ZOOM_PANEL_SIZE = 150;
    /**
     * A 15 by 15 source area is drawn into the 150 by 150 panel, magnifying it roughly tenfold.
     */
    private static final int ZOOM_IMAGE_DIM = 15;
    /**
     * Gap in pixels between the cursor and the nearest edge of the magnifier.
     */
    private static final int ZOOM_PANEL_OFFSET = 20;
    private static final Cursor CROSSHAIR = new Cursor (Cursor.CROSSHAIR_CURSOR);
     /**
      * Black with alpha 150 of 255, so the selection outline is semi-transparent.
      */
     private static final Color HIGHLIGHT_COLOR = new Color (0, 0, 0, 150);
    private static final Stroke HIGHLIGHT_STROKE = new BasicStroke (4f);
    private Robot robot;
    private Point startPoint;
    private Point lastPoint;
    /**
     * The area getImage captures; it is null until a rectangle is set or selected.
     */
    private Rectangle result;
    private Rectangle currentRectangle;
    /**
     * The screenshot taken before the frame appears, painted as its background so the user seems
     * to select directly on the screen.
     */
    private BufferedImage bufferedScreen;
    private ZoomPanel zoom = new ZoomPanel (ZOOM_PANEL_SIZE, ZOOM_PANEL_SIZE);
    /**
     * Off-screen image, created on the first paint and reused afterwards.
     */
    private Image buffer = null;


    /*
     * CONSTRUCTOR
     */

    public ScreenImageProvider () throws AWTException
    {
        // Robot creation throws AWTException where screen capture is unsupported, for example in a
        // headless environment.
        robot = new Robot ();
        zoom.setZoomArea (ZOOM_IMAGE_DIM, ZOOM_IMAGE_DIM);
        addMouseListener (this);
        addMouseMotionListener (this);
        setCursor (CROSSHAIR);
        setUndecorated (true);
    }

    
    
    /*
     * PUBLIC METHODS
     */

    
    public synchronized Image getImage () throws NoImageException
    {
        // result is also null after a press and release without any drag, and after an interrupted
        // selection.
        if (result == null) throw new NoImageException ("No screen area defined.");
        // A zero-width or zero-height rectangle, such as one from a purely vertical drag, makes
        // createScreenCapture throw IllegalArgumentException.
        return robot.createScreenCapture (result);
    }
    

    public synchronized void setScreenRectangle (Rectangle rectangle)
    {
        result = rectangle;
    }
    
    
    public synchronized void setScreenRectangleFromUser ()
    {
        // Clearing result first keeps a previous selection from surviving a new one.
        result = null;
        // The screenshot is taken before the frame becomes visible, so the frame itself is not
        // captured and the first paint has a background.
        prepare ();
        setVisible (true);
        toFront ();
        // mouseReleased hides the frame and notifies once the user has dragged
        while (isVisible ()) try { wait (); } catch (InterruptedException e) { return; }
    }
    
    
    
    

    /*
     * PRIVATE METHODS
     */


    private void prepare ()
    {
        Rectangle rect = getFullScreenRectangle();
        // A snapshot of the whole screen; later painting and magnifying read only this image, not
        // the live screen.
        bufferedScreen = robot.createScreenCapture (rect);
        zoom.setImage (bufferedScreen);
        setSize (rect.width, rect.height);
    }


    /**
     * Normalises two corners into a rectangle with non-negative size, whatever the drag direction.
     * For example, (100,50) and (40,80) give x 40, y 50, width 60, height 30.
     */
    private Rectangle createRectangle (Point p1, Point p2)
    {
        int x = Math.min (p1.x, p2.x);
        int y = Math.min (p1.y, p2.y);
        int w = Math.abs (p1.x - p2.x);
        int h = Math.abs (p1.y - p2.y);
        return new Rectangle (x, y, w, h);
    }


    @Override
    public void paint (Graphics g) 
    {

        // Create a second buffer to reduce flicker
        if (buffer == null)
        {
            Dimension dim = getFullScreenDimension();
            buffer = createImage (dim.width, dim.height);
        }
        Graphics bg = buffer.getGraphics();
        // Redrawing the screenshot first erases the previous outline and magnifier before the new
        // ones are drawn.
        bg.drawImage (bufferedScreen, 0, 0, getBackground(), this);

        // Paint the selection rectangle on the background
        Graphics2D g2d = (Graphics2D) bg;
        g2d.setStroke (HIGHLIGHT_STROKE);
        if (currentRectangle != null)
        {
            bg.setColor (HIGHLIGHT_COLOR);
            g2d.draw (currentRectangle);
        }

        // Paint the zoom panel on the background
        if (lastPoint != null)
        {
            Rectangle rect = getRectangle (lastPoint);
            // A translated, clipped copy of the graphics lets ZoomPanel paint at its own origin,
            // even though it is never added to this frame.
            Graphics movedG = bg.create (rect.x, rect.y, rect.width, rect.height);
            zoom.paintComponent (movedG);
            movedG.dispose ();
        }

        bg.dispose ();
        // Render the buffered background to the screen
        g.drawImage (buffer, 0, 0, getBackground(), this);
    }


        
    /*
     * MOUSE METHODS
     */

    public void mouseMoved (MouseEvent me)
    {
        // Updates the magnifier position before any press, so it follows the cursor while the user
        // aims.
        lastPoint = me.getPoint();
        zoom.setCenter (lastPoint);
        repaint ();
    }


    public void mouseDragged (MouseEvent me)
    {
        lastPoint = me.getPoint();
        synchronized (this)
        {
            // startPoint is always set by mousePressed before any drag event for that press.
            currentRectangle = createRectangle (startPoint, lastPoint);
            zoom.setCenter (lastPoint);
            repaint ();
        }
    }


    public void mousePressed (MouseEvent me)
    {
        startPoint = me.getPoint();
        lastPoint = startPoint;
        zoom.setCenter (startPoint);
    }


    public synchronized void mouseReleased (MouseEvent me)
    {
        // If the mouse was released without a drag, currentRectangle is null and getImage will
        // report no screen area.
        result = currentRectangle;
        currentRectangle = null;
        setVisible (false);
        // Dropping the screenshot references frees the full-screen image between selections; the
        // paint buffer is kept.
        zoom.setImage (null);
        bufferedScreen = null;
        // Wakes the thread waiting in setScreenRectangleFromUser.
        notifyAll ();
    }


    public void mouseClicked (MouseEvent me)
    {
    }


    public void mouseEntered (MouseEvent me)
    {
    }


    public void mouseExited (MouseEvent me)
    {
    }

    
    
    /*
     * TEST CODE
     */
    
    public static void main (String[] args)
    {
        try
        {
            ScreenImageProvider sip = new ScreenImageProvider ();
            // Blocks until the user has dragged an area, then the result is saved as out.png in
            // the working directory.
            sip.setScreenRectangleFromUser ();
            Image img = sip.getImage ();
            File f = new File ("out.png");
            // The cast holds because Robot.createScreenCapture returns a BufferedImage.
            if (ImageIO.write ((RenderedImage) img, "PNG", f))
                System.out.println ("Image written to " + f);
            // Exits explicitly because the AWT threads started by the frame would otherwise keep
            // the JVM running.
            System.exit (0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    public static Dimension getFullScreenDimension ()
    {
        Toolkit tk = Toolkit.getDefaultToolkit();
        return tk.getScreenSize();
    }
    
    
    public static Rectangle getFullScreenRectangle ()
    {
        Dimension dim = getFullScreenDimension();
        return new Rectangle (0, 0, dim.width, dim.height);
    }
    
    
    /**
     * Tries to place the magnifier below-right, above-left, above-right and then below-left of the
     * cursor, taking the first that lies wholly on screen; the last is used unchecked. For
     * example, on a 1920 by 1080 screen with the mouse at (1900,500), the first candidate starts
     * at x 1920 and is off screen, so the second, at (1730,330), is chosen.
     */
    private Rectangle getRectangle (Point mouse)
    {
        Rectangle fullScrn = getFullScreenRectangle ();
        Rectangle rectangle = null;
        int x = mouse.x;
        int y = mouse.y;
        // 1: x + y +
        rectangle = new Rectangle (x + ZOOM_PANEL_OFFSET, y + ZOOM_PANEL_OFFSET, ZOOM_PANEL_SIZE, ZOOM_PANEL_SIZE);
        if (fullScrn.contains (rectangle)) return rectangle;
        // 2: x - y -
        rectangle = new Rectangle (x - ZOOM_PANEL_SIZE - ZOOM_PANEL_OFFSET, y - ZOOM_PANEL_SIZE - ZOOM_PANEL_OFFSET, ZOOM_PANEL_SIZE, ZOOM_PANEL_SIZE);
        if (fullScrn.contains (rectangle)) return rectangle;
        // 3: x + y -
        rectangle = new Rectangle (x + ZOOM_PANEL_OFFSET, y - ZOOM_PANEL_SIZE - ZOOM_PANEL_OFFSET, ZOOM_PANEL_SIZE, ZOOM_PANEL_SIZE);
        if (fullScrn.contains (rectangle)) return rectangle;
        // 4: x - y +
        rectangle = new Rectangle (x - ZOOM_PANEL_SIZE - ZOOM_PANEL_OFFSET, y + ZOOM_PANEL_OFFSET, ZOOM_PANEL_SIZE, ZOOM_PANEL_SIZE);
        return rectangle;
    }


}
