package edu.renmefen.jlib.jgraph.event;

import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.math.Unit;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * 
 *  This class is an extension of the MouseEvent class with abilities
 *  to retrieve coordinates relative to GraphPanel and Graph objects.
 */
public class GraphMouseEvent extends MouseEvent {
	private static final long serialVersionUID = 4050767087129473072L;

	private int graphMouseX, graphMouseY;
	private int x,y;
	
	/**
	 *  @param event        Original MouseEvent
	 *  @param id           The id of the new event.
	 *  @param graphMouseX  Compensated mouse x coordinates.
	 *  @param graphMouseY  Compensated mouse y coordinates.
	 *  @param x            Original mouse event x coordinates.
	 *  @param y            Original mouse event y coordinates.
	 */
	public GraphMouseEvent(MouseEvent event, int id, int graphMouseX, int graphMouseY, int x, int y) {
		super((Component)(event.getSource()), id, event.getWhen(), event.getModifiers(), 
				event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(), 
				event.getButton());
		this.graphMouseX = graphMouseX;
		this.graphMouseY = graphMouseY;
		this.x = x;
		this.y = y;
	}
	
	/**
	 *  @return Get the transformed mouse x in regards to the graph rectangle
	 */
	public int getGraphScreenX(){
		return graphMouseX;
	}
	
	/**
	 *  @return The transformed mouse x in regards to another rectangle
	 *     transformedX - graphPanel.x.
	 */
	public int getGraphScreenX(Graph g){
		return this.x - (int)g.getGraphRectangle().getX();
	}
	
	/**
	 *  @return Get the transformed mouse y in regards to the graph rectangle
	 */
	public int getGraphScreenY(){
		return graphMouseY;
	}

	/**
	 *  @return The transformed mouse y in regards to another rectangle
	 *    graph.getGraphRectangle().getY() - return value.
	 */
	public int getGraphScreenY(Graph g){
		return this.y - (int)g.getGraphRectangle().getY();
	}
	
	/****
	 *  If you want to ensure the x is in certian units, like seconds, then call this
	 *  
	 *  @param graph   The graph the mouse is over.
	 *  @param unit    An Instance of the Unit Class
	 *  @return  The x value in regards to the XAxisModel class, using the UnitFactory.
	 */
	public double getGraphX(Graph graph, Unit unit){
	  AxisModel axis = graph.getXAxis();
	  double fraction = getGraphXPercentage(graph);
	  fraction = graph.applyXUntransforms(fraction);
	  double value = axis.getValue(fraction);
	  value = unit.convertFrom(value, axis.getUnit());
	  return value;
	}
	
	/****
   *  If you want to ensure the y is in certain units, like seconds, then call this
   *  
   *  @param graph   The graph the mouse is over.
   *  @param unit    An Instance of the Unit Class
   *  @return  The y value in regards to the YAxisModel class, using the UnitFactory.
   */
  public double getGraphY(Graph graph, Unit unit){
    AxisModel axis = graph.getYAxis();
    double fraction = getGraphYPercentage(graph);
    fraction = graph.applyYUntransforms(fraction);
    double value = axis.getValue(fraction);
    value = unit.convertFrom(value,axis.getUnit());
    return value;
  }
	
  /****
   *  Convert an X value to the screen coordinates for this.
   *  
   *  If the unit is wrong, this will be off!
   *  
   *  @param x      The x value to convert.
   *  @param unit   The unit of the x value.
   *  @param graph  The graph whose x axis is used.
   *  @return The screen x offset within the graph rectangle.
   */
  public int toScreenX(double x, Unit unit, Graph graph){
    int width = graph.getGraphRectangle().width;
    double frac = graph.getXAxis().getFraction(x, unit);
    frac = graph.applyXTransforms(frac);
    return (int)((width)*frac);
  }

  /****
   *  Convert an Y value to the screen coordinates for this.
   *  
   *  If the unit is wrong, this will be off!
   *  
   *  @param y      The y value to convert.
   *  @param unit   The unit of the y value.
   *  @param graph  The graph whose y axis is used.
   *  @return The screen y offset within the graph rectangle.
   */
  public int toScreenY(double y, Unit unit, Graph graph){
    int height = graph.getGraphRectangle().height;
    double frac = graph.getYAxis().getFraction(y, unit);
    frac = graph.applyYTransforms(frac);
    return height - (int)((height)*frac);
  }
	
	/**
	 *  @return Find out the mouse location in relation to the TimeAxis as a
	 *  percentage. 0-1.
	 */
	public double getGraphXPercentage(Graph graph){
		double percentage = (this.x - graph.getGraphRectangle().getX())/graph.getGraphRectangle().width;
		return percentage;
	}
	
	/**
	 *  @return Find out the mouse location in relation to the FrequencyAxis
	 *    as a percentage. 0-1.
	 */
	public double getGraphYPercentage(Graph graph){
		double percentage = (this.y - graph.getGraphRectangle().getY())/graph.getGraphRectangle().height;
		percentage = (1-percentage);
		return percentage;
		
	}
	
	/**
	 *  Find out if the mouse is over the Graph.
	 *  @param g  The graph that we want to check against.
	 *  @return true if the mouse is over the Graph, false otherwise.
	 */
	public boolean isOver(Graph g){
		if(g.isVisible())
			return g.getGraphRectangle().contains(x,y);
		return false;
	}
}
