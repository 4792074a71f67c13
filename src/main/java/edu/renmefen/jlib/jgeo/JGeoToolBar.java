/*
 * Builds a toolbar of icon-only buttons that drive a JGeoCanvas. The constructor stores the canvas
 * and then fills the bar in a fixed order of groups: panning, zooming, projection and map-layer
 * toggles, image capture, then exit, with separators between them. Each group is a protected
 * method, so a subclass can override one to change that group. These overrides run from the
 * superclass constructor, before the subclass's own field initializers.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.action.BathyAction;
import edu.renmefen.jlib.jgeo.action.ContourAction;
import edu.renmefen.jlib.jgeo.action.ExitAction;
import edu.renmefen.jlib.jgeo.action.MercatorAction;
import edu.renmefen.jlib.jgeo.action.OrthographicAction;
import edu.renmefen.jlib.jgeo.action.PanDownAction;
import edu.renmefen.jlib.jgeo.action.PanLeftAction;
import edu.renmefen.jlib.jgeo.action.PanRightAction;
import edu.renmefen.jlib.jgeo.action.PanUpAction;
import edu.renmefen.jlib.jgeo.action.ZoomInAction;
import edu.renmefen.jlib.jgeo.action.ZoomOutAction;
import edu.renmefen.jlib.jgeo.maps.ColoredBathymetry;
import edu.renmefen.jlib.jgeo.maps.DepthContours;
import edu.renmefen.jlib.ui.capture.ComponentImageProvider;
import edu.renmefen.jlib.ui.capture.ImageCaptureAction;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * JToolBar for monitoring a JGeoCanvas
 *
 */
public class JGeoToolBar extends JToolBar {

	// toolbar canvas i am controlling
	JGeoCanvas canvas;

	public JGeoToolBar(	JGeoCanvas canvas,
			ColoredBathymetry bathy,
			DepthContours contours) {
		// The canvas must be set before setupToolBar runs, because every action below is built
		// with it.
		this.canvas = canvas;
		setupToolBar(bathy, contours);
	}

	/**
	 * Create the toolbar and add actions
	 */
	protected void setupToolBar(ColoredBathymetry bathy, DepthContours contours) {
		setupNavigation();
		addSeparator();
		setupZoom();
		addSeparator();
		setupGeoControl(bathy, contours);
		addSeparator();
		// The capture action takes its image from the canvas component itself.
		addAction(new ImageCaptureAction(new ComponentImageProvider(canvas)));
		setupJVMControl();
	}

	/**
	 * Interface for JVM action;
	 */
	protected void setupJVMControl() {
		addAction(new ExitAction());
	}

	/**
	 * Interface for zooming
	 */
	protected void setupZoom() {
		addAction(new ZoomInAction(canvas));
		addAction(new ZoomOutAction(canvas));
	}

	/**
	 * Interface for navigation
	 */
	protected void setupNavigation() {
		addAction(new PanUpAction(canvas));
		addAction(new PanDownAction(canvas));
		addAction(new PanLeftAction(canvas));
		addAction(new PanRightAction(canvas));
	}

	/**
	 * Interface for changing geography
	 */
	protected void setupGeoControl(	ColoredBathymetry bathy,
			DepthContours contours) {
		addAction(new MercatorAction(canvas));
		addAction(new OrthographicAction(canvas));
		addSeparator();
		// Either layer may be null, in which case its toggle button is left out. The projection
		// buttons and the separator are still added.
		if (bathy != null)
			addAction(new BathyAction(bathy, canvas));
		if (contours != null)
			addAction(new ContourAction(contours, canvas));
	}

	/**
	 * Add actions
	 */
	public void addAction(Action action) {
		JButton button = new JButton(action);
		// The button takes its text from the action, so clearing it leaves only the icon.
		button.setText("");
		add(button);
	}
}
