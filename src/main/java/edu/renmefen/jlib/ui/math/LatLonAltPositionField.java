/*
 * Swing panel that edits a latitude-longitude-depth position as three labeled rows, one for each
 * of two angle fields and a length field. The constructors chain down to the three-argument one,
 * which builds each row, shows the position through setPosition and then lays out the rows with
 * setOrientation. setPosition and getPosition convert between the position object and the three
 * sub-fields. The editability, clearing, font and color methods forward each change to the
 * sub-fields; font and colors also go to the labels.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * An input field for lat-lon-altitude triples. If no default is given, the
 * origin is assumed. If no orientation is given, a vertical, box layout is
 * assumed.
 */
public class LatLonAltPositionField
    extends JPanel
    implements SwingConstants
{

    /**
     * Each row panel holds one label and its field side by side; all three are built in the
     * three-argument constructor, not at declaration.
     */
    protected JPanel  latitudePanel = null;
    protected AngleField    latitudeField;
    protected JPanel  longitudePanel = null;
    protected AngleField    longitudeField;
    protected JPanel  depthPanel = null;
    protected LengthField    depthField;

    /**
     * Created during field initialization, so they exist before the constructor body puts them
     * into the row panels.
     */
    protected JLabel latitudeLabel = new JLabel(" Latitude: ");
    protected JLabel longitudeLabel = new JLabel(" Longitude: ");
    protected JLabel depthLabel = new JLabel(" Depth: ");


/******************************************************************************
 * Constructors
 ******************************************************************************/

    /**
     * Creates a field initially representing the origin.
     */
    public LatLonAltPositionField () {
        // Delegates with the origin, so the sub-fields start out showing zero angles and zero
        // depth.
        this(LatLonAltPosition.ORIGIN);
    }

    /**
     * Creates a field initially representing the given position. The layout is
     * vertical
     */
    public LatLonAltPositionField (LatLonAltPosition position) {
        this(position, VERTICAL);
    }

    /**
     * Create a field initially representing the given position with the given
     * orientation.
     */
    public LatLonAltPositionField (LatLonAltPosition position, int orientation)
    {

        // The sub-fields must exist before setPosition runs below, because it writes straight into
        // them.
        latitudeField = new AngleField();
        longitudeField = new AngleField();
        depthField = new LengthField();

        latitudePanel = new JPanel();
        latitudePanel.setLayout(new BoxLayout(latitudePanel, BoxLayout.X_AXIS));
        latitudePanel.add(latitudeLabel);
        latitudePanel.add(latitudeField);

        longitudePanel = new JPanel();
        longitudePanel.setLayout(new BoxLayout(longitudePanel, BoxLayout.X_AXIS));
        longitudePanel.add(longitudeLabel);
        longitudePanel.add(longitudeField);

        depthPanel = new JPanel();
        depthPanel.setLayout(new BoxLayout(depthPanel, BoxLayout.X_AXIS));
        depthPanel.add(depthLabel);
        depthPanel.add(depthField);

        // Display the position in those fields.
        setPosition(position);
        // Set the layout to the given orientation.
        setOrientation(orientation);

    }


/******************************************************************************
 * Instance Methods
 ******************************************************************************/

    /** Changes the layout of this field. */
    public void setOrientation(int orientation) {
        // Removing everything first lets this be called again without adding the three rows a
        // second time.
        removeAll();
        // Any other orientation value leaves the current layout manager in place and only re-adds
        // the rows.
        if (orientation == JLabel.VERTICAL) {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        }
        else if (orientation == JLabel.HORIZONTAL) {
            setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        }
        // The rows are added in this order, so latitude comes first (top or left) and depth last.
        add(latitudePanel);
        add(longitudePanel);
        add(depthPanel);

    }

    /** Sets this field to display the given position */
    public void setPosition (LatLonAltPosition position) {
        // A null position fails here with a NullPointerException, since nothing guards it.
        latitudeField.setAngle(position.getLatitude().asAngle());
        longitudeField.setAngle(position.getLongitude().asAngle());
        depthField.setLength(position.getDepth().asLength());
    }

    /** Returns the position represented by this field. */
    public LatLonAltPosition getPosition() {
        // The angle fields hold plain angles, so they are wrapped back into latitude and longitude
        // types; depth is the reverse of the asLength conversion in setPosition.
        Latitude lat = new Latitude(latitudeField.getAngle());
        Longitude lon = new Longitude(longitudeField.getAngle());
        Depth dep = depthField.getLength().asDepth();
        return new LatLonAltPosition(lat, lon, dep);
    }

    /** Clears the field. */
    public void clearField() {
        latitudeField.clearField();
        longitudeField.clearField();
        depthField.clearField();
    }

    /** Change the editablilty of this field. */
    public void setEditable (boolean editable) {
        // Only the three input fields change; the labels are not affected.
        latitudeField.setEditable(editable);
        longitudeField.setEditable(editable);
        depthField.setEditable(editable);
    }

/******************************************************************************
 * Inherited Methods
 ******************************************************************************/


    /** Set Font */
    public void setFont (Font font) {
    	super.setFont(font);
        // JPanel's constructor installs look-and-feel font and colors before this class's field
        // initializers run, so this override and the color ones below can be called while labels
        // and fields are still null.
        if (latitudeLabel != null) {
        	latitudeLabel.setFont(font);
        }
        if (latitudeField != null) {
        	latitudeField.setFont(font);
        }
        if (longitudeLabel != null) {
        	longitudeLabel.setFont(font);
        }
        if (longitudeField != null) {
        	longitudeField.setFont(font);
        }
       if (depthLabel != null) {
        	depthLabel.setFont(font);
        }
        if (depthField != null) {
        	depthField.setFont(font);
        }
    }

    /** Set Color */
    public void setForeground (Color c) {
    	// The panel gets the color first, then each existing label and field, so every row matches
    	// it.
    	super.setForeground(c);
        if (latitudeLabel != null) {
        	latitudeLabel.setForeground(c);
        }
        if (latitudeField != null) {
        	latitudeField.setForeground(c);
        }
        if (longitudeLabel != null) {
        	longitudeLabel.setForeground(c);
        }
        if (longitudeField != null) {
        	longitudeField.setForeground(c);
        }
       if (depthLabel != null) {
        	depthLabel.setForeground(c);
        }
        if (depthField != null) {
        	depthField.setForeground(c);
        }
    }

    /** Set Color */
    public void setBackground (Color c) {
    	super.setBackground(c);
        if (latitudeLabel != null) {
        	latitudeLabel.setBackground(c);
        }
        if (latitudeField != null) {
        	latitudeField.setBackground(c);
        }
        if (longitudeLabel != null) {
        	longitudeLabel.setBackground(c);
        }
        if (longitudeField != null) {
        	longitudeField.setBackground(c);
        }
       if (depthLabel != null) {
        	depthLabel.setBackground(c);
        }
        if (depthField != null) {
        	depthField.setBackground(c);
        }
    }


}
