package edu.renmefen.jlib.simulation.framework.simulator.engine;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.SimulationEntityIdentifier;
import edu.renmefen.jlib.simulation.framework.communication.Channel;
import edu.renmefen.jlib.simulation.framework.communication.ChannelException;
import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.communication.NoProductException;
import edu.renmefen.jlib.simulation.framework.communication.Parameters;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.consumer.PushConsumer;
import edu.renmefen.jlib.simulation.framework.communication.producer.PullProducer;
import edu.renmefen.jlib.simulation.framework.condition.EndCondition;
import edu.renmefen.jlib.simulation.framework.condition.FalseStartCondition;
import edu.renmefen.jlib.simulation.framework.condition.TimeStepModificationCondition;
import edu.renmefen.jlib.simulation.framework.parameters.TimeParameters;
import edu.renmefen.jlib.simulation.framework.product.KillProduct;
import edu.renmefen.jlib.simulation.framework.product.RunDataCollectionProduct;
import edu.renmefen.jlib.simulation.framework.product.TimeProduct;
import edu.renmefen.jlib.simulation.framework.product.TriggerDataCollectionProduct;
import edu.renmefen.jlib.simulation.framework.product.UpdateProduct;

import java.util.Collection;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Engine which runs the simulation entities in a loop with the given timestep
 * until the engine tells it to stop or a trigger fires.
 */
public class DiscreteTimeStepEngine extends SimulationEngine implements
		PushConsumer, PullProducer {

	/**
	 * Lock to hold before doing anything with the graphics object.
	 */
	private final Object GRAPHICS_LOCK = new Object();

	/**
	 * The graphic associated with this DiscreteTimeStepEngine.
	 */
	private DiscreteTimeStepEngineGraphic discreteTimeStepEngineGraphic;

	/**
	 * Current status of this Engine: -1: UNKNOWN, Engine is still running;
	 * 2: END, Engine was ended; 3: KILL, Engine was killed while running.
	 **/
	protected int status = -1;

	/** This is a thread used to run the simulation when ran in background. **/
	protected java.lang.Thread runThread = null;

	/** Flag to know whether to exit the runThread or not. **/
	protected boolean keepRunThreadAlive = false;

	/** Flag to know if the simulation is paused or not. **/
	protected boolean paused = false;

	/**
	 * Flag used to know if currently running simulation time step should stop
	 * immediately.
	 **/
	protected boolean exitWithoutFinishingCurrentTimeStep = false;

	/**
	 * This Boolean is used to notify any thread waiting for the engine thread
	 * to finish.
	 **/
	protected java.lang.Boolean done = new java.lang.Boolean("false");
	private boolean doneFlag = false;

	/**
	 * The amount of time to step the simulation entities every simulation loop
	 * run through. This member data may be modified by the time step
	 * modification conditions.
	 **/
	protected edu.renmefen.jlib.math.Time timeStep = null;

	/**
	 * This lock makes sure only one thread at a time updates or kills the
	 * simulation entities.
	 **/
	protected java.lang.Boolean timeStepLock = new java.lang.Boolean("false");

	private Channel objectChannel = null;

	protected boolean runDataCollection = false;

	protected Vector dataCollectionReasons = new Vector();

	/**
	 * Creates a new discrete time step engine with the specified seed base and
	 * ChannelManager.
	 * 
	 * @param seedBase
	 *            long to be used as a base for SimulationEntities' random
	 *            number generators.
	 * @param cm
	 *            The channelManager to create channels with.
	 */
	public DiscreteTimeStepEngine(long seedBase, ChannelManager cm) {
		super(seedBase, cm);
	}

	/**
	 * Consumes a product. A TimeStepModificationCondition changes the time
	 * step; a TriggerDataCollectionProduct schedules a data collection at the
	 * end of the next time step. All products are then passed on to the
	 * superclass.
	 * 
	 * @param product
	 *            Product that has been produced and appropriate objects need to
	 *            be notified.
	 **/
	public void consume(Product product) {
		if (product instanceof TimeStepModificationCondition) {
			timeStep = ((TimeStepModificationCondition) product)
					.getNewTimeStep();
		} else if (product instanceof TriggerDataCollectionProduct) {
			synchronized (dataCollectionReasons) {
				runDataCollection = true;
				dataCollectionReasons
						.add(((TriggerDataCollectionProduct) product).reason);
			}
		}

		super.consume(product);
	}

	/**
	 * This is required by the PullProducer interface so that upon a pull
	 * request (i.e. produce()), an object producer can supply an object satisfy
	 * the pull request parameters.
	 * 
	 * @param parameters
	 *            Parameter request object that details the product being
	 *            requested.
	 * @return The instance of a product that satisfies the specified parameters.
	 * @exception NoProductException
	 *                This exception is thrown if a product that satisfies the
	 *                parameters could not be returned due to some error.
	 **/
	public Product produce(Parameters parameters) throws NoProductException {
		if (parameters instanceof TimeParameters) {
			return new TimeProduct(this, currentDate, elapsedTime, timeStep);
		} else {
			throw new NoProductException("Unknown Parameters.", parameters);
		}
	}

	/**
	 * Handles the end condition when fired.
	 * 
	 * @param ec The end condition which travelled through the channel.
	 */
	protected void handleEndCondition(EndCondition ec) {
		//notify gui associated with this engine that the end happened
		//and the reason for it
		synchronized(GRAPHICS_LOCK) {
			if (discreteTimeStepEngineGraphic != null) {
				discreteTimeStepEngineGraphic.endConditionHappened(ec.getReason());
			}
		}
		super.handleEndCondition(ec);
	}
	
	/**
	 * Handles the false start condition when fired.
	 * @param fsc The false start condition which travelled through the channel.
	 */
	protected void handleFalseStart(FalseStartCondition fsc) {
		synchronized(GRAPHICS_LOCK) {
			if (discreteTimeStepEngineGraphic != null) {
				discreteTimeStepEngineGraphic.falseStartHappened(fsc.getReason());
			}
		}
		super.handleFalseStart(fsc);
	}
	
	/**
	 * Initializes this engine with the given DateTime, Time and
	 * SimulationEntityIdentifiers.
	 * 
	 * @param startDate
	 *            Initial start date of simulation.
	 * @param timeStep
	 *            Initial time step of simulation.
	 * @param simulationEntityIdentifiers
	 *            The simulation entities which will be engine controls.
	 **/
	public void initialize(DateTime startDate, Time timeStep,
			Collection simulationEntityIdentifiers) {
		super.initialize(startDate, simulationEntityIdentifiers);
		this.timeStep = timeStep;

		// Since nothing is running, set status to paused.
		paused = true;

		try {
			channelManager.getChannel("TimeStepModificationConditionChannel")
					.registerPushConsumer(this);
			channelManager.getChannel("TimeChannel").registerPullProducer(this);
			objectChannel = channelManager.getChannel("UpdateChannel");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.engine")
					.log(Level.SEVERE,
							"Exception occurred while initializing DSTE update channel.",
							e);
		}

		runThread = new EngineUpdateThread();
		keepRunThreadAlive = true;

		initializeNewSimulationEntityIdentifiers();

		try {
			dataCollectionReasons.add("SIMULATION_INITIALIZE");
			dataCollectionChannel.push(new RunDataCollectionProduct(this,
					dataCollectionReasons));
			dataCollectionReasons.clear();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.engine")
					.log(Level.SEVERE,
							"Exception occurred while initializing DSTE data collection channel",
							e);
		}

		runThread.start();
	}

	/**
	 * Thread used in background which will continuously call doNextTimeStep()
	 * until the simulation entities are done.
	 **/
	protected class EngineUpdateThread extends Thread {
		/**
		 * Creates a new EngineUpdateThread object.
		 **/
		public EngineUpdateThread() {
			super("Sim.EngineUpdateThread");
		}

		/** Starts the engine in the background **/
		public void run() {
			try {
				while (keepRunThreadAlive) {
					if (paused == false) {
						doNextTimeStep();
						Thread.yield();
					} else {
						synchronized (DiscreteTimeStepEngine.this) {
							if (!paused) {
								continue; // resumed meanwhile
							}
							synchronized (done) {
								doneFlag = true;
								done.notifyAll();
							}
							try {
								if (keepRunThreadAlive) {
									DiscreteTimeStepEngine.this.wait();
								}
							} catch (java.lang.InterruptedException ie) {
								keepRunThreadAlive = false;
							}
						}
					}
				}
			} catch (Exception e) {
				System.out.println("Error: " + e.getMessage());
				e.printStackTrace();
				Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.engine")
						.log(Level.SEVERE, "Exception caught.", e);
			} finally {
				synchronized (done) {
					doneFlag = true;
					done.notify();
				}
			}
		}
	}

	/**
	 * Pause the simulation if it's ever running.
	 **/
	public void pause() {
		paused = true;
		System.gc();
		Thread.yield();
	}

	/**
	 * Resume the simulation, restarting the background thread if it is no
	 * longer alive.
	 **/
	public synchronized void resume() {
		synchronized (done) {
			doneFlag = false; // the last pause must not answer the next waitFor
		}
		paused = false;
		if (!runThread.isAlive()) {
			keepRunThreadAlive = true;
			runThread = new EngineUpdateThread();
			runThread.start();
		} else
			notify();
	}

	/** Calls doNextTimeStep() in a thread. **/
	public void step() {
		if (paused == true) {
			new java.lang.Thread() {
				/** Performs the actual step in the simulation. **/
				public void run() {
					doNextTimeStep();
				}
			}.start();
			Thread.yield();
		}
	}

	/**
	 * End this engine and the simulation. A final data collection is
	 * triggered. If the background system property of this engine is true,
	 * finish() is called; otherwise (the default) the engine is just paused
	 * so the GUI can still be used.
	 * 
	 * @see #finish
	 **/
	public void end() {
		status = 2;

		try {
			dataCollectionChannel.push(new TriggerDataCollectionProduct(this,
					"SIMULATION_ENDING"));
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.engine")
					.log(Level.SEVERE,
							"Exception occurred while ending the simulation.",
							e);
		}

		if (java.lang.Boolean.getBoolean("jlib.simulation.engine.inBackground"))
			finish();
		else if (paused == false)
			pause();
	}

	/**
	 * Tell the background thread to finish so it will not do anymore cycles,
	 * and wait for it to exit unless called from that thread.
	 **/
	public void finish() {
		synchronized (this) {
			keepRunThreadAlive = false;
			notifyAll();
		}
		Thread.yield();

		if ((runThread != null) && (runThread != Thread.currentThread())
				&& (runThread.isAlive())) {
			try {
				runThread.join();
			} catch (java.lang.InterruptedException ie) {
				;
			}

			if (runThread.isAlive()) {
				try {
					runThread.join();
				} catch (java.lang.InterruptedException ie) {
					;
				}
			}
		}
	}

	/**
	 * Kill the engine and simulation by calling finish(), but tell the
	 * simulation entities that they need to stop too.
	 * 
	 * @see #finish
	 **/
	public void kill() {
		status = 3;
		exitWithoutFinishingCurrentTimeStep = true;
		finish();
		sendKillToSimulationEntities();
		
		//notify gui that we are dead
		synchronized(GRAPHICS_LOCK)	 {
			if (discreteTimeStepEngineGraphic != null) {
				discreteTimeStepEngineGraphic.killHappened();
			}
		}
	}

	/**
	 * Wait for this Engine to finish or if it should happen, continue
	 * immediately. This Engine's thread must be started first.
	 * 
	 * @return Status The integer representing the status:
	 *         -1. Thread was already dead, no time stepping occurred (UNKNOWN)
	 *         2. Engine was ended (END) 3. Engine was killed (KILL).
	 **/
	public int waitFor() {
		// Since we don't time out, return a waitForStatus with a wait of
		// infinite.
		return waitFor(java.lang.Long.MAX_VALUE);
	}

	/**
	 * Wait for this Engine to finish or if it should happen, continue
	 * immediately. This Engine's thread must be started first.
	 * 
	 * @param timeout
	 *            must be >= 0. Set to infinite if less than zero.
	 * @return Status The integer representing the status:
	 *         -1. Thread was already dead, no time stepping occurred (UNKNOWN)
	 *         or Engine waited for the timeout.
	 *         2. Engine was ended (END) 3. Engine was killed (KILL).
	 **/
	public int waitFor(long timeout) {
		// If the thread is already dead, we don't spend time waiting.
		if (!runThread.isAlive()) {
			return -1;
		}

		if (timeout < 0) {
			timeout = java.lang.Long.MAX_VALUE;
		}

		synchronized (done) {
			if (doneFlag) {
				doneFlag = false;
				return status;
			}
			try {
				long startTime = System.currentTimeMillis();
				done.wait(timeout);
				doneFlag = false;
				long endTime = System.currentTimeMillis();
				// Did it time out?
				if ((endTime - startTime) >= timeout)
					return -1;
			} catch (java.lang.InterruptedException ie) {
				ie.printStackTrace();
				Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.engine")
						.log(Level.SEVERE,
								"InterruptedException occurred while waiting for engine to stop or timeout",
								ie);
				return -1;
			}
		}
		return status;
	}

	/**
	 * The simulation entities are updated, this is called asynchronously from
	 * the background thread if in the background. The order of the
	 * simulationEntityIdentifiers in the data member is the order in which the
	 * SimulationEntities will be updated.
	 **/
	public void doNextTimeStep() {
		// Only let one thread at a time into the time step code.
		synchronized (timeStepLock) {
			edu.renmefen.jlib.math.Time currentTimeStep = timeStep;
			elapsedTime = elapsedTime.plus(currentTimeStep);
			currentDate = currentDate.plus(currentTimeStep);

			initializeNewSimulationEntityIdentifiers();

			java.util.Collection entities = getSimulationEntityIdentifiersCopy();
			int size = entities.size();
			SimulationEntityIdentifier[] list = new SimulationEntityIdentifier[size];
			entities.toArray(list);

			for (int i = 0; i < size; i++) {
				try {
					objectChannel.push(new UpdateProduct(this, list[i],
							currentTimeStep, elapsedTime, currentDate));
				} catch (ChannelException ce) {
					ce.printStackTrace();
					Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.engine")
							.log(Level.SEVERE,
									"ChannelException occurred while performing next timestep.",
									ce);
				} catch (java.io.IOException io) {
					io.printStackTrace();
				}

				if (exitWithoutFinishingCurrentTimeStep)
					return;
			}

			if (runDataCollection == true && status != 3) {
				Vector reasons;
				synchronized (dataCollectionReasons) {
					reasons = new Vector(dataCollectionReasons);
					runDataCollection = false;
					dataCollectionReasons.clear();
				}
				try {
					dataCollectionChannel.push(new RunDataCollectionProduct(
							this, reasons));
				} catch (Exception e) {
					e.printStackTrace();
					Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.engine")
							.log(Level.SEVERE,
									"Exception occurred while pushing data collection products.",
									e);
				}
			}

			uninitializeDeletedSimulationEntityIdentifiers();
		}
		
		//update graphics
		synchronized(GRAPHICS_LOCK) {
			if (discreteTimeStepEngineGraphic != null) {
				discreteTimeStepEngineGraphic.nextTimeStepDone (currentDate, elapsedTime);
			}
		}
	}

	/**
	 * Tells all the simulation entities to die. This holds the time step lock
	 * while doing so.
	 **/
	protected void sendKillToSimulationEntities() {
		// Only let one thread at a time into the time step code.
		synchronized (timeStepLock) {
			initializeNewSimulationEntityIdentifiers();

			java.util.Collection entities = getSimulationEntityIdentifiersCopy();
			deletedSimulationEntityIdentifiers.addAll(simulationEntityIdentifiers);
			java.util.Iterator iterator = entities.iterator();
			SimulationEntityIdentifier simEntID = null;
			while (iterator.hasNext()) {
				simEntID = (SimulationEntityIdentifier) iterator.next();
				try {
					objectChannel.push(new KillProduct(this, simEntID));
				} catch (ChannelException ce) {
					ce.printStackTrace();
					Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.engine")
							.log(Level.SEVERE,
									"ChannelException occurred while killing entities.",
									ce);
				} catch (java.io.IOException io) {
					io.printStackTrace();
					Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.engine")
							.log(Level.SEVERE,
									"IOException occurred while killing entities.",
									io);
				}
			}
			uninitializeDeletedSimulationEntityIdentifiers();
		}
	}

	/**
	 * Sets the DiscreteTimeStepEngineGraphic for this engine.
	 * @param g The new graphics to be associated with this object.
	 */
	protected void setDiscreteTimeStepEngineGraphic(
			DiscreteTimeStepEngineGraphic g) {
		synchronized (GRAPHICS_LOCK) {
			discreteTimeStepEngineGraphic = g;
		}
	}

	/**
	 * Returns the canonical host name of this machine, or "localhost" if it
	 * cannot be determined.
	 * 
	 * @return The hostname of this node.
	 **/
	private String getHostName() {
		String hostname = "localhost";
		try {
			hostname = java.net.InetAddress.getLocalHost()
					.getCanonicalHostName();
		} catch (java.lang.Exception hostException) {
			;
		}
		return hostname;
	}

	/**
	 * Engines cannot be cloned.
	 * 
	 * @return Object
	 **/
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * @return java.lang.String
	 **/
	public String toString() {
		StringBuffer newString = new StringBuffer();
		newString.append(super.toString());
		newString.append("DTSEngine");
		return newString.toString();
	}
	
}
