package edu.renmefen.jlib.jgraph2.bar.view;

import edu.renmefen.jlib.jgraph2.bar.model.BarGraphModel;
import edu.renmefen.jlib.jgraph2.bar.model.BarIterator;
import edu.renmefen.jlib.jgraph2.bar.model.EnumerationAxisModel;
import edu.renmefen.jlib.jgraph2.core.editor.Editable;
import edu.renmefen.jlib.jgraph2.core.editor.EditableListener;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.AbstractGraphView;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisFactoryRegistry;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** 
 *
 * The view component for a BarGraph. It keeps a reference to the models it's 
 * rendering through its BarGroups. It also keeps track of its
 * bar renderer and colors
 * 
 *
 * */
public class BarGraphView extends AbstractGraphView implements GraphView
{
	//instance variables
	private BarRenderer barRenderer;
	private List<BarGroup> barGroups;

	private JPanel legendComponent;

	private List<EditableListener> listeners = new ArrayList<EditableListener>();

	private final Icon ICON = createImageIcon("/edu/renmefen/jlib/" +
			"jgraph2/core/editor/GraphView.GIF");
	
	//property for BarRenderers
	public static final String BAR_RENDERER_PROPERTY = "Bar Graph Editor";

	// statically initialize the Bar axis factories
	static
	{
		AxisFactoryRegistry.getInstance().registerAxisFactory(new EnumerationAxisFactory());

		try
		{
			Class.forName("edu.renmefen.jlib.jgraph2.bar.view.DefaultBarRenderer").newInstance();
		} catch (Throwable t)
		{
		}
		try
		{
			Class.forName("edu.renmefen.jlib.jgraph2.bar.view.MultiBarRenderer").newInstance();
		} catch (Throwable t)
		{
		}
	}
	
	/**
	 * Constructs a BarGraphView with a given name and initializes its
	 * BarRenderer to a DefaultBarRenderer.
	 * @param name BarGraphView's name
	 */
	public BarGraphView(String name)
	{
		super(name);
		barGroups = new ArrayList<BarGroup>();
		this.barRenderer = new DefaultBarRenderer();
		
		//create the component that holds the legends
		createLegendComponent();
	}

	/**
	 * Add a BarGraphModel to the view to be rendered. A BarView is created to 
	 * wrap the model
	 * @param model BarGraphModel to be added
	 */
	public void addModel(BarGraphModel model)
	{	
		//create a new BarGroup and add it to the list
		BarGroup bg = new BarGroup(model);
		barGroups.add(bg);
		
		//add the new BarView's legend to the legendComponent
		legendComponent.add(bg.getBarView(0).getLegend());
		fireChildAdded(this, bg.getBarView(0));
	}
	
	/**
	 * Add a BarGraphModel to an already existing BarView in the domain of 
	 * a group of BarGraphModels to render them together as part of a group
	 * @param newModel BarGraphModel to be in same domain and added to 
	 * another BarGraphModel
	 * @param oldModel BarGraphModel already included in a group of 
	 * models that belong in the same domain
	 */
	public void addModelTo(BarGraphModel newModel, BarGraphModel oldModel)
	{
		//find the appropriate BarGroup that contains the previous model
		BarGroup bg = findBarGroup(oldModel);
		
		//add the new model to the existing BarGroup
		bg.addBarView(newModel);
		
		//add the new bar to the legend component
		legendComponent.add(bg.findBarView(newModel).getLegend());
		fireChildAdded(this, bg.findBarView(newModel));
	}
	
	/**
	 * Removes a BarModel from the graph
	 * @param model BarModel to be removed
	 */
	public void removeModel(BarGraphModel model){
		BarView bv = findBarView(model);
		fireChildRemoved(this, bv, getChildren().indexOf(bv));
		BarGroup bg = findBarGroup(model);
		bg.removeBarView(model);
		if (bg.getBarViews().isEmpty())
			barGroups.remove(bg);
		legendComponent.remove(bv.getLegend());
		legendComponent.revalidate();
		legendComponent.repaint();
	}
	
	/**
	 * Creates the legend component. Is only invoked on instantiation of a 
	 * new BarGraphView.
	 */
	private void createLegendComponent()
	{
		legendComponent = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		legendComponent.setOpaque(false);
	}
	

	public void display(Graphics2D graphics)
	{	
		//create a BarGraphGraphics object to be used to render the graph
		BarGraphGraphics graphGraphics = 
				new BarGraphGraphics(graphics, this, getBounds().width, 
						getBounds().height);

		for(int j=0; j<barGroups.size(); j++)
		{
			// get the list of BarViews that are part of this group
			List<BarView> bvList = barGroups.get(j).getBarViews();

			// for every BarView in the BarGroup
			for(BarView bv : bvList)
			{

				//prepare the BarView (sets labels and paint)
				bv.prepare(graphGraphics);

				//obtain its iterator
				BarIterator i = bv.getIterator();

				//while there are still more bars to be rendered
				while(i.next())
				{
					//render the current column given its starting
					//and ending range point, its label and its group
					barRenderer.render(graphGraphics, i.getRange(), i.getLabel(), 
						j, barGroups.size());
				}
			}
		}
	}
	
	/**
	 * Locates a BarView from a BarGraphModel. Throws an
	 * IllegalArgumentException if no BarView wraps the given model
	 * @param model BarGraphModel in which to locate BarView
	 * @return BarView object associated with the given BarGraphModel
	 */
	private BarView findBarView(BarGraphModel model){
		for(BarGroup bg: barGroups){
			for(BarView bv: bg.getBarViews()){
				if (bv.getModel() == model)
					return bv;
			}	
		}
		throw new IllegalArgumentException(model + " not found!");
	}
	
	/**
	 * Locates a BarGroup from a BarGraphModel. Throws an
	 * IllegalArgumentException if no BarGroup contains the given model
	 * @param model BarGraphModel in which to locate BarGroup
	 * @return BarGroup that contains given BarGraphModel
	 */
	private BarGroup findBarGroup(BarGraphModel model){
		for(BarGroup bg: barGroups){
			for(BarView bv: bg.getBarViews()){
				if (bv.getModel() == model)
					return bg;
			}	
		}
		throw new IllegalArgumentException(model + " not found!");
	}
	
	/**
	 * Obtains the BarGroup at the given index
	 * @param index index of BarGroup to return
	 * @return BarGroup at the specified index
	 */
	public BarGroup getBarGroupAt(int index) {
		return barGroups.get(index);
	}

	/**
	 * Obtains the paint of the BarView associate with the given BarGraphModel
	 * @param model BarGraphModel in which to locate BarView for paint
	 * @return paint of BarView associated with the given BarGraphModel
	 */
	public Paint getBarPaint(BarGraphModel model)
	{
		//find the BarView for the given BarGraphModel
		BarView bv = findBarView(model);
		return bv.getPaint();
	}
	
	/**
	 * retrieves the BarRenderer associated with this view
	 * @return the BarRenderer associated with this view
	 */
	public BarRenderer getBarRenderer(){return barRenderer;}
	
	/**
	 * Retrieves the list of BarGroups associated with this view
	 * @return collection of BarGroups associated with this view
	 */
	public List<BarGroup> getBarGroups() {return barGroups;}
	
	/**
	 * Retrieves the JComponent in which the legend is contained in.
	 * @return JComponent that contains the legend
	 */
	public JComponent getLegendComponent() {return legendComponent;}
	
	public Dimension getMaximumSize() {
		return null;
	}
	
	public Dimension getMinimumSize() {
		//TODO: Make this dynamic to set to the size of font
		int width;
		int height;
		if(getYAxis() instanceof EnumerationAxisModel)
		{
			width = 0;
			EnumerationAxisModel yAxis =	(EnumerationAxisModel)getYAxis();
			height = (int)((yAxis.getNumLabels() * barGroups.size())*12.5);
		}
		else
		{
			height = 0;
			EnumerationAxisModel xAxis = (EnumerationAxisModel)getXAxis();
			width =	(int)((xAxis.getNumLabels() * barGroups.size())*12.5);
		}
		return new Dimension(width, height);
	}

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}

	@Override
	public AxisModel getXAxisImpl()
	{
		return barGroups.get(0).getBarView(0).getModel().getXAxis();
	}
	
	@Override
	public AxisModel getYAxisImpl()
	{
		return barGroups.get(0).getBarView(0).getModel().getYAxis();
	}
	
	/**
	 * Sets the paint of the BarView associate with the given BarGraphModel
	 * @param model BarGraphModel in which to locate BarView
	 * @param paint paint of BarView associated with the given BarGraphModel
	 */
	public void setBarPaint(BarGraphModel model, Paint paint)
	{
		BarView bv = findBarView(model);
		bv.setPaint(paint);
	}
	
	/**
	 * Sets the BarRenderer for this view
	 * @param barRenderer BarRenderer
	 */
	public void setBarRenderer(BarRenderer barRenderer){
		this.barRenderer = barRenderer; 
	}
	
	public List<Editable> getChildren()
	{
		List<Editable> toReturn = new ArrayList<Editable>();
		for(BarGroup group: barGroups)
		{
			toReturn.addAll(group.getBarViews());
		}
		return toReturn;
	}

	public Icon getIcon()
	{
		return ICON;
	}

	public Map<String, Object> getProperties()
	{
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("Name", getName());
		properties.put(BAR_RENDERER_PROPERTY, getBarRenderer());
		
		return properties;
	}
	
	public void setProperties(Map<String, Object> properties)
	{
		for(String key: properties.keySet())
		{
			if("Name".equals(key))
			{
				setName((String)properties.get(key));
			}
			else if(BAR_RENDERER_PROPERTY.equals(key))
			{
				setBarRenderer((BarRenderer)properties.get(key));
			}
		}
	}

	protected static ImageIcon createImageIcon(String path)
	{
		URL imgURL = BarGraphView.class.getResource(path);
		if (imgURL != null)
		{
			return new ImageIcon(imgURL);
		} else
		{
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}

	private void fireChildAdded(Editable parent, Editable child)
	{
		for (EditableListener listener : listeners)
		{
			listener.childAdded(parent, child);
		}
	}

	private void fireChildRemoved(Editable parent, Editable child, int childIndex)
	{
		for (EditableListener listener : listeners) 
		{
			listener.childRemoved(parent, child,childIndex);
		}
	}

	public void addEditableListener(EditableListener listener) 
	{
		if (!listeners.contains(listener)) 
		{
			listeners.add(listener);
		}
	}

	public void removeEditableListener(EditableListener listener) 
	{
		listeners.remove(listener);
	}
}
