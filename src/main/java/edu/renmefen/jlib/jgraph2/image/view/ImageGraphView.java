package edu.renmefen.jlib.jgraph2.image.view;

import edu.renmefen.jlib.jgraph2.core.editor.Editable;
import edu.renmefen.jlib.jgraph2.core.editor.EditableListener;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransform;
import edu.renmefen.jlib.jgraph2.core.model.axis.InvertTransform;
import edu.renmefen.jlib.jgraph2.core.model.axis.WrapTransform;
import edu.renmefen.jlib.jgraph2.core.model.axis.ZoomTransform;
import edu.renmefen.jlib.jgraph2.core.view.AbstractGraphView;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisRenderUtil;
import edu.renmefen.jlib.jgraph2.image.model.ImageGraphModel;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ImageGraphView extends AbstractGraphView implements GraphView {
	
	private ImageGraphModel model;
	private static int MAX_HEIGHT = 500;
	private static int MAX_WIDTH = 500;
	private List<EditableListener> listeners = new ArrayList<EditableListener>();
	private JPanel legendComponent = new JPanel();
	
	public ImageGraphView(String name, ImageGraphModel model) {
		super(name);
		this.model = model;
	}

	/**
     * Return the image size in pixels for the given axis (NORTH and SOUTH are x axes, others y).
     */
    private int getImageSize(int axis) {
        switch (axis) {
            case SwingConstants.NORTH:
            case SwingConstants.SOUTH:
                return model.getImage().getWidth(null);
            default:
                return model.getImage().getHeight(null);
        }
    }

    /**
     * Return the current display size (in pixels) for the given axis
     */
    private int getDisplaySize(int axis) {
    	switch (axis) {
        case SwingConstants.NORTH:
        case SwingConstants.SOUTH:
            return getBounds().width;
        default:
            return getBounds().height;
        }
    }

    /**
     * Adjust the zoom for the provided parameters for one to one pixel ratio.
     */
    public void setOneToOne() {
        this.setOneToOne(SwingConstants.NORTH);
        this.setOneToOne(SwingConstants.EAST);
    }

    public void setOneToOne(int axis) {
        int imageSize = this.getImageSize(axis);
        int graphSize = this.getDisplaySize(axis);

        if (imageSize != graphSize)
            this.fixZoomTransformsForOneToOne(axis);
        else
            this.removeAllZoomTransforms(axis);
    }

	private void fixZoomTransformsForOneToOne(int axis) {
        int imageSize = this.getImageSize(axis);
        int graphSize = this.getDisplaySize(axis);

        // Step 1: Go over all transforms and get the net effect.
        double startPercentage = 0.0;
        double range = 1.0;
        AxisTransform[] transforms = getAxis(axis).getAxisTransforms();
        for (int i = transforms.length - 1; i >= 0; i--) {
        	AxisTransform transform = transforms[i];
        	ZoomTransform zt = null;
        	if (!(transform instanceof ZoomTransform))
        		continue;
        	zt = (ZoomTransform)(transform);
            
            startPercentage = zt.untransform(getAxis(axis), startPercentage);
            range *= zt.getRange();
        }

		// Step 2: Compute the needed change in magnification.
        double neededRange = (double) graphSize / (double) imageSize;

        // Step 3: Add the needed change to the current transform.
        if (Math.abs(range - neededRange) < .000001) {
        	// All set.  Leave it alone.
        }
        else {
        	ZoomTransform toAdd = new ZoomTransform(startPercentage, startPercentage + neededRange);
        	
        	this.removeAllZoomTransforms(axis);
        	this.getAxis(axis).addAxisTransform(toAdd);
            
        }
    }
    
    private AxisModel getAxis(int axis) {
    	switch (axis) {
        case SwingConstants.NORTH:
        case SwingConstants.SOUTH:
            return getXAxis();
        default:
            return getYAxis();
        }
    }
    
    private void removeAllZoomTransforms(int axis) {
    	switch (axis) {
        case SwingConstants.NORTH:
        case SwingConstants.SOUTH:
        	for (AxisTransform transform : getXAxis().getAxisTransforms()) {
            	if (transform instanceof ZoomTransform)
            		getXAxis().removeAxisTransform(transform);
            }
        	break;
        default:
        	for (AxisTransform transform : getYAxis().getAxisTransforms()) {
            	if (transform instanceof ZoomTransform)
            		getYAxis().removeAxisTransform(transform);
            }
            break;
        }
    }
    
	public void display(java.awt.Graphics2D g) {
    	
        double[] XabsoluteMinMax = getXAxis().getAbsoluteMinMax(getXAxis().getUnit());
        int width = getBounds().width;
        int height = getBounds().height;
        int startX = (int)(width * getXAxis().getFraction(XabsoluteMinMax[0], getXAxis().getUnit()));
        int stopX = (int)(width * getXAxis().getFraction(XabsoluteMinMax[1], getXAxis().getUnit()));
        
        double[] YabsoluteMinMax = getYAxis().getAbsoluteMinMax(getYAxis().getUnit());
        int startY = height - (int)(height * getYAxis().getFraction(YabsoluteMinMax[0], getYAxis().getUnit()));
        int stopY = height - (int)(height * getYAxis().getFraction(YabsoluteMinMax[1], getYAxis().getUnit()));
        
        displayImage(g, model.getImage());
    }
	
	/**
	 * Draws an image, respecting the current axis transforms.
	 * 
	 * @param g  Graphics2D to draw onto
	 * @param image   Image to draw, mapped onto the bounds of this view
	 */
	public void displayImage(Graphics2D g, Image image) {
		Rectangle source = new Rectangle(0, 0, image.getWidth(null), image.getHeight(null));
		int width = getBounds().width;
        int height = getBounds().height;
        double[] XabsoluteMinMax = getXAxis().getAbsoluteMinMax(getXAxis().getUnit());
        int startX = (int)(width * getXAxis().getFraction(XabsoluteMinMax[0], getXAxis().getUnit()));
        int stopX = (int)(width * getXAxis().getFraction(XabsoluteMinMax[1], getXAxis().getUnit()));
        
        double[] YabsoluteMinMax = getYAxis().getAbsoluteMinMax(getYAxis().getUnit());
        int startY = height - (int)(height * getYAxis().getFraction(YabsoluteMinMax[0], getYAxis().getUnit()));
        int stopY = height - (int)(height * getYAxis().getFraction(YabsoluteMinMax[1], getYAxis().getUnit()));
		Rectangle dest = new Rectangle(startX, stopY, Math.abs(stopX - startX), Math.abs(stopY - startY));
		
		dest = new Rectangle(getBounds().x, getBounds().y, getBounds().width, getBounds().height);
		
		Graphics2D copy = (Graphics2D) g.create();
		try {
			displayImageX(copy, image, source, dest, 0, 0);
		} finally {
			copy.dispose();
		}
	}
	
	/**
     * Applies the x axis transforms one by one, then continues with the y axis transforms.
     * 
     * @param graphics  Graphics2D to draw onto
     * @param image   Image to draw
     * @param source  the sub-area in image pixel coordinates to draw
     * @param dest    the area in destination coordinates to draw to
     * @param xAxisTransformIdx  the index of the currently applied axis transform number
     * @param yAxisTransformIdx   the index of the currently applied axis transform number
     */
    public void displayImageX(Graphics2D graphics, Image image, Rectangle source, Rectangle dest, int xAxisTransformIdx, int yAxisTransformIdx) {
        // iterate through the provided x axis transforms
        if (xAxisTransformIdx >= getXAxis().getAxisTransforms().length) {
            // All X transforms have been addressed.  Start to look at yTransforms.
            displayImageY(graphics, image, source, dest, xAxisTransformIdx, yAxisTransformIdx);
        }
        else {
            // Manipulate the source area until there are no more transforms
        	AxisTransform transform = getXAxis().getAxisTransforms()[xAxisTransformIdx];
        	if (transform instanceof InvertTransform) {
        		source.x += source.width;
	            source.width = -source.width;
        	}
        	else if (transform instanceof ZoomTransform) {
        		ZoomTransform zt = (ZoomTransform)(transform);
        		source = new Rectangle((int)(source.x + source.width * zt.getStartPercentage()), source.y, (int)(source.width * zt.getRange()), source.height);
        	}
        	else if (transform instanceof WrapTransform) {
        		// figure out the "pixel equivalent" of this transform in the image
        		WrapTransform wrapTransform = (WrapTransform)(transform);
        		double[] XabsoluteMinMax = getXAxis().getAbsoluteMinMax(getXAxis().getUnit());
        		double wrapPoint = wrapTransform.getWrapValue();
        		double axisSpan = XabsoluteMinMax[1] - XabsoluteMinMax[0];
        		int startImagePixel = (int)(wrapPoint/axisSpan * source.width);
        		Rectangle source1 = new Rectangle(source.x + startImagePixel, source.y, source.width - startImagePixel, source.height);
        		Rectangle source2 = new Rectangle(source.x, source.y, startImagePixel, source.height);
        		int wrapPixelVal = AxisRenderUtil.toScreen(XabsoluteMinMax[1], getXAxis().getUnit(), this.getXAxis(), SwingConstants.NORTH, getBounds().width, getBounds().height);
            	Rectangle dest1 = new Rectangle(dest.x, dest.y, wrapPixelVal, dest.height);
            	Rectangle dest2 = new Rectangle(dest.x + wrapPixelVal, dest.y, dest.width - wrapPixelVal, dest.height);
            	
            	// split up the drawing into both halves (recursively)
            	displayImageX(graphics, image, source1, dest1, xAxisTransformIdx + 1, yAxisTransformIdx);
    			displayImageX(graphics, image, source2, dest2, xAxisTransformIdx + 1, yAxisTransformIdx);

    			return;
        	}

            displayImageX(graphics, image, source, dest, xAxisTransformIdx + 1, yAxisTransformIdx);
        }
    }
    
    /**
     * Applies the y axis transforms one by one, then draws the image.
     * 
     * @param graphics  Graphics2D to draw onto
     * @param image   Image to draw
     * @param source  the sub-area in image pixel coordinates to draw
     * @param dest    the area in destination coordinates to draw to
     * @param xAxisTransformIdx  the index of the currently applied axis transform number
     * @param yAxisTransformIdx   the index of the currently applied axis transform number
     */
    public void displayImageY(Graphics2D graphics, Image image, Rectangle source, Rectangle dest, int xAxisTransformIdx, int yAxisTransformIdx) {
        // iterate through the provided y axis transforms
        if (yAxisTransformIdx >= getYAxis().getAxisTransforms().length) {
            // All Y transforms have been addressed.  Draw the image.
            displayImageFinal(graphics, image, source, dest, xAxisTransformIdx, yAxisTransformIdx);
        }
        else {
            // Manipulate the graphics or source area until there are no more transforms
        	AxisTransform transform = getYAxis().getAxisTransforms()[yAxisTransformIdx];
        	if (transform instanceof InvertTransform) {       		
                graphics.translate(0, dest.y + dest.height); // y = (f(y) * -1);
                graphics.scale(1,-1);
                graphics.translate(0, -dest.y);

        	}
        	else if (transform instanceof ZoomTransform) {
        		ZoomTransform zt = (ZoomTransform)(transform);
        		source = new Rectangle(source.x, (int)(source.y + source.height - source.height * zt.getEndPercentage()), source.width, (int)(source.height * zt.getRange()));
        	}
        	    
            displayImageY(graphics, image, source, dest, xAxisTransformIdx, yAxisTransformIdx + 1);
        }
    }
    
    /**
     * Draws the source area of the image into the dest area.
     * 
     * @param graphics  Graphics2D to draw onto
     * @param image   Image to draw
     * @param source  the sub-area in image pixel coordinates to draw
     * @param dest    the area in destination coordinates to draw to
     * @param xAxisTransformIdx  the index of the currently applied axis transform number
     * @param yAxisTransformIdx   the index of the currently applied axis transform number
     */
    public void displayImageFinal(Graphics2D graphics, Image image, Rectangle source, Rectangle dest, int xAxisTransformIdx, int yAxisTransformIdx) {
    	graphics.drawImage(image, dest.x, dest.y, dest.x + dest.width, dest.y + dest.height, source.x, source.y, source.x + source.width, source.y + source.height, null);
    }

	public JComponent getLegendComponent() {
		return null;
	}

	public Dimension getMaximumSize() {
		int width = model.getImage().getWidth(null);
		int height = model.getImage().getHeight(null);
		return new Dimension(width, height);
	}

	public Dimension getMinimumSize() {
		int width = Math.min(MAX_WIDTH, model.getImage().getWidth(null));
		int height = Math.min(MAX_HEIGHT, model.getImage().getHeight(null));
		return new Dimension(width, height);
	}

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}

	@Override
	public AxisModel getXAxisImpl() {
		return model.getXAxis();
	}

	@Override
	public AxisModel getYAxisImpl() {
		return model.getYAxis();
	}

	public List<Editable> getChildren() {
		return EMPTY_LIST;
	}

	public Icon getIcon() {
		return null;
	}

	public Map<String, Object> getProperties() {
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("Name", getName());
		return properties;
	}

	public void setProperties(Map<String, Object> properties) {
		for (String key : properties.keySet()) {
			if ("Name".equals(key))
				setName((String)properties.get(key));
		}
	}

	public void addEditableListener(EditableListener listener) {
		if (!(listeners.contains(listener)))
			listeners.add(listener);
	}

	public void removeEditableListener(EditableListener listener) {
		listeners.remove(listener);
	}

	public ImageGraphModel getModel() {
		return model;
	}

}
