package edu.renmefen.jlib.ui.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Frequency;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NarrowBandFrequency;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

public class FieldsTest {

    @Test
    public void theDateTimeTextRoundTripsInTheViewAndTheEditableForm() {
        TimeZone chicago = TimeZone.getTimeZone("America/Chicago");
        DateTime morning = new DateTime(chicago, 2021, Calendar.JULY, 4, 9, 30, 0);
        DateTimeField field = new DateTimeField(morning, chicago);
        assertEquals("Jul 04, 2021 09:30:00 AM America/Chicago", field.valueTextField.getText());
        assertEquals(morning, field.getDateTime());

        // editable, the zone comes from the combo box: the same wall time in Tokyo is 14 h earlier
        field.setEditable(true);
        assertEquals("Jul 04, 2021 09:30:00 AM", field.valueTextField.getText());
        assertEquals(morning, field.getDateTime());
        field.timeZonesComboBox.setSelectedItem("Asia/Tokyo");
        DateTime tokyo = field.getDateTime();
        assertEquals(-14 * 3600.0, tokyo.getDoubleValue(Time.SECONDS) - morning.getDoubleValue(Time.SECONDS), 0);

        field.setEditable(false);
        assertEquals("Jul 04, 2021 09:30:00 AM Asia/Tokyo", field.valueTextField.getText());
        assertEquals(tokyo, field.getDateTime());
    }

    @Test
    public void aFrequencyPaneShownInHertzReadsBackWhatTheUserTypesInKilohertz() {
        UiTests.assumeDisplay();
        String[] shown = answer("0.75 kiloHertz", JOptionPane.OK_OPTION);
        NarrowBandFrequency f = NarrowBandFrequencyPane.showInputNarrowBandFrequencyDialog(null, "Frequency",
            "Input a value and choose a unit.", new NarrowBandFrequency(2.5, Frequency.KILOHERTZ), Frequency.HERTZ);
        assertEquals("2500.0 Hertz", shown[0]);
        assertEquals(750, Accessor.getDoubleValue(f, Frequency.HERTZ), 1e-9);
    }

    @Test
    public void anInputDialogGivesNullOnCancel() {
        UiTests.assumeDisplay();
        answer("90 degrees", JOptionPane.CANCEL_OPTION);
        assertNull(AnglePane.showInputAngleDialog(null, "Bearing", "Bearing?", new Angle(45, Angle.DEGREES)));
    }

    @Test
    public void aFieldTakesItsUnitFromItsTextInViewFormAndFromTheComboBoxWhenEditable()
        throws Exception {
        AngleField field = new AngleField(new Angle(180, Angle.DEGREES), Angle.RADIANS);
        assertEquals(Math.PI + " radians", field.valueTextField.getText());

        field.setEditable(true);
        assertEquals(String.valueOf(Math.PI), field.valueTextField.getText());
        field.valueTextField.setText("90");
        field.unitComboBox.setSelectedItem("degrees");
        assertEquals(new Angle(90, Angle.DEGREES), field.getAngle());

        // a cleared field shows no lone unit when it goes back to view form
        field.clearField();
        field.setEditable(false);
        assertEquals("", field.valueTextField.getText());
        try {
            field.setNumericalObject(Length.ZERO);
            throw new AssertionError("a Length was taken for an Angle");
        } catch (IncompatibleUnitsException expected) {
        }
    }

    @Test
    public void dmsFieldsTakeDegreesMinutesSecondsAndHemisphere() throws Exception {
        LatitudeDMSField lat = new LatitudeDMSField();
        lat.clearField();
        type(lat.degrees, "38");
        type(lat.minutes, "30");
        type(lat.seconds, "00");
        assertEquals(new Latitude(38.5, Angle.DEGREES), lat.getLatitude());
        lat.setLatitude(new Latitude(-12.75, Angle.DEGREES));
        assertEquals("12 45 0.0 S", lat.degrees.getText() + " " + lat.minutes.getText() + " "
            + lat.seconds.getText() + " " + lat.hemisphere.getSelectedItem());

        LongitudeDMSField lon = new LongitudeDMSField();
        lon.clearField();
        type(lon.degrees, "1234");
        assertEquals("123", lon.degrees.getText());
        type(lon.minutes, "15");
        type(lon.seconds, "36");
        lon.hemisphere.setSelectedItem("W");
        assertEquals(-123.26, Accessor.getDoubleValue(lon.getLongitude(), Angle.DEGREES), 1e-12);
    }

    /** Types the text into the field one key at a time, on the event thread as keys come. */
    private static void type(final JTextField field, String text) throws Exception {
        for (final char c : text.toCharArray()) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    field.replaceSelection(String.valueOf(c));
                }
            });
        }
    }

    /**
     * Once the next dialog has shown (a tick after it shows, as JOptionPane resets its value
     * then), notes the text its field shows, types the answer into it and presses the option.
     */
    private static String[] answer(final String typed, final int option) {
        final String[] shown = new String[1];
        final Timer timer = new Timer(100, null);
        timer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog) {
                        JTextField field = find(w, JTextField.class);
                        if (shown[0] == null) {
                            shown[0] = field.getText();
                            return;
                        }
                        timer.stop();
                        field.setText(typed);
                        find(w, JOptionPane.class).setValue(option);
                    }
                }
            }
        });
        timer.start();
        return shown;
    }

    static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
