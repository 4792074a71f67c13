/*
 * Lays out a graph panel: the plot area keeps its wanted size while the panel has 10% to spare,
 * and the rest is split evenly among axis strips above, below, left and right of it. Graphs
 * sharing an axis model show that axis once, and every graph gets the same plot rectangle.
 */
package edu.renmefen.jlib.jgraph;

import java.util.Collection;
import java.util.LinkedList;

/*
 * This layout keeps the graph area at the wanted size when the panel has room
 * for it, otherwise shrinks it, and gives the remaining space to the axes.
 */

public class FixedGraphSizeLayout implements GraphLayoutManager {
	private int graphX;
	private int graphY;
	private int wantedHeight;
	private int wantedWidth;
	private int actualHeight;
	private int actualWidth;

	public FixedGraphSizeLayout(int width, int height) {
		wantedHeight = height;
		wantedWidth = width;
		actualHeight = height;
		actualWidth = width;
	}

	public int getWantedHeight() {
		return wantedHeight;
	}

	public int getAcutalHeight() {
		return actualHeight;
	}

	public void setHeight(int height) {
		wantedHeight = height;
		actualHeight = height;
	}

	public int getWantedWidth() {
		return wantedWidth;
	}

	public int getActualWidth() {
		return actualWidth;
	}

	public void setWidth(int width) {
		wantedWidth = width;
		actualWidth = width;
	}

	public boolean isWidth() {
		boolean width = false;
		if (actualWidth == wantedWidth) {
			width = true;
		}
		return width;
	}

	public boolean isHeight() {
		boolean height = false;
		if (actualHeight == wantedHeight) {
			height = true;
		}
		return height;
	}

	public boolean isDimensions() {
		return this.isHeight() && this.isWidth();
	}

	@Override
	public void layoutGraph(GraphPanel g) {
		// Determine actual size of graph area.
		int width = g.getWidth();
		int height = g.getHeight();
		// The wanted height is kept only if the panel has it plus 10% spare; otherwise the plot
		// takes 90% of the panel, so wanted 400 in a 420-pixel panel gives 420 - 42 = 378.
		if (height >= wantedHeight + (int) Math.floor(wantedHeight * .1)) {
			actualHeight = wantedHeight;
		} else {
			actualHeight = height - (int) Math.floor(height * .1);
		}

		if (width >= wantedWidth + (int) Math.floor(wantedWidth * .1)) {
			actualWidth = wantedWidth;
		} else {
			actualWidth = width - (int) Math.floor(width * .1);
		}

		double percentXaxis = 1.0 - ((double) actualHeight / (double) height);
		double percentYaxis = 1.0 - ((double) actualWidth / (double) width);

		// These come to roughly the panel size minus the plot size, which is the room left for
		// axes.
		int xAxisSpace = (int) Math.abs(height * percentXaxis);
		int yAxisSpace = (int) Math.abs(width * percentYaxis);

		// determine number of possible needed x axisis
		LinkedList found = new LinkedList();
		Graph[] swg = g.getSouthWestGraphs();
		this.findUniqueX(found, swg);
		Graph[] seg = g.getSouthEastGraphs();
		this.findUniqueX(found, seg);
		int southCount = found.size();

		Graph[] nwg = g.getNorthWestGraphs();
		this.findUniqueX(found, nwg);
		Graph[] neg = g.getNorthEastGraphs();
		this.findUniqueX(found, neg);
		// found still holds the south axes, so a north graph sharing one is hidden and not counted
		// here.
		int northCount = found.size() - southCount;

		// determine number of possible needed y axisis
		found.clear();
		this.findUniqueY(found, swg);
		this.findUniqueY(found, nwg);
		int westCount = found.size();

		this.findUniqueY(found, seg);
		this.findUniqueY(found, neg);
		int eastCount = found.size() - westCount;

		// Don't try to layout graph if no axisis
		int totalXCount = northCount + southCount;
		int totalYCount = eastCount + westCount;
		// Without axes in either direction the method returns before any rectangle is set, which
		// also avoids dividing by zero.
		if (totalXCount == 0 || totalYCount == 0) {
			return;
		}
		// Divide the axis space among the axes.
		int perX = xAxisSpace / totalXCount;
		int perY = yAxisSpace / totalYCount;
		int perXrem = xAxisSpace % totalXCount;
		int perYrem = yAxisSpace % totalYCount;

		// Set the location for the x-axis plots.
		// Start with South, top, west.
		int x = (perY * westCount);
		// The first south axis sits at the bottom, just above the leftover pixels, and later ones
		// stack upward toward the plot.
		int y = height - (perX + perXrem);
		for (int i = 0; i < swg.length; i++) {
			if (swg[i].isDisplayX()) {
				swg[i].setXAxisRectangle(x, y, actualWidth, perX);
				y = y - perX;
			}
		}
		for (int i = 0; i < seg.length; i++) {
			if (seg[i].isDisplayX()) {

				seg[i].setXAxisRectangle(x, y, actualWidth, perX);
				y = y - perX;
			}
		}
		// Now for north
		y = (perX * (northCount - 1));
		for (int i = 0; i < nwg.length; i++) {
			if (nwg[i].isDisplayX()) {

				nwg[i].setXAxisRectangle(x, y, actualWidth, perX);
				y = y - perX;
			}
		}
		for (int i = 0; i < neg.length; i++) {
			if (neg[i].isDisplayX()) {

				neg[i].setXAxisRectangle(x, y, actualWidth, perX);
				y = y - perX;
			}
		}
		// Now shift to the Y Axis
		x = 0;
		// Y axes span the plot's rows; west ones start at the left panel edge and move right
		// toward the plot.
		y = northCount * perX;
		for (int i = 0; i < swg.length; i++) {
			if (swg[i].isDisplayY()) {
				swg[i].setYAxisRectangle(x, y, perY, actualHeight);
				x = x + perY;
			}
		}
		for (int i = 0; i < nwg.length; i++) {
			if (nwg[i].isDisplayY()) {
				nwg[i].setYAxisRectangle(x, y, perY, actualHeight);
				x = x + perY;
			}
		}
		// Now for the east side
		x = width - ((perY * eastCount) + (perYrem));
		for (int i = 0; i < seg.length; i++) {
			if (seg[i].isDisplayY()) {
				seg[i].setYAxisRectangle(x, y, perY, actualHeight);
				x = x + perY;
			}
		}

		for (int i = 0; i < neg.length; i++) {
			if (neg[i].isDisplayY()) {
				neg[i].setYAxisRectangle(x, y, perY, actualHeight);
				x = x + perY;
			}
		}
		// Place the graph area.
		graphX = westCount * perY;
		graphY = northCount * perX;
		g.updateGraphRectangle(graphX, graphY, actualWidth, actualHeight);
		Graph[] graphs = g.getAllGraphs();
		for (int i = 0; i < graphs.length; i++) {
			graphs[i].setGraphRectangle(graphX, graphY, actualWidth,
					actualHeight);
		}
		return;
	}

	/**
	 * Models are matched with contains, so two axes count as one when their models are equal; the
	 * first graph with a model shows it and later ones hide it.
	 */
	private void findUniqueX(Collection found, Graph[] graphs) {
		for (int i = 0; i < graphs.length; i++) {
			AxisModel am = graphs[i].getXAxis();
			if (!found.contains(am)) {
				graphs[i].setDisplayX(true);
				found.add(am);
			} else {
				graphs[i].setDisplayX(false);

			}
		}
	}

	private void findUniqueY(Collection found, Graph[] graphs) {
		for (int i = 0; i < graphs.length; i++) {
			AxisModel am = graphs[i].getYAxis();
			if (!found.contains(am)) {
				graphs[i].setDisplayY(true);
				found.add(am);
			} else {
				graphs[i].setDisplayY(false);

			}
		}
	}

}
