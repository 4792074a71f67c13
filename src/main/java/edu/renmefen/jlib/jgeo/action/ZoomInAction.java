package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NumericalObjectMath;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * This action zooms in the given {@link JGeoCanvas}.
 * 
 *
 */
public class ZoomInAction extends ZoomAction {

	
	private static final long serialVersionUID = 6823382394021559691L;
	
	
	private static final double DEFAULT_ZOOM_FACTOR = 0.5;
	private static final String NAME = "Zoom In";
	private static final int ACCELERATOR_KEY = KeyEvent.VK_A;
	private static final String ICON_PATH = "toolbarButtonGraphics/general/ZoomIn16.gif";
	
	
	/**
	 * This keeps track of the minimum desired zoom range.  It may be null, in which case
	 * it is ignored when zooming in.
	 */
	private Length minimumZoom = null;
	
	
	/**
	 * This keeps track of the multiplicative factor by which the zoom
	 * range will be reduced when the action is performed.  By default this is set to 
	 * {@link #DEFAULT_ZOOM_FACTOR}.
	 * 
	 * @see #getZoomFactor()
	 * @see #setZoomFactor(double)
	 */
	private double zoomFactor = DEFAULT_ZOOM_FACTOR;
	
	
	/**
	 * This will construct an ZoomInAction with a default icon, name, and accelerator.
	 * 
	 * @param canvas The canvas to zoom.
	 */
	public ZoomInAction( final JGeoCanvas canvas ) {

		super( canvas, NAME, 
				ICON_PATH, 
				"Zoom In.", 
				"Zooms in " + DEFAULT_ZOOM_FACTOR + " time the current range of the view.",
				ACCELERATOR_KEY );
		
	}
    

	/**
	 * Zooms the canvas by multiplying its horizontal range by {@link #zoomFactor},
	 * limited by {@link #minimumZoom}.  After zooming, a repaint is triggered.
	 */
	public void actionPerformed( final ActionEvent e ) {
		
		zoom( zoomFactor );
		
		// trigger repaint
		triggerRepaint();

	} 


	/**
	 * @return the minimumZoom.  This may be null, see {@link #minimumZoom} for more info.
	 * 
	 * @see #minimumZoom
	 */
	public Length getMinimumZoom() {
		return minimumZoom;
	}


	/**
	 * @param minimumZoom the minimumZoom to set.  This may be null, see {@link #minimumZoom} for more info.
	 * 
	 * @see #minimumZoom
	 */
	public void setMinimumZoom( final Length minimumZoom ) {
		this.minimumZoom = minimumZoom;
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
	 * @param zoomFactor the zoomFactor to set
	 * 
	 * @see #zoomFactor
	 */
	public void setZoomFactor( final double zoomFactor ) {
		
		if( zoomFactor >= 1 )
			throw new IllegalArgumentException( "ZoomIn factor must be less than 1.0" );
		
		this.zoomFactor = zoomFactor;
		
		// set the tool tip
		setToolTip( "Zooms in " + this.zoomFactor + " times the current range of the view." );
		
	}

    
    /**
     * If a {@link #minimumZoom} has been specified, the maximum of
     * {@link #minimumZoom} and <code>tentativeRange</code> is returned.
     * 
     * @param tentativeRange The current zoom range.
     * 
     * @return a valid zoom range.
     */
    @Override
	protected Length checkLength( final Length tentativeRange ) {
    	
    	if( minimumZoom != null ) 
    		return NumericalObjectMath.max( minimumZoom, tentativeRange );
    	else
    		return tentativeRange;
		
	}
    
   
}
