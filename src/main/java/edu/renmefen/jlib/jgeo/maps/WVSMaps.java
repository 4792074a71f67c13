/*
 * Shows coastline polygons as a map component whose tile cache is a WVSTileCache.
 */
package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.JGeoCanvas;

import java.awt.Color;
import java.io.IOException;

import javax.swing.Action;

/**
 * Displays polygonal data for the global coastlines.
 **/
public class WVSMaps extends MapComponent {

    public WVSMaps(JGeoCanvas canvas, Color color, boolean toggle) {
	super(canvas, color, toggle);
    }

    protected void setTileCache() {
	try {
	    this.tileCache = new WVSTileCache();
	} catch (IOException io1) {
	    io1.printStackTrace();
	}
    }
    
    public Action getAction() {
	throw new UnsupportedOperationException("no action for WVSMaps.");
    }
    
}
