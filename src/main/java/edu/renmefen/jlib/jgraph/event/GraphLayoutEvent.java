package edu.renmefen.jlib.jgraph.event;

import edu.renmefen.jlib.jgraph.GraphPanel;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;

/**
 * This event is generated when the GraphPanel Layout manager has been changed.
 * <p>
 * Example: <br>
 * <br>
 * {@code
 * <pre>
  *  GraphPanel myPanel = new GraphPanel();
  *  myPanel.addGraphLayoutListener(new GraphLayoutListener(){
  *    public void graphLayoutChanged(GraphLayoutEvent event){
  *      System.out.println("The layout has changed");
  *    }
  *  });
  *  //add graphs to the panel
  *  //...
  *  //then change the layout
  *  myPanel.setGraphLayoutManager(... a layout ...);
  *  //this will generate the event:
  *  //   GraphLayoutEvent(this);
  *  //which will print out "The layout has changed".
</pre>
}
<p>
 * 
 */
public class GraphLayoutEvent extends AWTEvent implements ActiveEvent {
  public final static long serialVersionUID = 12;
  /**
   * The beginning event id.
   */
  public final static int JGRAPH_EVENT_START_ID = AWTEvent.RESERVED_ID_MAX + 100;
  /**
   * The event id representing the graph layout has been changed.
   */
  public final static int GRAPH_LAYOUT_EVENT_ID = JGRAPH_EVENT_START_ID;

  /**
   * Set the source of this event.
   * <p>
   * 
   * @param source
   *          The GraphPanel that has generated this event.
   */
  public GraphLayoutEvent(GraphPanel source) {
    super(source, GRAPH_LAYOUT_EVENT_ID);
  }

  /**
   * Obtain a reference to the GraphPanel that generated this event.
   * <p>
   * 
   * @return The reference to the GraphPanel that generated this event.
   */
  public GraphPanel getGraphPanel() {
    return (GraphPanel) getSource();
  }

  /**
   * Hands this event to the GraphPanel that generated it so that it can
   * notify its layout listeners.
   */
  public void dispatch() {
    getGraphPanel().dispatchGraphLayoutEvent(this);
  }
}
