/*
 * Offers the fixed choice of no gridlines. The panel holds one NullGridlineRenderer made at
 * construction and returns it as the current property. It returns itself as the widget whatever
 * property is passed, and sends listener calls to its own property change support.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import edu.renmefen.jlib.jgraph2.core.view.render.NullGridlineRenderer;

import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NullGridlineRendererEditor extends JPanel implements PropertyEditor{
	
	private NullGridlineRenderer nglr;
	
	public NullGridlineRendererEditor(){
		nglr = new NullGridlineRenderer();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(new JLabel("Gridlines will not be displayed."));
		
		// This name answers PropertyEditor.getName through Component.getName.
		setName("None");
	}

	@Override
	public void addListener(PropertyChangeListener pcl) {
		addPropertyChangeListener(pcl);
	}

	@Override
	public Object getCurrentProperty() {
		return nglr;
	}

	@Override
	public Class<?> getHandledClass() {
		return NullGridlineRenderer.class;
	}

	@Override
	public Component getWidget(Object property) {
		return this;
	}

	@Override
	public void removeListener(PropertyChangeListener pcl) {
		removePropertyChangeListener(pcl);
	}

}
