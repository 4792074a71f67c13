/*
 * Drives the GlyphChooser dialog from a Swing Timer and checks what it returns, then checks that a
 * typed orientation is taken once keyboard focus leaves its field. answer() starts the timer
 * before the blocking showDialog call. The timer fires every 50 ms on the event thread, finds the
 * showing dialog, optionally clicks one of its radio buttons by index, and sets the option pane's
 * value so that showDialog can return. The focus test places the chooser in a real frame and polls
 * for focus changes, because they happen asynchronously. Both tests first call
 * UiTests.assumeDisplay.
 */
package edu.renmefen.jlib.jgeo.glyph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

/** The chooser dialog hands back the picked glyph's attributes, or null when cancelled. */
public class GlyphChooserTest {

    /**
     * Collects the radio buttons under c depth first, following getComponents order at each level,
     * so an index into out counts buttons in that order.
     */
    private static void radios(Container c, List<JRadioButton> out) {
        for (Component k : c.getComponents()) {
            if (k instanceof JRadioButton)
                out.add((JRadioButton) k);
            else if (k instanceof Container)
                radios((Container) k, out);
        }
    }

    /** Shows the dialog; on its second tick picks the glyph at pick (if not negative) and answers. */
    private static GlyphAttributes answer(final int pick, final int option) {
        // Identity map of dialogs already seen. seen.put returns non-null only from the second
        // tick on which a dialog is showing, so each dialog is answered one full tick after it
        // first appears.
        final Map<Window, Window> seen = new IdentityHashMap<Window, Window>();
        Timer timer = new Timer(50, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof JDialog && seen.put(w, w) != null) {
                        // The dialog's first content component is taken to be its JOptionPane.
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        // A pane whose value is already set has been answered, so skipping it
                        // stops later ticks from clicking or answering again while the dialog
                        // closes.
                        if (pane.getValue() != JOptionPane.UNINITIALIZED_VALUE)
                            continue;
                        if (pick >= 0) {
                            List<JRadioButton> buttons = new ArrayList<JRadioButton>();
                            radios(pane, buttons);
                            // Throws IndexOutOfBoundsException unless pick is below the number of
                            // radio buttons found.
                            buttons.get(pick).doClick();
                        }
                        pane.setValue(option);
                    }
                }
            }
        });
        timer.start();
        // showDialog blocks until the pane is answered. The finally block stops the timer even if
        // the call throws, so the timer does not keep firing into later tests.
        try {
            return GlyphChooser.showDialog("Pick a glyph");
        } finally {
            timer.stop();
        }
    }

    @Test
    public void dialogReturnsThePickedAttributesOrNull() {
        UiTests.assumeDisplay();
        // Index 5 in component order is expected to be the filled oval, with a black color and a
        // 20 pixel width.
        GlyphAttributes picked = answer(5, JOptionPane.OK_OPTION);
        assertSame(GlyphPalette.FILLED_OVAL, picked.glyph);
        assertEquals(Color.BLACK, picked.color);
        assertEquals(20, picked.pixelWidth);
        // With no radio button clicked and a cancel answer, the dialog must return null.
        assertNull(answer(-1, JOptionPane.CANCEL_OPTION));
    }

    @Test
    public void typedOrientationIsTakenWhenTheFocusLeaves() throws Exception {
        UiTests.assumeDisplay();
        final GlyphChooser chooser = new GlyphChooser("Pick a glyph", null);
        // The orientation field's first child is taken to be its text field.
        final JTextField text = (JTextField) chooser.orientationField.getComponent(0);
        final JButton other = new JButton("Other");
        final JFrame frame = new JFrame();
        frame.add(chooser);
        frame.add(other, BorderLayout.SOUTH);
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.pack();
                    frame.setVisible(true);
                    text.requestFocusInWindow();
                }
            });
            // Polls up to 100 times at 50 ms, at most about 5 seconds, and stops early once the
            // text field owns focus.
            for (int i = 0; i < 100 && !text.isFocusOwner(); i++)
                Thread.sleep(50);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    text.setText("30");
                    // No Enter is pressed: moving focus to the other button is the only thing that
                    // can make the chooser take the typed 30.
                    other.requestFocusInWindow();
                }
            });
            for (int i = 0; i < 100 && !other.isFocusOwner(); i++)
                Thread.sleep(50);
            // The 1e-9 tolerance requires the typed 30 degrees to be taken exactly.
            assertEquals(30, Accessor.getDoubleValue(chooser.getGlyphAttributes().orientation, Angle.DEGREES), 1e-9);
        } finally {
            // Disposing the frame in finally releases its window even when an assertion fails.
            frame.dispose();
        }
    }
}
