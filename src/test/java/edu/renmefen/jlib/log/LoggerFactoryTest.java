/*
 * Tests three things: the default logger from LoggerFactory, which prints a Loggable's rows to
 * System.out, and its switch to a class named by the jlib.logger.factory system property;
 * PointOfContact.dump; and SwingConsoleHandler, which shows records in a titled window coloured by
 * level. The first test changes global state, System.out and a system property, and puts each back
 * in a finally block so later tests see the defaults.
 */
package edu.renmefen.jlib.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.ui.SwingConsole;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.text.StyleConstants;

import org.junit.Assume;
import org.junit.Test;

public class LoggerFactoryTest {

    /** A logger that a program names with -Djlib.logger.factory. */
    public static class NamedLogger implements Logger {
        /**
         * Drops every loggable; the test only checks which type the factory builds.
         */
        public void log(Loggable loggable) {}
    }

    @Test
    public void createLoggerPrintsEachRowOrBuildsTheNamedLogger() throws Exception {
        Loggable track = new GenericLoggable("track",
            Arrays.asList(new Object[] {1, "north"}, new Object[] {2, "east"}),
            new String[] {"id", "heading"}, new Class[] {Integer.class, String.class});
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so each printed line reaches the buffer.
        System.setOut(new PrintStream(out, true));
        try {
            LoggerFactory.createLogger().log(track);
        } finally {
            System.setOut(stdout);
        }
        // Each row prints as name:column=value,... and ends in \n on any platform; one platform
        // line separator follows the last row.
        assertEquals(String.format("track:id=1,heading=north\ntrack:id=2,heading=east\n%n"), out.toString());

        // The property holds the nested class's binary name, with its $ separator, as getName
        // gives it.
        System.setProperty("jlib.logger.factory", NamedLogger.class.getName());
        try {
            assertTrue(LoggerFactory.createLogger() instanceof NamedLogger);
        } finally {
            System.clearProperty("jlib.logger.factory");
        }
    }

    @Test
    public void pointOfContactDumpPrintsTheGivenFields() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only the non-null arguments are printed, one tab-separated label and value per line, in
        // the order name, email, phone.
        new PointOfContact("Ann Lee", "ann@example.org", null, null, null, null, "555-0100", null)
            .dump(new PrintStream(out));
        assertEquals(String.format(" Name:\tAnn Lee%n Email:\tann@example.org%n Phone:\t555-0100%n"), out.toString());
    }

    @Test
    public void swingConsoleHandlerShowsRecordsOfItsLevelInItsColourInAWindow() {
        Assume.assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
        // The title is read when the handler is built, so the property is set just before the
        // constructor and cleared just after it.
        System.setProperty("edu.renmefen.jlib.log.SwingConsoleHandler.name", "jlib log");
        java.util.logging.Logger logger = java.util.logging.Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        // With parent handlers off, records reach only the console. Level ALL lets the fine record
        // through to the handler, so the handler's own INFO level is what must filter it.
        logger.setLevel(java.util.logging.Level.ALL);
        logger.addHandler(new SwingConsoleHandler());
        System.clearProperty("edu.renmefen.jlib.log.SwingConsoleHandler.name");
        logger.severe("disk full");
        logger.fine("cache hit");

        JFrame frame = null;
        // The window is found by its title among all frames; if several match, the last one wins.
        for (Frame f : Frame.getFrames()) {
            if ("jlib log".equals(f.getTitle())) {
                frame = (JFrame) f;
            }
        }
        assertTrue(frame.isShowing());
        SwingConsole console = (SwingConsole) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
        String text = console.getText();
        assertTrue(text, text.contains("SEVERE: disk full"));
        assertFalse("below the handler's INFO level", text.contains("cache hit"));
        // The text runs of the severe message carry red as their foreground.
        assertEquals(Color.RED, StyleConstants.getForeground(
            console.getStyledDocument().getCharacterElement(text.indexOf("disk full")).getAttributes()));
        frame.dispose();
    }
}
