/*
 * Shows an image scaled to a requested size and, while a mouse button is held over it, draws a
 * square window of the full-resolution original around the pointer. setImage loads the image,
 * records its original size and calls generateRenderedImage, which builds the scaled copy, sets
 * the preferred size and keeps the window inside the scaled bounds. Mouse events store the pointer
 * position and a zooming flag, and arrow keys change the zoom level and the window size. Each of
 * these changes ends in repaint, so paintComponent redraws from this shared state, mapping pointer
 * coordinates in scaled-image space proportionally onto the original.
 */
package edu.renmefen.jlib.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class MagnificationPanel extends JPanel
	implements MouseMotionListener, MouseListener,
	KeyListener  {
	
    protected static final Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);
    protected static final Cursor CROSSHAIR_CURSOR = new Cursor(Cursor.CROSSHAIR_CURSOR);
	Image	originalImage;
	/**
	 * Scaled copy drawn as the base layer; its true size is held in renderedWidth and
	 * renderedHeight.
	 */
	Image	renderedImage;
	int		origWidth;
	int		origHeight;
	/**
	 * Size of the magnification window in panel pixels; every setter keeps width and height equal.
	 */
	int		magWinWidth;
	int		magWinHeight;
	int		renderedWidth;
	int		renderedHeight;
	/**
	 * Pointer position in scaled-image coordinates, or -1 when the pointer is not over the panel.
	 */
	int		mouseX;
	int		mouseY;
	/**
	 * Original pixels per window pixel: the window shows about magWin * level original pixels
	 * across, so values below 1 enlarge and smaller values zoom further.
	 */
	double	magnificationLevel;
	/**
	 * True only between a mouse press and its release; a plain move also clears it.
	 */
	boolean	currentlyZooming;

	public MagnificationPanel() {
		this(null,0,0,false);
	}
	
	public MagnificationPanel(Image origImage) {
		this(origImage, 1.0);
	}

	/**
	 * The image is loaded first so getWidth and getHeight report real sizes; zoomToPercent is a
	 * factor, e.g. 0.5 on an 800x600 image gives 400x300.
	 */
	public MagnificationPanel(Image origImage, double zoomToPercent) {
		if (origImage == null) {
			initialize(null,0,0,false);
		}
		else {
			loadImage(origImage);
			initialize(origImage,(int) (origImage.getWidth(null)*zoomToPercent),
					(int) (origImage.getHeight(null)*zoomToPercent),false);
		}
	}
	
	public MagnificationPanel(Image origImage, int scaledWidth, int scaledHeight, boolean maintainAspectRatio) {
		initialize(origImage,scaledWidth,scaledHeight,maintainAspectRatio);
	}

	private void initialize(Image origImage, int scaledWidth, int scaledHeight, boolean maintainAspectRatio) {
		// Focusable so keyPressed gets arrow keys; mouseEntered requests the focus.
		setFocusable(true);
		setFocusTraversalKeysEnabled(false);
		addMouseMotionListener(this);
	    addMouseListener(this);
		addKeyListener(this);
		currentlyZooming = false;
		// -1 marks that no scaled image exists yet.
		renderedWidth  = -1;
		renderedHeight = -1;
		mouseX   = -1;
		mouseY   = -1;
		magnificationLevel = 0.75;
		magWinWidth  = 100;
		magWinHeight = 100;
		
		setImage(origImage, scaledWidth, scaledHeight, maintainAspectRatio);
	}

	/**
	 * Blocks until the image has fully loaded, so later getWidth and getHeight calls return its
	 * size instead of -1 for a still-loading image.
	 */
	protected void loadImage(Image img) {
		if (img != null) {
			try {
				MediaTracker mt = new MediaTracker(this);
				mt.addImage(img,0);
				mt.waitForID(0);
			}
			catch (InterruptedException e) {}
		}
	}
	
	public void setImage(Image origImage) {
		if (origImage == null) {
			setImage(null,0,0,false);
		}
		else setImage(origImage, 1.0);
	}
	
	public void setImage(Image origImage, double zoomToPercent) {
		if (origImage == null) {
			setImage(null,0,0,false);
		}
		else {
			loadImage(origImage);
			setImage(origImage,(int) (origImage.getWidth(null)*zoomToPercent),
					(int)(origImage.getHeight(null)*zoomToPercent),false);
		}
	}

	/**
	 * Null clears the image but leaves the scaled sizes untouched; paintComponent then draws only
	 * the background.
	 */
	public void setImage(Image origImage, int scaledWidth, int scaledHeight, boolean maintainAspectRatio) {
		originalImage = origImage;
		if (originalImage != null) {
			loadImage(originalImage);
			origWidth  = originalImage.getWidth(null);
			origHeight = originalImage.getHeight(null);
			generateRenderedImage(scaledWidth, scaledHeight, maintainAspectRatio);
		}
		repaint();
	}
    
	public int getRenderedWidth() {
		return renderedWidth;
	}
	
	public int getRenderedHeight() {
		return renderedHeight;
	}
	
	/**
	 * Returns the height, which equals the width because every change keeps the window square.
	 */
	public int getMagnificiationWindowSize() {
		return magWinHeight;
	}
	
	public double getMagnficiationLevel() {
		return magnificationLevel;
	}
	
	public void setMagnificationLevel(double level) {
		magnificationLevel = level;
        repaint();
	}
	
	/**
	 * Non-positive sizes are ignored; a size that would not fit is cut to the smaller scaled side.
	 */
	public void setMagnificationWindowSize(int sizeInPixels) {
		if (sizeInPixels > 0) {
			magWinWidth = sizeInPixels;
			
			// The magnification window is always square.
			magWinHeight = sizeInPixels;
			
			ensureMagnificationWindowFits();
		}
	}
	
	public void generateRenderedImage(int scaledWidth, int scaledHeight, boolean maintainAspectRatio) {
    	if (originalImage != null) {
    		// Keeps the original ratio by fitting to the side that shrinks more in pixels.
    		// Example: 800x600 asked for 400x400 gives wDiff 400 and hDiff 200, so the width stays
    		// 400 and the height becomes 400 / 1.333 = 300.
    		if (maintainAspectRatio) {
    			int	wDiff = origWidth  - scaledWidth;
    			int	hDiff = origHeight - scaledHeight;
    			double oRatio = ((double) origWidth) / ((double) origHeight);
    			if (wDiff < hDiff)
    				scaledWidth  = (int) (((double) scaledHeight) * oRatio);
    			else scaledHeight = (int) (((double) scaledWidth)  / oRatio);
    			// Keeps each side at least one pixel for very thin images.
    			scaledWidth  = Math.max(scaledWidth,1);
    			scaledHeight = Math.max(scaledHeight,1);
    		}

    		renderedImage  = originalImage.getScaledInstance(scaledWidth,scaledHeight, Image.SCALE_SMOOTH);
    		// Waits for scaling to finish so the actual rendered size can be read back.
    		loadImage(renderedImage);
	    	renderedWidth  = renderedImage.getWidth(null);
	    	renderedHeight = renderedImage.getHeight(null);
			ensureMagnificationWindowFits();
			// Publishes the new size so an enclosing layout resizes the panel.
			setPreferredSize(new Dimension(renderedWidth,renderedHeight));
			invalidate();
			Container c = getParent();
			if (c != null)
				c.validate();
	        repaint();
    	}
	}
	
	/**
	 * Resizes the square window to the smaller scaled side when it overflows either side; e.g. 100
	 * on a 300x80 image becomes 80.
	 */
	protected void ensureMagnificationWindowFits() {
		if ((magWinWidth > renderedWidth) || (magWinHeight > renderedHeight)) {
			int newSize = Math.min(renderedWidth, renderedHeight);
			magWinWidth  = newSize;
			magWinHeight = newSize;
		}
	}
	
    protected boolean overImage(int x, int y) {
    	// Both bounds are inclusive; the -1 position set on exit always fails.
    	return ((x <= renderedWidth) && (y <= renderedHeight) && (x >= 0) && (y >= 0));
    }
    
    @Override
    public void paintComponent(Graphics g) {
    	int halfww, halfwh;
    	
    	super.paintComponent(g);    						//	Erase background
    	if (originalImage == null) return;					//	Make sure we have an image first
    	
    	//	Draw the entire image completely in the viewing area.
    	g.drawImage(renderedImage, 0,0,renderedWidth,renderedHeight, 0,0,renderedWidth,renderedHeight, null);
    	if (!overImage(mouseX,mouseY)) return;				//	Make sure our mouse location is within the viewing area
    	halfww = magWinWidth  / 2;							//	Store this for quick reference
    	halfwh = magWinHeight / 2;
    	
    	// TODO Rewrite the follow code to draw a bitmap of the ORIGINAL size of the image.
    	// 		If the bitmap size is larger than the current screen panel size, scroll
    	//		will have to be added.
    	
		//	These variables define the source area on the ORIGINAL.
		//	We define the source area be centering on the mouse location if zooming.
		int		sx0,sx1,sy0,sy1, dx0,dx1,dy0,dy1;
		if (currentlyZooming) {
			// Maps the pointer to the same relative spot on the original. Example: original 800
			// wide, scaled 400, mouseX 100, window 100, level 0.75: the centre is 200, the half
			// span is (int)(50*0.75) = 37, so the source runs from 163 to 237.
			double percentX = ((double) mouseX) / ((double) renderedWidth);
			double percentY = ((double) mouseY) / ((double) renderedHeight);
	    	sx0 = (int) (origWidth*percentX)  - (int) (halfww * magnificationLevel);	//	Calculate the actual
	    	sy0 = (int) (origHeight*percentY) - (int) (halfwh * magnificationLevel);	//	source area that
	    	sx1 = (int) (origWidth*percentX)  + (int) (halfww * magnificationLevel);	//	is represent by
	    	sy1 = (int) (origHeight*percentY) + (int) (halfwh * magnificationLevel);	//	this window.
			// Each overflow shifts the source box back toward the image while keeping its width.
			if (sx0 < 0)		{ int diff = 0-sx0; 		sx0 += diff; sx1 += diff; }		//	If beyond
			if (sx1 > origWidth){ int diff = sx1-origWidth; sx0 -= diff; sx1 -= diff; }		//	image
			if (sy0 < 0)		{ int diff = 0-sy0; 		sy0 += diff; sy1 += diff; }		//	bounds,
			if (sy1 > origHeight){int diff = sy1-origHeight;sy0 -= diff; sy1 -= diff; }		//	adjust
			dx0 = mouseX-halfww;			// Now calculate the destination area and make sure
			dy0 = mouseY-halfwh;			// it satisfies the following conditions:
			dx1 = mouseX+halfww;			// 1) 	be NO LARGER then magWinWidth x magWinHeight in size
			dy1 = mouseY+halfwh;			// 2)	be located within the DEST image bounds starting at (0,0)
			// The same shifting for the destination makes the window slide along the panel edges
			// instead of being clipped.
			if (dx0 < 0)		{ int diff = 0-dx0; 		dx0 += diff; dx1 += diff; }
			if (dx1 > renderedWidth){ int diff = dx1-renderedWidth; dx0 -= diff; dx1 -= diff; }
			if (dy0 < 0)		{ int diff = 0-dy0; 		dy0 += diff; dy1 += diff; }
			if (dy1 > renderedHeight){ int diff = dy1-renderedHeight; dy0 -= diff; dy1 -= diff; }
			g.drawImage(originalImage, dx0,dy0,dx1,dy1, sx0,sy0,sx1,sy1, null);
		}
    	
    	// The gray box marks the part of the scaled image that the window covers. With the example
    	// above: 75 of 800 original pixels, so hvw = (int)(400 * 0.09375) / 2 = 37 / 2 = 18, and
    	// the box is 36 wide.
    	int wwOnOrig = (int) (magWinWidth * magnificationLevel);					// Calculate the size and
    	int whOnOrig = (int) (magWinHeight * magnificationLevel);					// position of the
    	double percentageOfOrigX = ((double) wwOnOrig) / ((double) origWidth);		// evaluation box
    	double percentageOfOrigY = ((double) whOnOrig) / ((double) origHeight);		// relative to the
    	int hvw = (int) (renderedWidth *percentageOfOrigX)/2;							// where it would be on
    	int hvh = (int) (renderedHeight*percentageOfOrigY)/2;							// the original image.
    	
    	//	Drawing Mouse position
    	if (mouseX >= 0) {
    		g.setColor(Color.GRAY);				// Draw box surrounding the area to be magnified
    		int vw = hvw*2; int vh = hvh*2;
    		// Centred on the pointer and pushed back inside the scaled image at the right and
    		// bottom edges.
    		int boxX = Math.max(0,mouseX-hvw); if (boxX+vw > renderedWidth)  boxX = renderedWidth-vw;
    		int boxY = Math.max(0,mouseY-hvh); if (boxY+vh > renderedHeight) boxY = renderedHeight-vh;
    		g.drawRect(boxX,boxY, vw,vh);
    		// Draw the magnification window border
    		//	Create a rectangle whose corners touch the magnification window border.
    		boxX = Math.max(0,mouseX-halfww); if (boxX+magWinWidth  > renderedWidth)  boxX = renderedWidth-magWinWidth;
    		boxY = Math.max(0,mouseY-halfwh); if (boxY+magWinHeight > renderedHeight) boxY = renderedHeight-magWinHeight;
    		// Each corner mark is 10 percent of the side, and at least one pixel.
    		int widthDash = Math.max(1,(int) (magWinWidth * 0.1));
    		g.drawLine(boxX,boxY,boxX +widthDash,boxY);								// NORTHWEST
    		g.drawLine(boxX +magWinWidth -widthDash,boxY,boxX +magWinWidth ,boxY);
    		g.drawLine(boxX,boxY +magWinHeight,boxX +widthDash,boxY +magWinHeight);	//	SOUTHWEST
    		g.drawLine(boxX +magWinWidth -widthDash,boxY +magWinHeight,				//	SOUTHEAST
    				   boxX +magWinWidth ,boxY +magWinHeight);
    		int heightDash = Math.max(1,(int) (magWinHeight * 0.1));
    		g.drawLine(boxX,boxY,boxX,boxY +heightDash);								//	NORTHWEST
    		g.drawLine(boxX,boxY +magWinHeight -heightDash,boxX,boxY +magWinHeight);//	SOUTHWEST
    		g.drawLine(boxX +magWinWidth,boxY,boxX +magWinWidth,boxY +heightDash);	//	NORTHEAST
    		g.drawLine(boxX +magWinWidth,boxY +magWinHeight -heightDash,			//	SOUTHEAST
    				   boxX +magWinWidth,boxY +magWinHeight);
    	}
    }

	/**
	 * Dragging keeps the zooming flag set by mousePressed and only moves the window.
	 */
	public void mouseDragged(MouseEvent event) {
		mouseX = event.getX();
		mouseY = event.getY();
		repaint();
	}
		
	public void mouseMoved(MouseEvent event) {
		currentlyZooming = false;
		mouseX = event.getX();
		mouseY = event.getY();
		repaint();
	}
	
    @Override
	public void keyPressed(KeyEvent event) {
    	// Up cuts the level by a quarter (0.75 to 0.5625), so fewer original pixels fill the
    	// window and the zoom deepens; down raises it by a quarter (0.75 to 0.9375).
    	if (event.getKeyCode() == KeyEvent.VK_UP) 			magnificationLevel -= (magnificationLevel * 0.25);	//	up arrow
    	else if (event.getKeyCode() == KeyEvent.VK_DOWN) 	magnificationLevel += (magnificationLevel * 0.25);	//	down arrow
    	else if (event.getKeyCode() == KeyEvent.VK_LEFT) {										//	left arrow
    		// Left shrinks the window by 15, never below 10.
    		magWinWidth  = Math.max(10,magWinWidth  - 15);
    		magWinHeight = Math.max(10,magWinHeight - 15);
    	}
    	else if (event.getKeyCode() == KeyEvent.VK_RIGHT) {										//	right arrow
    		// Right grows the window by 15, up to the smaller scaled side; without an image it
    		// does nothing.
    		if (originalImage == null) return;
    		int smallerDim = Math.min(renderedWidth, renderedHeight);
    		magWinWidth  = Math.min(smallerDim,magWinWidth  + 15);
    		magWinHeight = Math.min(smallerDim,magWinHeight + 15);
    	}
    	else return;
    	repaint();
    }

	public void keyReleased(KeyEvent event) { }

	public void keyTyped(KeyEvent event) { }

	public void mouseClicked(MouseEvent e) { }

	/**
	 * Takes focus so arrow keys reach keyPressed without a click.
	 */
	public void mouseEntered(MouseEvent e) { 
        requestFocus();
        setCursor(CROSSHAIR_CURSOR);
    }

	public void mouseExited(MouseEvent e) {
        // -1 makes overImage fail, which hides the window and the box on the next paint.
        mouseX = -1;
        mouseY = -1;
        setCursor(DEFAULT_CURSOR);
        repaint();
    }

	public void mousePressed(MouseEvent e) { 
		currentlyZooming = true;
        repaint();
    }

	public void mouseReleased(MouseEvent e) { 
		currentlyZooming = false;
		repaint();
    }
}
