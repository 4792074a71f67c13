/*
 * Checks that ConfigurationUi builds one titled attribute field for each getter of a configuration
 * and writes edited values back through the setters when its dialog is answered Yes. collect()
 * walks the component tree to map field titles to fields and gather label text, text() finds the
 * text field inside a field, and click() presses buttons by their label. The test edits several
 * fields, starts a Swing timer that answers the dialog, and then reads the configuration back.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.template.ExampleScenario;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

import org.junit.Test;

public class ConfigurationUiTest {

    /** The example's configuration with a range to set, a described course that cannot be set. */
    public static class Config extends ExampleScenario.Config {
        /**
         * Defaults to 2 nautical miles, the value the Range field must show first.
         */
        private Length range = new Length(2, Length.NAUTICAL_MILES);

        public Config() {
            super("ui", DateTime.EPOCH, Time.ONE_MINUTE, -100, 100);
        }

        public Length getRange() {
            return range;
        }

        public void setRange(Length range) {
            this.range = range;
        }

        /**
         * A getter with no setter, so its field must be disabled; the matching description shows
         * up as a label.
         */
        public NavyAngle getCourse() {
            return NavyAngle.EAST;
        }

        public String getCourseDescription() {
            return "fixed course";
        }
    }

    /** Collects the attribute fields under their titles, and the texts of the labels. */
    static void collect(Container c, Map<String, AttributeComponent> fields, StringBuilder labels) {
        // Only direct children of a component with a TitledBorder count as fields, keyed by the
        // border's title; every label's text is appended, and the search descends into every
        // container.
        for (Component k : c.getComponents()) {
            if (k instanceof JComponent && ((JComponent) k).getBorder() instanceof TitledBorder) {
                for (Component f : ((Container) k).getComponents()) {
                    if (f instanceof AttributeComponent) {
                        fields.put(((TitledBorder) ((JComponent) k).getBorder()).getTitle(), (AttributeComponent) f);
                    }
                }
            }
            if (k instanceof JLabel) {
                labels.append(((JLabel) k).getText());
            }
            if (k instanceof Container) {
                collect((Container) k, fields, labels);
            }
        }
    }

    static JTextField text(Container c) {
        for (Component k : c.getComponents()) {
            // Depth-first search that returns the first JTextField found, or null when there is
            // none.
            JTextField t = k instanceof JTextField ? (JTextField) k : k instanceof Container ? text((Container) k) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void showsOneFieldPerGetterAndCallsTheSettersOnYes() throws Exception {
        UiTests.assumeDisplay();
        Config config = new Config();
        ConfigurationUi ui = new ConfigurationUi(config);
        Map<String, AttributeComponent> fields = new TreeMap<String, AttributeComponent>();
        StringBuilder labels = new StringBuilder();
        collect(ui, fields, labels);
        // LoggableConfiguration, an array of Loggables, has no field
        assertEquals("[Course, MaxRange, MinRange, Name, Range, StartDate, TimeStep]", fields.keySet().toString());
        assertEquals(-100, fields.get("MinRange").getValue());
        assertEquals(2.0, ((Length) fields.get("Range").getValue()).getDoubleValue(Length.NAUTICAL_MILES), 1e-9);
        assertFalse("no setCourse", fields.get("Course").isEnabled());
        assertTrue(labels.toString(), labels.toString().contains("fixed course"));

        text(fields.get("MinRange")).setText("-7");
        text(fields.get("MaxRange")).setText("-"); // no number: MaxRange stays, the others are set
        text(fields.get("Name")).setText("edited");
        fields.get("Range").setValue(new Length(500, Length.METERS));
        fields.get("TimeStep").setValue(new Time(5, Time.MINUTES));
        // getConfiguration shows the "Setup Configuration" dialog and returns only after it is
        // answered, so this timer fires on the event thread every 100 ms and clicks its Yes button
        // in the meantime.
        Timer yes = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog && "Setup Configuration".equals(((JDialog) w).getTitle())) {
                        click(w, "Yes");
                    }
                }
            }
        });
        yes.start();
        // The same object comes back, with the setters applied.
        assertSame(config, ui.getConfiguration());
        // Stopping the timer once the dialog is answered ends its scans of the open windows.
        yes.stop();
        assertEquals(-7, config.getMinRange());
        assertEquals(100, config.getMaxRange());
        assertEquals("edited", config.getName());
        assertEquals(500.0, config.getRange().getDoubleValue(Length.METERS), 1e-9);
        assertEquals(5.0, config.getTimeStep().getDoubleValue(Time.MINUTES), 1e-9);
    }

    /**
     * Clicks every button whose text matches, searching all nested containers; the children of a
     * matching button are not searched.
     */
    static void click(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) {
                ((AbstractButton) k).doClick();
            } else if (k instanceof Container) {
                click((Container) k, text);
            }
        }
    }
}
