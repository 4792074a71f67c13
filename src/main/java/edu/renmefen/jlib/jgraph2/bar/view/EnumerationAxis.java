/*
 * Axis component whose delegate is looked up in the Swing UI defaults under the
 * "EnumerationAxisUI" key, with EnumerationAxisUI as the fallback delegate.
 */
package edu.renmefen.jlib.jgraph2.bar.view;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.plaf.AxisUI;

import java.awt.Font;

import javax.swing.UIManager;

import org.jdesktop.swingx.plaf.ComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Axis that displays evenly spaced enumeration labels
 */
public class EnumerationAxis extends Axis {

	private static final String uiClassID = "EnumerationAxisUI";

	public EnumerationAxis(AxisModel model) {
		super(model);
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		// Uses the delegate registered for the class ID when the UIManager defaults hold one, and
		// otherwise builds an EnumerationAxisUI directly.
		if (UIManager.get(getUIClassID()) != null) {
			setUI((AxisUI) UIManager.getUI(this));
		} else {
			setUI(new EnumerationAxisUI(this));
		}
	}

	static {
		// On class load, contributes the addon whose defaults map the class ID to
		// EnumerationAxisUI and set a plain 12-point axis font.
		LookAndFeelAddons.contribute(new BarAxisAddon());
	}
	
	private static class BarAxisAddon implements ComponentAddon {

		@Override
		public String getName() {
			return "Axis";
		}

		@Override
		public void initialize(LookAndFeelAddons addon) {
			addon.loadDefaults(new Object[] {
					uiClassID,
					EnumerationAxisUI.class.getName(),
					"axis.font", new Font("Arial", Font.PLAIN, 12) });
		}

		@Override
		public void uninitialize(LookAndFeelAddons addon) {
			addon
					.unloadDefaults(new Object[] { uiClassID,
							EnumerationAxisUI.class.getName() });
		}

	}
}
