/*
 * Swing panel that edits a DefaultPointRenderer's mark shape, size, fill, outline and paint
 * colour. Any control change runs sendMarkChange, which builds a new renderer from the current
 * control values and fires it as a "Point Editor" property change. Font, layer and stroke are
 * copied unchanged from the renderer passed in last, through the constructor or getWidget. The
 * combo box lists Integer indices into the marks array, and MarkComboBoxRenderer paints the mark
 * at each index. Listeners are attached only after every control exists, so loading the initial
 * values fires nothing.
 */
package edu.renmefen.jlib.jgraph2.xy.editor;

import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditor;
import edu.renmefen.jlib.jgraph2.xy.view.DefaultPointRenderer;
import edu.renmefen.jlib.jgraph2.xy.view.mark.AbstractMark;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkAirFriendly;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkAirHostile;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkAirUnknown;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkBox;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkCircle;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkDiamond;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkFriendlyTorpedo;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkHorizontalDash;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkImage;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkMine;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkPlus;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkSubSurfaceFriendly;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkSubSurfaceHostile;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkSubSurfaceUnknown;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkTentative;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkTorpedo;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkTriangle;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkVerticalDash;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkX;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DefaultPointRendererEditor extends JPanel implements ChangeListener, ItemListener, ActionListener,
    PropertyEditor
{
  /**
   * Shared prototypes, one per selectable shape. The combo box draws them directly, and getMark
   * clones them, so the size and fill used for the preview never leak into an emitted mark.
   */
  private AbstractMark[] marks =
  { new MarkCircle(), new MarkBox(), new MarkDiamond(), new MarkPlus(),
      new MarkTriangle(), new MarkX(), new MarkImage(), new MarkTorpedo(),
      new MarkMine(), new MarkTentative(), new MarkHorizontalDash(),
      new MarkVerticalDash(), new MarkFriendlyTorpedo(),
      new MarkSubSurfaceFriendly(), new MarkSubSurfaceHostile(),
      new MarkSubSurfaceUnknown(), new MarkAirFriendly(),
      new MarkAirHostile(), new MarkAirUnknown() };

  private JComboBox markComboBox;

  private JSpinner sizeSpinner;

  private JCheckBox filled;

  private JCheckBox outlined;

  /**
   * Index into marks of the shape chosen now. getMark reads it.
   */
  private int markIndex;

  private int defaultIndex;

  private AbstractMark defaultMark;
  
  private DefaultPointRenderer defaultRenderer;

  private JColorChooser jcc;

  private JPanel previewPanel = new JPanel();

  public DefaultPointRendererEditor()
  {
    this(new DefaultPointRenderer());
  }

  public DefaultPointRendererEditor(DefaultPointRenderer com)
  {
    // defaultMark must be set before getMarkPanel, getSizePanel and getCheckPanel run, because all
    // three read it.
    defaultMark = (AbstractMark) com.getDefaultProperty();
    defaultRenderer = com;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    JPanel holder = new JPanel();
    holder.add(getMarkPanel());
    holder.add(getSizePanel());
    holder.add(getCheckPanel());
    add(holder);

    // add color chooser
    jcc = new JColorChooser();
    jcc.setColor((Color)defaultRenderer.getPaint());
    previewPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
    previewPanel.setPreferredSize(new Dimension(400, 20));
    previewPanel.setBackground(jcc.getColor());
    jcc.setPreviewPanel(previewPanel);
    add(jcc);

    setName("Default");
    // These registrations come last, so the setSelectedIndex and setSelected calls made while the
    // panels are built do not send changes.
    jcc.getSelectionModel().addChangeListener(this);
    markComboBox.addActionListener(this);
    markComboBox.setActionCommand("mark");
    sizeSpinner.addChangeListener(this);
    filled.addItemListener(this);
    outlined.addItemListener(this);
  }

  /**
   * Picks the starting index by exact class match. For a MarkBox default, both indices become 1.
   * If no class matches, both keep their earlier value, which starts at 0.
   */
  private JPanel getMarkPanel()
  {
    //set up combo box
    Integer[] intArray = new Integer[marks.length];

    for (int i = 0; i < marks.length; i++)
    {
      intArray[i] = i;
      // Fixes every prototype at 10 by 10 for the combo preview. Emitted marks take their size
      // from the spinner after cloning.
      marks[i].setSize(10, 10);
      if (defaultMark.getClass() == marks[i].getClass())
      {
        defaultIndex = i;
        markIndex = i;
      }
    }
    markComboBox = new JComboBox<Integer>(intArray);
    MarkComboBoxRenderer renderer = new MarkComboBoxRenderer();
    markComboBox.setRenderer(renderer);
    markComboBox.setSelectedIndex(defaultIndex);

    JPanel panel = new JPanel();
    panel.add(new JLabel("Style:"));
    panel.add(markComboBox);
    return panel;
  }

  /**
   * The model runs from 1 to 50 in steps of 1. SpinnerNumberModel rejects a starting width outside
   * that range with an IllegalArgumentException. The ".0" pattern shows one decimal place.
   */
  private JPanel getSizePanel()
  {
    // set up size spinner
    SpinnerNumberModel widthModel = new SpinnerNumberModel(defaultMark.getWidth(), 1.0, 50.0, 1.0);
    sizeSpinner = new JSpinner(widthModel);
    sizeSpinner.setEditor(new JSpinner.NumberEditor(sizeSpinner, ".0"));

    JPanel panel = new JPanel();
    panel.add(new JLabel("Size:"));
    panel.add(sizeSpinner);
    return panel;
  }

  private JPanel getCheckPanel()
  {
    // set up checkboxes
    filled = new JCheckBox("Filled");
    filled.setSelected(defaultMark.isFilled());
    outlined = new JCheckBox("Outlined");
    outlined.setSelected(defaultMark.isOutlined());
    // Outlined is editable only while Filled is ticked. itemStateChanged keeps this rule on later
    // changes.
    if (!filled.isSelected())
    {
      outlined.setEnabled(false);
    }

    JPanel panel = new JPanel();
    panel.add(filled);
    panel.add(outlined);
    return panel;
  }

  /**
   * Receives events from both the colour chooser's selection model and the size spinner, so the
   * preview colour is refreshed on either.
   */
  public void stateChanged(ChangeEvent e)
  {
    previewPanel.setBackground(jcc.getColor());
    sendMarkChange();
  }

  /**
   * Repainting the combo box makes its previews redraw with the new fill state, which
   * MarkComboBoxRenderer reads at paint time.
   */
  public void itemStateChanged(ItemEvent e)
  {
    outlined.setEnabled(filled.isSelected());
    markComboBox.repaint();
    sendMarkChange();
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    markIndex = markComboBox.getSelectedIndex();
    sendMarkChange();
  }

  /**
   * Passing null as the old value makes the event fire even when the new renderer equals a
   * previous one, because PropertyChangeSupport skips only when both values are non-null and
   * equal.
   */
  public void sendMarkChange()
  {
    DefaultPointRenderer nc = new DefaultPointRenderer();
    nc.setDefaultProperty(getMark());
    nc.setFont(defaultRenderer.getFont());
    nc.setLayer(defaultRenderer.getLayer());
    nc.setPaint(jcc.getColor());
    nc.setStroke(defaultRenderer.getStroke());
    firePropertyChange("Point Editor", null, nc);
  }

  /**
   * Clones the chosen prototype, then applies the spinner size and both checkbox states. The
   * spinner holds a Double, so intValue truncates it: 12.0 gives a 12 by 12 mark. The outlined
   * state is copied even while its checkbox is disabled.
   */
  public AbstractMark getMark()
  {
    AbstractMark mark = null;
    try
    {
      mark = (AbstractMark) marks[markIndex].clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    int size = ((Double) sizeSpinner.getValue()).intValue();
    mark.setSize(size, size);
    mark.setFilled(filled.isSelected());
    mark.setOutlined(outlined.isSelected());
    return mark;
  }

  /**
   * One panel is reused for every cell. getListCellRendererComponent only records which index to
   * draw and the colours to use, and paintComponent then draws that mark centred.
   */
  private class MarkComboBoxRenderer extends JPanel implements ListCellRenderer
  {
    private static final long serialVersionUID = 5272781987927668101L;

    int selection;

    public MarkComboBoxRenderer()
    {
      setPreferredSize(new Dimension(40, 15));
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
        boolean cellHasFocus)
    {
      // value is one of the Integer indices given to the combo box model in getMarkPanel.
      selection = (Integer) value;
      if (isSelected)
      {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      }
      else
      {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
      return this;
    }

    @Override
    public void paintComponent(Graphics g)
    {
      int width = getWidth();
      int height = getHeight();
      Graphics2D g2d = (Graphics2D) g;
      g2d.setColor(getBackground());
      g2d.fillRect(0, 0, width, height);
      g2d.setColor(getForeground());
      // Writes the fill state onto the shared prototype. This is why getMark must clone rather
      // than hand out the prototype.
      marks[selection].setFilled(filled.isSelected());
      marks[selection].draw(g2d, width / 2, height / 2);
    }
  }

  @Override
  public void addListener(PropertyChangeListener pcl)
  {
    addPropertyChangeListener(pcl);
  }

  @Override
  public Object getCurrentProperty()
  {
    // Builds the same renderer that sendMarkChange fires, without sending an event.
    DefaultPointRenderer nc = new DefaultPointRenderer();
    nc.setDefaultProperty(getMark());
    nc.setFont(defaultRenderer.getFont());
    nc.setLayer(defaultRenderer.getLayer());
    nc.setPaint(jcc.getColor());
    nc.setStroke(defaultRenderer.getStroke());
    return nc;
  }

  @Override
  public Class<?> getHandledClass()
  {
    return DefaultPointRenderer.class;
  }

  /**
   * Reloads every control from the given renderer and returns this same panel. Listeners are
   * already attached, so these setters can trigger sendMarkChange while the values load. If no
   * prototype class matches, the previous index is kept.
   */
  @Override
  public Component getWidget(Object property)
  {
    DefaultPointRenderer dcom = (DefaultPointRenderer) property;
    AbstractMark mark = (AbstractMark) dcom.getDefaultProperty();
    defaultRenderer = dcom;
    defaultMark =  (AbstractMark) defaultRenderer.getDefaultProperty();
    for(int i = 0; i < marks.length; i++)
    {
      if (mark.getClass().equals(marks[i].getClass()))
      {
        defaultIndex = i;
        markIndex = i;
      }
    }
    markComboBox.setSelectedIndex(markIndex);
    filled.setSelected(mark.isFilled());
    outlined.setSelected(mark.isOutlined());
    // Wrapping the width in a Double keeps it the same type the spinner model and getMark expect.
    sizeSpinner.setValue(new Double(mark.getWidth()));
    jcc.setColor((Color) defaultRenderer.getPaint());
    return this;
  }

  @Override
  public void removeListener(PropertyChangeListener pcl)
  {
    removePropertyChangeListener(pcl);
  }
}
