package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.thread.Threads;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/** For hiding/showing GUI elements to users. Provides a high-level component
 *  consisting of redundantly placed visible/hide buttons and components of
 *  users choosing capable of visibility toggling.  Implemented as a
 *  JPanel with BorderLayout.
 */
public class CollapsibleComponent extends JPanel
{
	private static final long serialVersionUID = -6237057506459600654L;

	protected int orientation;
	protected JPanel area;
	protected boolean defaultBorder = true;
	protected String defaultButtonPlacement = BorderLayout.WEST;
	protected BoxLayout areaLayout;

	/** Creates a CollapsibleComponent where the hide/show components are
	 *  oriented vertically.  Other orientations not currently supported.
	 */
	public CollapsibleComponent()
	{ this(SwingConstants.VERTICAL); }

	/** Highly recommended component orientation be
	 *  <code>SwingConstants.VERTICAL</code>.  Other orientations not currently
	 *  supported.
	 */
	public CollapsibleComponent(int orientation)
	{
		super(new BorderLayout());
		area = new JPanel();

		switch(orientation)
		{
			case SwingConstants.HORIZONTAL:
				throw new UnsupportedOperationException("Horizontal not currently supported.");
			case SwingConstants.VERTICAL:
				areaLayout = new BoxLayout(area, BoxLayout.Y_AXIS);
				area.setLayout(areaLayout);
				add(area, BorderLayout.NORTH);
				break;
			default:
				throw new IllegalArgumentException("orientation must be " +
						"SwingConstants.VERTICAL or SwingConstants.HORIZONTAL.");
		}

		this.orientation = orientation;
		add(new JPanel(), BorderLayout.CENTER);
	}

	/** Determines if the region displaying the components include a default
	 *  border.  If true, draws a black border around each added component.
	 *  Defaults to true.
	 */
	public boolean getDefaultBorder()
	{ return defaultBorder; }

	/** Determines if the region displaying the components include a default
	 *  border.  If true, draws a black border around each added component.
	 *  Defaults to true.
	 */
	public void setDefaultBorder(boolean border)
	{ defaultBorder = border; }

	/** Gets the component placement used when none is otherwise specified.
	 *  Defaults to border layout <code>WEST</code>.
	 */
	public String getDefaultButtonPlacement()
	{ return defaultButtonPlacement; }

	/** Sets the default component placement of a button relative to each added
	 *  component.  Defaults to <code>BorderLayout.WEST</code>.
	 */
	public void setDefaultButtonPlacement(String placement)
	{
		if(BorderLayout.NORTH.equals(placement))
			defaultButtonPlacement = placement;
		else if(BorderLayout.SOUTH.equals(placement))
			defaultButtonPlacement = placement;
		else if(BorderLayout.EAST.equals(placement))
			defaultButtonPlacement = placement;
		else if(BorderLayout.WEST.equals(placement))
			defaultButtonPlacement = placement;
		else
			throw new IllegalArgumentException("Unexpected placement: " + placement);
	}

	/** Adds a component to this CollapsibleComponent.  Buttons are placed
	 *  using the default component placement for buttons.  The button defaults
	 *  to visible.
	 */
	public void addComponent(String label, JComponent component)
	{ addComponent(new JLabel(label), component); }

	/** Adds a component to this CollapsibleComponent.  Buttons are placed
	 *  using the default component placement for buttons.  The button defaults
	 *  to visible.
	 */
	public void addComponent(JComponent label, JComponent component)
	{ addComponent(label, component, true); }

	/** Adds a component to this CollapsibleComponent.  Buttons are placed
	 *  using the default component placement for buttons.
	 */
	public void addComponent(JComponent label, JComponent component,
			boolean expanded)
	{ placeComponent(label, component, expanded, -1); }

	/** Inserts the component at the specified index in the list of components
	 *  and labels.
	 *  @see #addComponent(JComponent, JComponent, boolean)
	 */
	public void insertComponent(String label, JComponent component, int index)
	{ insertComponent(new JLabel(label), component, index); }

	/** Inserts the component at the specified index in the list of components
	 *  and labels.
	 *  @see #addComponent(JComponent, JComponent, boolean)
	 */
	public void insertComponent(JComponent label, JComponent component, int index)
	{ insertComponent(label, component, true, index); }

	/** Inserts the component at the specified index in the list of components
	 *  and labels.
	 *  @see #addComponent(JComponent, JComponent, boolean)
	 */
	public void insertComponent(JComponent label, JComponent component,
			boolean expanded, int index)
	{ placeComponent(label, component, expanded, index); }

	/** Packages the component and label to the component area.  A negative
	 *  index appends to the end.
	 *  @see #addComponent(JComponent, JComponent, boolean)
	 */
	protected void placeComponent(JComponent label, JComponent component,
			boolean expanded, int index)
	{
		synchronized(getTreeLock())
		{
			ExpandableComponent ec = new ExpandableComponent(label, component, expanded);
			if(index < 0) area.add(ec);
			else area.add(ec, index);
			areaLayout.invalidateLayout(area);
			validate();
		}
		repaint();
	}

	/** Removes components from the scrolling region that contains the added
	 *  components.
	 */
	public void removeComponent(JComponent component)
	{
		synchronized(getTreeLock())
		{
			Component[] comps = area.getComponents();
			for(Component c : comps)
				if(c instanceof ExpandableComponent)
				{
					ExpandableComponent ec = (ExpandableComponent)c;
					if(ec.component.equals(component))
					{
						area.remove(ec);
						areaLayout.invalidateLayout(area);
						area.validate();
						area.repaint();
						return;
					}
				}
		}
	}

	/** Removes components from the scrolling region that contains the added
	 *  components.
	 */
	public void removeComponent(int index)
	{
		synchronized(getTreeLock())
		{
			area.remove(index);
			areaLayout.invalidateLayout(area);
			validate();
		}
		repaint();
	}

	public Dimension getPreferredSize()
	{
		int width = -1;
		int height = 0;

		synchronized(getTreeLock())
		{
			Component[] comps = getComponents();
			for(Component c : comps)
			{
				Dimension dim = c.getPreferredSize();
				width = Math.max(width, dim.width);
				height += dim.height;
			}
		}

		return new Dimension(width, height);
	}

	// --- Private internal classes. ---
	private class ExpandableComponent extends JPanel implements MouseListener
	{
		protected JComponent label, component;
		protected boolean expanded; // True if the component is displayed.
		protected ExpandButton button;

		public ExpandableComponent(JComponent label, JComponent component, boolean expanded)
		{
			super(new BorderLayout());
			if(defaultBorder) setBorder(BorderFactory.createLineBorder(Color.BLACK));
			this.label = createLabel(label);
			this.component = component;
			add(this.label, BorderLayout.NORTH);
			setExpandedState(expanded);
		}

		public Dimension getPreferredSize()
		{
			Dimension prefLabel = label.getPreferredSize();
			Dimension prefComp = component.getPreferredSize();
			int w = Math.max(prefLabel.width, prefComp.width);
			int h = prefLabel.height;
			if(expanded) h += prefComp.height;
			return new Dimension(w, h);
		}

		private JPanel createLabel(JComponent label)
		{
			JPanel jp = new JPanel(new BorderLayout());
			jp.add(label, BorderLayout.CENTER);
			button = new ExpandButton(14);
			button.addMouseListener(this);
			jp.add(button, defaultButtonPlacement);
			return jp;
		}

		/** Sets the expansion state to the specified state.  A true value
		 *  sets the expanded state to show the component.  False sets the
		 *  collapsed state to hide the component.  The expand button is
		 *  updated to match the new state.
		 */
		public void setExpandedState(boolean expanded)
		{
			this.expanded = expanded;
			if(expanded) add(component, BorderLayout.CENTER);
			else remove(component);
			button.setState(expanded);
			this.setPreferredSize(getPreferredSize());
			revalidate(); // Needed for container update.
			CollapsibleComponent.this.setPreferredSize(CollapsibleComponent.this.getPreferredSize());
			CollapsibleComponent.this.revalidate(); // Needed for container update.
			CollapsibleComponent.this.repaint();
		}

		public void mouseClicked(MouseEvent e)
		{ setExpandedState(!expanded); }
		public void mouseEntered(MouseEvent e){}
		public void mouseExited(MouseEvent e){}
		public void mousePressed(MouseEvent e){}
		public void mouseReleased(MouseEvent e){}
	}

	private class ExpandButton extends JPanel
	{
		private boolean expanded;
		private int size;

		public ExpandButton(int size)
		{
			this.size = size;
			setPreferredSize(new Dimension(size, size));
		}

		public void setState(boolean expanded)
		{
			this.expanded = expanded;
			this.repaint();
		}

		public void paintComponent(Graphics g)
		{
			int box = size - 4;
			g.drawRect(2, 2, box, box);
			int mid = size / 2;
			g.drawLine(4, mid, size - 4, mid);
			if(!expanded)
				g.drawLine(mid, 4, mid, size - 4);
		}
	}

	// --- End internal classes ---

	public static void main(String[] args)
	{
		JFrame f = new JFrame("Test");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		CollapsibleComponent cc = new CollapsibleComponent();

		f.getContentPane().add(new JScrollPane(cc), BorderLayout.WEST);
		f.getContentPane().add(new JLabel("TEST"), BorderLayout.CENTER);

		cc.addComponent("test1", new JLabel("THIS IS TEST 1"));
		cc.addComponent("test2", new JLabel("<html>THIS IS TEST 2 and a longer label"));

		cc.setDefaultButtonPlacement(BorderLayout.EAST);
		cc.setDefaultBorder(false);

		cc.addComponent("test3", new JLabel("<html>TEST 3<BR>" +
				"this<BR>has<BR>many lines<BR>to show."));
		cc.addComponent(new JLabel("<html><h1>Big Test"), new JLabel("test"), false);

		CollapsibleComponent cc2 = new CollapsibleComponent();

		cc2.addComponent("test1", new JLabel("THIS IS TEST 1"));
		cc2.addComponent("test2", new JLabel("<html>THIS IS TEST 2 and a longer label"));
		cc2.addComponent("test3", new JLabel("<html>TEST 3<BR>" +
				"this<BR>has<BR>many lines<BR>to show."));
		cc2.addComponent(new JLabel("<html><h1>Big Test"), new JLabel("test"));

		JPanel nest = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 10, 0, 10);
		nest.add(cc2, gbc);

		cc.addComponent("Test nested", nest);

		JLabel big = new JLabel("Big Font Test");
		big.setFont(new Font("monospaced", Font.PLAIN, 20));
		cc.insertComponent(big, new JLabel("test"), 1);

		f.pack();
		f.setLocationRelativeTo(null);
		f.setVisible(true);
		Threads.sleep(4000L);
		cc.removeComponent(nest);
	}
}
