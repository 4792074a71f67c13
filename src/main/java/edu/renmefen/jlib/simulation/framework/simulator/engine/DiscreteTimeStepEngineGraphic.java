package edu.renmefen.jlib.simulation.framework.simulator.engine;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.framework.simulator.foreground.ForegroundManagerGraphic;
import edu.renmefen.jlib.thread.Playable;
import edu.renmefen.jlib.thread.PlayableAdapter;
import edu.renmefen.jlib.thread.PlayableControlPanel;

import javax.swing.JOptionPane;

/**
 * This is the button panel which a user can use to start, stop, quit, or step
 * thru a simulation. Listens to the engine associated with this GUI.
 */
public class DiscreteTimeStepEngineGraphic extends PlayableControlPanel {

	/**
	 * The engine associated with this GUI.
	 */
	protected DiscreteTimeStepEngine engine;

	/**
	 * The foregroundManager this GUI will talk to if any updates or events
	 * happen.
	 */
	protected ForegroundManagerGraphic foregroundManager;

	/**
	 * The main constructor for this GUI - it takes a foregroundManager to use
	 * for updating the status panel, and the engine the buttons of this
	 * DiscreteTimeStepEngineGraphic are controlling.
	 * 
	 * @param foregroundManager The foregroundManager I should keep updated with status.
	 * @param e	The engine my buttons should control.
	 */
	public DiscreteTimeStepEngineGraphic(ForegroundManagerGraphic foregroundManager,DiscreteTimeStepEngine e) {
		super(null, new PlayableButtonID[] { 
				BUTTON_ID_PLAY_FORWARD,
				BUTTON_ID_STEP_FORWARD, 
				BUTTON_ID_PAUSE, 
				BUTTON_ID_QUIT }, 10);

		this.foregroundManager = foregroundManager;

		//playable listener objects for the generic playable control panel
		//stuff and setting my panel
		Playable playable = new PlayableAdapter() {
			public void playForward() throws UnsupportedOperationException {
				engine.resume();
			}

			public void stepForward() throws UnsupportedOperationException {
				engine.pause();
				engine.step();
			}

			public void pausePlayable() throws UnsupportedOperationException {
				engine.pause();
			}

			public void quit() throws UnsupportedOperationException {
				engine.kill();
			}
		};
		setPlayable(playable);

		//setup the engine
		setDiscreteTimeStepEngine(e);
	}

	/**
	 * Sets the engine for this GUI.
	 * @param e	My new engine, cannot be null.
	 * @exception NullPointerException
	 *                Occurs when the engine e is null.
	 */
	public void setDiscreteTimeStepEngine(DiscreteTimeStepEngine e)
			throws NullPointerException {
		if (e == null) {
			throw new NullPointerException(
					"DiscreteTimeStepEngine can not be null.");
		}

		engine = e;
		e.setDiscreteTimeStepEngineGraphic(this);
	}

	/**
	 * Notifies the foregroundmanager associated with this GUI that a kill 
	 * (without finishing timestep) happened.
	 */
	public void killHappened() {
		foregroundManager.killHappened();
	}
	
	/**
	 * Notifies the foreground manager associated with this
	 * GUI that a new timestep has been done.
	 * @param currentDate	The current date stamp.
	 * @param elapsedTime	The total amount of time that has been stepped since
	 * 	the simulation was initialized.
	 */
	protected void nextTimeStepDone(DateTime currentDate, Time elapsedTime) {
		foregroundManager.nextTimeStepDone(currentDate, elapsedTime);
	}
	
	/**
	 * Notifies this gui that the end condition has occured. It'll immediately
	 * pause the engine and give the user an error message window about it.
	 * 
	 * @param reason The message to display in a popup window to let the user know this happened.
	 */
	protected void endConditionHappened(String reason) {
		engine.pause();
		JOptionPane.showMessageDialog(null, "End Condition: "+reason, "End Condition",
			JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Notifies this GUI that the false start has been thrown.  It'll immediately
	 * pause the engine and give the user an error message window about it.
	 * 
	 * @param reason	The message to display in a popup window to let 
	 * 	the user know this happened.
	 */
	protected void falseStartHappened(String reason) {
		engine.pause();
		JOptionPane.showMessageDialog(null, "False Start: "+reason, "False Start",
			JOptionPane.ERROR_MESSAGE);
	}
}
