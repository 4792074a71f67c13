package edu.renmefen.jlib.simulation.framework.simulator.engine;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.simulation.CreateEntityProduct;
import edu.renmefen.jlib.simulation.DeleteEntityProduct;
import edu.renmefen.jlib.simulation.SimulationEntityIdentifier;
import edu.renmefen.jlib.simulation.framework.communication.Channel;
import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.consumer.PushConsumer;
import edu.renmefen.jlib.simulation.framework.communication.producer.PingProduct;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;
import edu.renmefen.jlib.simulation.framework.condition.EndCondition;
import edu.renmefen.jlib.simulation.framework.condition.FalseStartCondition;
import edu.renmefen.jlib.simulation.framework.product.InitializationProduct;
import edu.renmefen.jlib.simulation.framework.product.UninitializationProduct;
import edu.renmefen.jlib.simulation.framework.product.UpdateProduct;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This class represents the base class for all engines. The engines are
 * intended to be non-graphical and producers and consumers of various products.
 */
public abstract class SimulationEngine extends edu.renmefen.jlib.simulation.Object
		implements PushConsumer, Producer {

	/**
	 * Current list of SimulationEntityIdentifiers to be controlled by this
	 * Engine.
	 */
	protected java.util.List simulationEntityIdentifiers = null;

	/**
	 * List of SimulationEntityIdentifiers to be added on the next timestep.
	 **/
	protected java.util.List newSimulationEntityIdentifiers = null;

	/**
	 * List of SimulationEntityIdentifiers to be deleted on the next timestep.
	 **/
	protected java.util.List deletedSimulationEntityIdentifiers = null;

	/**
	 * The date and time that the simulation started, or is set to start. It is
	 * set during the initialize() call.
	 *
	 * @see #initialize
	 **/
	protected DateTime startDate = null;

	/**
	 * The total amount of time that has elapsed since the simulation was
	 * started.
	 **/
	protected edu.renmefen.jlib.math.Time elapsedTime = null;

	/**
	 * The currentDate and time that the simulation has progressed to.
	 **/
	protected DateTime currentDate = null;

	/**
	 * The seed base is a long used to generate random numbers. It should be set
	 * in the constructor.
	 *
	 * @see #SimulationEngine
	 **/
	protected long seedBase = 123;

	/**
	 * The channelManager is a channelManager to be used to create all the
	 * channel I need. It should be set in the constructor.
	 *
	 * @see #SimulationEngine
	 **/
	protected ChannelManager channelManager;

	protected Channel updateChannel = null;

	protected Channel initializationChannel = null;

	protected Channel dataCollectionChannel = null;

	/**
	 * Creates a new SimulationEngine with the given seed base and
	 * ChannelManager. The lists and dates are set up by initialize().
	 *
	 * @param seedBase
	 *            long to be used as a base for SimulationEntities' random
	 *            number generators.
	 * @param channelManager
	 *            The channelManager to create channels with.
	 **/
	protected SimulationEngine(long seedBase, ChannelManager channelManager) {
		this.seedBase = seedBase;
		this.channelManager = channelManager;
	}

	/**
	 * This is required by the PushConsumer interface so that we can consume
	 * objects and provide them the other specified objects.
	 *
	 * @param product
	 *            Product that has been produced and appropriate objects need to
	 *            be notified.
	 */
	public void consume(Product product) {
		if (product instanceof EndCondition) {
			handleEndCondition((EndCondition) product);
		} else if (product instanceof FalseStartCondition) {
			handleFalseStart((FalseStartCondition) product);
		} else if (product instanceof UpdateProduct) {
			System.out.println(" STILL GETTING UPDATE PRODUCT: "
					+ "Shouldnt this be push() now?!?");
		}
		else if (product instanceof CreateEntityProduct) {
			addNewSimulationEntityIdentifier(((CreateEntityProduct) product).simulationEntityIdentifier);
		} else if (product instanceof DeleteEntityProduct) {
			removeDeletedSimulationEntityIdentifier(((DeleteEntityProduct) product).simulationEntityIdentifier);
		}
	}

	/**
	 * Handles the end condition when fired.
	 * 
	 * @param ec The end condition which travelled through the channel.
	 */
	protected void handleEndCondition(EndCondition ec) {
		end();
	}
	
	/**
	 * Handles a false start condition when fired.
	 * @param fsc The false start condition which travelled through the channel.
	 */
	protected void handleFalseStart(FalseStartCondition fsc) {
		kill();
	}
	
	/**
	 * Adds a collection of entity identifiers to the newSimulationEntityIdentifiers
	 * list.
	 *
	 * @param simulationEntityIdentifiers
	 *            Collection of SimulationEntityIdentifiers to be added to the
	 *            list of new simulation entity id's.
	 */
	protected synchronized void addNewSimulationEntityIdentifiers(
			java.util.Collection simulationEntityIdentifiers) {
		newSimulationEntityIdentifiers.addAll(simulationEntityIdentifiers);
	}

	/**
	 * Adds a single entity identifier to the newSimulationEntityIdentifiers
	 * list.
	 *
	 * @param simulationEntityID
	 *            The SimulationEntityIdentifier to be added to the list of new
	 *            simulation entity id's.
	 */
	protected synchronized void addNewSimulationEntityIdentifier(
			SimulationEntityIdentifier simulationEntityID) {
		newSimulationEntityIdentifiers.add(simulationEntityID);
	}

	/**
	 * Adds a single entity identifier to the deletedSimulationEntityIdentifiers
	 * list.
	 *
	 * @param simulationEntityID
	 *            The SimulationEntityIdentifier to be added to the list of new
	 *            deleted entity id's.
	 */
	protected synchronized void removeDeletedSimulationEntityIdentifier(
			SimulationEntityIdentifier simulationEntityID) {
		deletedSimulationEntityIdentifiers.add(simulationEntityID);
	}

	/**
	 * Initialize the entity identifiers which have been added. Each one not
	 * yet controlled is sent an InitializationProduct and added to the main
	 * list, which is then sorted in reverse order.
	 */
	protected synchronized void initializeNewSimulationEntityIdentifiers() {
		boolean simulationEntityIdentifiersListChanged = false;
		while (newSimulationEntityIdentifiers.isEmpty() == false) {
			simulationEntityIdentifiersListChanged = true;
			SimulationEntityIdentifier[] list = null;
			int i;
			synchronized (newSimulationEntityIdentifiers) {
				Collections.sort(newSimulationEntityIdentifiers,
						Collections.reverseOrder());
				list = new SimulationEntityIdentifier[newSimulationEntityIdentifiers
						.size()];
				newSimulationEntityIdentifiers.toArray(list);
				newSimulationEntityIdentifiers.clear();
			}
			for (i = 0; i < list.length; i++) {
				try {
					if (simulationEntityIdentifiers.contains(list[i]) == false) {
						initializationChannel
								.push(new InitializationProduct(this, list[i],
										seedBase, startDate));
						simulationEntityIdentifiers.add(list[i]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (simulationEntityIdentifiersListChanged == true) {
			Collections.sort(simulationEntityIdentifiers,
					Collections.reverseOrder());
		}
	}

	/**
	 * Uninitializes all the entity identifiers which have been deleted. This
	 * pushes an UninitializationProduct for each of them on the
	 * initialization channel and removes them from the main list.
	 */
	protected synchronized void uninitializeDeletedSimulationEntityIdentifiers() {
		while (deletedSimulationEntityIdentifiers.isEmpty() == false) {
			SimulationEntityIdentifier[] list = null;
			int i;
			synchronized (deletedSimulationEntityIdentifiers) {
				list = new SimulationEntityIdentifier[deletedSimulationEntityIdentifiers
						.size()];
				deletedSimulationEntityIdentifiers.toArray(list);
				deletedSimulationEntityIdentifiers.clear();
			}
			for (i = 0; i < list.length; i++) {
				try {
					initializationChannel
							.push(new UninitializationProduct(this, list[i]));
					simulationEntityIdentifiers.remove(list[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Initializes this engine with the given DateTime and
	 * SimulationEntityIdentifier's.
	 *
	 * @param startDate
	 *            The date which the simulation is to start.
	 * @param simulationEntityIdentifiers
	 *            The Collection of SimulationEntityIdentifier's to be
	 *            controlled by this engine.
	 */
	protected void initialize(DateTime startDate,
			java.util.Collection simulationEntityIdentifiers) {

		try {
			updateChannel = channelManager.getChannel("UpdateChannel");
			initializationChannel = channelManager
					.getChannel("InitializationChannel");
			dataCollectionChannel = channelManager
					.getChannel("DataCollectionChannel");
			dataCollectionChannel.registerPushConsumer(this);
			channelManager.getChannel("EndConditonChannel")
					.registerPushConsumer(this);
			channelManager.getChannel("FalseStartChannel").registerPushConsumer(
					this);
			channelManager.getChannel("SimulationEntityChannel")
					.registerPushConsumer(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.startDate = startDate;
		this.elapsedTime = edu.renmefen.jlib.math.Time.ZERO;
		this.currentDate = startDate;

		this.simulationEntityIdentifiers = Collections
				.synchronizedList(new ArrayList());
		newSimulationEntityIdentifiers = Collections
				.synchronizedList(new ArrayList());
		deletedSimulationEntityIdentifiers = Collections
				.synchronizedList(new ArrayList());

		addNewSimulationEntityIdentifiers(simulationEntityIdentifiers);
	}

	/**
	 * Pause the simulation if it's ever running.
	 */
	public abstract void pause();

	/**
	 * Resume the simulation if it's ever running.
	 */
	public abstract void resume();

	/**
	 * End this engine or controls over the simulation by calling finish(), but
	 * still keep all the data. This might be used for post-engine time step
	 * tracking.
	 *
	 * @see #finish
	 */
	public abstract void end();

	/**
	 * Finish this engine or controlling over the simulation by setting up a
	 * flag, but keep running until it's done.
	 */
	public abstract void finish();

	/**
	 * Immediately kill this engine or controlling over the simulation by
	 * calling finish(), but tell the simulation entities that they've been
	 * killed without finishing the current timestep.
	 *
	 * @see #finish
	 */
	public abstract void kill();

	/**
	 * Wait for the simulation to finish or if it should happen, continue
	 * immediately.
	 *
	 * @return Status The integer representing the status: -1. Thread was
	 *         already dead, no time stepping occurred (UNKNOWN) 0. Engine was
	 *         successful in completing the simulation (SUCCESS) 1. Engine
	 *         failed due to an Exception (EXCEPTION) 2. Engine was killed by
	 *         request (END/KILL).
	 */
	public abstract int waitFor();

	/**
	 * Wait for the simulation to finish or if it should happen, continue
	 * immediately.
	 *
	 * @param timeout
	 *            must be >= 0. Set to infinite if less than zero.
	 * @return Status The integer representing the status: -1. Wait for the
	 *         timeout. (UNKNOWN) 0. Engine was successful in completing the
	 *         simulation (SUCCESS) 1. Engine failed due to an Exception
	 *         (EXCEPTION) 2. Engine was killed by request (END/KILL).
	 */
	public abstract int waitFor(long timeout);

	/**
	 * Returns a copy of the simulationEntityIdentifiers. Should be called
	 * internally.
	 *
	 * @return Collection The list of all the simulation entity identifiers
	 *         maintained by this engine.
	 */
	protected java.util.Collection getSimulationEntityIdentifiersCopy() {
		java.util.ArrayList list = null;
		synchronized (simulationEntityIdentifiers) {
			list = new java.util.ArrayList(simulationEntityIdentifiers);
		}
		return list;
	}

	/**
	 * Engines cannot be cloned.
	 *
	 * @return Object
	 */
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * @return edu.renmefen.jlib.simulation.framework.communication.producer.
	 *         PingProduct
	 */
	public PingProduct ping() {
		return new PingProduct(this, "SimulationEngine: " + toString());
	}

	/**
	 * @return java.lang.String
	 */
	public String toString() {
		StringBuffer newString = new StringBuffer();
		newString.append(super.toString());
		newString.append("SimulationEngine");
		return newString.toString();
	}
}
