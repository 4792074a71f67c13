package edu.renmefen.jlib.ui;

import java.awt.Color;

/**
 * This class is an abstract implementation of the ColorScaleModel interface.
 * 
 */
public abstract class AbstractColorScale implements ColorScaleModel
{
	/**
	 * What to do when there is no match.
	 */
	private int noMatchBehavior;

	/**
	 * The color used to represent values that do not match anything.
	 */
	private Color defaultColor = Color.black;

	/**
	 * Constructs an <code>AbstractColorScale</code> with the default
	 * <code>noMatchBehavior</code>.
	 */
	protected AbstractColorScale()
	{
		this(NO_MATCH_EXCEPTION);
	}

	/**
	 * Constructs an <code>AbstractColorScale</code> with the provided
	 * <code>noMatchBehavior</code>.
	 * 
	 * @param behavior how to behave when there is no match
	 */
	protected AbstractColorScale(int behavior)
	{
		setNoMatchBehavior(behavior);
	}

	/**
	 * Gets the color that represents values that do not match anything.
	 * 
	 * @return the color used to represent values that do not match anything
	 * 
	 * @see #setDefaultColor(Color)
	 */
	public Color getDefaultColor()
	{
		return defaultColor;
	}
	
	/**
	 * Sets the color that represents values that do not match anything.
	 * 
	 * @param color the color used to represent values that do not match
	 * 			    anything
	 * 
	 * @see #getDefaultColor()
	 */
	public void setDefaultColor(Color color)
	{
		if (color == null)
		{
			throw new NullPointerException("Default color cannot be null.");
		}
		
		this.defaultColor = color;
	}
	
	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.ui.ColorScaleModel#getNoMatchBehavior()
	 */
	public int getNoMatchBehavior()
	{
		return noMatchBehavior;
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.ui.ColorScaleModel#setNoMatchBehavior(int)
	 */
	public void setNoMatchBehavior(int behavior)
	{
		switch (behavior)
		{
			case NO_MATCH_UP:
			case NO_MATCH_DOWN:
			case NO_MATCH_UP_AND_DOWN:
			case NO_MATCH_EXCEPTION:
            case NO_MATCH_DEFAULT_COLOR:
                this.noMatchBehavior = behavior;
                break;

			default:
				throw new IllegalArgumentException("Unknown behavior: " +
						behavior + ".");
		}
	}
}
