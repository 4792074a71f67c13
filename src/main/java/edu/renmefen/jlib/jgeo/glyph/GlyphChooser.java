/*
 * A Swing panel for picking a glyph's shape, color, pixel width, pixel height and orientation,
 * with live previews of the result. The constructor builds a grid of glyph radio buttons, editable
 * width and height combo boxes, an orientation field, a restore button, a JColorChooser and one
 * preview panel per background color. It then registers this object as the listener for every
 * control. Each listener path funnels into updateCurrentGlyphAttributes, which rebuilds
 * currentGlyphAttributes, resizes the previews to the rotated glyph's bounding box and repaints
 * them. The static showDialog methods wrap a new chooser in a modal OK/Cancel JOptionPane and
 * return the final attributes, or null.
 */
package edu.renmefen.jlib.jgeo.glyph;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.ui.math.NavyAngleField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.TreeSet;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A JPanel that presents a set of choices for glyphs and glyph attributes.
 * The GlyphChooser leverages a JColorChooser by putting it in 
 * a JPanel along with controls for a variety of glyph attributes 
 * (including orientation, height, and width). 
 * The GlyphChooser can be embedded in any JPanel or JDialog.
 * Alternatively, a GlyphChooser can be presented in a special 
 * JDialog by using one of the static showDialog methods.
 */
public class GlyphChooser extends JPanel implements ActionListener, ChangeListener, FocusListener {
	/**
	 * Used when the caller passes null attributes and by the one-argument showDialog: the first
	 * palette glyph, black, 20 by 20 pixels, at NavyAngle.ZERO.
	 */
	private static final GlyphAttributes DEFAULT_GLYPH_ATTRIBUTES =
			new GlyphAttributes(GlyphPalette.DEFAULT_GLYPHS[0], Color.BLACK, 20, 20, NavyAngle.ZERO);

	JComboBox widthComboBox;
	JComboBox heightComboBox;
	JColorChooser colorChooser;
	ButtonGroup glyphsButtonGroup;
	NavyAngleField orientationField;

	/**
	 * Mutable selection state shared by the listeners and the preview painters;
	 * updateCurrentGlyphAttributes rewrites currentGlyphAttributes, currentPreferredSize and
	 * currentCenterPoint together.
	 */
	GlyphAttributes currentGlyphAttributes;
	Dimension currentPreferredSize;
	Point currentCenterPoint;
	/**
	 * Kept so restoreToDefaults can return to the attributes the chooser was built with.
	 */
	GlyphAttributes originalGlyphAttributes;
	Glyph selectedGlyph;

	/**
	 * glyphButtons is indexed in the same order as GlyphPalette.DEFAULT_GLYPHS; examples holds one
	 * preview per background color.
	 */
	JRadioButton[] glyphButtons;
	JPanel[] examples;

	public static final Color[] DEFAULT_BACKGROUND_COLORS = {Color.BLACK, Color.GRAY, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};

	/**
	 * Create a new GlyphChooser with the given message (label),
	 * and initially set to the default GlyphAttributes.
	 * 
	 * @param message an object representing the message that will be
	 * used as a label; the object will be presented in a JLabel or
	 * other component in a consistent format with the other controls.
	 * For specialized uses, the specified object may be a component
	 * which will subsequently be embedded in the JPanel.
	 * 
	 * @param defaultGlyphAttributes the glyph attributes that will
	 * be initially selected. 
	 * 
	 */
	public GlyphChooser(Object message, GlyphAttributes defaultGlyphAttributes) {
		this(message, defaultGlyphAttributes, DEFAULT_BACKGROUND_COLORS);
	}

	/**
	 * The color array sets both how many previews there are and their backgrounds, so it must be
	 * non-null; an empty array yields no previews.
	 */
	public GlyphChooser(Object message, GlyphAttributes defaultGlyphAttributes, Color[] exampleTextBackgroundColors) {
		if (defaultGlyphAttributes == null) {
			defaultGlyphAttributes = DEFAULT_GLYPH_ATTRIBUTES;
		}
		
		originalGlyphAttributes = defaultGlyphAttributes;
		
		JPanel westPanel = new JPanel();
		westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.Y_AXIS));

		// A Component message is embedded as is; any other object is shown through its toString in
		// a JLabel, so a null message is not handled here.
		if (message instanceof Component) {
			westPanel.add((Component)message);
		} else {
			JPanel p;
			p = new JPanel();
			p.add(new JLabel(message.toString()));
			westPanel.add(p);
		}

		currentGlyphAttributes = defaultGlyphAttributes;
		// compute the bounding size of the rotated glyph
		double theta = Accessor.getDoubleValue(defaultGlyphAttributes.orientation, Angle.RADIANS);
		// Bounding box of a (w+5) by (h+5) rectangle rotated by theta: at 0 a 20x20 glyph gives
		// 25x25, at 45 degrees (25+25)*0.707 gives 35x35, and a 20 wide by 10 high glyph at 90
		// degrees gives 15x25.
		double xComponent = Math.abs(Math.cos(theta));
		double yComponent = Math.abs(Math.sin(theta));

		int x = (int)((currentGlyphAttributes.pixelWidth + 5) * xComponent + (currentGlyphAttributes.pixelHeight + 5) * yComponent);
		int y = (int)((currentGlyphAttributes.pixelWidth + 5) * yComponent + (currentGlyphAttributes.pixelHeight + 5) * xComponent);
		currentPreferredSize = new Dimension(x,y);
		// Integer halving puts the drawing center at (12,12) for a 25x25 preview.
		currentCenterPoint = new Point(currentPreferredSize.width / 2, currentPreferredSize.height / 2);

		JPanel glyphAttributePanel = new JPanel();
		glyphAttributePanel.setLayout(new BoxLayout(glyphAttributePanel, BoxLayout.Y_AXIS));


		// Shared by every glyph button; it recovers the chosen glyph from the button's selected
		// icon, so the cast depends on that icon being the GlyphIcon set in the loop below.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JRadioButton b = (JRadioButton)event.getSource();
				GlyphIcon icon = (GlyphIcon)b.getSelectedIcon();
				selectedGlyph = icon.getGlyph();
				updateCurrentGlyphAttributes();
			}
		};

		JPanel p;
		p = new JPanel();
		JPanel buttonPanel = p;
		// Zero rows with four columns lets the grid grow downward, so the ten palette glyphs fill
		// three rows.
		buttonPanel.setLayout(new GridLayout(0,4));

		Glyph[] glyphs = GlyphPalette.DEFAULT_GLYPHS;
		glyphButtons = new JRadioButton[glyphs.length];
		glyphsButtonGroup = new ButtonGroup();

		for (int i = 0; i < glyphs.length; i++) {
			// Unselected buttons show the glyph in gray and selected ones in black; the
			// ButtonGroup keeps only one selected at a time.
			Icon norm = glyphs[i].getGlyphIcon(Color.GRAY, 20, 20);
			Icon select = glyphs[i].getGlyphIcon(Color.BLACK, 20, 20);
			JRadioButton button = new JRadioButton(norm);
			button.setSelectedIcon(select);
			button.setBorderPainted(true);
			button.addActionListener(listener);
			button.setPreferredSize(new Dimension(25, 25));
			button.setHorizontalAlignment(JLabel.CENTER);
			buttonPanel.add(button);
			glyphsButtonGroup.add(button);
			glyphButtons[i] = button;
			// Preselects the button matching the starting glyph; if none matches, no button is
			// selected and selectedGlyph stays unset.
			if (glyphs[i].equals(currentGlyphAttributes.glyph)) {
				button.setSelected(true);
				selectedGlyph = glyphs[i];
			}
		}
		glyphAttributePanel.add(buttonPanel);

		TreeSet sortedSet;
		Integer[] defaultSizes = {
				new Integer(8), new Integer(10), new Integer(12), new Integer(14), new Integer(16),
				new Integer(18), new Integer(20), new Integer(24), new Integer(28), new Integer(32)
		};

		Integer currentWidth;
		currentWidth = new Integer(defaultGlyphAttributes.pixelWidth);
		// The TreeSet sorts the sizes and drops duplicates, so a starting width of 15 appears
		// between 14 and 16, while 20 is listed once.
		sortedSet = new TreeSet(Arrays.asList(defaultSizes));
		sortedSet.add(currentWidth);
		widthComboBox = new JComboBox(sortedSet.toArray());
		widthComboBox.setSelectedItem(currentWidth);
		// Because the box is editable, a typed value can arrive as a String rather than an
		// Integer; updateCurrentGlyphAttributes parses it.
		widthComboBox.setEditable(true);

		p = new JPanel();
		p.add(new JLabel(" Width:"));
		p.add(widthComboBox);
		glyphAttributePanel.add(p);
		

		Integer currentHeight;
		currentHeight = new Integer(defaultGlyphAttributes.pixelHeight);
		sortedSet = new TreeSet(Arrays.asList(defaultSizes));
		sortedSet.add(currentHeight);
		heightComboBox = new JComboBox(sortedSet.toArray());
		heightComboBox.setSelectedItem(currentHeight);
		heightComboBox.setEditable(true);

		p = new JPanel();
		p.add(new JLabel("Height:"));
		p.add(heightComboBox);
		glyphAttributePanel.add(p);

		orientationField = new NavyAngleField(defaultGlyphAttributes.orientation, Angle.DEGREES);
		p = new JPanel();
		p.add(new JLabel("Orientation:"));
		p.add(orientationField);
		glyphAttributePanel.add(p);

		JButton restoreButton = new JButton("Restore to Defaults");
		restoreButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				restoreToDefaults();
			}
		});
		p = new JPanel();
		p.add(restoreButton);
		glyphAttributePanel.add(p);

		colorChooser = new JColorChooser(defaultGlyphAttributes.color);

		JPanel wrapper = new JPanel();
		wrapper.add(glyphAttributePanel);
		westPanel.add(wrapper);

		JPanel centerPanel = new JPanel();
		centerPanel.add(colorChooser);

		JPanel examplePanel = new JPanel();
		examplePanel.setBorder(new LineBorder(Color.BLACK));
		
		examples = new JPanel[exampleTextBackgroundColors.length];

		// The examples are added from last to first, so with the default colors the previews show
		// from blue to black.
		for (int i = examples.length - 1; i >= 0; i--) {
			examples[i] = new JPanel() {
				public void paintComponent(Graphics g) {
					super.paintComponent(g);
					g.setColor(currentGlyphAttributes.color);
					// The angle comes straight from the field rather than from
					// currentGlyphAttributes, and Graphics2D.rotate turns the drawing about the
					// preview center, clockwise on screen for positive angles.
					double theta = Accessor.getDoubleValue(orientationField.getNavyAngle(), Angle.RADIANS);
					((Graphics2D) g).rotate(theta, currentCenterPoint.getX(), currentCenterPoint.getY());
					currentGlyphAttributes.glyph.draw(currentCenterPoint, currentGlyphAttributes.pixelWidth, currentGlyphAttributes.pixelHeight, g);
				}
			};
			examples[i].setPreferredSize(currentPreferredSize);
			examples[i].setOpaque(true);
			examples[i].setBackground(exampleTextBackgroundColors[i]);
			examplePanel.add(examples[i]);
		}
		

		// Listeners are registered only after every control and preview exists, so the
		// setSelectedItem calls above cannot trigger an update that walks a null examples array.
		widthComboBox.addActionListener(this);
		heightComboBox.addActionListener(this);
		orientationField.addFocusListener(this);
		colorChooser.getSelectionModel().addChangeListener(this);

		setLayout(new BorderLayout());
		add(examplePanel, BorderLayout.NORTH);
		add(westPanel, BorderLayout.WEST);
		add(centerPanel, BorderLayout.CENTER);

		// Brings currentGlyphAttributes, the preview sizes and the center point in line with the
		// controls as built.
		updateCurrentGlyphAttributes();
	}

	public static GlyphAttributes showDialog(Object message, GlyphAttributes defaultGlyphAttributes) {
		return showDialog(null, "Select Glyph Attributes", message, defaultGlyphAttributes, DEFAULT_BACKGROUND_COLORS);
	}

	public static GlyphAttributes showDialog(Object message) {
		return showDialog(null, "Select Glyph Attributes", message, DEFAULT_GLYPH_ATTRIBUTES, DEFAULT_BACKGROUND_COLORS);
	}

	public static GlyphAttributes showDialog(Component parent, String title, Object message, GlyphAttributes defaultGlyphAttributes) {
		return showDialog(parent, title, message, defaultGlyphAttributes, DEFAULT_BACKGROUND_COLORS);
	}


	/**
	 * Blocks until the modal dialog closes, then returns the chooser's attributes only when OK was
	 * pressed; Cancel or closing the window returns null.
	 */
	public static GlyphAttributes showDialog(Component parent, String title, Object message, GlyphAttributes defaultGlyphAttributes, Color[] exampleTextBackgroundColors) {
		GlyphChooser fc = new GlyphChooser(message, defaultGlyphAttributes, exampleTextBackgroundColors);

		JOptionPane pane = new JOptionPane(
				fc,
				JOptionPane.PLAIN_MESSAGE,
				JOptionPane.OK_CANCEL_OPTION);
		JDialog dialog = pane.createDialog(parent, title);
		dialog.setResizable(true);
		dialog.show();
		dialog.dispose();
		Object returnValue = pane.getValue();
		if (returnValue != null && (((Integer)returnValue).intValue() == JOptionPane.OK_OPTION)) {
			return fc.getGlyphAttributes();
		} else {
			return null;
		}
	}

	public synchronized void restoreToDefaults() {
		setAttributes(originalGlyphAttributes);
	}
	
	/**
	 * Each control change can fire its own listener and update, but a change made only to the
	 * orientation field fires no focus event, so the final update is what applies it. A glyph not
	 * found among the buttons leaves the glyph selection unchanged.
	 */
	public synchronized void setAttributes(GlyphAttributes glyphAttributes) {
		for (int i = glyphButtons.length - 1; i >= 0; i--) {
			Glyph buttonGlyph = ((GlyphIcon)glyphButtons[i].getSelectedIcon()).getGlyph();
			if (buttonGlyph.equals(glyphAttributes.glyph)) {
				selectedGlyph = glyphAttributes.glyph;
				glyphButtons[i].setSelected(true);
				break;
			}
		}
		orientationField.setNavyAngle(glyphAttributes.orientation);
		widthComboBox.setSelectedItem(new Integer(glyphAttributes.pixelWidth));
		heightComboBox.setSelectedItem(new Integer(glyphAttributes.pixelHeight));
		colorChooser.setColor(glyphAttributes.color);
		updateCurrentGlyphAttributes();
	}
	
	/**
	 * Returns the last computed snapshot; text typed into the orientation field counts only after
	 * the field loses focus.
	 */
	public synchronized GlyphAttributes getGlyphAttributes() {
		return currentGlyphAttributes;
	}

	public void focusGained(FocusEvent e) {}

	public void focusLost(FocusEvent e) {
		updateCurrentGlyphAttributes();
	}

	public void stateChanged(ChangeEvent ce) {
		updateCurrentGlyphAttributes();
	}

	public void actionPerformed(ActionEvent ae) {
		updateCurrentGlyphAttributes();
	}

	/**
	 * A width or height that is not an Integer is parsed from its text: a typed "15" becomes 15,
	 * while "abc" falls back to the previous size and is written back into the combo box.
	 */
	protected synchronized void updateCurrentGlyphAttributes() {
		Object o;
		Integer newWidth;
		o = widthComboBox.getSelectedItem();
		if (o instanceof Integer) {
			newWidth = (Integer)o;
		} else {
			try {
				newWidth = new Integer(o.toString());
			} catch (NumberFormatException nfe) {
				newWidth = new Integer(currentGlyphAttributes.pixelWidth);
				widthComboBox.setSelectedItem(newWidth);
			}
		}

		Integer newHeight;
		o = heightComboBox.getSelectedItem();
		if (o instanceof Integer) {
			newHeight = (Integer)o;
		} else {
			try {
				newHeight = new Integer(o.toString());
			} catch (NumberFormatException nfe) {
				newHeight = new Integer(currentGlyphAttributes.pixelHeight);
				heightComboBox.setSelectedItem(newHeight);
			}
		}

		NavyAngle orientation = orientationField.getNavyAngle();

		// Builds a new attributes object rather than changing the old one, so a value returned
		// earlier by getGlyphAttributes keeps its contents.
		currentGlyphAttributes = new GlyphAttributes(selectedGlyph, colorChooser.getColor(), newWidth.intValue(), newHeight.intValue(), orientation);

		// compute the bounding size of the rotated glyph
		double theta = Accessor.getDoubleValue(orientation, Angle.RADIANS);
		double xComponent = Math.abs(Math.cos(theta));
		double yComponent = Math.abs(Math.sin(theta));
		int x = (int)((currentGlyphAttributes.pixelWidth + 5) * xComponent + (currentGlyphAttributes.pixelHeight + 5) * yComponent);
		int y = (int)((currentGlyphAttributes.pixelWidth + 5) * yComponent + (currentGlyphAttributes.pixelHeight + 5) * xComponent);

		currentPreferredSize = new Dimension(x,y);
		currentCenterPoint = new Point(currentPreferredSize.width / 2, currentPreferredSize.height / 2);
		
		// Changing a preview's preferred size takes effect only after revalidate asks the layout
		// to run again.
		for (int i = examples.length - 1; i >= 0; i--) {
			examples[i].setPreferredSize(currentPreferredSize);
			examples[i].revalidate();
		}

		repaint();
	}

}
