/*
 * Presents a background image as a graph model with no data points. Its axes are built from the
 * image's x and y ranges and units, and both iterators report no elements. Replacing the image
 * rebuilds both axes and the change event, then notifies listeners, which discards any axes set
 * through the setters.
 */
package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.AttributeIterator;
import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.BackgroundImage;
import edu.renmefen.jlib.jgraph.GraphIterator;
import edu.renmefen.jlib.jgraph.event.GraphModelEvent;
import edu.renmefen.jlib.jgraph.model.AbstractGraphModel;
import edu.renmefen.jlib.jgraph.model.DefaultAxisModel;
import edu.renmefen.jlib.math.Unit;

import java.util.NoSuchElementException;

public class DefaultImageGraphModel extends AbstractGraphModel 
									implements ImageGraphModel {
	

	private AxisModel xAxis = null;
	private AxisModel yAxis = null;
	private BackgroundImage image = null;
	private GraphModelEvent event = null;



	/**
	 * The image must be non-null, because init reads its bounds right away.
	 */
	public DefaultImageGraphModel(BackgroundImage image) {
		this.image = image;
		init();
	}



	private void init(){
		xAxis = new DefaultAxisModel("X", image.getMinimumX(), image.getMaximumX(), image.getXUnit() );
		yAxis = new DefaultAxisModel("Y", image.getMinimumY(), image.getMaximumY(), image.getYUnit() );
		// One event instance is reused for every notification until init runs again.
		event = new GraphModelEvent( this );		
	}


	
	
	
	public BackgroundImage getImage() {
		return image;
	}




	public void setImage( BackgroundImage bi ) {
		image = bi;
		init();
		fireGraphModelChangedEvent( event );
	}







	public AxisModel getXAxis(){
		return xAxis;
	}
	
	
	
	public AxisModel getYAxis(){
		return yAxis;
	}
	
		
	
	
	public GraphIterator iterator() {
		return new ImageGraphIterator();
	}




	public AttributeIterator getAttributes() {
		return new ImageAttributeIterator();
	}




	/**
	 * Unlike setImage, replacing an axis fires no change event.
	 */
	public void setXAxis(AxisModel xAxis) {
		this.xAxis = xAxis;
	}




	public void setYAxis(AxisModel yAxis) {
		this.yAxis = yAxis;
	}




	private class ImageGraphIterator implements GraphIterator {
		
		ImageGraphIterator(){
			;
		}


		
		/**
		 * Always reports no points, so a caller that checks next never reaches getX or getY, which
		 * throw.
		 */
		public boolean next(){
			return false;
		}

		public double getX() throws NoSuchElementException {
			throw new NoSuchElementException();
		}
		public double getY() throws NoSuchElementException {
			throw new NoSuchElementException();
		}
		
		/**
		 * Units follow the model's current axes, so replacing an axis changes what these return.
		 */
		public Unit getXUnit(){
			return xAxis.getUnit();
		}

		public Unit getYUnit(){
			return yAxis.getUnit();
		}
	}
	
	
	
	
	
	private class ImageAttributeIterator implements AttributeIterator{
		
		ImageAttributeIterator(){
			;
		}

		
		/**
		 * Also empty: no attributes are ever listed.
		 */
		public boolean next(){
			return false;
		}
		
		public int getIndex() throws NoSuchElementException{
			throw new NoSuchElementException();
		}		
		public Object[] getAttributes() throws NoSuchElementException{
			throw new NoSuchElementException();
		}
	}
}
