/*
 * Map tool that draws county boundaries by reading a longitude/latitude text resource from the
 * classpath on each paint and joining consecutive points with lines in a set colour. The
 * constructor fails early if the resource is missing. jgeoPaintTool shows a wait cursor while
 * drawData streams the file. setColor raises a flag so that the next needsRepaint call returns
 * true once.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.action.CountyLinesToolAction;
import edu.renmefen.jlib.math.Altitude;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Color;
import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.swing.Action;

public class CountyLinesTool extends JGeoAbstractTool
{
	// County lines file name
	private static final String COUNTY_LINES = "co99_d00.dat";
	// Token signifying the end of a set of point pairs.
	private static final String END = "END";
	
	private Color color;  
	/**
	 * Set by setColor and cleared by the first needsRepaint call that sees it.
	 */
	private boolean needUpdate;
	
	private CountyLinesToolAction action;
	
	/**
	 * Only checks that the resource exists; drawData reads the data again on every paint.
	 */
	public CountyLinesTool(JGeoCanvas canvas, Color c) throws IOException
	{
		super(canvas);
		this.color = c;
		needUpdate = false;
        // check if the file exists or not
		if(getClass().getClassLoader().getResource(COUNTY_LINES) == null)
		{
			throw new FileNotFoundException("The county line data file "+ 
					COUNTY_LINES + " could not be found in your "+
					"classpath.");
		}
	}

	private void drawData(final JGeoGraphics jg)
	{
		jg.setColor(color);
		BufferedReader reader = null;
        try
		{
        	InputStream is = getClass().getClassLoader()
					.getResourceAsStream(COUNTY_LINES);
			reader = new BufferedReader(new InputStreamReader(is));
			
			String line = reader.readLine();

			double lon = 0.0;
			double lat = 0.0;
			// last holds the previous point while a polyline is being continued; null means the
			// next point starts a new polyline.
			AbsolutePosition current = null;
			AbsolutePosition last = null;

			while(line != null)
			{			
				// An END line closes the current polyline, so its final point is not joined to the
				// first point of the next one.
				if(END.equals(line.trim()))
				{
					last = null;
					line = reader.readLine();
					continue;
				}
				StringTokenizer st = new StringTokenizer(line, " ");
											
				// only lines holding a longitude/latitude pair are drawn
				if(st.countTokens() == 2){
					lon = Double.parseDouble(st.nextToken());
					lat = Double.parseDouble(st.nextToken());
					
					current = new LatLonAltPosition(new Latitude(lat,Angle.DEGREES),new Longitude(lon,Angle.DEGREES), Altitude.ZERO);
					// Points inside the view extend the polyline. A point outside it still gets
					// the segment from the previous visible point, and then the chain breaks. With
					// A and B in view and C and D outside, A-B and B-C are drawn but C-D is not. A
					// segment from an outside point back into the view is never drawn.
					if(canvas.getCurrentView().positionInView(current))
					{
						if(last != null)
						{
							jg.drawLine(last, current);
						}
						last = current;
					} else {
						if(last != null)
							jg.drawLine(last, current);
						last = null;
                    }
				}
				line = reader.readLine();
			}	
		} catch(java.io.IOException ioe)
		{
            ioe.printStackTrace();
		} finally
		{
			if(reader != null)
			{
				try
				{
					reader.close();
				} catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}

	}

    public void setColor(Color color)
    {
        this.color = color;
        needUpdate = true;
    }

    public Color getColor()
    {
        return color;
    }

    /**
     * This is the main paint method. It checks to see if the county lines tool
     * is on before re-painting.
     * @param jg the graphics passed in from the map
     */
    public synchronized void jgeoPaintTool(JGeoGraphics jg)
    {
        if (!getToolState()) return;
        // The caller's cursor is saved so it can be put back once the file has been read.
        final Cursor userCursor = canvas.getCursor();
        canvas.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        drawData(jg);
        canvas.setCursor(userCursor);
    }

    /**
     * {@inheritDoc}
     */
    public Action getAction() throws UnsupportedOperationException
    {
        if (action == null)
        {
            action = new CountyLinesToolAction(this);
        }
        return action;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean needsRepaint(final JGeoGraphics jg)
    {
        if (needUpdate)
        {
            needUpdate = false;
            return true;
        }
        return super.needsRepaint(jg);
    }
    
}
