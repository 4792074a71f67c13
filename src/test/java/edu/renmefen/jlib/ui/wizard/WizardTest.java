/*
 * Checks that Wizard.finish() blocks the calling thread until Finish or Cancel is pressed, then
 * returns the matching state. It shows a one-step wizard on the event thread and clicks the button
 * from a helper thread.
 */
package edu.renmefen.jlib.ui.wizard;

import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.ui.UiTests;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WizardTest {

    @Test
    public void finishBlocksUntilTheWizardIsFinishedOrCancelled() throws Exception {
        UiTests.assumeDisplay();
        assertEquals(Wizard.STATE_FINISHED, run(WizardStep.OPERATION_FINISH));
        assertEquals(Wizard.STATE_CANCELLED, run(WizardStep.OPERATION_CANCEL));
    }

    /** Shows a one-step wizard, presses the button of the operation and returns what finish() gave. */
    private static int run(final int operation) throws Exception {
        final WizardStep step = new DefaultWizardStep("Only step", new JLabel("step"),
            new int[] {WizardStep.OPERATION_CANCEL, WizardStep.OPERATION_FINISH});
        // The cast selects the constructor taking a Frame owner for a null owner; the model keeps
        // returning the one step, and returns null on cancel and finish.
        final Wizard wizard = new Wizard((Frame) null, new WizardModel() {
            public WizardStep initialize() { return step; }
            public WizardStep next() { return step; }
            public WizardStep back() { return step; }
            public WizardStep cancel() { return null; }
            public WizardStep finish() { return null; }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                wizard.pack();
                wizard.setVisible(true);
            }
        });
        // The helper waits 500 ms so the click lands after the test thread has entered finish(),
        // and it clicks on the event thread as Swing requires.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(500);
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            wizard.getButton(operation).doClick();
                        }
                    });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }.start();
        int state = wizard.finish();
        wizard.dispose();
        return state;
    }
}
