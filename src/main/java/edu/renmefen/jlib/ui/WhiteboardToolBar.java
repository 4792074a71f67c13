/*
 * Builds a Swing toolbar that drives a Whiteboard. Toggle buttons choose the drawing mode, plain
 * buttons run selection commands, and chooser buttons open modal dialogs for line color, fill
 * color, font, stroke and background image. Every toolbar button reports to the one
 * actionPerformed, which identifies the source, applies the result to the whiteboard and keeps
 * copies of line color, fill color, font and stroke that the inner dialogs read to preset
 * themselves. The toolbar also follows whiteboard mode changes to reselect the select button.
 * After the selection, color and background commands it hands focus back to that button, so its
 * key listener can turn Delete and Backspace into clearing the selected shapes.
 */
package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.io.ExtensionFileFilter;
import edu.renmefen.jlib.ui.overlay.DrawableShape;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as its own listener for every button, for whiteboard mode events and for keys typed on the
 * select button, so all dispatch runs through the methods of this class.
 */
public class WhiteboardToolBar extends JToolBar implements ActionListener, WhiteboardModeListener, KeyListener 
{
	protected final JToggleButton selectButton;
	
	protected final JButton clearSelectedButton;
	protected final JButton selectAllButton;
	
	protected final JToggleButton rectangleButton;
	protected final JToggleButton roundRectangleButton;
	protected final JToggleButton ellipseButton;
	protected final JToggleButton lineButton;
	protected final JToggleButton freehandButton;
	protected final JToggleButton arrowButton;
	protected final JToggleButton textButton;
	protected final JToggleButton imageButton;
	
	protected final JButton lineColorChooser;
	protected final JButton fillColorChooser;
	protected final JButton backgroundChooser;
	
	protected final JButton fontChooserButton;
	protected final JButton strokeChooserButton;	
	
	/**
	 * Icon paths are resolved through the class loader, so they are relative to the classpath
	 * root; a path that finds no resource leaves the button showing its text instead of an image.
	 */
	protected static String SELECT_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/pointer.gif";
	
	protected static String CLEAR_SELECTED_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/clearSelected16.png";
	protected static String SELECT_ALL_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/selectAll16.png";
	
	protected static String RECTANGLE_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/rectangle16.png";
	protected static String ROUND_RECTANGLE_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/roundRectangle16.png";
	protected static String ELLIPSE_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/ellipse16.png";
	protected static String LINE_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/line16.png";
	protected static String FREEHAND_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/freehand16.png";
	protected static String ARROW_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/arrow16.png";
	protected static String TEXT_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/text16.png";
	protected static String IMAGE_ICON_PATH = "jlib/toolbarButtonGraphics/whiteboard/image16.png";
	
	protected static String BACKGROUND_SELECTOR_ICON_PATH = "NEEDED";	
	
	/**
	 * Fixed at construction; also serves as the parent component of the background image dialog.
	 */
	private Whiteboard whiteboard;
	/**
	 * Holds every toggle button, so selecting one deselects the others and at most one tool shows
	 * as active.
	 */
	private ButtonGroup toggleGroup;
	
	/**
	 * Copies of the whiteboard's current line color, fill color, font and stroke, updated when a
	 * chooser returns a value and read by the inner dialogs to preset their controls and previews.
	 */
	private Color selectedLineColor;
	private Color selectedFillColor;
	private Font selectedFont;
	private Stroke selectedStroke;
	
	/**
	 * Each dialog is built once here and reused on every press, so its controls keep their last
	 * state between openings.
	 */
	private FontChooser fontChooser;
	private StrokeChooser strokeChooser;
	private ImageFileChooser imageChooser;
	
	public WhiteboardToolBar(Whiteboard whiteboard)
	{
		super("Whiteboard ToolBar");
		
		this.whiteboard = whiteboard;
		// Lets whiteboardModeChanged follow mode changes that the whiteboard makes by itself.
		whiteboard.addWhiteboardModeListener(this);
		
		// Must exist before the createToggleButton calls below, which add each toggle button to
		// it.
		toggleGroup = new ButtonGroup();
		
		// Read before the color icons and dialogs are built, because the icons start with these
		// colors and the dialogs preset themselves from these fields.
		selectedLineColor = whiteboard.getLineColor();
		selectedFillColor = whiteboard.getFillColor();
		selectedFont = whiteboard.getShapeFont();
		selectedStroke = whiteboard.getShapeStroke();		
		
		fontChooser = new FontChooser(this);
		strokeChooser = new StrokeChooser(this);
		imageChooser = new ImageFileChooser(whiteboard, "Select a background image");
		
		selectButton = createToggleButton(
				SELECT_ICON_PATH,
				"Provides for selection of drawing objects on whiteboard for editing.",
				"Select");
		// Only the select button gets the key listener, which is why the command handlers return
		// focus to it.
		selectButton.addKeyListener(this);
		
		clearSelectedButton = createButton(
				CLEAR_SELECTED_ICON_PATH,
				"Clears the selected drawing object from the whiteboard.",
				"Clear Selected");
		
		selectAllButton = createButton(
				SELECT_ALL_ICON_PATH,
				"Selects all drawing objects on the whiteboard.",
				"Select All");
		
		rectangleButton = createToggleButton(
				RECTANGLE_ICON_PATH,
				"Draw a rectangle.",
				"Rectangle");
		roundRectangleButton = createToggleButton(
				ROUND_RECTANGLE_ICON_PATH,
				"Draw a rectangle with rounded corners.",
				"Round Rectangle");
		ellipseButton = createToggleButton(
				ELLIPSE_ICON_PATH,
				"Draw an ellipse.",
				"Ellipse");
		lineButton = createToggleButton(
				LINE_ICON_PATH,
				"Draw a straight line.",
				"Line");
		freehandButton = createToggleButton(
				FREEHAND_ICON_PATH,
				"Freehand draw.",
				"Freehand");
		arrowButton = createToggleButton(
				ARROW_ICON_PATH,
				"Draw a straight line with an arrow at the release point.",
				"Arrow");
		textButton = createToggleButton(
				TEXT_ICON_PATH,
				"Insert text onto the whiteboard.",
				"Text");
		imageButton = createToggleButton(
				IMAGE_ICON_PATH,
				"Insert an image onto the whiteboard.",
				"Image");
		
		// The Icon overload keeps both text and swatch; actionPerformed later casts these icons
		// back to ColorIcon to change the swatch color, so they must stay ColorIcons.
		lineColorChooser = createButton(
				new ColorIcon(selectedLineColor),
				"Choose the line color.",
				"Line Color");
		fillColorChooser = createButton(
				new ColorIcon(selectedFillColor),
				"Choose the fill color.",
				"Fill Color");
		
		
		// Uses the path overload, so the "Font" and "Stroke" captions stay whenever no resource is
		// found for the given path.
		fontChooserButton = createButton(
				"NULL",
				"Choose a new font.",
				"Font");
		strokeChooserButton = createButton(
				"NULL",
				"Choose a new stroke.",
				"Stroke");		
		
		backgroundChooser = createButton(
				BACKGROUND_SELECTOR_ICON_PATH,
				"Select an image to display in the background.",
				"Select Background");
		
		
		// Runs only after every button field is assigned, since it adds them all.
		addToolBarButtons();
		
		// Selecting through the group deselects the rest; setSelected fires no action event, so
		// the whiteboard's mode is not set from here.
		selectButton.setSelected(true);
		// Gives the select button focus from the start so typed Delete and Backspace reach
		// keyTyped.
		selectButton.requestFocus();
	}
	
	/**
	 * Unlike the path overload, the text is kept next to the icon, and the button is not added to
	 * the toggle group.
	 */
	protected JButton createButton(Icon icon,
			String toolTip,
			String text)
	{
		JButton thisButton = new JButton(text, icon);
		
		thisButton.addActionListener(this);
		thisButton.setToolTipText(toolTip);
		
		return thisButton;
	}
	
	protected JToggleButton createToggleButton(String iconPath, String toolTip,
			String text)
	{
		// Starts with the text as caption so the button still has a label when the icon resource
		// is missing.
		JToggleButton thisButton = new JToggleButton(text);
		URL iconResource = this.getClass().getClassLoader().getResource(iconPath);
		
		if (iconResource != null)
		{
			// The text becomes the icon's description, and the caption is cleared so only the
			// image shows.
			ImageIcon icon = new ImageIcon(iconResource, text);
			thisButton.setIcon(icon);
			thisButton.setText("");
		}
		
		thisButton.addActionListener(this);
		thisButton.setToolTipText(toolTip);
		
		// Grouping makes the toggles mutually exclusive, which actionPerformed relies on when it
		// reads which one is selected.
		toggleGroup.add(thisButton);
		
		return thisButton;
	}
	
	/**
	 * Same icon loading as createToggleButton, but the button is not grouped, for one-shot
	 * commands.
	 */
	protected JButton createButton(String iconPath, String toolTip,
			String text)
	{
		JButton thisButton = new JButton(text);
		URL iconResource = this.getClass().getClassLoader().getResource(iconPath);
		
		if (iconResource != null)
		{
			ImageIcon icon = new ImageIcon(iconResource, text);
			thisButton.setIcon(icon);
			thisButton.setText("");
		}
		
		thisButton.addActionListener(this);
		thisButton.setToolTipText(toolTip);
		
		return thisButton;
	}
	
	/**
	 * Separators split the bar into selection, shape tools, style choosers and background.
	 */
	protected void addToolBarButtons()
	{
		add(selectButton);
		addSeparator();
		add(selectAllButton);
		add(clearSelectedButton);
		addSeparator();
		add(rectangleButton);
		add(roundRectangleButton);
		add(ellipseButton);
		add(freehandButton);
		add(lineButton);
		add(arrowButton);
		add(textButton);		
		add(imageButton);
		addSeparator();
		add(lineColorChooser);
		add(fillColorChooser);
		add(fontChooserButton);
		add(strokeChooserButton);
		addSeparator();
		add(backgroundChooser);
	}
	
	/**
	 * Command and chooser buttons are matched by identity first; any other event comes from a
	 * toggle button, so the last branches read which toggle is selected rather than the source.
	 * Example: clicking Ellipse deselects the others, no earlier branch matches, and
	 * prepareDrawing receives MODE_ELLIPSE.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();
		
		if (source == clearSelectedButton)
		{
			whiteboard.clearSelectedShapes();
			// Clicking moved focus to the command button; giving it back keeps Delete and
			// Backspace working.
			selectButton.requestFocus();
		}
		else if (source == selectAllButton)
		{
			whiteboard.selectAllShapes();
			selectButton.requestFocus();
		}		
		else if (source == lineColorChooser)
		{
			// JColorChooser.showDialog returns null on cancel, in which case the previous color is
			// kept and applied again below.
			Color selectedColor = JColorChooser.showDialog(this, "Choose Line Color", selectedLineColor);
			
			if (selectedColor != null)
			{
				selectedLineColor = selectedColor;
			}
			
			// Runs even after a cancel, pushing the unchanged color to the whiteboard and to the
			// swatch.
			whiteboard.setLineColor(selectedLineColor);
		
			((ColorIcon)lineColorChooser.getIcon()).setColor(selectedLineColor);
			
			selectButton.requestFocus();
		}		
		else if (source == fillColorChooser)
		{
			// This dialog returns null when OK is pressed with No Color ticked, and also when it
			// opened with a null color and was then cancelled or closed; every null result becomes
			// DrawableShape.NO_COLOR.
			Color selectedColor = DrawableShapeColorChooser.showDialog(this, "Choose Fill Color", selectedFillColor);
			
			if (selectedColor != null)
			{
				selectedFillColor = selectedColor;
			}
			else
			{
				selectedFillColor = DrawableShape.NO_COLOR;
			}
			
			whiteboard.setFillColor(selectedFillColor);
			
			((ColorIcon)fillColorChooser.getIcon()).setColor(selectedFillColor);

			selectButton.requestFocus();
		}		
		else if (source == backgroundChooser)
		{
			// Yields a newly loaded image, the starting image after cancel or close, or null when
			// nothing was loaded, No Background Image was ticked, or the whiteboard had no image
			// and the dialog was cancelled.
			Image selectedImage = imageChooser.showDialog(whiteboard.getImage());
			// Size is read before setImage and applied again afterwards, so the whiteboard keeps
			// the size it had before the dialog.
			int height = whiteboard.getHeight();
			int width = whiteboard.getWidth();

			if (selectedImage != null)
			{
				whiteboard.setImage(selectedImage);
				whiteboard.setSize(width, height);
				
				if (imageChooser.isStretched())
				{
					// Stretch To Fit scales the image to that same width and height.
					whiteboard.setScaledSize(width, height);
				}
				
				whiteboard.repaint();
			}
			else if (!imageChooser.usingBackgroundImage())
			{
				// Reached only with No Background Image ticked; a null result with the box clear,
				// such as from an unreadable file, leaves the current background unchanged.
				whiteboard.removeImage();
				whiteboard.setSize(width, height);
				whiteboard.repaint();
			}
			
			selectButton.requestFocus();
		}
		else if (source == fontChooserButton)
		{
			   // Cancel or closing returns the current font, so setSelectedFont then reapplies the
			   // unchanged font.
			   Font newFont = fontChooser.showDialog();
			   if (newFont != null)
			   {
				   setSelectedFont(newFont);
			   }
		}
		else if (source == strokeChooserButton)
		{
			   // On OK the dialog returns the stroke it last previewed; on cancel or close it
			   // returns the current stroke.
			   Stroke newStroke = strokeChooser.showDialog();
			   if (newStroke != null)
			   {
				   setSelectedStroke(newStroke);
			   }		       
		}		
		else if (selectButton.isSelected())
		{
			// Select mode goes through setMode, while drawing tools go through prepareDrawing
			// below.
			whiteboard.setMode(Whiteboard.MODE_SELECT);
		}
		else
		{
			// Stays MODE_NONE if no toggle button is selected.
			int mode = Whiteboard.MODE_NONE;
			
			if (rectangleButton.isSelected())
			{
				mode = Whiteboard.MODE_RECTANGLE;
			}
			else if (roundRectangleButton.isSelected())
			{
				mode = Whiteboard.MODE_ROUND_RECTANGLE;
			}
			else if (ellipseButton.isSelected())
			{
				mode = Whiteboard.MODE_ELLIPSE;
			}
			else if (lineButton.isSelected())
			{
				mode = Whiteboard.MODE_LINE;
			}
			else if (freehandButton.isSelected())
			{
				mode = Whiteboard.MODE_FREEHAND;
			}
			else if (arrowButton.isSelected())
			{
				mode = Whiteboard.MODE_ARROW;
			}
			else if (textButton.isSelected())
			{
				mode = Whiteboard.MODE_TEXT;
			}
			else if (imageButton.isSelected())
			{
				mode = Whiteboard.MODE_IMAGE;
			}
			
			whiteboard.prepareDrawing(mode);
		}
	}

	/**
	 * Keeps the toolbar's copy and the whiteboard's font in step; the font dialog presets itself
	 * from the copy next time.
	 */
	public void setSelectedFont(Font newFont) {
		 selectedFont = newFont;
		 whiteboard.setShapeFont(selectedFont);
	}

	/**
	 * Same pairing for the stroke; the stroke dialog casts the copy to BasicStroke, so a stroke
	 * set here must be one.
	 */
	public void setSelectedStroke(Stroke newStroke) {
		 selectedStroke = newStroke;
		 whiteboard.setShapeStroke(selectedStroke);
	}	
	
	/**
	 * Only MODE_SELECT is mirrored; other mode changes leave the toggle buttons alone. setSelected
	 * fires no action event, so this does not call back into the whiteboard.
	 */
	public void whiteboardModeChanged(WhiteboardModeEvent event)
	{
		int mode = event.getMode();
		
		if (mode == Whiteboard.MODE_SELECT)
		{
			selectButton.setSelected(true);
			selectButton.requestFocus();
		}
	}

	// handle KeyListener
	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e)
	{
		// The typed character is compared as an int with the virtual key codes, whose values for
		// Delete and Backspace are the same as those characters' codes.
		char charTyped = e.getKeyChar();

		int charAsInt = charTyped;
		if ((charAsInt == KeyEvent.VK_DELETE) || (charAsInt == KeyEvent.VK_BACK_SPACE)) // delete or backspace
		{
			whiteboard.clearSelectedShapes();
		}
	}
	
	/**
	 * Color dialog with a No Color checkbox. Its dialog and current color are static, so it serves
	 * one dialog at a time; each showDialog call builds a fresh panel and replaces both.
	 */
	private static class DrawableShapeColorChooser extends JPanel implements ChangeListener, ActionListener
	{
		private JCheckBox noColor = new JCheckBox("No Color");
		private JColorChooser chooser;
		private Color initialColor;
		/**
		 * Static so the static showDialog can return whatever the instance listeners or the window
		 * listener last stored.
		 */
		private static Color currentColor;
		private static JDialog dialog;
		private JButton ok, cancel, reset;
		
		public DrawableShapeColorChooser(Color initialColor)
		{
			super(new BorderLayout());
			
			JPanel noColorPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
			noColorPanel.add(noColor);
			noColorPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			
			this.initialColor = initialColor;
			// Starts equal to the initial color so OK without any change returns it.
			currentColor = initialColor;
			
			// A null start ticks No Color and shows black, giving the chooser a concrete color to
			// display.
			if (initialColor == null)
			{
				noColor.setSelected(true);
				chooser = new JColorChooser(Color.black);
			}
			else
			{
				chooser = new JColorChooser(initialColor);	
			}
			// Every change in the chooser overwrites currentColor, so OK returns the last color
			// picked.
			chooser.getSelectionModel().addChangeListener(this);
			
			ok = new JButton("OK");
			ok.addActionListener(this);
			
			cancel = new JButton("Cancel");
			cancel.addActionListener(this);
			
			reset = new JButton("Reset");
			reset.addActionListener(this);
			
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));			
			buttons.add(ok);
			buttons.add(cancel);
			buttons.add(reset);

			this.add(noColorPanel, BorderLayout.NORTH);
			this.add(chooser, BorderLayout.CENTER);
			this.add(buttons, BorderLayout.SOUTH);
		}
		
		public static Color showDialog(Component parent, String title, Color initialColor)
		{
			// Modal, so show blocks until the dialog is disposed and only then is currentColor
			// returned.
			dialog = new JDialog(JOptionPane.getFrameForComponent(parent), title, true);
			// Final copy that the window listener can read; closing the window restores the start
			// color just as Cancel does.
			final Color startColor = initialColor;
			dialog.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					currentColor = startColor;
				}
			});
			
			Container contentPane = dialog.getContentPane();			
			contentPane.add(new DrawableShapeColorChooser(initialColor));
			dialog.pack();
			dialog.setLocationRelativeTo(parent);
			dialog.show();
			
			return currentColor;
		}
		
	    public void stateChanged(ChangeEvent e) {
	        currentColor = chooser.getColor();
	    }
	    
		/**
		 * OK with No Color ticked returns null whatever the chooser shows; Cancel restores the
		 * start color; Reset moves the chooser back, which with a non-null start color also resets
		 * currentColor through stateChanged, and leaves the dialog open and the checkbox as it
		 * was.
		 */
		public void actionPerformed(ActionEvent e) {
		    JButton source = (JButton)e.getSource();
		    if (source.equals(ok)) {
		      
		    	if (noColor.isSelected())
		    	{
		    		currentColor = null;
		    	}
		    	
		    	dialog.dispose();
		    } else if (source.equals(cancel)) {
		    	currentColor = initialColor;
		    	dialog.dispose();
		    } else if (source.equals(reset)) {
		    	chooser.setColor(initialColor);
		    }
		}
	}
	
	/**
	 * Fixed 16 by 16 swatch drawn from a mutable color, so the same icon can be recolored in
	 * place.
	 */
	private class ColorIcon implements Icon
	{
		public Color color;
		
		public ColorIcon(Color color)
		{
			this.color = color;
		}
		
	    public int getIconHeight()
	    {
	    	return 16;
	    }
	    
	    public int getIconWidth()
	    {
	    	return 16;
	    }
	    
	    public void paintIcon(Component c, Graphics g, int x, int y)
	    {	
	    	// A null color fills with the component's background, so the swatch looks empty apart
	    	// from its outline.
	    	if (color == null)
	    	{
	    		g.setColor(c.getBackground());
	    	}
	    	else
	    	{
	    		g.setColor(color);
	    	}
	    	
	    	g.fillRect(x, y, getIconWidth(), getIconHeight());
	    	
	    	g.setColor(Color.black);
	    	// The outline is one pixel smaller so it stays inside the square: drawRect(x, y, 15,
	    	// 15) covers pixels x to x+15.
	    	g.drawRect(x, y, getIconWidth()-1, getIconHeight()-1);
	    }
	    
	    public void setColor(Color color)
	    {
	    	this.color = color;
	    }
	}

	/**
	 * Provides JFileChooser with JImagePanel accessory
	 */
	private class ImageFileChooser extends JDialog implements ChangeListener, PropertyChangeListener, ActionListener
	{
		/**
		 * The file chooser's own control buttons are hidden, so these two are the only way to
		 * confirm or cancel.
		 */
		private JButton ok, cancel;
		private JCheckBox noBackground;
		private JCheckBox stretched;

		/**
		 * initialImage is what showDialog received and what Cancel or closing restores;
		 * currentImage is what showDialog returns and is replaced whenever the file chooser
		 * reports a change.
		 */
		private Image initialImage, currentImage;
		
		private JFileChooser chooser;
		private JImagePanel preview;
		
		public ImageFileChooser(Component parent, String title)
		{
			super(JOptionPane.getFrameForComponent(parent), title, true);
			addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					currentImage = initialImage;
				}
			});
			Container contentPane = getContentPane();
			contentPane.setLayout(new BorderLayout());
			
			preview = new JImagePanel(null);
			chooser = new JFileChooser();
			// Limits the listing to these extensions; ImageIO still decides whether a listed file
			// can be decoded.
			chooser.setFileFilter(new ExtensionFileFilter(new String[] {"tiff", "tif", "jpeg", "jpg", "gif", "png"}, "Images"));
			// Any property change of the chooser, selection changes included, reloads the preview
			// through propertyChange.
			chooser.addPropertyChangeListener(this);
			chooser.setControlButtonsAreShown(false);

			noBackground = new JCheckBox("No Background Image");
			// Ticking No Background Image disables Stretch To Fit through stateChanged.
			noBackground.addChangeListener(this);
			
			stretched = new JCheckBox("Stretch To Fit");

			JPanel checkboxes = new JPanel(new FlowLayout(FlowLayout.CENTER));
			checkboxes.add(noBackground);
			checkboxes.add(stretched);
			
			ok = new JButton("OK");
			ok.addActionListener(this);
			cancel = new JButton("Cancel");
			cancel.addActionListener(this);
			
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));			
			buttons.add(ok);
			buttons.add(cancel);
			
			contentPane.add(checkboxes, BorderLayout.NORTH);
			contentPane.add(chooser, BorderLayout.CENTER);
			contentPane.add(buttons, BorderLayout.SOUTH);

			pack();
			setLocationRelativeTo(parent);
		}

		// show the dialog
		public Image showDialog(Image initialImage)
		{
			// Both are set before show, because show blocks while the modal dialog is open and the
			// listeners replace currentImage meanwhile.
			this.initialImage = initialImage;
			currentImage = initialImage;

			preview.setImage(initialImage);
			preview.setSize(50, 100);
			// The preview is reattached as accessory on each opening and revalidated so its new
			// image is laid out.
			chooser.setAccessory(preview);
			chooser.revalidate();
			
			// Blocks until OK or Cancel calls hide.
			show();
			
			return currentImage;
		}
		
		// return stretching decision
		public boolean isStretched()
		{
			return stretched.isSelected();
		}

		public boolean usingBackgroundImage()
		{
			return !noBackground.isSelected();
		}
		
		// handle the button presses
		public void actionPerformed(ActionEvent e)
		{
			JButton source = (JButton)e.getSource();
			
			if (source.equals(ok))
			{
		    	// Reads the selected file only if nothing is loaded yet; ImageIO.read returns null
		    	// for a format it cannot decode, so the result can stay null.
		    	if (currentImage == null)
		    	{
			    	try
			    	{
			    		File selected = chooser.getSelectedFile();
			    		
			    		if (selected != null)
			    		{
			    			currentImage = ImageIO.read(selected);
			    		}
			    		else
			    		{
			    			currentImage = null;
			    		}
			    	}
			    	catch (IOException ioe)
			    	{
			    		currentImage = null;
			    	}
		    	}
				
		    	// No Background Image overrides any image loaded so far.
		    	if (!usingBackgroundImage())
		    	{
		    		currentImage = null;
		    	}
				
				hide();
			}
			else if (source.equals(cancel))
			{
		    	currentImage = initialImage;					
				hide();
			}
		}

		// deal with changes while dialog showing
		public void propertyChange(PropertyChangeEvent evt)
		{
			// Reads the current selection on every property event, so one file may be read several
			// times while the dialog is open; a failed read clears both the result and the
			// preview.
			File imageFile = chooser.getSelectedFile();
			
			if (imageFile != null)
			{				
				try
			    {
					currentImage = ImageIO.read(imageFile);
					preview.setImage(currentImage);
	    			preview.setSize(50, 100);
	    			chooser.revalidate();
			    }
			    catch (IOException e)
			    {
			    	currentImage = null;
			    	preview.setImage(currentImage);
			    	chooser.revalidate();
			    }
			}
		}
		
	    public void stateChanged(ChangeEvent e)
	    {
	    	Object source = e.getSource();
	    	
	    	if (source.equals(noBackground))
	    	{
	    		// The stretch box is only disabled while No Background Image is ticked; its
	    		// checked state is kept.
	    		stretched.setEnabled(!noBackground.isSelected());
	    	}
	    }
	}
	
	/**
	 * FontChooser chooses a font for shapes.
	 * 
	 */
	private class FontChooser extends JDialog implements ActionListener
	{
		   JComboBox fontName;
		   JCheckBox fontBold;
		   JCheckBox fontItalic;
		   JComboBox fontSize;
		   
		   JLabel previewLabel;
		   
		   /**
		    * Result of the last opening: the preview font on OK, the toolbar's selectedFont on
		    * cancel or close.
		    */
		   Font newFont;
		   
		   public FontChooser(Component parent)
		   {
		        super(JOptionPane.getFrameForComponent(parent),
		              "Font Chooser", true);

		        setSize(450, 175);
		        addWindowListener(new WindowAdapter()
		        {
		           public void windowClosing(WindowEvent e)
		           {
		              // Closing the window counts as cancel.
		              closeAndCancel();
		           }
		        });
		        Container c = getContentPane();
		        
		        // Construct the top panel.
		        JPanel fontPanel = new JPanel();   
		        // Only these five logical font names are offered; if the current font's name is
		        // not among them, showDialog leaves the combo on its previous choice.
		        fontName = new JComboBox(new String[] {
                		"Dialog",
                		"DialogInput",
                		"Serif",
                		"SansSerif",
                		"Monospaced"});      
		        // Every control calls actionPerformed, so the preview font is rebuilt on each
		        // change.
		        fontName.addActionListener(this);  
		        
		        fontSize = new JComboBox(new String[] {
		                "8", "10", "12", "24", "36", "48", "54", "72"});
		        fontSize.addActionListener(this);
		        
		        fontBold = new JCheckBox("Bold");
		        fontBold.addActionListener(this);
		        
		        fontItalic = new JCheckBox("Italic");
		        fontItalic.addActionListener(this);

		        fontPanel.add(fontName);
		        fontPanel.add(new JLabel(" Size: "));
		        fontPanel.add(fontSize);
		        fontPanel.add(fontBold);
		        fontPanel.add(fontItalic);
		        c.add(fontPanel, BorderLayout.NORTH);

		        // Construct the preview panel.
		        JPanel previewPanel = new JPanel(new BorderLayout());
		        previewLabel = new JLabel("Here's a sample of this font.");
		        previewLabel.setOpaque(true);
		        previewPanel.add(previewLabel, BorderLayout.CENTER);
		   
		        // Construct the control panel.
		        JButton okButton = new JButton("Ok");
		        okButton.addActionListener(
		              new ActionListener()
		              {
		                 public void actionPerformed(ActionEvent ae)
		                 {
		                    closeAndSave();
		                 }
		              });
		        JButton cancelButton = new JButton("Cancel");
		        cancelButton.addActionListener(
		              new ActionListener()
		              {
		                 public void actionPerformed(ActionEvent ae)
		                 {
		                    closeAndCancel();
		                 }
		              });
		        JPanel controlPanel = new JPanel();
		        controlPanel.add(okButton);
		        controlPanel.add(cancelButton);
		        previewPanel.add(controlPanel, BorderLayout.SOUTH);
		        c.add(previewPanel, BorderLayout.SOUTH);
		   }

		   
		   
		   public void actionPerformed(ActionEvent ae)
		   {
		      updatePreviewFont();
		   }


		   /**
		    * Update the font being used in the preview area based on
		    * the chooser's settings.
		    */
		   protected void updatePreviewFont()
		   {
		      String name = (String)fontName.getSelectedItem();
		      
		      // The current shape font's size is the fallback when the selected item cannot be
		      // parsed, for example if it is null.
		      int size = selectedFont.getSize();
		      try
		      {
		          size = Integer.parseInt((String)fontSize.getSelectedItem());
		      }
		      catch (NumberFormatException nfe)
		      {  
		    	  // in case we cannot get the value squared away
		      }
		      
		      // Bold and italic combine by OR: both ticked gives Font.BOLD | Font.ITALIC, 1 | 2 =
		      // 3. Example: Serif, "24", both ticked builds new Font("Serif", 3, 24).
		      int type = Font.PLAIN;
		      if (fontBold.isSelected()) type = Font.BOLD;
		      if (fontItalic.isSelected()) type |= Font.ITALIC;

		      Font f = new Font(name, type, size);
		      previewLabel.setFont(f);		      
		   }

		   public void closeAndSave()
		   {
		      // The preview label already carries the font built from the controls, so saving just
		      // reads it back.
		      newFont = previewLabel.getFont();
		      hide();
		   }


		   public void closeAndCancel()
		   {
		      newFont = selectedFont;
		      hide();
		   }

		   public Font showDialog()
		   {
			  // Setting the combo selections fires their listeners, but setSelected on the
			  // checkboxes does not, so updatePreviewFont is called explicitly below; the preview
			  // takes the line and fill colors.
			  fontName.setSelectedItem(selectedFont.getName());
			  fontSize.setSelectedItem(String.valueOf(selectedFont.getSize()));
			  fontBold.setSelected(selectedFont.isBold());
			  fontItalic.setSelected(selectedFont.isItalic());
			  previewLabel.setForeground(selectedLineColor);
			  previewLabel.setBackground(selectedFillColor);
			   
			  updatePreviewFont();
		      show();
		      
		      return newFont;
		   }
		}
	
	private class StrokeChooser extends JDialog implements ActionListener
	{
		JComboBox strokeSize;
		JCheckBox strokeDash;
		
		JPanel preview;
		
		/**
		 * Rebuilt by updatePreview, painted by the preview panel and returned as is on OK.
		 */
		Stroke newStroke;
		
		/**
		 * Dash lengths in user units, alternating drawn and skipped segments starting with a drawn
		 * one.
		 */
		private final float dashedLine[] =
			   {10.0f, 10.0f, 10.0f};
		
		/**
		 * Used when Dashed is clear; showDialog treats exactly this one-element array, or a null
		 * dash array, as not dashed.
		 */
		private final float solidLine[] =
			   {1.0f};		
		   
		   public StrokeChooser(Component parent)
		   {
		        super(JOptionPane.getFrameForComponent(parent),
		              "Stroke Chooser", true);
		        
		        
		        setSize(450, 110);
		        addWindowListener(new WindowAdapter()
		        {
		           public void windowClosing(WindowEvent e)
		           {
		              // Closing the window counts as cancel.
		              closeAndCancel();
		           }
		        });
		        Container c = getContentPane();
		        
		        // Construct the top panel.
		        JPanel strokePanel = new JPanel();   
		    
		        strokeSize = new JComboBox(new String[] {
		                "1", "2", "3", "4", "5", "6"});
		        strokeSize.addActionListener(this);
		        
		        strokeDash = new JCheckBox("Dashed");
		        strokeDash.addActionListener(this);
		        
		        strokePanel.add(new JLabel(" Size: "));
		        strokePanel.add(strokeSize);
		        strokePanel.add(strokeDash);
		        c.add(strokePanel, BorderLayout.NORTH);

		        // Construct the preview panel.
		        JPanel previewPanel = new JPanel(new BorderLayout());		        

		        // Draws one horizontal line across the middle with newStroke; showDialog sets the
		        // panel's foreground and background to the line and fill colors.
		        preview = new JPanel()
		        {
		        	public void paintComponent(Graphics g)
		        	{
		        		super.paintComponent(g);
		        		
		        		Graphics2D g2d = (Graphics2D) g;
		        		g2d.setStroke(newStroke);
		        		g2d.drawLine(0, preview.getHeight()/2, preview.getWidth(), preview.getHeight()/2);
		        	}
		        };
		        
		        preview.setOpaque(true);
		        previewPanel.add(preview, BorderLayout.CENTER);
		        
		   
		        // Construct the control panel.
		        JButton okButton = new JButton("Ok");
		        okButton.addActionListener(
		              new ActionListener()
		              {
		                 public void actionPerformed(ActionEvent ae)
		                 {
		                    closeAndSave();
		                 }
		              });
		        JButton cancelButton = new JButton("Cancel");
		        cancelButton.addActionListener(
		              new ActionListener()
		              {
		                 public void actionPerformed(ActionEvent ae)
		                 {
		                    closeAndCancel();
		                 }
		              });
		        JPanel controlPanel = new JPanel();
		        controlPanel.add(okButton);
		        controlPanel.add(cancelButton);
		        previewPanel.add(controlPanel, BorderLayout.SOUTH);
		        c.add(previewPanel, BorderLayout.SOUTH);
		   }

		   
		   
		   public void actionPerformed(ActionEvent ae)
		   {
			   updatePreview();
		   }


		   /**
		    * Update the stroke being used in the preview area based on
		    * the chooser's settings.
		    */
		   protected void updatePreview()
		   {		      
		      // Precondition: selectedStroke must be a BasicStroke, since it is cast here and in
		      // showDialog; its width is the fallback when the size item cannot be parsed.
		      float width = ((BasicStroke)selectedStroke).getLineWidth();
		      
		      try
		      {
		          width = Float.parseFloat((String)strokeSize.getSelectedItem());
		      }
		      catch (NumberFormatException nfe)
		      {  
		    	  // in case we cannot get the value squared away
		      }
		      
		      float[] dashArray;
		      if (strokeDash.isSelected())
		      {
		    	  dashArray = dashedLine;
		      }
		      else
		      {
		    	  dashArray = solidLine;
		      }

		      // Square caps, round joins, miter limit 1 and dash phase 0. Example: size "3" with
		      // Dashed ticked gives a 3-unit line of 10-unit dashes and 10-unit gaps.
		      newStroke = new BasicStroke(width, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1, dashArray, 0);
		      
		      preview.repaint();
		   }

		   public void closeAndSave()
		   {
		      // Keeps newStroke as updatePreview last built it; showDialog always calls
		      // updatePreview before showing, so it is never left from an earlier opening.
		      hide();
		   }


		   public void closeAndCancel()
		   {
		      // Returning the current stroke means the caller reapplies it unchanged.
		      newStroke = selectedStroke;
		      
		      hide();
		   }

		   public Stroke showDialog()
		   {
			  // the size items are whole numbers, so match them without a fraction part
			  float lineWidth = ((BasicStroke)selectedStroke).getLineWidth();
			  strokeSize.setSelectedItem(lineWidth == (int) lineWidth
					  ? String.valueOf((int) lineWidth) : String.valueOf(lineWidth));
			  
			  boolean dashed = true;
			  
			  // Example: {10, 10, 10} ticks Dashed, while {1} or no dash array leaves it clear.
			  float[] dashArray = ((BasicStroke)selectedStroke).getDashArray();
			  if (dashArray == null || (dashArray.length == 1 && dashArray[0] == 1))
			  {
				  dashed = false;
			  }
			  
		      strokeDash.setSelected(dashed);

			  preview.setForeground(selectedLineColor);
			  preview.setBackground(selectedFillColor);
			   
			  // The size combo's listener already ran, but setting the checkbox fires no action
			  // event, so the preview is rebuilt here with both settings.
			  updatePreview();
		      show();
		      
		      return newStroke;
		   }
	}	
	
}
