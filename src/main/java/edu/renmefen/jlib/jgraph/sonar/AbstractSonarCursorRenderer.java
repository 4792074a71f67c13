package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.ApplicationRenderer;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;
import edu.renmefen.jlib.jgraph.event.GraphMouseListener;
import edu.renmefen.jlib.jgraph.event.GraphMouseMotionListener;
import edu.renmefen.jlib.jgraph.render.AbstractRenderer;
import edu.renmefen.jlib.jgraph.render.LinkedApplicationRenderer;

import java.awt.Color;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class AbstractSonarCursorRenderer extends AbstractRenderer
											   implements ApplicationRenderer,
															   GraphMouseListener,
															   GraphMouseMotionListener {


	

	private List<GraphPanel> panels = new ArrayList<GraphPanel>();
	private List<Graph> graphs = new ArrayList<Graph>();

	private static final int DEFAULT_CURSOR_LAYER = 2;
	private static final Paint DEFAULT_CURSOR_PAINT = Color.RED;
	
	private static final int MAX_CLICKS_TO_CREATE = 2;

	/** Set by setOnDoubleClick(int),
	 *	indicates that double click
	 *	events will be ignored */
	public static final int 	IGNORE_DOUBLE  = 1;

	/** Set by setOnDoubleClick(int),
	 *	indicates that double click
	 *	events will clear this renderer */
	public static final int 	RESET_DOUBLE = 2;

	/** Set by setOnDoubleClick(int),
	 *	indicates that double click
	 *	events will remove this graph
	 *	renderer */
	public static final int 	REMOVE_DOUBLE = 3;
	
	
	private Graph 					graph;	
	protected Vector<CursorLine>	cursorLines = new Vector<CursorLine>();
	private boolean dragged =		false;
	private int startsAt = 			0;
	private GraphMouseEvent			mouseEvent;	
	private int 					doubleClickAction = IGNORE_DOUBLE;
	private boolean 				cursorReadout = false;
	private boolean 				nameReadout = true;	
	
	private List<Graph> 			addedGraphs =		new ArrayList<Graph>();
	private List<Graph> 			registeredGraphs =	new ArrayList<Graph>();

	public abstract void cursorLineDragged(CursorLine cl, GraphMouseEvent e, int starting);
	public abstract void cursorLineDropped(CursorLine cl, GraphMouseEvent e);
	public abstract CursorLine getFundamental();

	/** Returns the number of cursor lines that this renderer draws
	 * @return 	Number of lines that this renderer draws*/ 		
	public abstract int getNumLines();

	/** String that represents what "named" band the parameter line is near
	* 	If not located "near" a particular band, the return will be null*/
	public abstract String nearLine(GraphMouseEvent event);
	
	
	/** Sets what this cursor renderer will do when a double
	 * 	click event is generated on a registered graph.
	 * @param action    integer value of action to be taken when this occurs.
	 * 	Acceptable values are passed by the static members of this class
	 * 	Defaults to IGNORE_DOUBLE 	*/
	public void setOnDoubleClick(int action){
		doubleClickAction = action;
	}

	/** Returns integer action taken when this renderer receives
	 * 	a double click event.
	 * @return  one of several static integer values representing a specific action
	 * 	to take when the double click event is generated */
	public int getOnDoubleClick(){
		return doubleClickAction;
	}


	/** Sets this renderer to draw readout of nearest cursor
	 * @param readout	if true draws readout, else does not */
	public void setCursorReadout(boolean readout){
		cursorReadout = readout;
	}

	/** Returns whether drawing cursor readout is on
	 * @return true if on, else false */
	public boolean getCursorReadout(){
		return cursorReadout;
	}




	/** Sets this renderer to draw with the names of cursors next to them.
	 * @param readout	if true draws name with the cursor, else does not */
	public void setNameReadout(boolean readout){
		nameReadout = readout;
	}

	/** Returns whether drawing name along with the cursor is on
	 *	(and a name exist to be drawn).
	 * @return true if on, else false */
	public boolean getNameReadout(){
		return nameReadout;
	}





	public Vector<CursorLine> getCursorLines(){
		return cursorLines;
	}




	/** Adds this renderer to provided Graph.	If the graph already has a
	* 	LinkedApplicationRenderer this renderer is appended to it, otherwise
	* 	it becomes the graph's ApplicationRenderer. */
	public void addToGraph(Graph gr){
		ApplicationRenderer apRend = gr.getApplicationRenderer();
		if(apRend instanceof LinkedApplicationRenderer)
			((LinkedApplicationRenderer)apRend).append( this );
		else
			gr.setApplicationRenderer( this );

		gr.getGraphPanel().addGraphMouseListener( this );
		gr.getGraphPanel().addGraphMouseMotionListener( this );
		addedGraphs.add(gr);
		graphs.add(gr);
		panels.add(gr.getGraphPanel());
	}


	
	/** Registers this ApplicationRenderer to provided Graph.
	* The drawing mechanism for this renderer must be
	* independent of all others.
	* 
	* Thread Safe, this should be the ONLY way that this
	* renderer is added to graphs
	* @param gr Graph to register to
	*/
	public void registerToGraph( Graph gr ) {
		synchronized( registeredGraphs ) {
            if (registeredGraphs.contains(gr)) return;
			
			ApplicationRenderer apRend = gr.getApplicationRenderer();
			if(apRend == null || !(apRend instanceof LinkedApplicationRenderer)){
				LinkedApplicationRenderer lar = new LinkedApplicationRenderer();
				if(apRend != null)
					lar.append(apRend);
				apRend = lar;				
			}
			((LinkedApplicationRenderer)apRend).append( this );
			((LinkedApplicationRenderer)apRend).setLayer( DEFAULT_CURSOR_LAYER );
			((LinkedApplicationRenderer)apRend).setPaint( DEFAULT_CURSOR_PAINT );

			gr.setApplicationRenderer( apRend );
			
			gr.getGraphPanel().addGraphMouseListener( this );
			gr.getGraphPanel().addGraphMouseMotionListener( this );
			registeredGraphs.add(gr);
			graphs.add(gr);
			panels.add(gr.getGraphPanel());
		}
	}
	
	/** Deregisters the ApplicationRenderer from provided Graph. 
	 *
	 * Thread Safe, this should be the ONLY way that this
	 * renderer is removed from graphs
	 * @param gr Graph to deregister from
	 */
	public void deRegisterFromGraph( Graph gr ) {
		synchronized( registeredGraphs ) {
			if( registeredGraphs.contains(gr) ) {
			
				ApplicationRenderer apRend = gr.getApplicationRenderer();
				if(apRend instanceof LinkedApplicationRenderer)
					((LinkedApplicationRenderer)apRend).remove( this );
				else
					apRend = null;
		
				gr.setApplicationRenderer( apRend );			
				gr.getGraphPanel().removeGraphMouseListener( this );
				gr.getGraphPanel().removeGraphMouseMotionListener( this );
				registeredGraphs.remove(gr);
				graphs.remove(gr);
				panels.remove(gr.getGraphPanel());
			}
		}
	}
		
	public void renderer(GraphGraphics graphics, Graph graph ) {
		graphics = (GraphGraphics)prepare( graphics );
		
		if(cursorReadout && mouseEvent != null){
			String s = nearLine(mouseEvent);
			if(s != null)
				graphics.drawString(s, mouseEvent.getGraphScreenX(graph),
					mouseEvent.getGraphScreenY(graph));
		}
		
		Iterator<CursorLine> iter = cursorLines.iterator();
		while( iter.hasNext() )
			iter.next().drawLine(graphics, graph, mouseEvent, nameReadout);
		graphics.dispose();
	}


	public void removeFromGraph(Graph g){
		g.getGraphPanel().invokeLater( new RemovingRunnable( this, g ) );
		
		graphs.remove(g);
		synchronized(cursorLines){
			cursorLines.clear();
		}		
	}
	
	public void removeFromGraphs(){
		for( Graph g : addedGraphs )
			removeFromGraph(g);
		for( Graph g : registeredGraphs )
			removeFromGraph(g);
	}


	public void fireChangedEvent(){;}


	protected Graph getGraph(){
		return graph;
	}
	
	
	private Graph pickGraph( GraphMouseEvent event ){
		for( Graph g : graphs ){
			if( event.isOver(g) )
				return g;
		}
		return null;
	}

	public void graphMousePressed(GraphMouseEvent event) {		
		
		for( Graph g : graphs ){
			if( event.isOver(g) ) {
				graph = g;				
				
				mouseEvent = event;
												
				Iterator iter = cursorLines.iterator();
				while(iter.hasNext()){
					
					CursorLine nextLine = (CursorLine)iter.next();
					
					if( nextLine.nearLine(event, g) ){
						dragged = true;
						startsAt = cursorLines.indexOf(nextLine) + 1;
					}
				}
				return;
			}
		}
	}


	public void graphMouseDragged(GraphMouseEvent event) {
		for( Graph g : graphs ){
			
			if(mouseEvent != null)
				mouseEvent = event;
			
			if(dragged && event.isOver(g)){
				
				CursorLine draggingLine = new CursorLine(event.getGraphX(g, g.getXAxis().getUnit()), g.getXAxis().getUnit(), startsAt);

				cursorLineDragged(draggingLine, event, startsAt);				
				
				repaintGraphs();		
				return;		
			}
		}
	}


	public void graphMouseReleased(GraphMouseEvent event) {
		if(mouseEvent != null)
			mouseEvent = event;
		dragged = false;
	}
	
	
	public void graphMouseClicked(GraphMouseEvent event) {
		for( Graph g : graphs ){
			mouseEvent = event;
			if(event.isOver(g)){
				

				if(event.getClickCount() == 2){
					if(doubleClickAction == REMOVE_DOUBLE){
						removeFromGraph(g);
						return;
						
					} else if (doubleClickAction == RESET_DOUBLE ){
						synchronized(cursorLines){
							cursorLines.clear();
						}						
					}
				}
				

		
		
				if(!dragged && cursorLines.size() < MAX_CLICKS_TO_CREATE){
					CursorLine fundamental =
						new CursorLine( event.getGraphX( g, g.getXAxis().getUnit() ),
										g.getXAxis().getUnit(),
										0);
					
					cursorLineDropped(fundamental, event);															

					if(g.getApplicationRenderer() != null){
						repaintGraphs();							
					}					
				}

				return;
			}
		}
	}

 
	public void graphMouseEntered(GraphMouseEvent event) {
		if(mouseEvent != null)
			mouseEvent = event;
	}
	
	
	public void graphMouseExited(GraphMouseEvent event) {		
		if(mouseEvent != null)
			mouseEvent = event;		
	}
	
	
	public void graphMouseMoved(GraphMouseEvent event) {		
		mouseEvent = event;
	}	
	
	private void repaintGraphs() {
		for( GraphPanel gp : panels )
			gp.layeredRepaint( getLayer() );
	}
	
	/** Class to enable dispose and removal from graph
	 * to be called on the EDT. */
	private class RemovingRunnable implements Runnable {
		private AbstractSonarCursorRenderer mama = null;
		private Graph target = null;
		RemovingRunnable( AbstractSonarCursorRenderer mama, Graph target ) {
			this.mama = mama;
			this.target = target;
		}
		public void run() {
			target.getGraphPanel().removeGraphMouseListener( mama );
			target.getGraphPanel().removeGraphMouseMotionListener( mama );
			if( target.getApplicationRenderer() instanceof LinkedApplicationRenderer){
				LinkedApplicationRenderer linkedAppRend = (LinkedApplicationRenderer)target.getApplicationRenderer();
				linkedAppRend.remove(mama);
			}
			else
				target.setApplicationRenderer(null);
		}
	}


}
