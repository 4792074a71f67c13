package edu.renmefen.jlib.jgraph2.bar.view;

import edu.renmefen.jlib.jgraph2.bar.model.RangeType;

/** 
 *
 * A BarRenderer is responsible for rendering a column on a chart
 * 
 *
 * */
public interface BarRenderer 
{
	    /**
	     * render a bar on the graph surface
	     * @param graphics graphics to render with
	     * @param range range for the data point
	     * @param label label for the data point 
	     * @param index index of the bar group this data point belongs to
	     * @param groupCount the total number of bar groups in the graph
	     */
	    public void render(BarGraphGraphics graphics, RangeType range, 
	    		String label, int index, int groupCount);
	    
	    /**
	     * sets the width of the bars this BarRenderer
	     * @param percent percent by which to multiply the width
	     */
	    public void setBarWidthPercent(double percent);
	    
	    /**
	     * retrieves the width of the bars for this BarRenderer
	     * @return the percent by which the width of a bar is multiplied
	     */
	    public double getBarWidthPercent();
}
