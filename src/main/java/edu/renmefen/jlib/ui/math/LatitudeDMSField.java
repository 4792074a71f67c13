package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.text.TextFormat;
import edu.renmefen.jlib.ui.FixedTextField;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * An input field for Latitude coordinates. This one expects DMS coordinates.
 */
public class LatitudeDMSField
    extends LatitudeField
{

/******************************************************************************
 * Constants
 ******************************************************************************/

    private static final String NORTH = "N";
    private static final String SOUTH = "S";


/******************************************************************************
 * Instance Variables
 ******************************************************************************/

    /** Degree, minute, second and hemisphere inputs */
    FixedTextField degrees;
    FixedTextField minutes;
    JTextField seconds;
    JComboBox hemisphere;


/******************************************************************************
 * Constructors
 ******************************************************************************/

    /**
     * Creates a latitude field initialized to zero.
     */
    public LatitudeDMSField () {
        this(Latitude.ZERO);
    }

    /**
     * Create a field holding the given value.
     */
    public LatitudeDMSField(Latitude initValue) {
        setup();
        setLatitude(initValue);
    }


/******************************************************************************
 * Instance Methods
 ******************************************************************************/

    private void setup() {
        degrees = new FixedTextField(2);
        minutes = new FixedTextField(2);
        seconds = new JTextField(3);
        hemisphere
            = new JComboBox(new String[] { NORTH, SOUTH });

        setLayout(new FlowLayout());

        add(degrees);
        add(new JLabel(":"));
        add(minutes);
        add(new JLabel(":"));
        add(seconds);
        add(new JLabel(" "));
        add(hemisphere);
        hemisphere.setEditable(false);
    }


/******************************************************************************
 * Inherited Methods
 ******************************************************************************/

    /** Returns the latitude represented by this field. */
    public Latitude getLatitude()
        throws NumberFormatException
    {
        int deg = Math.abs(Integer.parseInt(degrees.getText()));
        int min = Math.abs(Integer.parseInt(minutes.getText()));
        double sec = Math.abs(Double.parseDouble(seconds.getText()));
        double val = deg +  min/60d + sec/60d/60d;
        if (hemisphere.getSelectedItem().equals(SOUTH)) {
            val = -val;
        }
        return new Latitude(val, Angle.DEGREES);
    }

    /** Sets the field to display the given latitude. */
    public void setLatitude (Latitude lat) {
        if (lat == null) {
            clearField();
            return;
        }

        // Assume we're given Degrees (not ddmmss)
        double val = Accessor.getDoubleValue(lat, Angle.DEGREES);
        boolean north = val >= 0;
        val = Math.abs(val);
        int deg = (int) Math.floor(val);
        double rem = (val - deg);

        // Split the fractional degrees into minutes and seconds.
        rem = rem * 60;
        int min = (int) Math.floor(rem);
        rem = rem - min;
        double sec = rem * 60;

        // Pad this string out to 2 characters: ddmmss.
        String degVal = TextFormat.pad(Integer.toString(deg), '0', 2, TextFormat.JUSTIFY_RIGHT);
        degrees.setText(degVal);
        degrees.setCaretPosition(0);

        // Pad this string out to 2 characters: ddmmss.
        String minVal = TextFormat.pad(Integer.toString(min), '0', 2, TextFormat.JUSTIFY_RIGHT);
        minutes.setText(minVal);
        minutes.setCaretPosition(0);

        seconds.setText(Double.toString(sec));
        seconds.setCaretPosition(0);

        if (north) {
            hemisphere.setSelectedItem(NORTH);
        }
        else {
            hemisphere.setSelectedItem(SOUTH);
        }
    }

    /** Clears this field. */
    public void clearField() {
        degrees.setText("");
        minutes.setText("");
        seconds.setText("");
        hemisphere.setSelectedItem(NORTH);
    }

    /** Change the editablilty of this field. */
    protected void makeEditable (boolean b) {
        degrees.setEditable(b);
        minutes.setEditable(b);
        seconds.setEditable(b);
        hemisphere.setEnabled(b);
    }

}
