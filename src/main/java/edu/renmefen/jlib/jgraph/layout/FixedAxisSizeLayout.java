package edu.renmefen.jlib.jgraph.layout;

import edu.renmefen.jlib.jgraph.AbstractGraphLayoutManager;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphPanel;

import java.awt.Rectangle;
import java.util.LinkedList;

/**
 * <p>JGraph graph layout manager which uses a customizable fixed
 * pixel width for each graph axis.  If this layout is applied to
 * a variable number of up to four graphs, it will automatically
 * include only as many graph axes as necessary to properly display
 * all the graphs.</p>
 *
 */
public class FixedAxisSizeLayout extends AbstractGraphLayoutManager
{
    private int pixelsToXAxis;
    private int pixelsToYAxis;

	public FixedAxisSizeLayout()
	{
		this(50, 50);
	}

	/**
	 * <p>Instantiate graph layout manager which always uses the provided
	 * number of pixels for each of the X and Y axis.</p>
	 *
	 * @param	pixelsToXAxis	the required number of pixels for the X axis.
	 * @param	pixelsToYAxis	the required number of pixels for the Y axis.
	 */
	public FixedAxisSizeLayout(int pixelsToXAxis, int pixelsToYAxis)
	{
		this.setPixelsToXAxis(pixelsToXAxis);
		this.setPixelsToYAxis(pixelsToYAxis);
	}

	protected void computeLayout(GraphPanel gp, Rectangle rect)
	{
		int width = rect.width;
		int height = rect.height;

		int xAxisSpace = pixelsToXAxis;
		int yAxisSpace = pixelsToYAxis;
		graphHeight = height - xAxisSpace;
		graphWidth = width - yAxisSpace;

		// walk algorithm twice.

		// First, count all unique x axes.
		LinkedList found = new LinkedList();
		Graph[] swg = gp.getSouthWestGraphs();
		findAndTagUniqueX(found, swg);
		Graph[] seg = gp.getSouthEastGraphs();
		findAndTagUniqueX(found, seg);
		int southCount = found.size();
		Graph[] nwg = gp.getNorthWestGraphs();
		findAndTagUniqueX(found, nwg);
		Graph[] neg = gp.getNorthEastGraphs();
		findAndTagUniqueX(found, neg);
		int northCount = found.size() - southCount;

		found.clear();

		// Next, count all unique y axes.
		findAndTagUniqueY(found, swg);
		findAndTagUniqueY(found, nwg);
		int westCount = found.size();
		findAndTagUniqueY(found, seg);
		findAndTagUniqueY(found, neg);
		int eastCount = found.size() - westCount;

		int totalXCount = northCount + southCount;
		int totalYCount = eastCount + westCount;

		if (totalXCount == 0 || totalYCount == 0)
		{
			return;
		}

		// assign the axes evenly, notice which graphs need which axes.
		int perX = xAxisSpace / totalXCount;
		int perY = yAxisSpace / totalYCount;
		int perXrem = xAxisSpace % totalXCount;
		int perYrem = yAxisSpace % totalYCount;

		int x = perY * westCount + rect.x;
		int y = height - (perX + perXrem) + rect.y;

		int i;

		// handle southern x axes.
		for(i = 0; i < swg.length; i++)
		{
			if (swg[i].isDisplayX())
			{
				swg[i].setXAxisRectangle(x, y, graphWidth, perX);
				y -= perX;
			}
		}
		for(i = 0; i < seg.length; i++)
		{
			if (seg[i].isDisplayX())
			{
				seg[i].setXAxisRectangle(x, y, graphWidth, perX);
				y -= perX;
			}
		}

		// handle northern x axes.
		y = perX * (northCount - 1) + rect.y;

		for(i = 0; i < nwg.length; i++)
		{
			if (nwg[i].isDisplayX())
			{
				nwg[i].setXAxisRectangle(x, y, graphWidth, perX);
				y -= perX;
			}
		}
		for(i = 0; i < neg.length; i++)
		{
			if (neg[i].isDisplayX())
			{
				neg[i].setXAxisRectangle(x, y, graphWidth, perX);
				y -= perX;
			}
		}

		x = rect.x;
		y = northCount * perX + rect.y;

		// handle western y axes.
		for(i = 0; i < swg.length; i++)
		{
			if (swg[i].isDisplayY())
			{
				swg[i].setYAxisRectangle(x, y, perY, graphHeight);
				x += perY;
			}
		}
		for(i = 0; i < nwg.length; i++)
		{
			if (nwg[i].isDisplayY())
			{
				nwg[i].setYAxisRectangle(x, y, perY, graphHeight);
				x += perY;
			}
		}

		x = width - (perY * eastCount + perYrem) + rect.x;

		// handle eastern y axes.
		for(i = 0; i < seg.length; i++)
		{
			if (seg[i].isDisplayY())
			{
				seg[i].setYAxisRectangle(x, y, perY, graphHeight);
				x += perY;
			}
		}
		for(i = 0; i < neg.length; i++)
		{
			if (neg[i].isDisplayY())
			{
				neg[i].setYAxisRectangle(x, y, perY, graphHeight);
				x += perY;
			}
		}

		graphX = westCount * perY + rect.x;
		graphY = northCount * perX + rect.y;
	}

	public int getPixelsToXAxis()							{return pixelsToXAxis;}
	public int getPixelsToYAxis()							{return pixelsToYAxis;}
	public void setPixelsToXAxis(int pixelsToXAxis)			{this.pixelsToXAxis = pixelsToXAxis;}
	public void setPixelsToYAxis(int pixelsToYAxis)			{this.pixelsToYAxis = pixelsToYAxis;}
}
