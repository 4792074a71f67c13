/*
 * Placeholder editor for NullLineRenderer that shows only a label saying lines will not be
 * displayed. It holds one renderer, created in the no-argument constructor, and returns it from
 * getCurrentProperty. getWidget ignores its argument, and nothing in this class fires its own
 * property change, so registered listeners receive nothing from it.
 */
package edu.renmefen.jlib.jgraph2.xy.editor;

import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditor;
import edu.renmefen.jlib.jgraph2.xy.view.NullLineRenderer;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NullLineRendererEditor extends JPanel implements PropertyEditor
{
  private NullLineRenderer nlr;

  public NullLineRendererEditor()
  {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(new JLabel("Lines will not be displayed."));
    setName("None");
    nlr = new NullLineRenderer();
  }

  /**
   * The given renderer is ignored. The no-argument constructor creates a fresh one.
   */
  public NullLineRendererEditor(NullLineRenderer nlr)
  {
    this();
  }

  @Override
  public void addListener(PropertyChangeListener pcl)
  {
    addPropertyChangeListener(pcl);
  }

  @Override
  public Object getCurrentProperty()
  {
    return nlr;
  }

  @Override
  public Class<?> getHandledClass()
  {
    return NullLineRenderer.class;
  }

  @Override
  public Component getWidget(Object property)
  {
    return this;
  }

  @Override
  public void removeListener(PropertyChangeListener pcl)
  {
    removePropertyChangeListener(pcl);
  }
}
