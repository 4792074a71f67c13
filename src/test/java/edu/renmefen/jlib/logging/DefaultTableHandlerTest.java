/*
 * Checks that DefaultTableHandler keeps only the newest records, up to its row limit, in a
 * DefaultTableModel. It also checks that each column is filled from the LogRecord and that the
 * model changes only on the event thread.
 */
package edu.renmefen.jlib.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class DefaultTableHandlerTest {

    @Test
    public void rowsHoldTheNewestRecordsUpToTheLimit() throws Exception {
        DefaultTableHandler handler = new DefaultTableHandler(2);
        final List<Boolean> onEventThread = new ArrayList<Boolean>();
        // Records, for each change to the model, whether that change ran on the event thread.
        handler.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                onEventThread.add(SwingUtilities.isEventDispatchThread());
            }
        });
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
        IOException failure = new IOException("disk");
        logger.info("one");
        logger.warning("two");
        logger.log(Level.SEVERE, "three", failure);
        // Waiting for an empty task flushes the row updates queued before it, as the event queue
        // runs its tasks in order.
        SwingUtilities.invokeAndWait(new Runnable() { // the rows arrive on the event thread
            public void run() {
            }
        });
        assertFalse(onEventThread.contains(Boolean.FALSE));

        DefaultTableModel model = handler.getModel();
        // Three records against a limit of 2: "one", the oldest, was dropped.
        assertEquals(2, model.getRowCount());
        assertEquals("two", model.getValueAt(0, DefaultTableHandler.MESSAGE_IDX));
        assertEquals("WARNING", model.getValueAt(0, DefaultTableHandler.LEVEL_IDX));
        assertEquals("three", model.getValueAt(1, DefaultTableHandler.MESSAGE_IDX));
        assertSame(failure, model.getValueAt(1, DefaultTableHandler.THROWABLE_IDX));
        // The class and method come from the record's source, which here is this test method.
        assertEquals(getClass().getName(), model.getValueAt(1, DefaultTableHandler.CLASS_IDX));
        assertEquals("rowsHoldTheNewestRecordsUpToTheLimit", model.getValueAt(1, DefaultTableHandler.METHOD_IDX));

        // Lowering the limit trims the rows at once, again dropping the oldest, as the very next
        // assertion expects.
        handler.setRowLimit(1);
        assertEquals(1, model.getRowCount());
        assertEquals("three", model.getValueAt(0, DefaultTableHandler.MESSAGE_IDX));
    }
}
