package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NumericalObjectMath;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * This action zooms out the given {@link JGeoCanvas}.
 * 
 *
 */
public class ZoomOutAction extends ZoomAction {

	
	private static final double DEFAULT_ZOOM_FACTOR = 2D;
	private static final String NAME = "Zoom Out";
	private static final int ACCELERATOR_KEY = KeyEvent.VK_Z;
	private static final String ICON_PATH = "toolbarButtonGraphics/general/ZoomOut16.gif";
	
	/**
	 * This keeps track of the maximum desired zoom range.  It may be null, in which case
	 * it is ignored when zooming out.
	 */
	private Length maximumZoom = null;
	
	
	/**
	 * This keeps track of the multiplicative factor by which the zoom
	 * range will be increased when the action is performed.  By default this is set to 
	 * {@link #DEFAULT_ZOOM_FACTOR}.
	 * 
	 * @see #getZoomFactor()
	 * @see #setZoomFactor(double)
	 */
	private double zoomFactor = DEFAULT_ZOOM_FACTOR;
	
	

	/**
	 * This will construct an ZoomOutAction with a default icon, name, and accelerator.
	 * 
	 * @param canvas The canvas to zoom.
	 */
	public ZoomOutAction( final JGeoCanvas canvas ) {

		super( canvas, NAME, 
				ICON_PATH, 
				"Zoom Out.", 
				"Zooms out " + DEFAULT_ZOOM_FACTOR + " times the current range of the view.",
				ACCELERATOR_KEY );
		
	}

	
	/**
	 * @param zoomFactor the zoomFactor to set
	 * 
	 * @see #zoomFactor
	 */
	public void setZoomFactor( final double zoomFactor ) {
		
		if( zoomFactor <= 1 )
			throw new IllegalArgumentException( "ZoomOut factor must be greater than 1.0" );
			
		this.zoomFactor = zoomFactor;
		
		// set the tool tip
		setToolTip( "Zooms out " + this.zoomFactor + " times the current range of the view." );
		
	}
	
	
	/**
	 * @return the zoomFactor
	 * 
	 * @see #zoomFactor
	 */
	public double getZoomFactor() {
		return zoomFactor;
	}

	
	/**
	 * @return the maximumZoom
	 * 
	 * @see #maximumZoom
	 */
	public Length getMaximumZoom() {
		return maximumZoom;
	}


	/**
	 * @param maximumZoom the maximumZoom to set
	 * 
	 * @see #maximumZoom
	 */
	public void setMaximumZoom( final Length maximumZoom ) {
		this.maximumZoom = maximumZoom;
	}


	/**
	 * Zooms the canvas by multiplying its horizontal range by {@link #zoomFactor},
	 * limited by {@link #maximumZoom}.  After zooming, a repaint is triggered.
	 */
	public void actionPerformed( final ActionEvent e ) {
		
		zoom( zoomFactor );
		
		// trigger repaint
		triggerRepaint();

	} 


    /**
     * If a {@link #maximumZoom} has been specified, the minimum of
     * <code>tentativeRange</code> and {@link #maximumZoom} is returned.
     * 
     * @param tentativeRange The current zoom range.
     * 
     * @return a valid zoom range.
     */
    @Override
	protected Length checkLength( final Length tentativeRange ) {
    	
    	if( maximumZoom != null ) 
    		return NumericalObjectMath.min( tentativeRange, maximumZoom );
    	else
    		return tentativeRange;
 
	}
}
