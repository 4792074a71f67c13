package edu.renmefen.jlib.graph;

import java.awt.Color;
import java.awt.Stroke;

/** This class represents information on how to graphically connect two Points
  * on a graph. The possibilities are: no connection, straight line, and smooth.
  * No connection indicates that the two points are not connected, creating a
  *  break in the line.
  * Straight line draws a straight line between the two points.
  * Smooth attempts to draw a smooth curve between the two points in the exact direction of the two tangent curves.
  * X_FIRST creates a connection that is perpendicular to the origin axis unless the 
  *   two tangent curves are moving in opposite directions. In this case, a line 
  *   parallel to the origin axis is created and then a line in the direction 
  *   of the most tangent curve.
  * Y_FIRST exactly follows the X_FIRST model but the x and y axis are swapped.
  */
public class Connection implements GraphConstants
{
  /** Used to show no connection between 2 points on a line
    * and to create connection objects without a stroke and color.
    */
  public static final Connection NO_CONNECTION = new Connection(0, NO_COLOR, NO_STROKE);

  public static final Connection DEFAULT_CONNECTION = new Connection(0, NO_COLOR, NO_STROKE);

  /** Straight line connection style. */
  public static final int STYLE_STRAIGHT = 0;

  /** Smooth connection style. */
  public static final int STYLE_SMOOTH = 1;

  public static final int STYLE_X_FIRST = 2;

  public static final int STYLE_Y_FIRST = 3;

  protected Color color;

  protected int style;

  protected Stroke stroke;

  /** This is a convenience constructor which simply calls the main constructor
    * of this class with <tt>NO_COLOR</tt> and <tt>NO_STROKE</tt>.<br>
    * <br>
    * An equals() method has <em>not</em> been implemented.
    */
  public Connection(int style)
  {
    this(style, NO_COLOR, NO_STROKE);
  }

  public Connection(int style, Color color)
  {
    this(style, color, NO_STROKE);
  }

  public Connection(int style, Stroke stroke)
  {
    this(style, NO_COLOR, stroke);
  }

  /** Creates a new connection object with the specified <tt>style</tt>, <tt>color</tt>,
    * and <tt>stroke</tt>. The color must be a valid color. Use <tt>NO_COLOR</tt>
    * if no color is desired. The stroke must be a valid stroke. Use <tt>NO_STROKE</tt>
    * if no stroke is desired.
    * @param style The style of the connection line.
    * @param color The color of the connection line.
    * @param stroke The stroke style of the connection line.
    */
  public Connection(int style, Color color, Stroke stroke)
  {
    this.style = style;

    if (color == null)
    {
      throw(new IllegalArgumentException("null Color. Use GraphConstants.NO_COLOR."));
    }

    this.color = color;

    if (stroke == null)
    {
      throw(new IllegalArgumentException("null Stroke. Use GraphConstants.NO_STROKE."));
    }

    this.stroke = stroke;
  }

  /** Get the Color of the connection line.
    */
  public Color getColor()
  {
    return color;
  }

  /** Returns the style of the connection line.
    */
  public int getStyle()
  {
    return style;
  }

  /** Returns the stroke style of the connection line.
    */
  public Stroke getStroke()
  {
    return stroke;
  }
}
