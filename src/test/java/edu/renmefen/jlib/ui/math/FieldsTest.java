/*
 * Tests the unit-aware input fields and dialogs: a date and time with a zone, an angle, a
 * frequency, a three-part position, and degrees-minutes-seconds latitude and longitude. Most tests
 * set a value and read it back through the fields' public parts, both in editable form, where the
 * unit or zone comes from a combo box, and in view form, where it is written in the text. The
 * dialog tests start a Swing timer that fills in and closes the next dialog, because the show
 * methods block until it closes.
 */
package edu.renmefen.jlib.ui.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Frequency;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NarrowBandFrequency;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

public class FieldsTest {

    @Test
    public void theDateTimeTextRoundTripsInTheEditableAndTheViewForm() {
        TimeZone chicago = TimeZone.getTimeZone("America/Chicago");
        DateTime morning = new DateTime(chicago, 2021, Calendar.JULY, 4, 9, 30, 0);
        DateTimeField field = new DateTimeField(morning, chicago);
        // In editable form the text carries no zone; it is the wall time in the zone the field was
        // given.
        assertEquals("Jul 04, 2021 09:30:00 AM", field.valueTextField.getText());
        assertEquals(morning, field.getDateTime());

        // the zone comes from the combo box: the same wall time in Tokyo is 14 h earlier
        field.timeZonesComboBox.setSelectedItem("Asia/Tokyo");
        DateTime tokyo = field.getDateTime();
        // Chicago is on daylight time in July at UTC-5 and Tokyo is at UTC+9, which gives the 14
        // hours.
        assertEquals(-14 * 3600.0, tokyo.getDoubleValue(Time.SECONDS) - morning.getDoubleValue(Time.SECONDS), 0);

        // in view form the text carries the zone ID
        field.setEditable(false);
        assertEquals("Jul 04, 2021 09:30:00 AM Asia/Tokyo", field.valueTextField.getText());
        assertEquals(tokyo, field.getDateTime());
        field.setDateTime(morning, chicago);
        assertEquals("Jul 04, 2021 09:30:00 AM America/Chicago", field.valueTextField.getText());
        assertEquals(morning, field.getDateTime());
    }

    @Test
    public void settingADateTimeInAZoneSelectsThatZoneSoItReadsBackUnchanged() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        DateTime morning = new DateTime(utc, 2021, Calendar.JULY, 4, 9, 30, 0);
        DateTimeField field = new DateTimeField(morning, utc);
        // 09:30 UTC is 18:30 in Tokyo; the field shows that wall time and selects Tokyo in the
        // combo box, so reading it back in that zone gives the original instant.
        field.setDateTime(morning, TimeZone.getTimeZone("Asia/Tokyo"));
        assertEquals("Jul 04, 2021 06:30:00 PM", field.valueTextField.getText());
        assertEquals("Asia/Tokyo", field.timeZonesComboBox.getSelectedItem());
        assertEquals(morning, field.getDateTime());
    }

    @Test
    public void aFrequencyPaneShownInHertzReadsBackWhatTheUserEntersInKilohertz() {
        UiTests.assumeDisplay();
        // The timer is started before the dialog call, since the call blocks until the dialog
        // closes.
        String[] shown = answer("0.75", "kiloHertz", JOptionPane.OK_OPTION);
        NarrowBandFrequency f = NarrowBandFrequencyPane.showInputNarrowBandFrequencyDialog(null, "Frequency",
            "Input a value and choose a unit.", new NarrowBandFrequency(2.5, Frequency.KILOHERTZ), Frequency.HERTZ);
        // The pane showed 2.5 kHz in its display unit, hertz, as 2500.0.
        assertEquals("2500.0", shown[0]);
        // The typed 0.75 is read in the unit chosen in the combo box, kiloHertz, giving 750 Hz.
        assertEquals(750, Accessor.getDoubleValue(f, Frequency.HERTZ), 1e-9);
    }

    @Test
    public void anInputDialogGivesNullOnCancel() {
        UiTests.assumeDisplay();
        answer("90", "degrees", JOptionPane.CANCEL_OPTION);
        // Cancel gives null even though a value and a unit were filled in.
        assertNull(AnglePane.showInputAngleDialog(null, "Bearing", "Bearing?", new Angle(45, Angle.DEGREES)));
    }

    @Test
    public void aFieldTakesItsUnitFromTheComboBoxWhenEditableAndFromItsTextInViewForm()
        throws Exception {
        AngleField field = new AngleField(new Angle(180, Angle.DEGREES), Angle.RADIANS);
        // 180 degrees shown in radians is pi, printed as Java's full double text.
        assertEquals(String.valueOf(Math.PI), field.valueTextField.getText());
        field.valueTextField.setText("90");
        field.unitComboBox.setSelectedItem("degrees");
        // The typed 90 is read in the unit picked in the combo box, degrees, not in the radians it
        // was shown in.
        assertEquals(new Angle(90, Angle.DEGREES), field.getAngle());

        field.setEditable(false);
        assertEquals("90 degrees", field.valueTextField.getText());
        assertEquals(new Angle(90, Angle.DEGREES), field.getAngle());
        // In view form the field has a single child component, with the unit folded into its text.
        assertEquals(1, field.getComponentCount());

        // a cleared field shows no lone unit in view form
        field.setEditable(true);
        field.clearField();
        field.setEditable(false);
        assertEquals("", field.valueTextField.getText());
        try {
            // A Length's units do not fit an angle, so setNumericalObject must throw
            // IncompatibleUnitsException.
            field.setNumericalObject(Length.ZERO);
            throw new AssertionError("a Length was taken for an Angle");
        } catch (IncompatibleUnitsException expected) {
        }
    }

    @Test
    public void aPositionFieldShowsItsThreePartsAndReadsThemBack() {
        LatLonAltPosition p = new LatLonAltPosition(new Latitude(38.5, Angle.DEGREES),
            new Longitude(-76.25, Angle.DEGREES), new Depth(30, Length.METERS));
        LatLonAltPositionField field = new LatLonAltPositionField(p);
        field.setEditable(false);
        String texts = "";
        // all walks the field in child order, so the texts come as latitude, longitude, then
        // depth.
        for (JTextField t : all(field, JTextField.class)) {
            texts += t.getText() + "; ";
        }
        assertEquals("38.5 degrees; -76.25 degrees; 30.0 meters; ", texts);
        assertEquals(p, field.getPosition());
    }

    @Test
    public void dmsFieldsTakeDegreesMinutesSecondsAndHemisphere() throws Exception {
        LatitudeDMSField lat = new LatitudeDMSField();
        lat.clearField();
        type(lat.degrees, "38");
        type(lat.minutes, "30");
        type(lat.seconds, "00");
        // 38 degrees 30 minutes 0 seconds is 38 + 30 / 60 = 38.5 degrees, and the hemisphere left
        // at its starting choice gives a positive latitude.
        assertEquals(new Latitude(38.5, Angle.DEGREES), lat.getLatitude());
        lat.setLatitude(new Latitude(-12.75, Angle.DEGREES));
        // -12.75 degrees splits into 12 degrees, 0.75 x 60 = 45 minutes and 0 seconds, with S for
        // the negative sign.
        assertEquals("12 45 0.0 S", lat.degrees.getText() + " " + lat.minutes.getText() + " "
            + lat.seconds.getText() + " " + lat.hemisphere.getSelectedItem());

        LongitudeDMSField lon = new LongitudeDMSField();
        lon.clearField();
        type(lon.degrees, "1234");
        // The degrees box keeps only three digits, so the fourth key is dropped.
        assertEquals("123", lon.degrees.getText());
        type(lon.minutes, "15");
        type(lon.seconds, "36");
        lon.hemisphere.setSelectedItem("W");
        // 123 + 15 / 60 + 36 / 3600 = 123.26 degrees, made negative by choosing W.
        assertEquals(-123.26, Accessor.getDoubleValue(lon.getLongitude(), Angle.DEGREES), 1e-12);
    }

    /** Types the text into the field one key at a time, on the event thread as keys come. */
    private static void type(final JTextField field, String text) throws Exception {
        for (final char c : text.toCharArray()) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // replaceSelection inserts at the caret as a typed key would, so per-key
                    // checks such as the three-digit limit on degrees apply as in real typing.
                    field.replaceSelection(String.valueOf(c));
                }
            });
        }
    }

    /**
     * Once the next dialog has shown (a tick after it shows, as JOptionPane resets its value
     * then), notes the text its field shows, types the answer into it, picks the unit and
     * presses the option.
     */
    private static String[] answer(final String typed, final String unit, final int option) {
        final String[] shown = new String[1];
        // The timer is built before its listener is added so the listener can stop it through the
        // final variable.
        final Timer timer = new Timer(100, null);
        timer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog) {
                        JTextField field = all(w, JTextField.class).get(0);
                        if (shown[0] == null) {
                            shown[0] = field.getText();
                            return;
                        }
                        // Stopping first keeps the dialog from being answered a second time on a
                        // later tick.
                        timer.stop();
                        field.setText(typed);
                        all(w, JComboBox.class).get(0).setSelectedItem(unit);
                        // Setting the option pane's value closes the dialog and makes the blocked
                        // show call return with that option.
                        all(w, JOptionPane.class).get(0).setValue(option);
                    }
                }
            }
        });
        timer.start();
        // The array is filled later on the event thread; the caller reads it only after the dialog
        // call has returned.
        return shown;
    }

    /** The components of that type in the container, in the order they are laid out. */
    static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // The component itself comes first, then each child's subtree in turn, depth first.
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }
}
