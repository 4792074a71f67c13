package edu.renmefen.jlib.jgraph2.bar.view;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.Graphics2DAdapter;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisRenderUtil;
import edu.renmefen.jlib.math.Unit;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

/** 
 *
 * BarGraphGraphics provides an interface to the actual graphics and methods
 * required to render a BarGraphView. Extends Graphics2DAdapter, accepting the
 * actual graphics object it wraps as the first parameter.
 * 
 *
 * */
public class BarGraphGraphics extends Graphics2DAdapter {
    //instance variables
    protected BarGraphView graph;
    protected AxisModel xAxis, yAxis;
    protected final int width;
    protected final int height;

    /**
     * Creates a BarGraphGraphics that wraps the given Graphics2D and points to 
     * the given BarGraphView. Methods called on the BarGraphGraphics in turn 
     * call methods on the Graphics2D object it wraps.
     * @param wrapped the underlying Graphics2D object methods are called on
     * @param g the underlying BarGraphView
     * @param w width of graphics object
     * @param h height of graphics object
     */
    public BarGraphGraphics(Graphics2D wrapped, BarGraphView g, int w, int h) {
        super(wrapped);
        graph = g;
        width = w;
        height = h;
        xAxis = graph.getXAxis();
        yAxis = graph.getYAxis();
    }

    /**
     * Creates a new BarGraphGraphics wrapping a newly created Graphics2D 
     * object pointing to the same graph as the current graphics object using 
     * the same width and height of the current BarGraphGraphics object
     */
    @Override
    public Graphics create() {
            return new BarGraphGraphics(createImpl(), graph, width, height);
    }
    
    /**
     * Converts a given value in given units to screen pixels along the x axis
     * @param value value to be converted
     * @param unit unit of panel
     * @return x screen point
     */
    public int toScreenX(double value, Unit unit) {
            double frac = xAxis.getFraction(value, unit);
            return (int) ((width - 1) * frac + .5);
    }

    /**
     * Converts a given value in given units to screen pixels along the y axis
     * @param value value to be converted
     * @param unit unit of panel
     * @return y screen point
     */
    public int toScreenY(double value, Unit unit) {
            double frac = yAxis.getFraction(value, unit);
            return height - (int) ((height - 1) * frac + .5);
    }
    
    // Converts a length along the y axis into a pixel length
    public int toScreenUnitsY(double value, Unit unit){
    	double min_value = yAxis.getValue(0);
        double max_value = 
            min_value + yAxis.getUnit().convertFrom(value, unit);
    	
        int min_screen = toScreenY(min_value, yAxis.getUnit());
        int max_screen = toScreenY(max_value, yAxis.getUnit());
    	
        return Math.abs(max_screen - min_screen);
    }
    // Converts a length along the x axis into a pixel length
    public int toScreenUnitsX(double value, Unit unit){
        double min_value = xAxis.getValue(0);
        double max_value = 
            min_value + xAxis.getUnit().convertFrom(value, unit);
        
        int min_screen = toScreenX(min_value, xAxis.getUnit());
        int max_screen = toScreenX(max_value, xAxis.getUnit());
        
        return Math.abs(max_screen-min_screen);
    }


    /**
     * Converts a given value to the displayed screen location.
     * @param value value to be converted
     * @param unit unit of the value
     * @param axis axisModel reference to conversion
     * @return screen (display) point
     */
    public int toScreen(double value, Unit unit, AxisModel axis) {
            if (axis.equals(xAxis))
                    return toScreenX(value, unit);
            else if (axis.equals(yAxis))
                    return toScreenY(value, unit);
            else
                    throw new IllegalArgumentException
                        ("Bad axis for conversion by this graphics: " + axis);
    }

    /**
     * Converts a given value in given units to graph points along the x axis
     * @param value value to be converted
     * @param unit unit of panel
     * @return x graph point
     */
    public double toGraphX(double value, Unit unit) {
        return AxisRenderUtil.toScreen(value, unit, xAxis, SwingConstants.NORTH, 
                graph.getBounds().width, graph.getBounds().height);
    }

    /**
     * Converts a given value in given units to graph points along the y axis
     * @param value value to be converted
     * @param unit unit of panel
     * @return y graph point
     */
    public double toGraphY(double value, Unit unit) {
        return AxisRenderUtil.toScreen(value, unit, yAxis, SwingConstants.EAST, 
                graph.getBounds().width, graph.getBounds().height);
    }

    /**
     * Converts a given value to the displayed graph location.
     * @param value value to be converted
     * @param unit unit of the value
     * @param axis axisModel reference to conversion
     * @return graph point
     */
    public double toGraph(double value, Unit unit, AxisModel axis) {
        if (axis.equals(xAxis))
            return toGraphX(value, unit);
        else if (axis.equals(yAxis))
            return toGraphY(value, unit);
        else
                throw new IllegalArgumentException
                    ("Bad axis for conversion by this graphics: " + axis);
    }

    /**
     * Retrieves the BarGraphView that is rendered by this BarGraphGraphics
     * @return the underlying BarGraphView
     */
    public BarGraphView getGraph() { return graph;}

    /**
     * draws a border around the viewable area
     */
    public void drawBorder() {
        Rectangle rect = getClipBounds();
        drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
        rect = null;
    }
    
    /**
     * retrieves the width of the graphics object
     * @return width of graphics object
     */
    public int getViewableWidth() { return width; }
    
    /**
     * retrieves the height of the graphics object
     * @return height of graphics object
     */
    public int getViewableHeight() { return height; }
    
    /**
     * Draws a bar at the given coordinates with the current paint of 
     * BarGraphGraphics and a black outline
     * @param x1 starting x coordinate for bar
     * @param y1 starting y coordinate for bar
     * @param x2 ending x coordinate for bar
     * @param y2 ending y coordinate for bar
     */
    public void drawBar(int x1, int y1, int x2, int y2)
    {
        Paint paint = getPaint();
        if(paint instanceof GradientPaint)
        {
           GradientPaint gp = (GradientPaint)paint;
           setPaint( new GradientPaint(
                   x1, y1, gp.getColor1(), x2, y2, gp.getColor2()));        
        }
        fillRect(x1, y1, (x2 - x1), (y2 - y1));
        setPaint(Color.BLACK);
        drawRect(x1, y1, (x2 - x1), (y2 - y1));
        setPaint(paint);
    }
    
    /*
     * retrieves the x axis model of this BarGraphGraphics
     * @return x axis model
     */
    public AxisModel getXAxis(){
        return xAxis;
    }
    
    /*
     * retrieves the y axis model of this BarGraphGraphics
     * @return y axis model
     */
    public AxisModel getYAxis(){
        return yAxis;
    }
}
