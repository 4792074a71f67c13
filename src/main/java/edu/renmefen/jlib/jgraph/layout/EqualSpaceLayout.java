package edu.renmefen.jlib.jgraph.layout;

import edu.renmefen.jlib.jgraph.AbstractGraphLayoutManager;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphPanel;

import java.awt.Rectangle;
import java.util.LinkedList;

/**
 *  This Layout object will generate a layout that will evenly
 *  space the axises down the size of the window.  If there are 5 Graphs
 *  in this GraphPanel and one y axis, then the this class will space the 
 *  axis evenly down the available width and for the x, which should take
 *  the default axis value that comes from the Graph, times 5 as the
 *  default spacing for the height.  This will stretch out the axes
 *  as you make the window bigger.
 */
public class EqualSpaceLayout extends AbstractGraphLayoutManager {
	/**
	 *  Default to taking 20% of the Graph up with one x axis
	 */
	private double percentToXAxis = .2;
	/**
	 *  Default to taking 20% of the Graph up with one y axis
	 */
	private double percentToYAxis = .2;

	/****
	 * @param percent the percentToXAxis to set
	 */
	public void setPercentToXAxis(double percent) {
		if(percent<0 || percent>=1.0)
			throw new IllegalArgumentException("Must be greather than or equal to 0 and less than 1.0: "+percent);
		this.percentToXAxis = percent;
	}

	/****
	 * @return the percentToXAxis
	 */
	public double getPercentToXAxis() {
		return percentToXAxis;
	}

	/****
	 * @param percent the percentToYAxis to set
	 */
	public void setPercentToYAxis(double percent) {
		if(percent<0 || percent>=1.0)
			throw new IllegalArgumentException("Must be greather than or equal to 0 and less than 1.0: "+percent);
		this.percentToYAxis = percent;
	}

	/****
	 * @return the percentToYAxis
	 */
	public double getPercentToYAxis() {
		return percentToYAxis;
	}
	

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph.AbstractGraphLayoutManager#computeLayout(edu.renmefen.jlib.jgraph.GraphPanel, java.awt.Rectangle)
	 */
	@Override
	protected void computeLayout(GraphPanel gp, Rectangle rect) {
		int width = rect.width;
		int height = rect.height;
		
		//Find out how much X axis space and Y axis space
		//will be allocated
		int xAxisSpace = (int)Math.floor(height*percentToXAxis);
		int yAxisSpace = (int)Math.floor(width*percentToYAxis);
		
		this.graphHeight = height - xAxisSpace;
		this.graphWidth = width - yAxisSpace;
		
		//We are going to use a trick to figure out how many unique 
		//x axis are needed by using a LinkedList.
		//An equivilant for a set structure.
		//this list will contain the unique independent x axis
		LinkedList found = new LinkedList();
		
		//The SouthWest corner of the GraphPanel
		Graph swg[] = gp.getSouthWestGraphs();
		findAndTagUniqueX(found, swg);
		
		//The SouthEast corner of the GraphPanel
		Graph seg[] = gp.getSouthEastGraphs();
		findAndTagUniqueX(found, seg);
		//Take the size of the found list before tagging the NorthWest corner
		//2) add all of the south unique x axis
		//3) after tagging the north subtract the new unique values
		//   from the first result
		int southCount = found.size();
		
		//The NorthWest corner of the GraphPanel
		Graph nwg[] = gp.getNorthWestGraphs();
		findAndTagUniqueX(found, nwg);
		//The NorthEast corner of the GraphPanel
		Graph neg[] = gp.getNorthEastGraphs();
		findAndTagUniqueX(found, neg);
		
		//return the subtraction of the  north corners completely - unique xIndex
		int northCount = found.size() - southCount;		
		
		//Now check the unique y axis.
		//1) Clear out the found list since we need to 
		//   check again on a new axis
		found.clear();
		//2) Do the SouthWest corner
		findAndTagUniqueY(found, swg);
		//3) Do the NorthWest corner
		findAndTagUniqueY(found, nwg);
		//4) Find out the difference now between the two, store it as the west count
		int westCount = found.size();
		//5) add all of the SouthEast corner unique graphs
		findAndTagUniqueY(found, seg);
		//6) add all of the NortHeast corner unique graphs
		findAndTagUniqueY(found, neg);
		//7) the difference between the old size and the new size = eastCount
		int eastCount = found.size() - westCount;
		
		//Set the graphHeight and width size
		int totalXCount = (northCount+southCount); //if 0, no x axis in graphPanel
		int totalYCount = (eastCount+westCount);  //if 0, no y axis in graphPanel 
		
		if(totalXCount==0 || totalYCount==0){
			return;
		}
		
		int perX = xAxisSpace/totalXCount;
		int perY = yAxisSpace/totalYCount;
		
		int perXrem = xAxisSpace % totalXCount;
		int perYrem = yAxisSpace % totalYCount;
		
		//Compute the Graph bounding rectangles
		int x = perY*westCount + rect.x;
		int y = height - (perX+perXrem) + rect.y;
		
		//1) SouthWest
		for(int i = 0; i < swg.length; i++){
			if(swg[i].isDisplayX()){
				swg[i].setXAxisRectangle(x,y,graphWidth,perX);
				y-=perX;
			}
		}
		
		//2) SouthEast
		for(int i = 0; i < seg.length; i++){
			if(seg[i].isDisplayX()){
				seg[i].setXAxisRectangle(x,y,graphWidth,perX);
				y-=perX;
			}
		}
		
		//reset for North Corners
		y = perX*(northCount-1) + rect.y;
		//1) NorthWest
		for(int i = 0; i < nwg.length; i++){
			if(nwg[i].isDisplayX()){
				nwg[i].setXAxisRectangle(x,y,graphWidth,perX);
				y-=perX;
			}
		}
		//2) NorthEast
		for(int i = 0; i < neg.length; i++){
			if(neg[i].isDisplayX()){
				neg[i].setXAxisRectangle(x,y,graphWidth,perX);
				y-=perX;
			}
		}

		//Now deal with the Y axes
		x = rect.x;
		y = northCount*perX + rect.y;
		
		//1) SouthWest
		for(int i = 0; i < swg.length; i++){
			if(swg[i].isDisplayY()){
				swg[i].setYAxisRectangle(x,y,perY,graphHeight);
				x+=perY;
			}
		}
		//2) NorthWest
		for(int i = 0; i < nwg.length; i++){
			if(nwg[i].isDisplayY()){
				nwg[i].setYAxisRectangle(x,y,perY,graphHeight);
				x+=perY;
			}
		}
		x = width - (perY*eastCount + perYrem);
		x+=rect.x;
		//3) SouthEast
		for(int i = 0; i < seg.length; i++){
			if(seg[i].isDisplayY()){
				seg[i].setYAxisRectangle(x,y,perY,graphHeight);
				x+=perY;
			}
		}
		
		//4) NorthEast
		for(int i = 0; i < neg.length; i++){
			if(neg[i].isDisplayY()){
				neg[i].setYAxisRectangle(x,y,perY,graphHeight);
				x+=perY;
			}
		}
		
		this.graphX = westCount*perY + rect.x;
		this.graphY = northCount*perX + rect.y;
	}
}
