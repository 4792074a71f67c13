/*
 * Checks that clicking the second child of a section's title bar removes the added component from
 * its section and that a second click puts it back in the same section. The section is found as
 * the component's parent, and the title bar as the section's first child.
 */
package edu.renmefen.jlib.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.Test;

public class CollapsibleComponentTest {

    @Test
    public void theBoxOfASectionHidesAndShowsItsComponent() {
        CollapsibleComponent collapsible = new CollapsibleComponent();
        JLabel content = new JLabel("content");
        collapsible.addComponent("section", content);
        Container section = content.getParent();
        Container title = (Container) section.getComponent(0);

        UiTests.mouse(title.getComponent(1), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        assertNull(content.getParent());
        UiTests.mouse(title.getComponent(1), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        assertSame(section, content.getParent());
    }
}
