/*
 * Opens an EditorGUI on a GraphPanel and ticks the graph margin property. It checks that the
 * ticked property grows to fit its spinner, that the spinner changes the panel at once, and that
 * Cancel returns to the value last applied.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class EditorGUITest {

    /**
     * Searches the dialog depth first for a button with this exact text and throws AssertionError
     * naming the text if there is none.
     */
    private static JButton button(EditorGUI gui, String text) {
        for (JButton b : Graphs.find(gui.getContentPane(), JButton.class))
            if (text.equals(b.getText()))
                return b;
        throw new AssertionError(text);
    }

    @Test
    public void aCheckedPropertyShowsItsEditorApplyKeepsAChangeAndCancelRestoresTheLastApplied() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(() -> {
            GraphPanel panel = new GraphPanel();
            EditorGUI gui = new EditorGUI(panel);
            // Selecting the first tree row brings up the property check boxes searched below.
            Graphs.find(gui.getContentPane(), JTree.class).get(0).setSelectionRow(0);
            JSpinner margin = null;
            for (JCheckBox box : Graphs.find(gui.getContentPane(), JCheckBox.class))
                if (GraphPanel.GRAPH_MARGIN_PROPERTY.equals(box.getText())) {
                    box.doClick();
                    // Two levels up from the check box is the property's container, which also
                    // holds the margin spinner.
                    Container property = box.getParent().getParent();
                    margin = Graphs.find(property, JSpinner.class).get(0);
                    // checked, the property makes room for its editor
                    assertTrue(property.getMaximumSize().height
                            >= box.getPreferredSize().height + margin.getPreferredSize().height);
                }

            // Spinner changes reach the panel at once, before Apply is pressed.
            margin.setValue(9);
            assertEquals(9, panel.getGraphMargin());
            button(gui, "Apply").doClick();
            // 12 is shown on the panel but not applied.
            margin.setValue(12);
            assertEquals(12, panel.getGraphMargin());
            // Cancel returns to 9, the value last applied.
            button(gui, "Cancel").doClick();
            assertEquals(9, panel.getGraphMargin());
        });
    }
}
