package edu.renmefen.jlib.graph;

/**
 * Works out the gridline labels of an AxisDisplay from its axis range and
 * display unit.
 */
public interface GridlineGenerator
{
	/** Attaches the generator to an AxisDisplay and computes its labels. */
	public void initializeGridlineGenerator(AxisDisplay axisDisplay);

	/** Recomputes the labels after the axis has changed. */
	public void generateGridlineLabels();

	public GridlineLabel[] getGridlineLabels();
}
