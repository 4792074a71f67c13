/*
 * Tests three small Swing helpers. A five-step blend from blue through white to red puts white in
 * the middle and halfway colours between. The numeric keypad builds a signed decimal from button
 * clicks and trims it with backspace. CheckingFileChooser, driven by a scripted chooser and a
 * timer that answers its message boxes, rejects a wrong extension, asks before overwriting, and
 * adds the chosen default extension to a bare name.
 */
package edu.renmefen.jlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SwingPartsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aThreeColourScaleStepsEvenlyThroughItsMiddleColour() {
        java.awt.Color[] scale = ColorScaleUtility.blend(java.awt.Color.BLUE, java.awt.Color.WHITE, java.awt.Color.RED, 5);
        // Halfway from 0 to 255 comes out as 127, so each step between an end colour and white
        // moves the other two channels by 127.
        assertEquals(Arrays.asList(java.awt.Color.BLUE, new java.awt.Color(127, 127, 255), java.awt.Color.WHITE,
                new java.awt.Color(255, 127, 127), java.awt.Color.RED), Arrays.asList(scale));
    }

    @Test
    public void theKeypadBuildsANumber() {
        NumericKeypadPanel keypad = new NumericKeypadPanel(NumericKeypadPanel.TYPE_DOUBLE, 0L);
        keypad.zero.doClick();
        keypad.one.doClick();
        keypad.decimal.doClick();
        // The second decimal click has no effect: the digits read as 1.52 before the sign click
        // makes the value negative.
        keypad.decimal.doClick();
        keypad.five.doClick();
        keypad.two.doClick();
        keypad.sign.doClick();
        assertEquals(-1.52, keypad.getDoubleValue(), 0);
        keypad.backspace.doClick();
        keypad.backspace.doClick();
        assertEquals("-1", keypad.getStringValue());
    }

    @Test
    public void theSaveChooserChecksTheExtensionAndAsksBeforeOverwriting() throws Exception {
        UiTests.assumeDisplay();
        File existing = tmp.newFile("old.png");
        final List titles = new ArrayList();
        final Map<Window, Window> seen = new IdentityHashMap<Window, Window>();
        // answers "yes" to each message box that the chooser shows
        Timer answer = new Timer(50, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog) {
                        // answer on the next tick, after the dialog's own "shown" event has reset its value
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        // The IdentityHashMap holds one entry per dialog window; the first tick
                        // that sees a dialog only records its title, and a later tick answers YES
                        // while the pane's value is still unset.
                        if (seen.put(w, w) == null) {
                            titles.add(((JDialog) w).getTitle());
                        } else if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                            pane.setValue(JOptionPane.YES_OPTION);
                        }
                    }
                }
            }
        });
        answer.start();
        File chosen = CheckingFileChooser.showSaveDialog(null,
            new ChooserOf(new File(tmp.getRoot(), "new.txt"), existing), new String[] {"png"});
        answer.stop();

        assertEquals(existing, chosen);
        assertEquals(Arrays.asList("Bad Extension", "File Exists"), titles);

        File plain = new File(tmp.getRoot(), "plain");
        // plain has no extension, so the extension at index 1 of the list, png, is appended.
        chosen = CheckingFileChooser.showSaveDialog(null, new ChooserOf(plain), new String[] {"gif", "png"}, 1);
        assertEquals(new File(tmp.getRoot(), "plain.png"), chosen);
        // The chooser only names the file, so it is showSaveDialog that leaves it existing.
        assertTrue(chosen.exists());
    }

    /** A file chooser that approves the given files in turn, then cancels. */
    private static class ChooserOf extends JFileChooser {
        /**
         * Files still to approve, taken from the front on each showSaveDialog call.
         */
        private LinkedList files;

        ChooserOf(File... files) {
            this.files = new LinkedList(Arrays.asList(files));
        }

        /**
         * Never opens a window: each call approves the next file, so the test runs without a user.
         */
        public int showSaveDialog(Component parent) {
            if (files.isEmpty())
                return CANCEL_OPTION;
            setSelectedFile((File) files.removeFirst());
            return APPROVE_OPTION;
        }
    }
}
