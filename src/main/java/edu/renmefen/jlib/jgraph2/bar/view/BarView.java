package edu.renmefen.jlib.jgraph2.bar.view;

import edu.renmefen.jlib.jgraph2.bar.editor.PaintEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.bar.model.BarGraphModel;
import edu.renmefen.jlib.jgraph2.bar.model.BarIterator;
import edu.renmefen.jlib.jgraph2.core.editor.Editable;
import edu.renmefen.jlib.jgraph2.core.editor.EditableListener;
import edu.renmefen.jlib.jgraph2.core.editor.EditorWidgetFactoryRegistry;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

class BarView implements Editable {
	/** Name of this bar (or bar group) */
	private String name;

	/** Model that generates the data for this bar */
	private BarGraphModel model;

	private Paint barPaint;

	private List<EditableListener> listeners = new ArrayList<EditableListener>();

	private final Icon ICON = createImageIcon("/edu/renmefen/jlib/jgraph2/core/editor/BarView.GIF");

	public static final String PAINT_PROPERTY = "Paint Editor";

	/**
	 * Creates a new bar view that can be modified
	 * 
	 * @param model
	 *            the model of the bar
	 */
	BarView(BarGraphModel model) {
		this.model = model;
		barPaint = Color.RED;
		name = model.getName();
	}

	/**
	 * Get the model of this bar view
	 * 
	 * @return the bar graph model
	 */
	BarGraphModel getModel() {
		return model;
	}

	/**
	 * Get an iterator over the RangeType objects describing the bars to draw
	 * 
	 * @return iterator of the model
	 */
	BarIterator getIterator() {
		return model.iterator();
	}

	/**
	 * Prepare for rendering by this bar
	 */
	void prepare(BarGraphGraphics bgg) {
		bgg.setPaint(getPaint());
	}

	/**
	 * Sets the paint used to draw this set of bars
	 * 
	 * @param p
	 *            paint to use
	 */
	void setPaint(Paint p) {
		barPaint = p;
		legendSquare.repaint();
	}

	/**
	 * Gets the paint used to draw this set of bars
	 * 
	 * @return paint
	 */
	Paint getPaint() {
		return barPaint;
	}

	private JPanel legendPanel = null;
	private JLabel legendName = null;
	private LegendSquare legendSquare = null;

	JPanel getLegend() {
		if (legendPanel == null) {
			legendPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			legendName = new JLabel(model.getName());
			legendSquare = new LegendSquare();
			legendSquare.setSize(legendName.getHeight(), legendName.getHeight());
			legendPanel.add(legendSquare);
			legendPanel.add(legendName);
			legendPanel.setOpaque(false);
		}
		return legendPanel;
	}

	private class LegendSquare extends JPanel {
		private static final long serialVersionUID = -8925898483574454067L;

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2d = (Graphics2D) g;

			// stretch a gradient paint across the legend square
			Paint paint = barPaint;
			if (paint instanceof GradientPaint) {
				GradientPaint gp = (GradientPaint) paint;
				paint = new GradientPaint(0, 0, gp.getColor1(),
						getWidth(), getHeight(), gp.getColor2());
			}

			g2d.setPaint(paint);
			g2d.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
			g2d.setPaint(Color.BLACK);
			g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}

		@Override
		public Dimension getPreferredSize() {
			return new Dimension(10, 10);
		}
	}
	
	// Editable interface
	
	static {
		EditorWidgetFactoryRegistry.getInstance().registerFactory(
				new PaintEditorWidgetFactory());
	}
	
	private static final List<Editable> EMPTY_LIST = 
	    new ArrayList<Editable>();

	@Override
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
		legendName.setText(name);
		legendName.invalidate();
		legendName.repaint();
	}

	@Override
	public List<Editable> getChildren() {
		return EMPTY_LIST;
	}

	@Override
	public Icon getIcon() {
		return ICON;
	}

	@Override
	public Map<String, Object> getProperties() {
		Map<String, Object> properties = new HashMap<String, Object>();
		
		properties.put(PAINT_PROPERTY, getPaint());
		properties.put("Name", getName());
		
		return properties;
	}

	@Override
	public void setProperties(Map<String, Object> properties) {
		
		Set<String> keySet = properties.keySet();
		
		for (String key : keySet) {
			if ("Name".equals(key)) {
				setName((String) properties.get(key));
			}
			else if (PAINT_PROPERTY.equals(key)) {
				setPaint((Paint) properties.get(key));
			}
		}
	}
	
	protected static ImageIcon createImageIcon(String path) {
		URL imgURL = BarView.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}

	@Override
	public void addEditableListener(EditableListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeEditableListener(EditableListener listener) {
		listeners.remove(listener);
	}
	
}
