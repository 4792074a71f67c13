/*
 * Holds one vertical cursor's x position and unit, its stroke, paint and optional label, draws
 * itself onto a graph, and tests whether a mouse event lies within a few pixels of it. Renderers
 * create, move and hit-test these objects.
 */
package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;
import edu.renmefen.jlib.math.Unit;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

/** A vertical cursor line drawn at a value on the graph's x axis. */ 
public class CursorLine {
	/**
	 * Half-width, in screen pixels, of the hit zone checked by nearLine.
	 */
	private static final int PIX_SENSITIVITY =	3;	
	private double graphValue;
	private Unit graphUnit;
	private Stroke stroke = 				new BasicStroke(1.0f);
	private int index;
	private Paint paint =					Color.RED;
	private String name = 					null;
		
	
	
	public CursorLine(double graphValue, Unit unit, int index){
		this.graphValue = graphValue;
		this.graphUnit = unit;
		this.index = index;
	}
	

	public CursorLine(double graphValue, Unit unit, int index, String name){
		this(graphValue, unit, index);
		this.name = name;
	}

	


	public void setName(String name){this.name = name;}

	public String getName(){return name;}
	
	
	public void setGraphValue(double value){graphValue = value;}
	
	public double getGraphValue(){return graphValue;}

	
	public void setGraphUnit(Unit unit){graphUnit = unit;}
	
	public Unit getGraphUnit(){return graphUnit;	}

	
	
	public int getIndex(){ return index;}
	

	public void setIndex(int index){ this.index = index;}
	

	public void setPaint(Paint paint){this.paint = paint;}

	public Paint getPaint(){return paint;}
	
	public void setStroke(Stroke stroke){this.stroke = stroke;}
	
	public Stroke getStroke(){ return stroke;}





	public void drawLine( GraphGraphics g, Graph graph, GraphMouseEvent e, boolean drawName ){
		
		// Draw the Line
		g.setStroke( stroke );
		g.setPaint( paint );
		
		// Both ends share the same x and span from the y returned by toGraphY for 0.0 to the y it
		// returns for 1.0.
		g.drawLine( graphValue, g.toGraphY( 0.0, graph.getYAxis().getUnit() ),
					graphValue, g.toGraphY( 1.0, graph.getYAxis().getUnit() ), 
				    graphUnit, graph.getYAxis().getUnit() );

		// Write Name next to it
		if(drawName && name != null){
			double x =		e.toScreenX( getGraphValue(), graphUnit, graph );
			// The baseline sits one label height down from the top, and the text starts 2 pixels
			// right of the line.
			double y =		g.getFontMetrics(g.getFont())
							.getStringBounds(name, g).getHeight();

			g.drawString(name, (float)x + 2, (float)y);
		}
	}
	
	
	
	public boolean nearLine(GraphMouseEvent event, Graph graph){
		int screenValue = event.toScreenX( graphValue, graphUnit, graph );
		
		int currScreenValue = event.getGraphScreenX( graph );
			
		// Both bounds are strict, so with the line at screen x 200 only mouse positions 198
		// through 202 count as near.
		if( (screenValue - PIX_SENSITIVITY) < currScreenValue &&	
			  currScreenValue < (screenValue + PIX_SENSITIVITY) ){
			
			return true;
		}
		return false;		
	}
}
