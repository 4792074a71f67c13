package edu.renmefen.jlib.jgraph.layout;

import edu.renmefen.jlib.jgraph.AbstractGraphLayoutManager;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphPanel;

import java.awt.Rectangle;
import java.util.LinkedList;

/**
 *  This is the Default Layout style for a GraphPanel.  This can be completely
 *  overridden in setGraphLayoutStyle method in the GraphPanel class.
 */
public class DefaultLayout extends AbstractGraphLayoutManager {
	/**
	 * Default pixel spacing between an interactive Graph 
	 */
	private int spacing;
	/**
	 * Default pixel spacing along the X-Axis between Graphs 
	 */
	private int xspacing;
	/**
	 * Default pixel spacing along the Y-Axis between Graphs 
	 */
	private int yspacing;
		
	/****
	 *  Create a DefaultLayoutManager with x spacing = 50, y spacing = 60
	 *  and a legend height of 70
	 */
	public DefaultLayout(){
		this(50,60,70);
	}
	
	/****
	 *  Create a DefaultLayoutManager with the specific pixel spacing
	 *  @param spacing  The specific pixel spacing that will be applied
	 *     around each element of the x and y axis.
	 */
	public DefaultLayout(int spacing){
		this(spacing,spacing,70);
	}
	
	/****
	 *  Create a DefaultLayoutManager with the specified pixel spacing between graphs
	 *  and the pixel height of the Legend
	 *  @param spacing  The specific pixel spacing that will be applied
	 *     around each element of the x and y axis.
	 *  @param legend  The pixel height of the legend that will be displayed.
	 *     Set to 0 to not display any legend.
	 */
	public DefaultLayout(int spacing, int legend){
		this(spacing,spacing, legend);
	}

	/****
	 *  Create a DefaultLayoutManager with the specified space at the x,y axis between graphs
	 *  and the pixel height of the Legend
	 *  @param xspacing  The specific pixel spacing that will be applied
	 *     around each element of the x axis.
	 *  @param yspacing  The specific pixel spacing that will be applied
	 *     around each element of the y axis.
	 *  @param legend  The pixel height of the legend that will be displayed.
	 *     Set to 0 to not display any legend.
	 */
	public DefaultLayout(int xspacing, int yspacing, int legend){
		this.spacing = xspacing;
		this.xspacing = xspacing;
		this.yspacing = yspacing;
		setPixelsToLegend(legend);
	}
	
	/****
	 *  Set the intended pixel spacing for each internal panel Graph
	 *  @param pixelSpace The specific pixel spacing that will be applied
	 *     around each element of the x and y axis.
	 */
	public void setSpacing(int pixelSpace){
		this.spacing = pixelSpace;
		this.xspacing = pixelSpace;
		this.yspacing = pixelSpace;
	}
	
	/**
	 *  Set the intended pixel spacing for each internal panel Graph
	 *  @param xspacing The specific pixel spacing that will be apllied
	 *     around each element of the x axis.
	 */
	public void setXspacing(int xspacing) {
		this.xspacing = xspacing;
	}
	
	/**
	 *  Set the intended pixel spacing for each internal panel Graph
	 *  @param yspacing The specific pixel spacing that will be apllied
	 *     around each element of the y axis.
	 */
	public void setYspacing(int yspacing) {
		this.yspacing = yspacing;
	}
	
	/**
	 *  Get the intended pixel spacing for each internal panel Graph
	 *  @return The current pixel spacing used for the panel graphs.
	 */
	public int getSpacing(){
		return spacing;
	}
	
	/****
	 * @return the xspacing
	 */
	public int getXspacing() {
		return xspacing;
	}

	/****
	 * @return the yspacing
	 */
	public int getYspacing() {
		return yspacing;
	}
	
	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph.AbstractGraphLayoutManager#computeLayout(edu.renmefen.jlib.jgraph.GraphPanel, java.awt.Rectangle)
	 */
	@Override
	protected void computeLayout(GraphPanel gp, Rectangle rect){
		int width = rect.width;
		int height = rect.height;
		
		//1) Take into account any and all x and y axes.
		//   Go through all of the internal graphs and tally up how many
		//   x axes there should be.
				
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
		
		graphHeight = (height-xspacing*totalXCount);
		graphWidth = (width-yspacing*totalYCount);

		if(totalXCount==0 || totalYCount==0){
			return;
		}
		
		//Compute the Graph bounding rectangles
		int x = yspacing*westCount + rect.x;
		int y = height - xspacing + rect.y;
		
		//1) SouthWest
		for(int i = swg.length-1; i>-1; i--){
			if(swg[i].isDisplayX()){
				swg[i].setXAxisRectangle(x,y,graphWidth,xspacing);
				y-=xspacing;
			}
		}
		
		//2) SouthEast
		for(int i = seg.length-1; i>-1; i--){
			if(seg[i].isDisplayX()){
				seg[i].setXAxisRectangle(x,y,graphWidth,xspacing);
				y-=xspacing;
			}
		}
		
		int cnt = 0;
		for(int i = 0; i < nwg.length; i++){
			if(nwg[i].isDisplayX())
				cnt++;
		}
		for(int i = 0; i < neg.length; i++){
			if(neg[i].isDisplayX())
				cnt++;
		}

		//reset for North Corners
		y = xspacing*(cnt-1) + rect.y;
		//1) NorthWest
		for(int i = 0; i < nwg.length; i++){
			if(nwg[i].isDisplayX()){
				nwg[i].setXAxisRectangle(x,y,graphWidth,xspacing);
				y-=xspacing;
			}
		}
		//2) NorthEast
		for(int i = 0; i < neg.length; i++){
			if(neg[i].isDisplayX()){
				neg[i].setXAxisRectangle(x,y,graphWidth,xspacing);
				y-=xspacing;
			}
		}

		
		
		//Now deal with the Y axes
		x = rect.x;
		y = northCount*xspacing + rect.y;
		
		//1) SouthWest
		for(int i = 0; i < swg.length; i++){
			if(swg[i].isDisplayY()){
				swg[i].setYAxisRectangle(x,y,yspacing,graphHeight);
				x+=yspacing;
			}
		}
		//2) NorthWest
		for(int i = 0; i < nwg.length; i++){
			if(nwg[i].isDisplayY()){
				nwg[i].setYAxisRectangle(x,y,yspacing,graphHeight);
				x+=yspacing;
			}
		}
		
		cnt = 0;
		for(int i = 0; i < seg.length; i++){
			if(seg[i].isDisplayY()) cnt++;
		}
		for(int i = 0; i < neg.length; i++){
			if(neg[i].isDisplayY()) cnt++;
		}
		
		x = width - (yspacing*(cnt));
		x += rect.x;
		//3) SouthEast
		for(int i = 0; i < seg.length; i++){
			if(seg[i].isDisplayY()){
				seg[i].setYAxisRectangle(x,y,yspacing,graphHeight);
				x+=yspacing;
			}
		}
		
		//4) NorthEast
		for(int i = 0; i < neg.length; i++){
			if(neg[i].isDisplayY()){
				neg[i].setYAxisRectangle(x,y,yspacing,graphHeight);
				x+=yspacing;
			}
		}
		
		this.graphX = westCount*yspacing + rect.x;
		this.graphY = northCount*xspacing + rect.y;
	}	
}
