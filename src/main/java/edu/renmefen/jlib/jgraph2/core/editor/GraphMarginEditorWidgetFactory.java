/*
 * Builds a labelled spinner only for the property named Graph Margin. Any other name returns null,
 * so the caller can try another factory.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import edu.renmefen.jlib.jgraph2.core.editor.util.PropertyHolderSpinnerModel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class GraphMarginEditorWidgetFactory implements EditorWidgetFactory {

	private SpinnerNumberModel widthModel;

	public Component createWidgetForProperty(PropertyHolder property) {
		if (property.getName().equals("Graph Margin")) {
			JPanel panel = new JPanel();

			// The model is tied to the property holder, with range 0 to 1000 and step 1. Each call
			// replaces widthModel with the newest model.
			widthModel = new PropertyHolderSpinnerModel(property, 0, 1000, 1);
			JSpinner sizeSpinner = new JSpinner(widthModel);
			// The "0.0" pattern shows one decimal place, so 12 displays as 12.0.
			sizeSpinner
					.setEditor(new JSpinner.NumberEditor(sizeSpinner, "0.0"));

			panel.add(new JLabel("Size:"));
			panel.add(sizeSpinner);
			return panel;
		}
		return null;
	}

}
