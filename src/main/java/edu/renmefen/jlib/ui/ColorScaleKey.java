package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/** Creates a graphical key for a predefined color scale.  The key
 *  is GUI component.  Defaults to using a monospaced 12 point font for
 *  display value.
 *  See {@link #setValueFont} for more information.
 */
public class ColorScaleKey extends JPanel
{
	protected ColorScaleModel colorScaleModel;
	protected JComponent keyTitleComponent;
	protected NumericalObjectFormat formatter;
	protected Font valueFont = new Font("Monospaced", Font.PLAIN, 12);
	protected GridBagLayout gridbag;

	/** Creates a key map with the specified name used as the key header title.
	 *  @see #ColorScaleKey(JComponent, ColorScaleModel)
	 */
	public ColorScaleKey(String keyTitle, ColorScaleModel colorScaleModel)
	{ this(new JLabel(keyTitle, SwingConstants.CENTER), colorScaleModel); }

	/** Creates a key map with the specified GUI component used as the key header
	 *  title.
	 */
	public ColorScaleKey(JComponent keyTitleComponent, ColorScaleModel colorScaleModel)
	{
		formatter = new NumericalObjectFormat("0.00 u");
		this.colorScaleModel = colorScaleModel;
		this.keyTitleComponent = keyTitleComponent;

		buildPanel();
	}

	protected void buildPanel()
	{
		gridbag = new GridBagLayout();
		setLayout(gridbag);
		GridBagConstraints c = new GridBagConstraints();

		// --- Put the key title at the top. ---

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		gridbag.setConstraints(keyTitleComponent, c);

		add(keyTitleComponent);

		buildKeyElements();
	} //end buildPanel

	/** Sets the font for the displayed values.  The color component remains
	 *  unchanged.
	 */
	public void setValueFont(Font font)
	{
		this.valueFont = font;
		removeAll();
		buildPanel();
		validate();
	}

	/** Sets the format to use for displaying values.  Defaults to
	 *  new NumericalObjectFormat("0.00 u");
	 */
	public void setValueFormatter(NumericalObjectFormat formatter)
	{
		this.formatter = formatter;
		removeAll();
		buildPanel();
		validate();
	}

	protected void buildKeyElements()
	{
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 4;
		NumericalObject[] keyValues = colorScaleModel.getKeyValues();

		for(int i = 0; i < keyValues.length; i++)
		{
			try
			{
				// --- Build key entry. ---

				JComponent valueComponent = buildKeyValueComponent(formatter.format(keyValues[i]));
				JComponent colorComponent = buildKeyColorComponent(colorScaleModel.getColor(keyValues[i]));

				// --- Place the key color component. ---

				c.gridx = 0;
				c.gridy = i + 1; // First row is the key.
				gridbag.setConstraints(colorComponent, c);
				add(colorComponent);

				// --- Place the key component. ---

				c.gridx = GridBagConstraints.RELATIVE;
				c.gridy = i + 1;
				gridbag.setConstraints(valueComponent, c);
				add(valueComponent);
			}
			catch(NoSuchColorMappedException ex)
			{
				// This is an internal error.
				ex.printStackTrace();
			}

		} //end for each keyvalue
	} //end buildKeyElements

	protected JComponent buildKeyValueComponent(String valueName)
	{
		JLabel label = new JLabel(valueName);
		label.setFont(valueFont);
		return label;
	}

	protected JComponent buildKeyColorComponent(Color color)
	{
		JPanel colorPanel = new JPanel();
		colorPanel.setOpaque(true);
		colorPanel.setBackground(color);
		colorPanel.setBorder( new LineBorder(Color.BLACK) );
		colorPanel.setMinimumSize( new Dimension(5, 5) );
		return colorPanel;
	}

	/** Sets the component used for the title of this component.  The component
	 *  is placed above the key area, spanning both key columns.
	 * @throws NullPointerException
	 */
	public void setKeyTitle(JComponent newTitleComponent) throws NullPointerException
	{
		if (newTitleComponent == null)
			throw new NullPointerException("newTitleComponent can not be null.");

		this.keyTitleComponent = newTitleComponent;
		removeAll();
		buildPanel();
		validate();
	}
}
