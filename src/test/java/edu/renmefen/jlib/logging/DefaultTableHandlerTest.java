package edu.renmefen.jlib.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class DefaultTableHandlerTest {

    @Test
    public void rowsHoldTheNewestRecordsUpToTheLimit() {
        DefaultTableHandler handler = new DefaultTableHandler(2);
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
        IOException failure = new IOException("disk");
        logger.info("one");
        logger.warning("two");
        logger.log(Level.SEVERE, "three", failure);

        DefaultTableModel model = handler.getModel();
        assertEquals(2, model.getRowCount());
        assertEquals("two", model.getValueAt(0, DefaultTableHandler.MESSAGE_IDX));
        assertEquals("WARNING", model.getValueAt(0, DefaultTableHandler.LEVEL_IDX));
        assertEquals("three", model.getValueAt(1, DefaultTableHandler.MESSAGE_IDX));
        assertSame(failure, model.getValueAt(1, DefaultTableHandler.THROWABLE_IDX));
        assertEquals(getClass().getName(), model.getValueAt(1, DefaultTableHandler.CLASS_IDX));
        assertEquals("rowsHoldTheNewestRecordsUpToTheLimit", model.getValueAt(1, DefaultTableHandler.METHOD_IDX));

        handler.setRowLimit(1);
        assertEquals(1, model.getRowCount());
        assertEquals("three", model.getValueAt(0, DefaultTableHandler.MESSAGE_IDX));
    }
}
