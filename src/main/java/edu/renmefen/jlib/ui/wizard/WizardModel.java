package edu.renmefen.jlib.ui.wizard;

/**
 * A model for the wizard.
 * 
 */
public interface WizardModel {
	
	/**
	 * Initializes the wizard model and returns the first step.
	 * 
	 * @return The first step of the wizard
	 */
	public WizardStep initialize();
	
	/**
	 * Returns the next step.
	 * 
	 * @return The next step
	 */
	public WizardStep next();
	
	/**
	 * Returns the previous step.
	 * 
	 * @return The previous step
	 */
	public WizardStep back();
	
	/**
	 * Performs the cancel operation and returns null or the wizard step
	 * to reset the wizard to as defined by the model.
	 * 
	 * @return Null or a wizard step
	 */
	public WizardStep cancel();
	
	/**
	 * Performs the finish operation and returns null or the wizard step
	 * to reset the wizard to as defined by the model.
	 * 
	 * @return Null or a wizard step
	 */
	public WizardStep finish();

}
