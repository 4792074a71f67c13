/*
 * Drawing surface that turns mouse and key input into overlay shapes. Committed shapes sit in
 * shapes. A selected shape is taken out of that list and held by a ControlBox in selectedShapes,
 * and releasing the box puts its controlled shape back. currentMode decides whether a press starts
 * a new shape or a selection; a finished shape is wrapped, selected, and the mode returns to
 * SELECT on both the pane and the toolbar. Default colours, stroke and font apply to new shapes
 * and, when set, to every selected box.
 */
package edu.renmefen.jlib.ui.overlay;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;

public class OverlayLayeredPane extends JLayeredPane implements MouseListener,
      MouseMotionListener,
      KeyListener {


  /**
   * Unselected shapes in the order they were added; later entries paint on top and are hit-tested
   * first.
   */
  protected ArrayList shapes = new ArrayList();

  /**
   * TEXT and IMAGE act on a mouse click; the other shape modes build currentShape between press
   * and release.
   */
  public static final int SHAPE_RECTANGLE = 1;
  public static final int SHAPE_ROUND_RECTANGLE = 2;
  public static final int SHAPE_ELLIPSE = 3;
  public static final int SHAPE_LINE = 4;
  public static final int SHAPE_FREEHAND = 5;
  public static final int SHAPE_ARROW = 6;
  public static final int SHAPE_TEXT = 7;
  public static final int SHAPE_IMAGE = 8;
  public static final int SELECT = 9;
  public static final int ROTATE = 10;
  protected int currentMode = SELECT;

  /**
   * True only while a rubber-band selection rectangle is being dragged out.
   */
  protected boolean selectionDrag = false;
  /**
   * Shape being dragged out in a creation mode; set on press and cleared on release.
   */
  protected DrawableShape currentShape = null;

  /**
   * ControlBox wrappers of the current selection; while selected, a shape is held by its box here
   * rather than in shapes.
   */
  protected ArrayList selectedShapes = new ArrayList();

  public static final Stroke STROKE_1_PT =
      new BasicStroke(1.0f,
                      BasicStroke.CAP_SQUARE,
                      BasicStroke.JOIN_ROUND,
                      1.0f,
                      new float[] {1f},
                      0f);

  public static final Stroke STROKE_2_PT =
      new BasicStroke(2.0f,
                      BasicStroke.CAP_SQUARE,
                      BasicStroke.JOIN_ROUND,
                      1.0f,
                      new float[] {1f},
                      0f);

  public static final Stroke STROKE_3_PT =
      new BasicStroke(3.0f,
                      BasicStroke.CAP_SQUARE,
                      BasicStroke.JOIN_ROUND,
                      1.0f,
                      new float[] {1f},
                      0f);

  public static final Stroke STROKE_1_PT_DASHED =
      new BasicStroke(1.0f,
                      BasicStroke.CAP_SQUARE,
                      BasicStroke.JOIN_ROUND,
                      1.0f,
                      new float[] {6f, 6f, 6f},
                      0f);
  public static final Stroke STROKE_2_PT_DASHED =
      new BasicStroke(2.0f,
                      BasicStroke.CAP_SQUARE,
                      BasicStroke.JOIN_ROUND,
                      1.0f,
                      new float[] {6f, 6f, 6f},
                      0f);
  public static final Stroke STROKE_3_PT_DASHED =
      new BasicStroke(3.0f,
                      BasicStroke.CAP_SQUARE,
                      BasicStroke.JOIN_ROUND,
                      1.0f,
                      new float[] {6f, 6f, 6f},
                      0f);



  protected Stroke defaultStroke = STROKE_1_PT;
  protected Font defaultFont = new Font("Dialog", Font.PLAIN, 12);
  protected Color defaultLineColor = Color.black;
  protected Color defaultFillColor = DrawableShape.NO_COLOR;
  /**
   * Outline used to highlight selected shapes, which paintComponent draws in red.
   */
  protected Stroke selectedStroke = STROKE_2_PT_DASHED;


  protected OverlayToolBar toolbar;


  /**
   * The toolbar is kept so the pane can switch it back to SELECT after a shape is made.
   */
  public OverlayLayeredPane(OverlayToolBar toolbar) {
    this.toolbar = toolbar;
    addMouseListener(this);
    addMouseMotionListener(this);
    addKeyListener(this);
  }


  /**
   * Also recolours every selected box and repaints; with nothing selected, only shapes made later
   * are affected.
   */
  public void setDefaultLineColor(Color c) {
    defaultLineColor = c;

    if (selectedShapes.size() > 0) {
      Iterator i = selectedShapes.iterator();
      while (i.hasNext()) {
        ((ControlBox)i.next()).setLineColor(c);
      }
      repaint();
    }
  }


  public Color getDefaultLineColor() {
    return defaultLineColor;
  }


  public void setDefaultFillColor(Color c) {
    defaultFillColor = c;

    if (selectedShapes.size() > 0) {
      Iterator i = selectedShapes.iterator();
      while (i.hasNext()) {
        ((ControlBox)i.next()).setFillColor(c);
      }
      repaint();
    }
  }


  public Color getDefaultFillColor() {
    return defaultFillColor;
  }


  public void setDefaultStroke(Stroke s) {
    defaultStroke = s;

    if (selectedShapes.size() > 0) {
      Iterator i = selectedShapes.iterator();
      while (i.hasNext()) {
        ((ControlBox)i.next()).setStroke(s);
      }
      repaint();
    }
  }


  public Stroke getDefaultStroke() {
    return defaultStroke;
  }


  public void setDefaultFont(Font f) {
    defaultFont = f;

    if (selectedShapes.size() > 0) {
      Iterator i = selectedShapes.iterator();
      while (i.hasNext()) {
        ((ControlBox)i.next()).setFont(f);
      }
      repaint();
    }
  }


  public Font getDefaultFont() {
    return defaultFont;
  }


  public void keyPressed(KeyEvent e) {}


  public void keyReleased(KeyEvent e) {}


  public void keyTyped(KeyEvent e) {
    char charTyped = e.getKeyChar();
    int charAsInt = charTyped;
    // Compares the typed character with key codes: VK_DELETE is 127 and VK_BACK_SPACE is 8, the
    // same values as the delete and backspace characters, so either key removes the selection.
    if (charAsInt == KeyEvent.VK_DELETE || charAsInt == KeyEvent.VK_BACK_SPACE)
      removeSelectedShape();
  }


  /**
   * Paints committed shapes, then the shape being drawn, then the selection in red with the dashed
   * highlight stroke, and last the rubber band, so each layer lies over the one before.
   */
  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    Graphics2D g2d = (Graphics2D)g;

    Iterator i = shapes.iterator();
    while (i.hasNext()) {
      ((DrawableShape)i.next()).draw(g2d);
    }
    if (currentShape != null) {
      currentShape.draw(g2d);
    }

    if (selectedShapes.size() > 0) {
      i = selectedShapes.iterator();
      while (i.hasNext()) {
        ((DrawableShape)i.next()).draw(g2d, Color.red, DrawableShape.NO_COLOR, selectedStroke);
      }
    }

    if (selectionDrag) {
      g2d.setStroke(STROKE_1_PT_DASHED);
      // min and max normalise the rectangle for any drag direction: start (50, 80) and end (20,
      // 30) give x 20, y 30, width 30, height 50.
      int minX = Math.min(mouseStartPoint.x, mouseEndPoint.x);
      int minY = Math.min(mouseStartPoint.y, mouseEndPoint.y);
      int maxX = Math.max(mouseStartPoint.x, mouseEndPoint.x);
      int maxY = Math.max(mouseStartPoint.y, mouseEndPoint.y);
      g.drawRect(minX, minY, maxX - minX, maxY - minY);
    }
  }


  /**
   * Builds an empty shape for the current mode from the defaults; lines and arrows get no fill
   * colour. Freehand is seeded with mouseStartPoint, so that must be set first. Modes with no case
   * leave currentShape as it was.
   */
  protected void createCurrentShape() {
    switch (currentMode) {
      case SHAPE_RECTANGLE:
        currentShape = new
                       RectangleDrawable(defaultLineColor,
                                         defaultFillColor,
                                         defaultStroke);
        break;

      case SHAPE_ROUND_RECTANGLE:
        currentShape = new
                       RoundRectangleDrawable(defaultLineColor,
                                              defaultFillColor,
                                              defaultStroke);
        break;

      case SHAPE_ELLIPSE:
        currentShape = new
                       EllipseDrawable(defaultLineColor,
                                       defaultFillColor,
                                       defaultStroke);
        break;

      case SHAPE_LINE:
        currentShape = new
                       LineDrawable(defaultLineColor,
                                    DrawableShape.NO_COLOR,
                                    defaultStroke);
        break;

      case SHAPE_FREEHAND:
        currentShape = new
                       FreehandDrawable(defaultLineColor,
                                        defaultFillColor,
                                        defaultStroke);
        ((FreehandDrawable)currentShape).addPoint(mouseStartPoint);
        break;

      case SHAPE_ARROW:
        currentShape = new
                       ArrowDrawable(defaultLineColor,
                                     DrawableShape.NO_COLOR,
                                     defaultStroke);
        break;
    }
  }


  /**
   * Reshapes currentShape from the press point and the latest point, with freehand getting each
   * new point through addPoint. Each cast matches the class that createCurrentShape made for the
   * same mode, so currentMode must not change between the two calls; setCurrentMode keeps this
   * true by dropping currentShape.
   */
  protected void updateCurrentShape() {
    switch (currentMode) {
      case SHAPE_RECTANGLE:
        ((RectangleDrawable)
         currentShape).setFrameFromCenter(mouseStartPoint, mouseEndPoint);
        break;

      case SHAPE_ROUND_RECTANGLE:
        ((RoundRectangleDrawable)
         currentShape).setRoundRect(mouseStartPoint, mouseEndPoint);
        break;

      case SHAPE_ELLIPSE:
        ((EllipseDrawable)
         currentShape).setFrameFromCenter(mouseStartPoint, mouseEndPoint);
        break;

      case SHAPE_LINE:
        ((LineDrawable)
         currentShape).setLine(mouseStartPoint, mouseEndPoint);
        break;

      case SHAPE_FREEHAND:
        ((FreehandDrawable)currentShape).addPoint(mouseEndPoint);
        break;

      case SHAPE_ARROW:
        ((ArrowDrawable)
         currentShape).setLine(mouseStartPoint, mouseEndPoint);
        break;
    }
  }


  /**
   * Drops any shape in progress and commits every selected shape back to shapes before clearing
   * the selection; it does not repaint.
   */
  public void setCurrentMode(int mode) {
    currentMode = mode;
    currentShape = null;
    mouseStartPoint = null;
    mouseEndPoint = null;

    Iterator i = selectedShapes.iterator();
    while (i.hasNext()) {
      ControlBox box = (ControlBox)i.next();
      box.releaseControlledShape();
      shapes.add(box.getControlledShape());
    }
    selectedShapes.clear();
  }


  /**
   * A selected shape is held by its box in selectedShapes rather than in shapes, so clearing that
   * list is what discards the selection; committed shapes stay.
   */
  void removeSelectedShape() {
    Iterator i = selectedShapes.iterator();
    while (i.hasNext()) {
      shapes.remove(i.next());
    }
    selectedShapes.clear();
    repaint();
  }


  /**
   * Removes the most recently committed shape; does nothing when shapes is empty, and selected
   * shapes are left untouched.
   */
  void removeLastShape() {
    int index = shapes.size() - 1;
    if (index >= 0) {
      shapes.remove(index);
      repaint();
    }
  }


  void clearAllShapes() {
    shapes.clear();
    selectedShapes.clear();
    repaint();
  }


  protected Point mouseStartPoint = null;
  protected Point mouseEndPoint = null;

  /**
   * Without Shift every selection is committed first, so the box loop below only finds hits while
   * Shift is held, and a Shift-click on a selected box deselects it. Otherwise the topmost shape
   * under the point is selected, or added to the selection with Shift. If nothing ends up
   * selected, a rubber band starts.
   */
  protected void handleSelectMouseEvent(MouseEvent e) {
    if (!e.isShiftDown()) {
      Iterator i = selectedShapes.iterator();
      while (i.hasNext()) {
        ControlBox box = (ControlBox)i.next();
        box.releaseControlledShape();
        shapes.add(box.getControlledShape());
      }
      selectedShapes.clear();
      repaint();
    }

    // Check the ControlBoxes to see if one has been clicked
    int size = selectedShapes.size() - 1;
    Point p = e.getPoint();
    for (; size >= 0; size--) {
      ControlBox box = (ControlBox)selectedShapes.get(size);
      // Hit tests use a 4 by 4 square around the point: a click at (10, 10) tests x and y from 8
      // to 12.
      if (box.intersects(p.x - 2, p.y - 2, 4, 4)) {
        selectedShapes.remove(box);
        box.releaseControlledShape();
        shapes.add(box.getControlledShape());
        repaint();
        return;
      }
    }

    // Check the rest of the Drawables
    size = shapes.size() - 1;
    while (size >= 0) {
      DrawableShape shape = (DrawableShape)shapes.get(size);
      if (shape.intersects(p.x - 2, p.y - 2, 4, 4)) {
        if (!e.isShiftDown()) {
          shapes.remove(shape);
          ControlBox box = new ControlBox(shape);
          box.registerMouseListeners(this);
          selectedShapes.add(box);
        } else {
          if (selectedShapes.contains(shape)) {
            selectedShapes.remove(shape);
            ControlBox box = (ControlBox)shape;
            box.releaseControlledShape();
            shapes.add(box.getControlledShape());
          } else {
            // Every existing box is released and rewrapped in a fresh ControlBox registered with
            // this pane before the new shape joins the selection.
            for (int j = 0; j < selectedShapes.size(); j++) {
              ControlBox box = (ControlBox)selectedShapes.get(j);
              box.releaseControlledShape();
              box = new ControlBox(box.getControlledShape());
              box.registerMouseListeners(this);
              selectedShapes.set(j, box);
            }

            shapes.remove(shape);
            ControlBox box = new ControlBox(shape);
            box.registerMouseListeners(this);
            selectedShapes.add(box);
          }
        }
        // Recording the press point lets mouseDragged move the selection.
        mouseStartPoint = e.getPoint();
        repaint();
        break;
      }
      size--;
    }

    if (selectedShapes.size() == 0) {
      // Start and end are the same, so the rubber band has zero size until the first drag.
      mouseStartPoint = e.getPoint();
      mouseEndPoint = e.getPoint();
      selectionDrag = true;
      repaint();
    }
  }


  /**
   * Selects every committed shape whose bounds lie wholly inside the dragged rectangle; shapes
   * that are only partly covered stay unselected.
   */
  protected void checkForDragSelection() {
    int minX = Math.min(mouseStartPoint.x, mouseEndPoint.x);
    int minY = Math.min(mouseStartPoint.y, mouseEndPoint.y);
    int maxX = Math.max(mouseStartPoint.x, mouseEndPoint.x);
    int maxY = Math.max(mouseStartPoint.y, mouseEndPoint.y);
    Rectangle dragBox =
        new Rectangle(minX, minY, maxX - minX, maxY - minY);

    int size = shapes.size() - 1;
    // Walking from the end means that removing the shape at size leaves the lower indices still to
    // visit unchanged.
    while (size >= 0) {
      DrawableShape shape = (DrawableShape)shapes.get(size);
      if (dragBox.contains(shape.getBounds())) {
        shapes.remove(shape);
        ControlBox box = new ControlBox(shape);
        box.registerMouseListeners(this);
        selectedShapes.add(box);
      }
      size--;
    }
  }


  public void mouseClicked(MouseEvent e) {
    // A cancelled prompt returns null and leaves the mode as TEXT. The new text is not added to
    // shapes but goes straight into the selection, and the mode returns to SELECT.
    if (currentMode == SHAPE_TEXT) {
      String inputValue = JOptionPane.showInputDialog("Please input text:");
      //inputValue can be null
      if (inputValue != null) {
        TextDrawable text = new TextDrawable(e.getPoint(),
                                             inputValue,
                                             defaultLineColor,
                                             DrawableShape.NO_COLOR,
                                             defaultStroke,
                                             defaultFont);
        ControlBox box = new ControlBox(text);
        box.registerMouseListeners(this);
        selectedShapes.add(box);
        currentShape = null;
        mouseStartPoint = null;
        mouseEndPoint = null;
        currentMode = SELECT;
        toolbar.setMode(SELECT);
        repaint();
      }
    } else if (currentMode == SHAPE_IMAGE) {
      File imageFile = null;
      JFileChooser chooser = new JFileChooser();
      int returnVal = chooser.showOpenDialog(this);
      if(returnVal == JFileChooser.APPROVE_OPTION) {
         imageFile = chooser.getSelectedFile();
         try {
           // ImageIO.read returns null when no reader fits the file, and the ImageDrawable
           // constructor then fails on it. That failure and any read error end in the catch, which
           // only prints the trace and stays in IMAGE mode.
           BufferedImage buffImage = ImageIO.read(imageFile);
           ImageDrawable image = new ImageDrawable(buffImage,
                                             e.getPoint(),
                                             defaultLineColor,
                                             DrawableShape.NO_COLOR,
                                             defaultStroke);
           ControlBox box = new ControlBox(image);
           box.registerMouseListeners(this);
           selectedShapes.add(box);
           currentShape = null;
           mouseStartPoint = null;
           mouseEndPoint = null;
           currentMode = SELECT;
           toolbar.setMode(SELECT);
           repaint();
         } catch(Exception ioe ) {
           ioe.printStackTrace();
         }
      }
    }
  }


  /**
   * In SELECT a press selects or starts a rubber band; in any other mode it records the press
   * point and creates the shape to drag out.
   */
  public void mousePressed(MouseEvent e) {
    if (currentMode == SELECT) {
      handleSelectMouseEvent(e);
    } else {
      mouseStartPoint = e.getPoint();
      mouseEndPoint = e.getPoint();
      createCurrentShape();
    }
  }


  public void mouseReleased(MouseEvent e) {
    // Finishing a shape takes the release point, wraps the shape in a selected box and returns to
    // SELECT.
    if (currentShape != null) {
      mouseEndPoint = e.getPoint();
      updateCurrentShape();

      ControlBox box = new ControlBox(currentShape);
      box.registerMouseListeners(this);
      selectedShapes.add(box);

      currentShape = null;
      mouseStartPoint = null;
      mouseEndPoint = null;

      currentMode = SELECT;
      toolbar.setMode(SELECT);

      repaint();
    } else if (selectionDrag) {
      selectionDrag = false;
      checkForDragSelection();
      mouseStartPoint = null;
      mouseEndPoint = null;
      repaint();
    } else
      mouseStartPoint = null;
  }


  public void mouseEntered(MouseEvent e) {}


  public void mouseExited(MouseEvent e) {}


  public void mouseMoved(MouseEvent e) {}


  /**
   * Does nothing once mouseStartPoint is null, as after a release. In SELECT with a selection,
   * each box gets mouseStartPoint minus the current point, e.g. a press at (100, 100) dragged to
   * (110, 105) passes (-10, -5). mouseStartPoint is not updated here, so the offset is measured
   * from the press point each time.
   */
  public void mouseDragged(MouseEvent e) {
    if (mouseStartPoint != null) {
      if (currentMode == SELECT) {
        // Move the selected ControlBoxes, or grow the selection rectangle
        if (selectedShapes.size() > 0) {
          Iterator i = selectedShapes.iterator();
          while (i.hasNext()) {
            ControlBox box = (ControlBox)i.next();
            box.translate(mouseStartPoint.x - e.getX(),
                          mouseStartPoint.y - e.getY());
          }
          repaint();
        } else {
          mouseEndPoint = e.getPoint();
          repaint();
        }
      } else {
        mouseEndPoint = e.getPoint();
        updateCurrentShape();
        repaint();
      }
    }
  }

}
