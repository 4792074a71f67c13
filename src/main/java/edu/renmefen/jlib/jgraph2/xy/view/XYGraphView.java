package edu.renmefen.jlib.jgraph2.xy.view;

import edu.renmefen.jlib.jgraph2.core.editor.Editable;
import edu.renmefen.jlib.jgraph2.core.editor.EditableListener;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.AbstractGraphView;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;
import edu.renmefen.jlib.jgraph2.xy.model.XYGraphModel;
import edu.renmefen.jlib.jgraph2.xy.model.XYIterator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An implentation of the GraphView Interface that provides a view
 * for XYGraphModel data.
 * 
 */
public class XYGraphView extends AbstractGraphView implements GraphView
{
	private XYPointRenderer pointRenderer;
	private XYLineRenderer lineRenderer;

	private XYGraphModel model;
	
	private List<EditableListener> listeners = new ArrayList<EditableListener>();

	private XYPreviewBox previewBox;
	private JLabel nameComponent;
	private JPanel legendComponent;
	
	private final Icon ICON = createImageIcon("/edu/renmefen/jlib/jgraph2/core/editor/GraphView.GIF");

	public static final String POINT_RENDERER_PROPERTY = "Point Editor";
	public static final String LINE_RENDERER_PROPERTY = "Line Editor";

	// Load the renderer classes so that they register their property editors
	static
	{
		try
		{
			Class.forName("edu.renmefen.jlib.jgraph2.xy.view.DefaultPointRenderer").newInstance();
		}
		catch (Throwable t)
		{
			// ignore
		}
		try
		{
			Class.forName("edu.renmefen.jlib.jgraph2.xy.view.DefaultLineRenderer").newInstance();
		}
		catch (Throwable t)
		{
			// ignore
		}
		try
		{
			Class.forName("edu.renmefen.jlib.jgraph2.xy.view.NullPointRenderer").newInstance();
		}
		catch (Throwable t)
		{
			// ignore
		}
		try
		{
			Class.forName("edu.renmefen.jlib.jgraph2.xy.view.NullLineRenderer").newInstance();
		}
		catch (Throwable t)
		{
			// ignore
		}
	}

	/**
	 * Constructs a new XYGraphView with the given name and model. It
	 * automatically creates a DefaultPointRenderer and a DefaultLineRenderer
	 * as the point and line renderers, respectively.
	 * 
	 * @param name the name of the view
	 * @param model the model to display
	 */
	public XYGraphView(String name, XYGraphModel model)
	{
		super(name);

		this.model = model;

		// Set up the default XYPointRenderer
		pointRenderer = new DefaultPointRenderer();

		// Set up the default XYLineRenderer
		lineRenderer = new DefaultLineRenderer();

		previewBox = new XYPreviewBox();
		nameComponent = new JLabel(name);
		nameComponent.setOpaque(false);
		createLegendComponent();
	}
	
	private void addDisplayRegionHints(Map<String, Object> hints)
	{
		double[] minMax = model.getXAxis().getMinMaxVisible(model.getXAxis().getUnit());
		hints.put("xMin", minMax[0]);
		hints.put("xMax", minMax[1]);

		minMax = model.getYAxis().getMinMaxVisible(model.getYAxis().getUnit());
		hints.put("yMin", minMax[0]);
		hints.put("yMax", minMax[1]);
		
		double[] absoluteMinMax = model.getXAxis().getAbsoluteMinMax(model.getXAxis().getUnit());
		hints.put("absoluteXMin", absoluteMinMax[0]);
		hints.put("absoluteXMax", absoluteMinMax[1]);
		
		absoluteMinMax = model.getYAxis().getAbsoluteMinMax(model.getYAxis().getUnit());
		hints.put("absoluteYMin", absoluteMinMax[0]);
		hints.put("absoluteYMax", absoluteMinMax[1]);
		
		hints.put("xPixelLength", getBounds().width);		
		hints.put("yPixelLength", getBounds().height);		
	}

	/**
	 * Draws the points and the lines between consecutive points of the model.
	 */
	public void display(Graphics2D graphics)
	{
		XYGraphGraphics graphGraphics;

		graphGraphics = new XYGraphGraphics(graphics, this, getBounds().width, getBounds().height);

		// Construct an XYIterator to iterate over only the visible points:
		Map<String, Object> hints = new HashMap<String, Object>();
		addDisplayRegionHints(hints);

		XYIterator i = model.iterator(hints);
		
		boolean drawLines = lineRenderer != null;
		boolean drawPoints = pointRenderer != null;
		
		double x, y, oldX = 0, oldY = 0;
		int idx = 0;
		
		while(i.next())
		{
			x = i.getX();
			y = i.getY();
			
			if( drawPoints )
				pointRenderer.render(graphGraphics, x, y, i.getXUnit(), i.getYUnit());
			
			if( idx > 0 && drawLines )
			{
				lineRenderer.render(graphGraphics, x, y, oldX, oldY, i.getXUnit(), i.getYUnit());
			}
			
			idx ++;
			oldX = x;
			oldY = y;
		}
	}

	/**
	 * Returns the null value, as no maximum size is reported.
	 * 
	 * @see javax.swing.JComponent#getMaximumSize()
	 */
	@Override
	public Dimension getMaximumSize()
	{
		return null;
	}

	/**
	 * Returns the null value, as no minimum size is reported.
	 * 
	 * @see javax.swing.JComponent#getMinimumSize()
	 */
	@Override
	public Dimension getMinimumSize()
	{
		return null;
	}

	/**
	 * Returns the null value, as no preferred size is reported.
	 * 
	 * @see javax.swing.JComponent#getPreferredSize()
	 */
	@Override
	public Dimension getPreferredSize()
	{
		return null;
	}
	
	/**
	 * @return the XYLineRenderer
	 */
	public XYLineRenderer getLineRenderer()
	{
		return lineRenderer;
	}

	/**
	 * @param lineRenderer the XYLineRenderer to set
	 */
	public void setLineRenderer(XYLineRenderer lineRenderer)
	{
		this.lineRenderer = lineRenderer;
	}

	/**
	 * @return the XYPointRenderer
	 */
	public XYPointRenderer getPointRenderer()
	{
		return pointRenderer;
	}

	/**
	 * @param pointRenderer the XYPointRenderer to set
	 */
	public void setPointRenderer(XYPointRenderer pointRenderer)
	{
		this.pointRenderer = pointRenderer;
	}

	/**
	 * @return This returns the component which displays information about the
	 *         lineRenderer and pointRenderer, and the name of the view.
	 */
	public JComponent getLegendComponent()
	{
		return legendComponent;
	}

	/**
	 * @return the model that this view is representing
	 */
	public XYGraphModel getModel()
	{
		return model;
	}

	/**
	 * This creates and sets up a new legendComponent and previewBox for use in
	 * displaying it
	 */
	private void createLegendComponent()
	{
		legendComponent = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		previewBox.setSize(nameComponent.getHeight(), nameComponent.getHeight());
		legendComponent.add(previewBox);
		legendComponent.add(nameComponent);
		legendComponent.setOpaque(false);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * edu.renmefen.jlib.jgraph2.core.view.AbstractGraphView#getXAxisImpl()
	 */
	@Override
	public AxisModel getXAxisImpl()
	{
		return model.getXAxis();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * edu.renmefen.jlib.jgraph2.core.view.AbstractGraphView#getYAxisImpl()
	 */
	@Override
	public AxisModel getYAxisImpl()
	{
		return model.getYAxis();
	}

	/**
	 * This draws the lineRenderer and pointRenderer into a rectangle so the user
	 * can have some idea what the view looks like during editing.
	 * 
	 */
	private class XYPreviewBox extends JPanel
	{
		private static final long serialVersionUID = -5805686997107448117L;
		private final Dimension size = new Dimension(10, 10);

		public XYPreviewBox()
		{
			super();
			setOpaque(true);
			setBackground(Color.white);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
		 */
		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			if( lineRenderer != null )
				lineRenderer.renderLegend((Graphics2D)g, getWidth(), getHeight());
			if( pointRenderer != null )
				pointRenderer.renderLegend((Graphics2D)g, getWidth(), getHeight());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see javax.swing.JComponent#getPreferredSize()
		 */
		@Override
		public Dimension getPreferredSize()
		{
			return size;
		}
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph2.core.editor.Editable#getChildren()
	 */
	@Override
	public List<Editable> getChildren()
	{
		return EMPTY_LIST;
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph2.core.editor.Editable#getIcon()
	 */
	@Override
	public Icon getIcon()
	{
		return ICON;
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph2.core.editor.Editable#getProperties()
	 */
	@Override
	public Map<String, Object> getProperties()
	{
		Map<String,Object> props = new HashMap<String,Object>();

		props.put("Name", getName());
		props.put(POINT_RENDERER_PROPERTY, getPointRenderer());
		props.put(LINE_RENDERER_PROPERTY, getLineRenderer());		
		
		return props;
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph2.core.editor.Editable#setProperties(java.util.Map)
	 */
	@Override
	public void setProperties(Map<String, Object> properties)
	{
		for( String key : properties.keySet() )
		{
			if( "Name".equals(key) )
				setName((String)properties.get(key));
			else if( POINT_RENDERER_PROPERTY.equals(key) )
				setPointRenderer((XYPointRenderer)properties.get(key));
			else if( LINE_RENDERER_PROPERTY.equals(key) )
				setLineRenderer((XYLineRenderer)properties.get(key));
		}
	}

	@Override
	public void setName(String name)
	{
		super.setName(name);
		
		// Invalidate the label components:
		nameComponent.setText(name);
		nameComponent.invalidate();
		nameComponent.repaint();		
	}
	
	// Returns an ImageIcon, or null if the path was invalid.
	protected static ImageIcon createImageIcon(String path) {
		URL imgURL = XYGraphView.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph2.core.editor.Editable#addEditableListener(edu.renmefen.jlib.jgraph2.core.editor.EditableListener)
	 */
	@Override
	public void addEditableListener(EditableListener listener)
	{
		if( !listeners.contains(listener) )
			listeners.add(listener);
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph2.core.editor.Editable#removeEditableListener(edu.renmefen.jlib.jgraph2.core.editor.EditableListener)
	 */
	@Override
	public void removeEditableListener(EditableListener listener)
	{
		listeners.remove(listener);
	}
}
