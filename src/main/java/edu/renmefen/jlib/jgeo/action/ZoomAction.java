package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.math.Length;

/**
 * This is the base class for some classes that zoom JGeo. This should not be used directly.
 *
 */
abstract class ZoomAction extends JGeoAbstractAction {
		

	/**
	 * Creates a new instance of <code>ZoomAction</code> for <code>canvas</code>.
	 */
	protected ZoomAction( final JGeoCanvas canvas, final String name, final String iconFilePath, final String toolTipText, final String contextHelpText, final int acceleratorKey ) {

		super( name, iconFilePath, canvas );
		
		// set the tool tip
		setToolTip( toolTipText );
		
		// set the context help
		setContextHelp( contextHelpText );
		
		// set the accelerator key
		setAccelerator( acceleratorKey );
		
	}    	

	
	/**
	 * This is called by subclasses to zoom {@link #canvas}.
	 * 
	 * @param factor The zoom factor by which to multiply the current range.
	 */
	protected void zoom( final double factor ) {
		
		// get the current range
		Length len = canvas.getHorizontalRange();
		
		// multiply by the zoom factor
		len = len.times( factor );
		
		// force the range to be permissible
		len = checkLength( len );
		
		// set the horizontal range
		canvas.setHorizontalRange( len );
		
	} 
	
	
	/**
	 * This method shall return a valid {@link Length}
	 * <code>range</code> given the <code>range</code> produced by a zoom.
	 * The intent is to limit the <code>range</code> according to the action's zoom limits.
	 * 
	 * @param tentativeRange The range produced by the zoom.
	 * @return a valid zoom range.
	 * 
	 * @see ZoomOutAction#checkLength(Length)
	 * @see ZoomInAction#checkLength(Length)
	 */
	protected abstract Length checkLength( Length tentativeRange );
	
}
