package edu.renmefen.jlib.logging;

import java.text.DateFormat;
import java.util.Date;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * DefaultTableHandler has a model whose table holds the last rows produced from some logger.  The model
 * updates automatically on new log publications, on the Swing event thread, which the table reads it on.
 */
public class DefaultTableHandler extends Handler
{
  /**
   * The standard names for the table columns.
   */
  public static final Object[] COLUMN_NAMES = {"ID", "Timestamp", "Level", "Logger", "Thread", "Class", "Method", "Message", "Throwable"};

  public static final int NUM_COLUMNS = 9;
  public static final int ID_IDX = 0;
  public static final int TIMESTAMP_IDX = 1;
  public static final int LEVEL_IDX = 2;
  public static final int LOGGER_IDX = 3;
  public static final int THREAD_IDX = 4;
  public static final int CLASS_IDX = 5;
  public static final int METHOD_IDX = 6;
  public static final int MESSAGE_IDX = 7;
  public static final int THROWABLE_IDX = 8;

  /**
   * The maximum rows before truncated in this table
   */
  public static final int DEFAULT_MAX_ROWS = 3000;

  private DefaultTableModel myModel;
  private Date myDate;
  private DateFormat myDateFormat;

  private int myMaxRows = DEFAULT_MAX_ROWS;

  /**
   * Constructs a handler with an empty table, using columns with the standard Handler names and a default number of records.
   * The table only receives rows once this handler is attached to a logger.  Do not
   * add or remove rows from this model directly!
   */
  public DefaultTableHandler()
  {
    myModel = new DefaultTableModel(COLUMN_NAMES, 0);

    myDate = new Date();
    myDateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.FULL);
  }

  public DefaultTableHandler(int maxRecords)
  {
    this();
    myMaxRows = maxRecords;
  }

  public DefaultTableModel getModel()
  {
    return myModel;
  }

  public synchronized void publish(LogRecord log)
  {
    if (!this.isLoggable(log))
      return;

    Object[] row = new Object[NUM_COLUMNS];

    myDate.setTime(log.getMillis());

    row[ID_IDX] = new Long(log.getSequenceNumber());
    row[TIMESTAMP_IDX] = myDateFormat.format(myDate);
    row[LEVEL_IDX] = log.getLevel().toString();
    row[LOGGER_IDX] = log.getLoggerName();
    row[THREAD_IDX] = new Integer(log.getThreadID());
    row[CLASS_IDX] = log.getSourceClassName();
    row[METHOD_IDX] = log.getSourceMethodName();
    row[MESSAGE_IDX] = log.getMessage();

    if (log.getThrown() == null)
    {
      row[THROWABLE_IDX] = null;
    }
    else
    {
      String[] strings = new String[log.getThrown().getStackTrace().length + 1];
      row[THROWABLE_IDX] = log.getThrown();
    }

    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        while (myModel.getRowCount() >= myMaxRows)
          myModel.removeRow(0);

        myModel.addRow(row);
      }
    });
  }

  public synchronized void setRowLimit(int maxRows)
  {
    myMaxRows = maxRows;

    // truncate if necessary
    if (myMaxRows < myModel.getRowCount())
    {
      while (myModel.getRowCount() > myMaxRows)
        myModel.removeRow(0);
    }
  }

  public synchronized int getRowLimit()
  {
    return myMaxRows;
  }

  // the model and delegate personify the data, no buffer to flush
  public void flush()
  {

  }

  public void close() throws SecurityException
  {

  }

  public synchronized void clear()
  {
    myModel.setRowCount(0);
  }
}
