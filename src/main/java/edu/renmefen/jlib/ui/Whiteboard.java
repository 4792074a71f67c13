package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.ui.overlay.ArrowDrawable;
import edu.renmefen.jlib.ui.overlay.ControlBox;
import edu.renmefen.jlib.ui.overlay.DrawableShape;
import edu.renmefen.jlib.ui.overlay.EllipseDrawable;
import edu.renmefen.jlib.ui.overlay.FreehandDrawable;
import edu.renmefen.jlib.ui.overlay.ImageDrawable;
import edu.renmefen.jlib.ui.overlay.LineDrawable;
import edu.renmefen.jlib.ui.overlay.OverlayLayeredPane;
import edu.renmefen.jlib.ui.overlay.RectangleDrawable;
import edu.renmefen.jlib.ui.overlay.RoundRectangleDrawable;
import edu.renmefen.jlib.ui.overlay.TextDrawable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * A drawing surface over a background image: the user draws rectangles,
 * round rectangles, ellipses, lines, freehand lines, arrows, text and images,
 * and selects, moves and deletes them. A finished shape is selected and the
 * whiteboard goes back to the select mode.
 */
public class Whiteboard extends JImagePanel implements MouseListener, MouseMotionListener
{
	public static final int MODE_NONE = -1;
	public static final int MODE_SELECT = 1;
	public static final int MODE_RECTANGLE = 2;
	public static final int MODE_ROUND_RECTANGLE = 3;
	public static final int MODE_ELLIPSE = 4;
	public static final int MODE_LINE = 5;
	public static final int MODE_FREEHAND = 6;
	public static final int MODE_ARROW = 7;
	public static final int MODE_TEXT = 8;
	public static final int MODE_IMAGE = 9;

	private int mode = MODE_SELECT;
	private ArrayList listeners = new ArrayList();

	// The shapes that are not selected, and the ControlBoxes of those that are.
	protected ArrayList shapes = new ArrayList();
	protected ArrayList selected = new ArrayList();

	protected DrawableShape currentShape;
	protected Point start;
	protected Rectangle selectionRectangle;

	private Color lineColor = Color.black;
	private Color fillColor = DrawableShape.NO_COLOR;
	private Font shapeFont = new Font("Dialog", Font.PLAIN, 12);
	private Stroke shapeStroke = OverlayLayeredPane.STROKE_1_PT;

	public Whiteboard()
	{
		super(null);
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public void addWhiteboardModeListener(WhiteboardModeListener listener)
	{
		listeners.add(listener);
	}

	/** Sets the mode and tells the listeners. */
	public void setMode(int mode)
	{
		this.mode = mode;
		currentShape = null;
		WhiteboardModeEvent event = new WhiteboardModeEvent(this, mode);
		for (int i = 0; i < listeners.size(); i++)
		{
			((WhiteboardModeListener) listeners.get(i)).whiteboardModeChanged(event);
		}
	}

	/** Deselects all shapes and sets a drawing mode. */
	public void prepareDrawing(int mode)
	{
		releaseSelection(true);
		setMode(mode);
		repaint();
	}

	public Color getLineColor()
	{
		return lineColor;
	}

	/** Sets the line color of the selected shapes and of the next ones. */
	public void setLineColor(Color color)
	{
		lineColor = color;
		for (int i = 0; i < selected.size(); i++)
		{
			((ControlBox) selected.get(i)).setLineColor(color);
		}
		repaint();
	}

	public Color getFillColor()
	{
		return fillColor;
	}

	/** Sets the fill color of the selected shapes and of the next ones; null fills nothing. */
	public void setFillColor(Color color)
	{
		fillColor = color;
		for (int i = 0; i < selected.size(); i++)
		{
			((ControlBox) selected.get(i)).setFillColor(color);
		}
		repaint();
	}

	public Font getShapeFont()
	{
		return shapeFont;
	}

	/** Sets the font of the selected shapes and of the next ones. */
	public void setShapeFont(Font font)
	{
		shapeFont = font;
		for (int i = 0; i < selected.size(); i++)
		{
			((ControlBox) selected.get(i)).setFont(font);
		}
		repaint();
	}

	public Stroke getShapeStroke()
	{
		return shapeStroke;
	}

	/** Sets the stroke of the selected shapes and of the next ones. */
	public void setShapeStroke(Stroke stroke)
	{
		shapeStroke = stroke;
		for (int i = 0; i < selected.size(); i++)
		{
			((ControlBox) selected.get(i)).setStroke(stroke);
		}
		repaint();
	}

	/** Deletes the selected shapes. */
	public void clearSelectedShapes()
	{
		selected.clear();
		repaint();
	}

	public void selectAllShapes()
	{
		releaseSelection(true);
		for (int i = 0; i < shapes.size(); i++)
		{
			selected.add(new ControlBox((DrawableShape) shapes.get(i)));
		}
		shapes.clear();
		setMode(MODE_SELECT);
		repaint();
	}

	/**
	 * Moves the translation of each selected ControlBox into its shape. The
	 * shapes go back among the unselected ones if deselect is true, else they
	 * stay selected under new ControlBoxes.
	 */
	protected void releaseSelection(boolean deselect)
	{
		for (int i = 0; i < selected.size(); i++)
		{
			ControlBox box = (ControlBox) selected.get(i);
			box.releaseControlledShape();
			if (deselect)
				shapes.add(box.getControlledShape());
			else
				selected.set(i, new ControlBox(box.getControlledShape()));
		}
		if (deselect)
			selected.clear();
	}

	/** Returns the topmost shape of the list under the point, or null. */
	protected DrawableShape shapeAt(ArrayList list, Point p)
	{
		for (int i = list.size() - 1; i >= 0; i--)
		{
			DrawableShape shape = (DrawableShape) list.get(i);
			if (shape.intersects(p.x - 2, p.y - 2, 4, 4))
				return shape;
		}
		return null;
	}

	/** Selects a finished shape and goes back to the select mode. */
	protected void finishShape(DrawableShape shape)
	{
		releaseSelection(true);
		selected.add(new ControlBox(shape));
		setMode(MODE_SELECT);
		repaint();
	}

	protected DrawableShape createShape()
	{
		switch (mode)
		{
			case MODE_RECTANGLE:
				return new RectangleDrawable(lineColor, fillColor, shapeStroke);
			case MODE_ROUND_RECTANGLE:
				return new RoundRectangleDrawable(lineColor, fillColor, shapeStroke);
			case MODE_ELLIPSE:
				return new EllipseDrawable(lineColor, fillColor, shapeStroke);
			case MODE_LINE:
				return new LineDrawable(lineColor, DrawableShape.NO_COLOR, shapeStroke);
			case MODE_FREEHAND:
				return new FreehandDrawable(lineColor, fillColor, shapeStroke);
			case MODE_ARROW:
				return new ArrowDrawable(lineColor, DrawableShape.NO_COLOR, shapeStroke);
			default:
				return null;
		}
	}

	/** Stretches the shape being drawn from the start point to the given one. */
	protected void updateShape(Point end)
	{
		if (currentShape instanceof RectangleDrawable)
			((RectangleDrawable) currentShape).setFrameFromCenter(start, end);
		else if (currentShape instanceof RoundRectangleDrawable)
			((RoundRectangleDrawable) currentShape).setRoundRect(start, end);
		else if (currentShape instanceof EllipseDrawable)
			((EllipseDrawable) currentShape).setFrameFromCenter(start, end);
		else if (currentShape instanceof LineDrawable)
			((LineDrawable) currentShape).setLine(start, end);
		else if (currentShape instanceof FreehandDrawable)
			((FreehandDrawable) currentShape).addPoint(end);
		else if (currentShape instanceof ArrowDrawable)
			((ArrowDrawable) currentShape).setLine(start, end);
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;

		for (int i = 0; i < shapes.size(); i++)
		{
			((DrawableShape) shapes.get(i)).draw(g2d);
		}
		if (currentShape != null)
			currentShape.draw(g2d);
		for (int i = 0; i < selected.size(); i++)
		{
			((DrawableShape) selected.get(i)).draw(g2d, Color.red, DrawableShape.NO_COLOR,
					OverlayLayeredPane.STROKE_2_PT_DASHED);
		}
		if (selectionRectangle != null)
		{
			g2d.setColor(Color.black);
			g2d.setStroke(OverlayLayeredPane.STROKE_1_PT_DASHED);
			g2d.draw(selectionRectangle);
		}
	}

	public void mousePressed(MouseEvent e)
	{
		requestFocusInWindow();
		start = e.getPoint();
		if (mode != MODE_SELECT)
		{
			currentShape = createShape();
			updateShape(start);
			return;
		}

		ControlBox box = (ControlBox) shapeAt(selected, start);
		if (box != null && e.isShiftDown())
		{
			// shift-click on a selected shape deselects it
			selected.remove(box);
			box.releaseControlledShape();
			shapes.add(box.getControlledShape());
			start = null;
		}
		else if (box != null)
		{
			releaseSelection(false);
		}
		else
		{
			releaseSelection(!e.isShiftDown());
			DrawableShape shape = shapeAt(shapes, start);
			if (shape != null)
			{
				shapes.remove(shape);
				selected.add(new ControlBox(shape));
			}
			else
				selectionRectangle = new Rectangle(start);
		}
		repaint();
	}

	public void mouseDragged(MouseEvent e)
	{
		if (start == null)
			return;

		Point p = e.getPoint();
		if (currentShape != null)
			updateShape(p);
		else if (selectionRectangle != null)
		{
			selectionRectangle = new Rectangle(start);
			selectionRectangle.add(p);
		}
		else if (mode == MODE_SELECT)
		{
			for (int i = 0; i < selected.size(); i++)
			{
				((ControlBox) selected.get(i)).translate(start.x - p.x, start.y - p.y);
			}
		}
		repaint();
	}

	public void mouseReleased(MouseEvent e)
	{
		if (currentShape != null)
		{
			updateShape(e.getPoint());
			finishShape(currentShape);
		}
		else if (selectionRectangle != null)
		{
			// select the shapes inside the dragged rectangle
			for (int i = shapes.size() - 1; i >= 0; i--)
			{
				DrawableShape shape = (DrawableShape) shapes.get(i);
				if (selectionRectangle.contains(shape.getBounds()))
				{
					shapes.remove(i);
					selected.add(new ControlBox(shape));
				}
			}
			selectionRectangle = null;
		}
		start = null;
		repaint();
	}

	/** Places a text or an image where the user clicked in the text or image mode. */
	public void mouseClicked(MouseEvent e)
	{
		DrawableShape shape = null;
		if (mode == MODE_TEXT)
		{
			String text = JOptionPane.showInputDialog(this, "Please input text:");
			if (text != null)
				shape = new TextDrawable(e.getPoint(), text, lineColor, DrawableShape.NO_COLOR,
						shapeStroke, shapeFont);
		}
		else if (mode == MODE_IMAGE)
		{
			JFileChooser chooser = new JFileChooser();
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				try
				{
					Image image = ImageIO.read(chooser.getSelectedFile());
					if (image != null)
						shape = new ImageDrawable(image, e.getPoint(), lineColor,
								DrawableShape.NO_COLOR, shapeStroke);
				}
				catch (IOException ioe)
				{
					ioe.printStackTrace();
				}
			}
		}
		if (shape != null)
			finishShape(shape);
	}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mouseMoved(MouseEvent e) {}
}
