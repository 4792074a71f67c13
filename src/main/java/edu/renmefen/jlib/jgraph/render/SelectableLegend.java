/*
 * Shows a legend for a GraphPanel in which each graph gets a row holding a checkbox, labelled with
 * the graph's name, and a small key swatch drawn in the graph's line paint. The list of key panels
 * is rebuilt from the panel's graphs at construction, when a graph is added or removed, and when
 * style, key size, border or spacing change. renderLegend removes every child of the graph panel
 * and re-adds the keys, placed by hand inside the clip bounds and centred along the chosen
 * orientation. It can then outline those bounds. Ticking a checkbox sets the graph's visibility
 * and repaints the panel.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphLineRenderer;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.jgraph.LegendRenderer;
import edu.renmefen.jlib.jgraph.event.GraphPanelEvent;
import edu.renmefen.jlib.jgraph.event.GraphPanelListener;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class SelectableLegend extends AbstractRenderer implements
		GraphPanelListener, LegendRenderer
{
	private static final long serialVersionUID = -7105182377280393003L;

	public enum LegendStyle
	{
		FILLED_BOX, CONNECTED_LINE;
	}

	protected int spacing = 2;
	protected int orientation;
	protected Border keyBorder = null;
	protected boolean drawLegendBorder = true;
	protected LegendStyle style = LegendStyle.FILLED_BOX;
	/**
	 * One shared instance serves as the preferred size of every key, so later changes to this
	 * object reach all keys.
	 */
	private Dimension keyDimension;
	/**
	 * Holds exactly one row panel per graph, in getAllGraphs order; updateUi replaces its contents
	 * wholesale.
	 */
	private ArrayList<JPanel> keys = new ArrayList<JPanel>();
	protected GraphPanel panel;

	public SelectableLegend(GraphPanel gp)
	{
		this(gp, SwingConstants.HORIZONTAL);
	}

	public SelectableLegend(GraphPanel gp, int orientation)
	{
		// Preconditions
		if (gp == null)
			throw new NullPointerException("GraphPanel cannot be null.");
		// The panel must be assigned before updateUi, because updateUi and getPanel both read it;
		// registering as a listener last keeps later graph changes in sync.
		panel = gp;
		keyDimension = new Dimension(10, 10);
		setOrientation(orientation);
		updateUi();
		panel.addGraphPanelListener(this);
	}

	public int getOrientation()
	{
		return orientation;
	}

	public void setOrientation(int orientation)
	{
		switch (orientation)
		{
		case SwingConstants.HORIZONTAL:
		case SwingConstants.VERTICAL:
			this.orientation = orientation;
			break;
		default:
			throw new IllegalArgumentException(
					"Orientation must be one of SwingConstants: HORIZONTAL or VERTICAL; "
							+ orientation);
		}
	}

	public LegendStyle getStyle()
	{
		return style;
	}

	public void setStyle(LegendStyle style)
	{
		this.style = style;
		updateUi();
	}

	public Dimension getKeyDimension()
	{
		return keyDimension;
	}

	public void setKeyDimension(Dimension dim)
	{
		// Preconditions
		if (dim == null)
			throw new NullPointerException("KeyDimension cannot be null.");
		keyDimension = dim;
		updateUi();
	}

	protected void updateUi()
	{
		// Clearing first keeps stale or duplicate rows from surviving a rebuild.
		keys.clear();
		Graph[] graphs = panel.getAllGraphs();
		for (int i = 0; i < graphs.length; i++)
		{
			keys.add(getPanel(graphs[i]));
		}
	}

	public void graphAdded(GraphPanelEvent event)
	{
		updateUi();
	}

	public void graphRemoved(GraphPanelEvent event)
	{
		updateUi();
	}

	public Border getKeyBorder()
	{
		return keyBorder;
	}

	public void setKeyBorder(Border keyBorder)
	{
		this.keyBorder = keyBorder;
		updateUi();
	}

	public int getSpacing()
	{
		return spacing;
	}

	public void setSpacing(int spacing)
	{
		// Negative values are clamped, so -3 becomes 0.
		this.spacing = Math.max(0, spacing);
		updateUi();
	}

	private JPanel getPanel(final Graph graph)
	{
		// Create panel
		Color bkgrnd = panel.getBackground();
		JPanel p = new JPanel();
		p.setLayout(new FlowLayout());
		p.setBackground(bkgrnd);
		// Create the checkbox
		final JCheckBox box = new JCheckBox(graph.getName());
		box.setBackground(bkgrnd);
		// The checkbox starts out matching the graph's current visibility; the listener below
		// writes user changes back.
		box.setSelected(graph.isVisible());
		p.add(box);
		// Create the key label
		p.add(getLegendKey(graph));
		// Set panel border
		if (keyBorder != null)
		{
			p.setBorder(keyBorder);
		}
		// Create checkbox action
		box.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				graph.setVisible(box.isSelected());
				// Repainting at once makes a hidden graph vanish without waiting for another paint
				// event.
				panel.layeredRepaint();
			}
		});
		return p;
	}

	private JPanel getLegendKey(Graph graph)
	{
		JPanel p = new JPanel();
		switch (style)
		{
		case FILLED_BOX:
			p = new FilledBoxKey(graph);
			break;
		case CONNECTED_LINE:
			p = new ConnectedLineKey(graph);
			break;
		default:
			break;
		}
		// A style matching neither case still gets a plain, empty panel of the key size.
		p.setPreferredSize(keyDimension);
		return p;
	}

	private class FilledBoxKey extends JPanel
	{
		private static final long serialVersionUID = -8825920515529065913L;
		private Graph graph;

		public FilledBoxKey(Graph graph)
		{
			this.graph = graph;
		}

		@Override
		public void paintComponent(Graphics g)
		{
			Dimension d = getSize();
			Graphics2D g2d = (Graphics2D) g;
			GraphLineRenderer glr = graph.getLineRenderer();
			Paint paint = glr.getPaint();
			// With no paint set, the fill uses whatever colour the Graphics already holds.
			if (paint != null)
			{
				g2d.setPaint(paint);
			}
			g.fillRect(0, 0, d.width, d.height);
		}
	}

	private class ConnectedLineKey extends JPanel
	{
		private static final long serialVersionUID = -1985247177672654620L;
		private Graph graph;

		public ConnectedLineKey(Graph graph)
		{
			this.graph = graph;
		}

		@Override
		public void paintComponent(Graphics g)
		{
			Dimension d = getSize();
			// Fill with the graph panel's background color.
			GraphPanel gp = graph.getGraphPanel();
			if (gp != null)
			{
				Color bkgrnd = gp.getBackground();
				if (bkgrnd != null)
				{
					// Drawing on a copy keeps the background colour from leaking into the line
					// drawing that follows.
					Graphics gcpy = g.create();
					gcpy.setColor(bkgrnd);
					gcpy.fillRect(0, 0, d.width, d.height);
					gcpy.dispose();
				}
			}
			// Graph line style
			Graphics2D g2d = (Graphics2D) g;
			GraphLineRenderer glr = graph.getLineRenderer();
			Paint paint = glr.getPaint();
			if (paint != null)
			{
				g2d.setPaint(paint);
			}
			Stroke stroke = glr.getStroke();
			if (stroke != null)
			{
				g2d.setStroke(stroke);
			}
			int midX = d.width / 2;
			int midY = d.height / 2;
			// For a 10x10 key this draws (0,10) to (5,5), then (5,5) to (10,5): a rising segment
			// joined to a level one.
			g.drawLine(0, d.height, midX, midY);
			g.drawLine(midX, midY, d.width, midY);
		}
	}

	public void renderLegend(LayeredGraphics graphics, GraphPanel graphPanel)
	{
		// This clears every component of the graph panel, not only earlier keys, before the keys
		// are re-added.
		panel.removeAll();
		// Set the layout
		Rectangle rect = graphics.getClipBounds();
		int width = rect.width;
		int height = rect.height;
		if (orientation == SwingConstants.HORIZONTAL)
		{
			// Calculate total width
			int keyWidth = 0;
			for (JPanel key : keys)
			{
				// Sizing each key to its preferred size lets getWidth and getHeight below return
				// real values for panels that were never laid out.
				key.setSize(key.getPreferredSize());
				// The total counts one spacing after every key, including the last.
				keyWidth += key.getWidth() + spacing;
			}
			int start = rect.x + spacing;
			// Example: clip width 200 with two 60-pixel keys and spacing 2 gives keyWidth 124, so
			// the first key starts at rect.x + 38; a row too wide for the clip starts at rect.x +
			// spacing instead.
			if (keyWidth < width)
			{
				start = (width - keyWidth) / 2;
				start += rect.x;
			}
			int x = start;
			for (JPanel key : keys)
			{
				int keyHeight = key.getHeight();
				int y = rect.y + spacing;
				// Each key is centred across the row on its own, so keys of different heights
				// share a centre line.
				if (keyHeight < height)
				{
					y = (height - keyHeight) / 2;
					y += rect.y;
				}
				key.setLocation(x, y);
				panel.add(key);
				x += key.getWidth() + spacing;
			}
		}
		else  // Vertical orientation
		{
			// Calculate total height
			int keyHeight = 0;
			for (JPanel key : keys)
			{
				key.setSize(key.getPreferredSize());
				keyHeight += key.getHeight() + spacing;
			}
			int start = rect.y + spacing;
			// Same centring as the horizontal case, applied to heights.
			if (keyHeight < height)
			{
				start = (height - keyHeight) / 2;
				start += rect.y;
			}
			int y = start;
			for (JPanel key : keys)
			{
				int keyWidth = key.getWidth();
				int x = rect.x + spacing;
				if (keyWidth < width)
				{
					x = (width - keyWidth) / 2;
					x += rect.x;
				}
				key.setLocation(x, y);
				panel.add(key);
				y += key.getHeight() + spacing;
			}
		}
		panel.revalidate();
		Thread.yield();
		if (drawLegendBorder)
		{
			graphics = prepare(graphics);
			Stroke s = getStroke();
			int strokeSize = 0;
			if (s != null)
			{
				// Stroking a 10x10 rectangle at the origin pushes its bounds out by half the line
				// width, so a 4-pixel wide stroke gives bounds starting at x = -2 and strokeSize
				// 2.
				Shape shape = s.createStrokedShape(new Rectangle(0, 0, 10, 10));
				Rectangle shapeBounds = shape.getBounds();
				strokeSize = Math.abs(shapeBounds.x);
			}
			// Insetting by strokeSize on each side keeps the whole outline inside the clip
			// rectangle.
			graphics.drawRect(rect.x + strokeSize, rect.y + strokeSize, width
					- strokeSize * 2, height - strokeSize * 2);
			graphics.dispose();
		}
	}
}
