/*
 * Places a centre line and a symmetric comb of evenly spaced lines on a graph's x axis, driven by
 * the base class's click and drag callbacks. The inherited cursorLines list holds the centre line
 * first, then pairs of lines at +i and -i steps of delta. setLines either builds these pairs once
 * or moves the existing ones, so the list order must stay fixed. nearLine maps a mouse x to the
 * label of the nearest comb slot.
 */
package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;
import edu.renmefen.jlib.math.Unit;

import java.awt.BasicStroke;
import java.util.Iterator;

/** Class to create a CombCursor.
*
*	Comb Cursor is implemented to draw a fundamental line
*with (n) comb lines on each side.
*
*	A double click places the fundamental line; a single
*	click or dragging a comb line sets the delta value
*	between comb lines. */
public class CombsCursorRenderer extends AbstractSonarCursorRenderer {
	
	
	private boolean					drawCombs;
	private int 					numLines;
	private CursorLine 				fundamental;												
	/**
	 * Spacing between neighbouring comb lines in x-axis units; while it is zero, nearLine returns
	 * no label.
	 */
	private double 					delta =				0.0;
	


	public CombsCursorRenderer(){
		drawCombs = 	true;
		numLines =		3;
		fundamental =	null;		
	}



	public CombsCursorRenderer( Graph graph ){
		this();
		addToGraph(graph);
	}

	public CombsCursorRenderer(Graph graph, int numLines){
		this();
		this.numLines = numLines;
		addToGraph(graph);
	}
	
	@Override
	public int getNumLines(){
		return numLines;
	}
	
	
	
	public void setNumLines(int numLines){
		this.numLines = numLines;
	}
		
	@Override
	public CursorLine getFundamental(){
		return fundamental;
	}


	@Override
	public String nearLine( GraphMouseEvent event ){
		int near = 0;
		String s = null;

		
		if(delta != 0.0){
			
			double half = delta/2.0;

			double graphValue = event.getGraphX( getGraph(), 
												 getGraph().getXAxis().getUnit() );

			// Adding half a step before flooring rounds to the nearest slot. With the centre at
			// 100, delta 10 and the mouse at 117, floor((117+5-100)/10) = 2, which gives "M2"; the
			// result is then clamped to plus or minus numLines.
			near = (int)Math.floor((graphValue + half - fundamental.getGraphValue())/delta);
			
			if(near > numLines)
				near = numLines;
			else if(near < -1*numLines)
				near = -1*numLines;
			
			if(near == 0)
				s = "CF";
			else
				s = "M" +  String.valueOf(near);
		}
		
		return s;
	}
	


	public double getDelta(){	return delta;}







	@Override
	public void cursorLineDragged( CursorLine cl, GraphMouseEvent e, int starting ){
		

		// starting is the list position plus one, so after the decrement 0 means the centre line.
		// Positions 1 and 2 belong to step 1, 3 and 4 to step 2. Dragging position 3 to 130 with
		// the centre at 100 gives delta = 30/2 = 15.
		if( --starting == 0 ){
			changeFundamental(cl.getGraphValue(), cl.getGraphUnit());

		}else{
			
			int index = 0;
			if( starting % 2 == 0)
				index = starting/2;
			else
				index = (starting - 1)/2 + 1;

			delta = Math.abs((cl.getGraphValue() - fundamental.getGraphValue())/index);	
		}
		setLines();
		

	}
	
	
	@Override
	public void cursorLineDropped( CursorLine cl, GraphMouseEvent e ){
		int clicks = e.getClickCount();

		if( clicks == 2 ){
			changeFundamental(cl.getGraphValue(), cl.getGraphUnit());
			// Only comb lines that already exist are moved; with just the centre line, a later
			// single click builds the comb.
			if(cursorLines.size() > 1)
				setLines();
		}

		else if ( clicks == 1 && fundamental != null ){
			// This value is signed, so clicking left of the centre puts the M-positive lines on
			// the left.
			delta = cl.getGraphValue() - fundamental.getGraphValue();
			setLines();
		}

		fireChangedEvent();
	}


	
	private void changeFundamental(double graphValue, Unit unit){
		// The first call creates the wider centre line at list position 0; later calls move both
		// it and the list's first element.
		if(cursorLines.size() == 0){
			fundamental = new CursorLine(graphValue, unit, 0, "CF" );
			fundamental.setStroke( new BasicStroke(2.0f) );
			cursorLines.add(fundamental);

		} else{
			fundamental.setGraphValue(graphValue);
			CursorLine temp = cursorLines.get(0);
			temp.setGraphValue(fundamental.getGraphValue());
		}
	}



	private void setLines(){
		if(cursorLines.size() < 1)
			return;
	
		else if(cursorLines.size() == 1)	
			setUpLines();
	
		else{
			
			Iterator iter = cursorLines.iterator();
			int i = 1;

			// Skips the centre line; each pass then takes one +i line and one -i line, relying on
			// the pairs laid out by setUpLines.
			iter.next();
			while(iter.hasNext()){
				
				CursorLine temp = (CursorLine)iter.next();
				temp.setGraphValue(fundamental.getGraphValue() + delta*i);

				temp = (CursorLine)iter.next();
				temp.setGraphValue(fundamental.getGraphValue() - delta*i);
				i++;
			}	
			fireChangedEvent();
		}
	}





	private void setUpLines(){
        		
		// With the centre at 100, delta 10 and numLines 3, this adds M1 110, M-1 90, M2 120, M-2
		// 80, M3 130, M-3 70 in that order.
		for(int i = 1; i <= numLines; i++){
			
			// Creating Positive Lines...
			double graphVal = fundamental.getGraphValue() + i*delta;
			CursorLine temp = new CursorLine(graphVal, fundamental.getGraphUnit(),
											 i, "M" + Integer.toString(i));
			cursorLines.add(temp);
			
			// Creating Negative Lines
			graphVal = fundamental.getGraphValue() - i*delta;
			temp = new CursorLine(graphVal, fundamental.getGraphUnit(),
											 -i, "M" + Integer.toString(-i));
			cursorLines.add(temp);			
		}
	
		fireChangedEvent();
	}	
}
