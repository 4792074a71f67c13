/*
 * Contract for a single graph that is drawn into a given Graphics2D within its bounds and reports
 * its sizes and a legend component that may be null. It also holds x and y axis models and, as an
 * Editable, can be edited.
 */
package edu.renmefen.jlib.jgraph2.core.view;

import edu.renmefen.jlib.jgraph2.core.editor.Editable;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

public interface GraphView extends Editable {
	public String getName();
	public Dimension getPreferredSize();
	public Dimension getMinimumSize();
	public Dimension getMaximumSize();

	public Rectangle getBounds();
	public void setBounds(Rectangle bounds);
	
	public void display(Graphics2D g2d);
	public JComponent getLegendComponent();

	public AxisModel getXAxis();
	public void setXAxis(AxisModel currAxisModel);
	public AxisModel getYAxis();
	public void setYAxis(AxisModel currAxisModel);
}
