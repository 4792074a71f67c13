/*
 * Lets the user edit the geoplot's view center and horizontal range (the zoom) in a modal dialog.
 * When the action runs, it reads both values from the canvas and seeds a PropertyPanel with them.
 * On Apply, it reads the values back from the panel and writes to the canvas only those that
 * differ, then repaints. A value that cannot be read turns into a warning dialog rather than an
 * exception.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.ui.math.LatitudeDMSField;
import edu.renmefen.jlib.ui.math.LatitudeField;
import edu.renmefen.jlib.ui.math.LengthField;
import edu.renmefen.jlib.ui.math.LongitudeDMSField;
import edu.renmefen.jlib.ui.math.LongitudeField;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** Allow to set some basic properties of a geoplot object. */
public class CanvasPropertiesAction extends JGeoAbstractAction
{
    private static final String NAME = "Geoplot Properties";
    private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/Properties16.png";
    private static final int ACCELERATOR_KEY = KeyEvent.VK_P;
    
    public CanvasPropertiesAction(JGeoCanvas canvas)
    {
        super(NAME, ICON_PATH, canvas);
        setToolTip("Geoplot Properties.");
        setContextHelp("Update the properties of the geoplot.");
        setAccelerator(ACCELERATOR_KEY);
    }
    
    /** Show a dialog containing the current properties that are settable and
     * apply the values that have changed to the geoplot.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Both originals are kept so the Apply branch can compare against them and skip setters
        // for unchanged values.
        LatLonAltPosition center = canvas.getViewCenter();
        Length zoom = canvas.getHorizontalRange();
        
        PropertyPanel panel = new PropertyPanel(center, zoom);
        
        // showOptionDialog returns the index of the chosen button, so "Apply" (index 0) matches
        // OK_OPTION (0). Cancel returns 1 and closing the window returns CLOSED_OPTION (-1), and
        // both skip the update.
        Object[] options = {"Apply", "Cancel"};
        int result = JOptionPane.showOptionDialog(canvas, panel,
                                                  "Set Properties",
                                                  JOptionPane.DEFAULT_OPTION,
                                                  JOptionPane.WARNING_MESSAGE,
                                                  (ImageIcon)getValue(Action.SMALL_ICON),
                                                  options, options[0]);

        // the user has pushed the apply button.  Grab all of the elements
        // and push them into the geoplot
        if (result == JOptionPane.OK_OPTION)
        {
            // user hit apply.  Need to check each field to see if it has
            // changed.
            try
            {
                // The center is applied before the zoom is read, so if getZoom throws, the new
                // center is already set on the canvas while jgeoRepaint is skipped.
                LatLonAltPosition newCenter = panel.getCenter();
                if (!newCenter.equals(center))
                    canvas.setViewCenter(newCenter);
                
                Length newZoom = panel.getZoom();
                if (!newZoom.equals(zoom))
                    canvas.setHorizontalRange(newZoom);
                
                // repaint the geoplot now with the new properties.
                canvas.jgeoRepaint();
            }
            catch (Exception ex)
            {
                // Any exception from reading the fields or setting canvas values ends up here and
                // is shown as a warning; nothing is rethrown.
                String msg = "Could not parse values: " +
                             ex.getMessage();
                JOptionPane.showMessageDialog(canvas, msg,
                                              "Could not update properties.",
                                              JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    
    /** Utility class to make it easier to display the properties available to
     * be changed.
     */
    private class PropertyPanel extends JPanel
    {
        /**
         * Values captured when the dialog opens; they only seed the fields and are never read
         * back.
         */
        private LatLonAltPosition center;
        private LatitudeField latField;
        private LongitudeField lonField;
        private Length zoom;
        private LengthField zoomField;
        
        public PropertyPanel(LatLonAltPosition center, Length zoom)
        {
            this.center = center;
            this.zoom = zoom;
            setupPanel();
        }
        
        /** Set up this panel.*/
        private void setupPanel()
        {
            // Zero rows with two columns lets the grid grow one row per addComp call, label on the
            // left and field on the right.
            setLayout(new GridLayout(0, 2));
            
            // DMS variants are used for input, but they are held through the plain LatitudeField
            // and LongitudeField types.
            latField = new LatitudeDMSField(center.getLatitude());
            addComp("Latitude: ", latField);
            lonField = new LongitudeDMSField(center.getLongitude());
            addComp("Longitude: ", lonField);
            zoomField = new LengthField(zoom);
            addComp("Zoom (canvas width): ", zoomField);
        }
        
        /**
         * Adds the label and the component as one row of the two-column grid; calling order
         * decides row order.
         */
        private void addComp(String label, Component comp)
        {
            add(new JLabel(label));
            add(comp);
        }
        
        public Length getZoom()
        {
            // Any exception thrown while reading the field propagates to the catch in
            // actionPerformed.
            return zoomField.getLength();
        }
        
        public LatLonAltPosition getCenter()
        {
            Latitude lat = latField.getLatitude();
            Longitude lon = lonField.getLongitude();
            // The rebuilt center always carries Depth.ZERO, whatever altitude the original center
            // had.
            return new LatLonAltPosition(lat, lon, Depth.ZERO);
        }
    }
}
