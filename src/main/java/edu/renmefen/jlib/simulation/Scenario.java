package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.communication.UnknownChannelException;
import edu.renmefen.jlib.simulation.framework.log.SimulationLogger;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * A Scenario represents a rigorous description of a Simulation.  It
 * keeps track of all the parameters and has methods to create new
 * Simulation instances representing the Scenario.
 *
 * By default it is assumed that there is at least one Simulation running.  Note that there is a
 * little more that you need to do with regard to the Logger if that is no longer going to
 * be true.
 *
 * As always, this is not "finished".
 *
 */
public abstract class Scenario extends Object {
	/**
	 * The constant name for the UPDATE_CHANNEL
	 */
	public static final String UPDATE_CHANNEL = "UpdateChannel";

	/**
	 * The constant name for the INITIALIZATION_CHANNEL
	 */
	public static final String INITIALIZATION_CHANNEL = "InitializationChannel";

	/**
	 * The constant name for the END_CONDITION_CHANNEL
	 */
	public static final String END_CONDITION_CHANNEL = "EndConditonChannel";

	/**
	 * The constant name for the FALSE_START_CONDITION_CHANNEL
	 */
	public static final String FALSE_START_CONDITION_CHANNEL = "FalseStartChannel";

	/**
	 * The constant name for the TIME_STEP_MODIFICATION_CONDITION_CHANNEL
	 */
	public static final String TIME_STEP_MODIFICATION_CONDITION_CHANNEL = "TimeStepModificationConditionChannel";

	/**
	 * The constant name for the TIME_CHANNEL
	 */
	public static final String TIME_CHANNEL = "TimeChannel";

	/**
	 * The constant name for the SIMULATION_ENTITY_CHANNEL
	 */
	public static final String SIMULATION_ENTITY_CHANNEL = "SimulationEntityChannel";

	/**
	 * The constant name for the DATA_COLLECTION_CHANNEL
	 */
	public static final String DATA_COLLECTION_CHANNEL = "DataCollectionChannel";

	/**
	 * The default start date.
	 */
	public static final DateTime DEFAULT_START_TIME = new DateTime(Time.ZERO);

	/**
	 * The SimulationEntityIdentifiers of the SimulationEntities added to the
	 * Scenario.  Whenever a SimulationEntity is added to the Scenario its
	 * SimulationEntityIdentifier should be added to this collection.
	 *
	 */
    protected Collection simulationEntities = null;

    /**
     * The Logger for this Scenario;
     */
    private SimulationLogger logger = null;


	/**
	 * The ScenarioConfiguration used to specify the parameters.
	 */
	protected ScenarioConfiguration scenarioConfiguration;

	private String name = null;

	/**
	 * Constructor.
	 *
	 * @param scenarioConfiguration
	 */
	public Scenario(ScenarioConfiguration scenarioConfiguration) {
		this(scenarioConfiguration, null);
	}

	/**
	 * Constructor.
	 *
	 * @param scenarioConfiguration
	 * @param name
	 */
	public Scenario(ScenarioConfiguration scenarioConfiguration, String name) {
		this.scenarioConfiguration = scenarioConfiguration;
		this.name = name;
	}

	/**
	 * Initialize all of the things that are only initialized once.  This
	 * includes the SimulationsLogger (single threaded, hopefully, grr) and by
	 * default the simulationEntities.
	 *
	 * @param logger
	 */
	public void initializeOnce (SimulationLogger logger) {
	    this.logger = logger;
		simulationEntities = Collections.synchronizedSet(new HashSet());
	}
	
	/**
	 * Returns the Logger for this Scenario.
	 * @return the Logger for this Scenario.
	 */
	public SimulationLogger getLogger () {
	    return logger;
	}

	/**
     * Initializes channels and data collection.  Called by the default route to startSimulation(),
     * but must be called by the user specifically if you use startPausedSimulation()
     * @param channelManager
     */
    public void initializePerSimulationRun (ChannelManager channelManager) {
    	simulationEntities.clear();
    	SimulationEntityIdentifier.clearHashNames();

        try {
            // create all simulation channels
            channelManager.getChannel(UPDATE_CHANNEL,true);
            channelManager.getChannel(INITIALIZATION_CHANNEL,true);
            channelManager.getChannel(END_CONDITION_CHANNEL,true);
            channelManager.getChannel(DATA_COLLECTION_CHANNEL,true);
            channelManager.getChannel(SIMULATION_ENTITY_CHANNEL,true);
            channelManager.getChannel(TIME_CHANNEL,true);
            channelManager.getChannel(FALSE_START_CONDITION_CHANNEL,true);
            channelManager.getChannel(TIME_STEP_MODIFICATION_CONDITION_CHANNEL,true);
        } catch ( UnknownChannelException uce ) {
            uce.printStackTrace();
            System.exit(-1);
        } catch ( IOException ioe ) {
            System.out.println(" IOException creating Simulation Channels!");
            ioe.printStackTrace();
            System.exit(-1);
        }

        registerSimulationEntityCreator();

        initializeDataCollector(channelManager);

    }

    /**
     * Creates and registers a DataCollector on the DataCollectionChannel.
     * The DataCollector will observe and log to your Logger any calls
     * to collect data
     * @param channelManager
     */
    public void initializeDataCollector (ChannelManager channelManager) {
        // create the DataCollector
    	new DataCollector(channelManager, getLogger());
        // the DataCollector registers itself on the DataCollectionChannel from within its constructor
    }

    /**
     * An abstract method which must be defined to register a SimulationEntityProducer on the SimulationEntityChannel
     *
     */
    protected abstract void registerSimulationEntityCreator();


    /**
     * Adds the SimulationEntityIdentifier to an internal list.
     * @param simulationEntityID
     */
    public synchronized void addSimulationEntityIdentifier(SimulationEntityIdentifier simulationEntityID ) {
        simulationEntities.add(simulationEntityID);
    }

    /**
     * Returns a clone of simulationEntities.
     * @return a clone of simulationEntities.
     */
    public Collection getSimulationEntities (){
        synchronized (simulationEntities) {
            return new HashSet(simulationEntities);
        }
    }

    /**
	 * Returns the ScenarioConfiguration used to configure the Scenario.
	 * @return
	 */
	public ScenarioConfiguration getScenarioConfiguration() {
		return scenarioConfiguration;
	}

	/**
	 * The start date.
	 *
	 * @return
	 */
	public DateTime getStartDate() {
		return scenarioConfiguration.getStartDate();
	}

	/**
     * The Scenario name.
     * @return
     */
    public String getName() {
        if (name != null) {
            return name;
        } else {
            return scenarioConfiguration.getName();
        }
    }

    /**
     * Returns a String describing the Scenario.
     * @return a String describing the Scenario.
     */
    public String getDescription() {
        return scenarioConfiguration.provideScenarioConfigurationDescription();
    }

    /**
     * Creates a new (clone) Simulation for this Scenario.
     *
     * @return the simulation we just created
     */
    public abstract Simulation createNewSimulation ();

    /**
     * Return a String form of the Scenario.
     */
    public String toString() {
        if (name != null) {
            return name;
        } else {
            return scenarioConfiguration.getName();
        }
    }

}
