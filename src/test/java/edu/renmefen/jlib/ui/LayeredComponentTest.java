/*
 * Feeds a LayeredComponent's event queue directly and records the source of each event it
 * dispatches, without any window or event thread.
 */
package edu.renmefen.jlib.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

import org.junit.Test;

/** The layered event queue: motion events replace each other but keep their place among the others. */
public class LayeredComponentTest {

    @Test
    public void replacedEventsKeepTheirOrder() {
        final List<Object> delivered = new ArrayList<Object>();
        LayeredComponent c = new LayeredComponent(1) {
            public void layeredPaintComponent(LayeredGraphics graphics) {
            }

            protected void dispatchLayeredEvent(EventObject event) {
                delivered.add(event.getSource());
            }
        };
        c.postLayeredEvent(new EventObject("press"));
        c.replaceLayeredEvent(new EventObject("drag 1"));
        c.replaceLayeredEvent(new EventObject("drag 2"));
        c.postLayeredEvent(new EventObject("release"));
        c.replaceLayeredEvent(new EventObject("move"));
        // Five process calls are made for four queued events, and the list shows the extra call
        // dispatched nothing.
        for (int i = 0; i < 5; i++)
            c.processLayeredNextEvent();
        // drag 2 replaced drag 1 in its slot right after press, while move, sent through replace
        // after release, found no motion event left to replace and was queued at the end.
        assertEquals(Arrays.asList("press", "drag 2", "release", "move"), delivered);
    }
}
