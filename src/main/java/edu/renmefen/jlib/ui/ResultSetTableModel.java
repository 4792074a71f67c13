/*
 * Presents a JDBC ResultSet as a read-only Swing table model whose rows fill in while a
 * low-priority background thread reads the cursor. The constructor captures the column names, and
 * setResultSet then starts DataGatherer. DataGatherer copies rows in chunks of the fetch size into
 * a synchronized list and fires row-insertion events, so getRowCount reflects only the rows copied
 * so far. When includeCount is set, a "Record" column of 1-based row numbers is put first and
 * every other column index shifts by one.
 */
package edu.renmefen.jlib.ui;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Primitive asynchronous view of a database ResultSet.
 */

public class ResultSetTableModel
	extends AbstractTableModel
{

	private ResultSet resultSet;
	private int rowCount;


	private int maxRows;
	private int columnCount;
	private String[] columnNames;
	private List data;
	private boolean includeCount;

	public ResultSetTableModel( ResultSet set )
		throws SQLException
	{
		this(set, true);
	}

	public ResultSetTableModel( ResultSet set, boolean includeCount )
		throws SQLException
	{

		// A statement maximum of 0 means no limit, so it is widened to Integer.MAX_VALUE for the
		// comparison in gatherChunk.
		maxRows = set.getStatement().getMaxRows();
		if( 0 == maxRows ) {
			maxRows = Integer.MAX_VALUE;
		}

		setIncludeCount(includeCount);
		data = Collections.synchronizedList( new ArrayList() );
		rowCount = 0;

		setResultSet( set );
	}

	private synchronized void setResultSet( ResultSet set )
		throws SQLException
	{
		resultSet = set;

		// Since we need to know a good number of things about the
		// result set let's do the talking to the resultSet up
		// front.
				
		ResultSetMetaData meta = resultSet.getMetaData();
		columnCount = meta.getColumnCount();

		columnNames = new String[columnCount];
		for( int i = 0; i < columnCount; ++i ) {
			// JDBC columns are 1-based, so array index i holds column i+1.
			columnNames[i] = meta.getColumnName(i+1);
		}

		// We have the header
		fireTableStructureChanged();

		// Now set a thread running to gather the data
		DataGatherer gatherer = new DataGatherer();
		Thread t = new Thread( gatherer );
		t.setPriority( Thread.MIN_PRIORITY );
		t.start();
	}

	public synchronized void setIncludeCount( boolean set ) {
		includeCount = set;
		fireTableStructureChanged();
	}

	public synchronized String getColumnName( int col ) {
		if( includeCount ) {
			if( col == 0 ) return "Record";
			return columnNames[col-1];
		}
		return columnNames[col];
	}

	public synchronized Object getValueAt( int row, int col ) {
		if( includeCount ) {
			// Row 0 shows "1"; data column col-1 is read because column 0 holds the counter.
			if( col == 0 ) return Integer.toString(row+1);
			return ((Object[])data.get(row))[col-1];
		}
		return ((Object[])data.get(row))[col];
	}

	public synchronized int getRowCount() {
		return rowCount;
	}

	public synchronized int getColumnCount() {
		if( includeCount ) {
			return columnCount+1;
		}
		return columnCount;
	}

	public boolean isCellEditable( int row, int col ) {
		return false;
	}

	private int getFetchSize()
		throws SQLException
	{
		int fetch = resultSet.getFetchSize();
		// A fetch size of 0 or less is treated as 1, so each chunk reads at least one row.
		return Math.max( fetch, 1 );
	}

	private class DataGatherer
		implements Runnable
	{

		public boolean gatherChunk() {
			int start = data.size();
			int gathered = 0;
			try {
				int fetch = getFetchSize();
				// A chunk ends when it is full, when the cursor runs out or once the row limit is
				// passed. SQL NULLs are stored as the string "[null]", so cells never hold null.
				while(	resultSet.getRow() <= maxRows &&
					gathered < fetch &&
					resultSet.next()
				) {
					Object[] record = new Object[columnCount];
					for( int i = 0; i < columnCount; ++i ) {
						record[i] = resultSet.getObject(i+1);
						if( resultSet.wasNull() ) record[i] = "[null]";
					}
					data.add( record );
					gathered++;
					Thread.yield();
				}
				// A short chunk means the cursor ran out, which ends the loop in run, and run then
				// closes the result set; an SQLException also stops gathering.
				return gathered == fetch;
			} catch ( SQLException sql ) {
				sql.printStackTrace();
				return false;
			} finally {
				if( gathered > 0 ) publishRows( start, start+gathered );
			}
		}

		private void publishRows( final int start, final int end ) {
			SwingUtilities.invokeLater( new Runnable() {
				public void run() {
					synchronized( ResultSetTableModel.this ) {
						rowCount = end;
					}
					fireTableRowsInserted( start, end-1 );
				}
			} );
		}

		public void run() {
			while( gatherChunk() ) { Thread.yield(); }
			try {
				resultSet.close();
			} catch ( SQLException sql ) {
				sql.printStackTrace();
			}
		}
	}

	public static Component getTableComponent( ResultSet set ) {
		try {
			JTable table =
				new JTable( new ResultSetTableModel( set ) );
			return new JScrollPane( table );
		} catch ( SQLException sql ) {
			return new JLabel( "Error creating table: " + sql.getMessage() );
		}
	}
}
