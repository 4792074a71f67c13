package edu.renmefen.jlib.jgraph2.xy.model;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModelListener;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.math.Unit;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This object backs graph panels where an SQL result set is the source of data.
 */
public class ResultSetXYGraphModel extends AbstractXYGraphModel {

	/**
	 * This enum is for the data type with respect to getting it from a result set.
	 *
	 */
	private enum GetDataType {BYTE, TEXT, TIME, NUMBER, UNKNOWN};

	private List<IndexedPoint3D> points;

    public ResultSetXYGraphModel(ResultSet data, String xCol, String yCol, Unit xUnit, Unit yUnit) throws SQLException{
    	this(data, data.findColumn(xCol), data.findColumn(yCol),xUnit,yUnit);
    }
    
    public ResultSetXYGraphModel(ResultSet data, int xCol, int yCol, Unit xUnit, Unit yUnit) throws SQLException{
    	this(data, xCol,makeAxis("x",data,xCol, xUnit),yCol,makeAxis("y",data,yCol, yUnit));
    }
    
    public ResultSetXYGraphModel(ResultSet data, String xCol, AxisModel xAxis, String yCol, AxisModel yAxis) throws SQLException{
    	this(data, data.findColumn(xCol),xAxis,data.findColumn(yCol),yAxis);
    }
    
    public ResultSetXYGraphModel(ResultSet data, int xCol, AxisModel xAxis, int yCol, AxisModel yAxis) throws SQLException{
    	super(xAxis,yAxis);
    	points = new LinkedList<IndexedPoint3D>();
    	int idx = 0; // widened to the long order of each point
    	data.beforeFirst();
    	while(data.next()){
    		GetDataType xType = getTypeof(data.getMetaData().getColumnType(xCol));
    		GetDataType yType = getTypeof(data.getMetaData().getColumnType(yCol));
    		IndexedPoint3D point = new IndexedPoint3D(getValueof(data,xCol,xType),xAxis.getUnit(),getValueof(data, yCol, yType),yAxis.getUnit(),idx);
    		points.add(point);
    		idx++;
    	}
    }
    
	/**
	 * This method generates an axis for the graph based on a given data column
	 * @param axisName
	 *            - the name of the axis
	 * @param data
	 *            - the relevant data set or ResultSet.
	 * @param dataCol
	 *            - the column of the data set.
	 * @param unit
	 *            - the unit of the axis.
	 * @return the generated AxisModel.
	 * @throws SQLException
	 */
    public static AxisModel makeAxis(String axisName, ResultSet data, int dataCol, Unit unit) throws SQLException{
    	double max = -Double.MAX_VALUE;
    	double min = Double.MAX_VALUE;
    	data.beforeFirst();
    	while(data.next()){
    		GetDataType dataType = getTypeof(data.getMetaData().getColumnType(dataCol));
    		double tempData = getValueof(data,dataCol,dataType);
    		if(tempData>max)
    			max=tempData;
    		if(tempData<min)
    			min=tempData;
    	}
    	if(min > max){
    		min = 0;
    		max = 0;
    	}
    	if(Math.abs(min - max) < .0001){
    		max+=1;
    	}
    	
		return new RangeAxisModel(axisName,min,max, unit);
    }
    
    
	/**
	 * This method generates an axis for the graph based on a named data column.
	 * 
	 * @param title
	 *            - the name of the axis
	 * @param data
	 *            - the relevant data set or ResultSet.
	 * @param col
	 *            - the column name of the data set.
	 * @param unit
	 *            - the unit of the axis.
	 * 
	 * @return the generated AxisModel.
	 * @throws SQLException
	 */
	public static AxisModel makeAxis(String title, ResultSet data, String col, Unit unit)
			throws SQLException {
		return makeAxis(title, data, data.findColumn(col), unit);
	}

	/**
	 * This method the data value of the row based on the type determined
	 * earlier.
	 * 
	 * @param data
	 *            the ResultSet or data source for this graph.
	 * @param column
	 *            The column of data this value will be in.
	 * @param gettype
	 *            the type of data this particular column of data has.
	 * @return the value of this object
	 * @throws SQLException
	 */
	protected static double getValueof(ResultSet data, int column, GetDataType gettype)
			throws SQLException {
		double toReturn = 0;
		if (gettype == GetDataType.BYTE) {
			byte[] bytes = data.getBytes(column);
			toReturn = bytes == null ? 0 : Arrays.hashCode(bytes);
		} else if (gettype == GetDataType.TEXT) {
			String text = data.getString(column);
			toReturn = text == null ? 0 : text.hashCode();
		} else if (gettype == GetDataType.TIME) {
			Timestamp time = data.getTimestamp(column);
			toReturn = time == null ? 0 : time.getTime();
		} else {
			toReturn = data.getDouble(column);
		}
		return toReturn;
	}

	/**
	 * This method takes in the type from ResultSet, and converts it to a type
	 * that the instance will understand and access in a way it can handle and
	 * return the value.
	 * 
	 * @param type
	 *            SQL data type, from the ResultSet.
	 * @return A data type that this model understands.
	 * @throws SQLException
	 */
	protected static GetDataType getTypeof(int type) throws SQLException {
		GetDataType toReturn = GetDataType.NUMBER;
		if (type == Types.TIME || type == Types.TIMESTAMP || type == Types.DATE) {
			toReturn = GetDataType.TIME;
		} else if (type == Types.BLOB || type == Types.VARBINARY
				|| type == Types.LONGVARBINARY) {
			toReturn = GetDataType.BYTE;
		} else if (type == Types.CHAR || type == Types.VARCHAR
				|| type == Types.CLOB || type == Types.LONGVARCHAR) {
			toReturn = GetDataType.TEXT;
		}
		return toReturn;
	}	
	
	

	/**
	 * This method returns the iterator that will iterate over all points of data.
	 *  
	 * @param iteratorHints - A map of iterator hints; they are not used by this model,
	 * 					  which always iterates over all of its points.
	 * 
	 * @return The iterator to use to iterate over the data.
	 */
	public XYIterator iterator(Map<String,Object> iteratorHints){
		return new ResultSetXYIterator(points);
	}

	private class ResultSetXYIterator implements XYIterator, GraphModelListener {
		Iterator<IndexedPoint3D> pointsIterator;
		IndexedPoint3D current;
		private AtomicBoolean dataModified;

		public ResultSetXYIterator(List<IndexedPoint3D> points){
			pointsIterator = points.iterator();
			current = null;
			dataModified = new AtomicBoolean(false);
		}

		public double getX() throws NoSuchElementException{
			if(current != null) {
				return current.getX();
			}
			else throw new NoSuchElementException();
		}

		public Unit getXUnit(){
			if(current != null) {
				return current.getXUnit();
			}
			else throw new NoSuchElementException();
		}

		public double getY() throws NoSuchElementException{
			if(current != null){
				return current.getY();
			}else throw new NoSuchElementException();
		}

		public Unit getYUnit(){
			if(current != null) {
				return current.getYUnit();
			}
			else throw new NoSuchElementException();
		}

		public boolean next(){
			// N.B.: Order is important.  we don't want the dataModified change to be asynchronous.
			boolean hasNext = pointsIterator.hasNext();
			if(dataModified.get()){
				return false;
			}
			if(hasNext){
				current = pointsIterator.next();
				return hasNext;
			}
			else{
				current = null;
				return false;
			}
		}

		private void fail(){
			dataModified.set(true);
		}

		@Override
		public void graphModelChanged(GraphModel source){
			this.fail();
		}
	}
	;
}
