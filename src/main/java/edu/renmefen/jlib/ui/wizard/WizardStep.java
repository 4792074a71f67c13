package edu.renmefen.jlib.ui.wizard;

import javax.swing.JComponent;

/**
 * One step or page in a wizard.
 * 
 */
public interface WizardStep {

	/**
	 * The operation constant for next.
	 */
	public static final int OPERATION_NEXT = 1;
	
	/**
	 * The operation constant for back. 
	 */
	public static final int OPERATION_BACK = 2;
	
	/**
	 * The operation constant for cancel.
	 */
	public static final int OPERATION_CANCEL = 3;
	
	/**
	 * The operation constant for finished.
	 */
	public static final int OPERATION_FINISH = 4;

	/**
	 * Returns the title of the wizard step.
	 * 
	 * @return The title of the wizard step
	 */
	public String getTitle();

	/**
	 * Returns the component of the wizard step.
	 * 
	 * @return The component of the wizard step
	 */
	public JComponent getComponent();

	/**
	 * Returns the active operations of the wizard step.
	 * 
	 * @return The active operations of the wizard step
	 */
	public int[] getActiveOperations();
	
	public boolean allowContinue();

}
