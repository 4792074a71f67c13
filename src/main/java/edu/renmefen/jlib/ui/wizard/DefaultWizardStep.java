package edu.renmefen.jlib.ui.wizard;

import javax.swing.JComponent;

/**
 * Implements the WizardStep interface.
 * 
 */
public class DefaultWizardStep implements WizardStep {
	
	private String title;
	private JComponent component;
	private int[] activeOperations;
	
	/**
	 * Creates a new wizard step.
	 * 
	 * @param title The title of the wizard step
	 * @param component The component of the wizard step
	 * @param activeOperations The active operations of the wizard step
	 */
	public DefaultWizardStep(String title, JComponent component, int[] activeOperations) {
		if (component == null) {
			throw new NullPointerException("component cannot be null.");
		}
		if (activeOperations == null) {
			throw new NullPointerException("activeOperations cannot be null.");
		}
		if (title == null) {
			title = "";
		}
		this.title = title;
		this.component = component;
		this.activeOperations = activeOperations;
	}

	/**
	 * Returns the title of the wizard step.
	 * 
	 * @return The title of the wizard step
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns the component of the wizard step.
	 * 
	 * @return The component of the wizard step
	 */
	public JComponent getComponent() {
		return component;
	}

	/**
	 * Returns the active operations of the wizard step.
	 * 
	 * @return The active operations of the wizard step
	 */
	public int[] getActiveOperations() {
		return activeOperations;
	}
	
	/**
	 * This method will be called when next or finish is hit on the Wizard.
	 * Implement this method if you have validation or other operations that need
	 * to be performed before allowing a continue.
	 * 
	 * @return true or false
	 */
	public boolean allowContinue() {
		return true;
	}

}
