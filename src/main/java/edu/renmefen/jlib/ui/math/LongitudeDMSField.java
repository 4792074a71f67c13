package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.text.TextFormat;
import edu.renmefen.jlib.ui.FixedTextField;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * An input field for Longitude coordinates. This one expects DMS coordinates.
 */
public class LongitudeDMSField
    extends LongitudeField
{

/******************************************************************************
 * Constants
 ******************************************************************************/

    private static final String EAST = "E";
    private static final String WEST = "W";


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
     * Creates a longitude field initialized to zero.
     */
    public LongitudeDMSField () {
        this(Longitude.ZERO);
    }

    /**
     * Create a field holding the given value.
     */
    public LongitudeDMSField(Longitude initValue) {
        setup();
        setLongitude(initValue);
    }


/******************************************************************************
 * Instance Methods
 ******************************************************************************/

    private void setup() {
        degrees = new FixedTextField(3);
        minutes = new FixedTextField(2);
        seconds = new JTextField(3);
        hemisphere
            = new JComboBox(new String[] { EAST, WEST });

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

    /** Returns the longitude represented by this field. */
    public Longitude getLongitude()
        throws NumberFormatException
    {
        int deg = Math.abs(Integer.parseInt(degrees.getText()));
        int min = Math.abs(Integer.parseInt(minutes.getText()));
        double sec = Math.abs(Double.parseDouble(seconds.getText()));
        double val = deg +  min/60d + sec/60d/60d;
        if (hemisphere.getSelectedItem().equals(WEST)) {
            val = -val;
        }
        return new Longitude(val, Angle.DEGREES);
    }

    /** Sets the field to display the given longitude. */
    public void setLongitude (Longitude lon) {
        if (lon == null) {
            clearField();
            return;
        }

        // Assume we're given Degrees (not ddmmss)
        double val = Accessor.getDoubleValue(lon, Angle.DEGREES);
        boolean east = val >= 0;
        val = Math.abs(val);
        int deg = (int) Math.floor(val);
        double rem = (val - deg);

        // Split the fractional degrees into minutes and seconds.
        rem = rem * 60;
        int min = (int) Math.floor(rem);
        rem = rem - min;
        double sec = rem * 60;

        // Pad this string out to 3 characters: dddmmss.
        String degVal = TextFormat.pad(Integer.toString(deg), '0', 3, TextFormat.JUSTIFY_RIGHT);
        degrees.setText(degVal);
        degrees.setCaretPosition(0);

        // Pad this string out to 2 characters: dddmmss.
        String minVal = TextFormat.pad(Integer.toString(min), '0', 2, TextFormat.JUSTIFY_RIGHT);
        minutes.setText(minVal);
        minutes.setCaretPosition(0);

        seconds.setText(Double.toString(sec));
        seconds.setCaretPosition(0);

        if (east) {
            hemisphere.setSelectedItem(EAST);
        }
        else {
            hemisphere.setSelectedItem(WEST);
        }
    }

    /** Clears this field. */
    public void clearField() {
        degrees.setText("");
        minutes.setText("");
        seconds.setText("");
        hemisphere.setSelectedItem(EAST);
    }

    /** Change the editablilty of this field. */
    protected void makeEditable (boolean b) {
        degrees.setEditable(b);
        minutes.setEditable(b);
        seconds.setEditable(b);
        hemisphere.setEnabled(b);
    }

}
