/*
 * Placeholder editor for NullPointRenderer that shows only a label saying points will not be
 * displayed. It holds one renderer, created in the no-argument constructor, and returns it from
 * getCurrentProperty. getWidget ignores its argument, and nothing in this class fires its own
 * property change, so registered listeners receive nothing from it.
 */
package edu.renmefen.jlib.jgraph2.xy.editor;

import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditor;
import edu.renmefen.jlib.jgraph2.xy.view.NullPointRenderer;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NullPointRendererEditor extends JPanel implements PropertyEditor
{
  private NullPointRenderer npr;

  public NullPointRendererEditor()
  {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(new JLabel("Points will not be displayed."));
    setName("None");
    npr = new NullPointRenderer();
  }

  /**
   * The given renderer is ignored. The no-argument constructor creates a fresh one.
   */
  public NullPointRendererEditor(NullPointRenderer npr)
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
    return npr;
  }

  @Override
  public Class<?> getHandledClass()
  {
    return NullPointRenderer.class;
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
