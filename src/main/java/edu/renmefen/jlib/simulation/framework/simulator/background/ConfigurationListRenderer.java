/*
 * Renders each list entry, which must be a ScenarioConfiguration, as a label showing its name,
 * light gray when selected and white otherwise.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import edu.renmefen.jlib.simulation.ScenarioConfiguration;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ConfigurationListRenderer extends JLabel implements ListCellRenderer {

    public ConfigurationListRenderer() {
        super();
        // A JLabel must be opaque to paint its background color.
        setOpaque(true);
    }

    public Component getListCellRendererComponent(JList aList, Object aValue, int anIndex, boolean aSelectedFlag, boolean aFocusFlag) {
        ScenarioConfiguration config = (ScenarioConfiguration) aValue;
        setText(config.getName());
        setBackground(aSelectedFlag  ? Color.lightGray : Color.white);

        return this;
    }
}
