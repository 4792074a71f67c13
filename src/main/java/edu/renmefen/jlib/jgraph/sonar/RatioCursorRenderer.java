/*
 * Keeps a set of cursor lines on a graph, each placed at a fixed ratio of a movable fundamental
 * value. The constructor reads a cursor name and labelled ratios from text and sorts the ratios by
 * value. The first cursorLineDropped call sets the fundamental and builds one CursorLine per
 * ratio; later drags and drops move those same lines. nearLine maps a mouse x position to the name
 * of the closest ratio line.
 */
package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Pattern;

public class RatioCursorRenderer extends AbstractSonarCursorRenderer {
	/**
	 * Sorted by ascending ratio value; cursor line i sits at the fundamental times entry i.
	 */
	private Vector ratioLines;
	private String cursorName;
	private String clickLineName;
	/**
	 * Null until the first cursorLineDropped; nearLine returns "" while it is null, and setUpLines
	 * puts this object at cursorLines index 0.
	 */
	private CursorLine fundamental;
	
	public RatioCursorRenderer(Reader instream) {
		ratioLines = new Vector();
		createCursor(new BufferedReader(instream));
		Collections.sort(ratioLines);
		// The lowest-ratio name is the default clicked line, so the input needs at least one ratio
		// line for get(0) to succeed.
		clickLineName =((Ratio)ratioLines.get(0)).getName();
	}
	
	public RatioCursorRenderer(Graph g, InputStream instream) {
		this(new InputStreamReader(instream));
		addToGraph(g);
	}
	
	public RatioCursorRenderer(Graph g, Reader instream) {
		this(instream);
		addToGraph(g);
	}
	
	public void setClickLineName(String lineName) {
		clickLineName = lineName;
	}
	
	public String getClickLineName() {
		return clickLineName;
	}
	
	public void addRatioValue(double ratioValue, String ratioName) {
		ratioLines.add(new Ratio(ratioName, ratioValue));
		// Re-sorting keeps the index order that nearLine and setLines rely on; existing cursor
		// lines are not moved here.
		Collections.sort(ratioLines);
	}
	
	public CursorLine getFundamental() {
		return fundamental;
	}

	public int getNumLines() {
		return ratioLines.size();
	}

	public String nearLine(GraphMouseEvent event) {
		String s = "";
		
		if (ratioLines != null && ratioLines.size() >= 1 && fundamental != null) {
			// arr holds the midpoints between adjacent lines in graph units, e.g. ratios 1, 2, 3
			// with the fundamental at 100 give 150 and 250.
			double[] arr = new double[ratioLines.size()-1];
			for (int i=0; i< ratioLines.size()-1; i++) {
				double temp = (((Ratio)ratioLines.get(i)).getRatioValue() 
						+ ((Ratio)ratioLines.get(i+1)).getRatioValue())/2;
				temp = fundamental.getGraphValue() * temp;
				arr[i]=temp;
			}	
			double graphValue=event.getGraphX(getGraph(), getGraph().getXAxis().getUnit());

			// In that example, x = 120 names the first ratio, x = 300 the last, and x = 200 lies
			// between 150 and 250, so the loop picks index 1; an x exactly on a boundary passes no
			// strict test and leaves "".
			if (arr.length == 0 || graphValue < arr[0])
				s = ((Ratio)ratioLines.get(0)).getName();
			else if (graphValue > arr[arr.length-1])
				s = ((Ratio)ratioLines.get(ratioLines.size()-1)).getName();	
			else {
				for (int j=1; j<arr.length; j++){
					if (graphValue > arr[j-1] && graphValue < arr[j]) 
						s = ((Ratio)ratioLines.get(j)).getName();	
				}
			}
			return s;
		}
		else return "";
	}

	public void cursorLineDragged(CursorLine cl, GraphMouseEvent e, int starting){
		// figure out the fundamental...
		double fundGraphValue = cl.getGraphValue() / ((Ratio)ratioLines.get(starting-1)).getRatioValue();
		changeFundamental(fundGraphValue);
		setLines();
		fireChangedEvent();
	}

	public void cursorLineDropped(CursorLine cl, GraphMouseEvent e) {
		// figure out the fundamental...
		int index = ratioLines.indexOf(new Ratio(clickLineName, 0.0));
		double fundGraphValue = cl.getGraphValue() / ((Ratio)ratioLines.get(index)).getRatioValue();
		fundamental = new CursorLine(fundGraphValue, cl.getGraphUnit(), 0, ((Ratio)ratioLines.get(0)).getName()); // set fundamental line
		setLines();   // re-create lines with correct values...
		fireChangedEvent();
	}
	
	
	
	// *********** PRIVATE METHODS ******************************************************************
	/** set the cursor lines for the fundamental already set */
	private void setLines(){
		// The first call builds the lines; later calls only move the existing ones, assuming they
		// still pair one-to-one with ratioLines.
		if (cursorLines.isEmpty()) {
			setUpLines();
			return;
		} 

		Iterator iter = cursorLines.iterator();
		CursorLine tempLine = (CursorLine)iter.next();
		tempLine.setGraphValue(fundamental.getGraphValue());
		int i = 1; 
		
		while (iter.hasNext()) {
			tempLine = (CursorLine)iter.next();
			double tempGraphValue =  fundamental.getGraphValue() * ((Ratio)ratioLines.get(i)).getRatioValue();
			tempLine.setGraphValue(tempGraphValue);
			i++;
		}
		
	}
	
	/** if cursors not yet created, then set them up 
	 * <br> assume fundamental is set
	 **/
	private void setUpLines() {
		cursorLines.add(fundamental);
		for (int i=1; i<ratioLines.size(); i++) {
			double tempGraphValue =  fundamental.getGraphValue() * ((Ratio)ratioLines.get(i)).getRatioValue();
			CursorLine tempCursor = new CursorLine(tempGraphValue, fundamental.getGraphUnit(),
					i, ((Ratio)ratioLines.get(i)).getName());
			cursorLines.add(tempCursor);
		}
	}

	private void changeFundamental(double graphValue) {
		fundamental.setGraphValue(graphValue);
		CursorLine temp = cursorLines.get(0);
		temp.setGraphValue(fundamental.getGraphValue());
	}
	
	private boolean createCursor(BufferedReader buffReader){
	    try {
	      // Reading stops when ready() reports nothing buffered or readLine reaches the end; lines
	      // matching neither pattern are printed and skipped.
	      while(buffReader.ready()) {	    	  
	    	  String tempString = buffReader.readLine();
	    	  if (tempString == null) {break;}
	    	  if (Pattern.matches("^\\s*Name:\\s+[\\w]+\\s*$", tempString)) {
	    		  String[] ss = tempString.split("\\s+");
	    		  cursorName = ss[1];
	    		  continue;
	    	  }
	    	  // A word followed by a number with an optional decimal part; the split yields the
	    	  // name and the value.
	    	  if (Pattern.matches("^\\s*\\w+\\s+\\d+\\.?+\\d*\\s*$", tempString)) {
	    		  String[] ss =tempString.split("\\s+");
	    		  ratioLines.add(new Ratio(ss[0], (Double.valueOf(ss[1])).doubleValue()));
	    		  continue;
	    	  }
	    	  System.out.println("Not matched: " +  tempString);
	      }
	      
	    } catch (IOException ex1) {
	      System.err.println(ex1.getStackTrace() + ":: file can not be read.");
	      return false;
	    }
	    
	    if (cursorName == null || ratioLines.isEmpty()) {
	      return false;
	    }

	    return true;
	}
	
	// *********** PRIVATE INNER CLASS **************************************************************
	private class Ratio implements Comparable {
		private double ratioValue;
		private String name;
		
		public Ratio(String name, double ratioValue) {
			this.ratioValue = ratioValue;
			this.name = name;
		}
		
		public String toString() {
			return name + ": " + ratioValue;
		}
		
		public String getName() {
			return name;
		}
		
		public double getRatioValue() {
			return ratioValue;
		}
		
		/**
		 * Equality uses the name only while compareTo uses the value, so lookups go by name and
		 * sorting goes by value.
		 */
		public boolean equals(Object o) {
			if (o instanceof Ratio) {
				return ((Ratio)o).name.equals(name);
			} 
			else return false;
		}

		public int compareTo(Object o) {
			Ratio temp = (Ratio)o;
			if (temp.ratioValue < ratioValue) return 1;
			if (temp.ratioValue == ratioValue) return 0;
			return -1;
		}	
	}


}
