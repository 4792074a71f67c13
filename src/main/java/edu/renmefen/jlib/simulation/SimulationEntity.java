package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.framework.communication.Channel;
import edu.renmefen.jlib.simulation.framework.communication.ChannelException;
import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.communication.NoProductException;
import edu.renmefen.jlib.simulation.framework.communication.Parameters;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.consumer.PushConsumer;
import edu.renmefen.jlib.simulation.framework.communication.producer.PingProduct;
import edu.renmefen.jlib.simulation.framework.communication.producer.PullProducer;
import edu.renmefen.jlib.simulation.framework.condition.EndCondition;
import edu.renmefen.jlib.simulation.framework.condition.FalseStartCondition;
import edu.renmefen.jlib.simulation.framework.parameters.DataCollectionParameters;
import edu.renmefen.jlib.simulation.framework.parameters.TimeParameters;
import edu.renmefen.jlib.simulation.framework.product.DataCollectionProduct;
import edu.renmefen.jlib.simulation.framework.product.InitializationProduct;
import edu.renmefen.jlib.simulation.framework.product.KillProduct;
import edu.renmefen.jlib.simulation.framework.product.TimeProduct;
import edu.renmefen.jlib.simulation.framework.product.TriggerDataCollectionProduct;
import edu.renmefen.jlib.simulation.framework.product.UninitializationProduct;
import edu.renmefen.jlib.simulation.framework.product.UpdateProduct;

/**
* Simulation entities represent entities within the simulation.
* Simulation entities have certain key behaviors within the simulation.
* <ul>
*   <li>Simulation entities are updated periodically during simulation at their <code>update</code> function.</li>
*   <li>Simulation entities produce data during their data collection time.</li>
*   <li>Simulation entities can create additional simulation entites during their update.</li>
*   <li>Simulation entities are <i>pull producers</i> (@see PullProducer) of information so other simulation entities
*       may obtain information from them for use in their calculations.</li>
* </ul>
*/
public abstract class SimulationEntity implements PushConsumer, PullProducer {
    protected SimulationEntity(String hashName, ChannelManager channelManager) {
        this.channelManager = channelManager;

        id = new SimulationEntityIdentifier(hashName, this, getUpdatePriority());
        try {
            channelManager.getChannel("InitializationChannel").registerPushConsumer(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the update priority of this entity. UpdateEngines should use this
     * update priority in order to run updates in a defined order.
     */
    public abstract int getUpdatePriority();

    /**
     * Simulation entities should override this method to do a single update.
     * This method is called when an UpdateProduct addressed to this entity
     * is consumed.
     */
    public abstract void update();

    /**
     * This gets called when DataCollectionParameters are given to the SimulationEntity.
     * Sub-classes of SimulationEntity may override this function so that the entity
     * can take part in data collection.<br>
     * <br>
     * The SimulationEntity should create and return a DataCollectionProduct
     * if that entity wants to participate in the data collection. The default
     * returns null.
     */
    protected DataCollectionProduct doDataCollection(String[] reasons) {
        return null;
    }

    /**
     * This is a call-back function for SimulationEntities to use internally.  At some point in the
     * code, a SimulationEntity will see the need to collect some data and thus calls
     * triggerDataCollection() with a simple reason.
     */
    protected void triggerDataCollection(String reason) {
        TriggerDataCollectionProduct tdcp = new TriggerDataCollectionProduct(this, reason);
        try {
            //Push it out and have the triggers for data collection get dealt with.
            channelManager.getChannel("DataCollectionChannel").push(tdcp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is a call-back function for SimulationEntities to use internally.  At some point in the
     * code, a SimulationEntity will see a false start of the simulation, it calls
     * triggerFalseStartCondition() with a simple reason.
     */
    protected void triggerFalseStartCondition(String reason) {
        FalseStartCondition fsc = new FalseStartCondition(this, reason);
        try {
            //Push it out and have the trigger for simulation get dealt with.
            channelManager.getChannel("FalseStartChannel").push(fsc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is a call-back function for SimulationEntities to use internally.  At some point in the
     * code, a SimulationEntity will see the need to end the simulation, it calls
     * triggerEndCondition() with a simple reason.
     */
    protected void triggerEndCondition(String reason) {
        EndCondition ec = new EndCondition(this, reason);
        try {
            //Push it out and have the trigger for simulation end get dealt with.
            channelManager.getChannel("EndConditonChannel").push(ec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Low-level access to identifier
    /**
     * Gets this simulation entity's unique identifier within the simulation framework.
     * This identifier contains an underlying unique id that distinguishes this
     * entity from other entities in the simulation.
     */
    public SimulationEntityIdentifier getSimulationEntityIdentifier() {
        return id;
    }

    /**
     * Compares this entity's identifier with the given identifier for equality.
     */
    public boolean equals(SimulationEntityIdentifier id) {
        return this.id.equals(id);
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        try {
            return id.equals(((SimulationEntity) obj).id);
        } catch (ClassCastException cce) {
            return false;
        }
    }

    public Product produce(Parameters parameters) throws NoProductException {
        if (parameters instanceof DataCollectionParameters) {
            return doDataCollection(((DataCollectionParameters) parameters).reasons);
        } else {
            throw new NoProductException("Parameters got to SimulationEntity and no one handled it!", parameters);
        }
    }

    /**
     * Do not touch this unless you know what you are doing.
     * <p>
     * Consumes UpdateProduct and passes that information on through
     * to update().
     * <p>
     * In addition, a number of commands also come through here, including
     * initialization, un-initialization, and kill information.
     */
    public void consume(Product product) {
        if (product instanceof UpdateProduct) {
            //Get this entity up to speed on the relevant times.
            UpdateProduct updateProduct = (UpdateProduct) product;
            if (id.equals(updateProduct.simulationEntityIdentifier)) {
                currentDate = updateProduct.currentDate;
                elapsedTime = updateProduct.elapsedTime;
                deltaTime = updateProduct.deltaTime;
                update();
            }
        } else if (product instanceof InitializationProduct) {
            InitializationProduct ip = (InitializationProduct) product;
            //Only react to the init addressed to this entity.
            if (id.equals(ip.simulationEntityIdentifier)) {
                initialize(ip);
            }
        } else if (product instanceof UninitializationProduct) {
            UninitializationProduct up = (UninitializationProduct) product;
            //Only react to the uninit addressed to this entity.
            if (id.equals(up.simulationEntityIdentifier)) {
                uninitialize(up);
            }
        } else if (product instanceof KillProduct) {
            KillProduct kill = (KillProduct) product;
            if (id.equals(kill.simulationEntityIdentifier)) {
                kill();
            }
        }
    }

    /**
     * Initialization.
     * Registers this entity as pull producer on its own channel, as push
     * consumer on its push channel and as push consumer on the update channel.
     * Sub-classes overriding this should call super.initialize().
     */
    protected void initialize(InitializationProduct ip) {
        try {
            channelManager.getChannel(id.toString(), true).registerPullProducer(this);
            //Push consumers are registered on the entity's push channel.
            channelManager.getChannel(id.toString() + Channel.PUSH, true).registerPushConsumer(this);
            channelManager.getChannel("UpdateChannel").registerPushConsumer(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the registrations done by initialization.
     */
    protected void uninitialize(UninitializationProduct up) {
        try {
            channelManager.getChannel(id.toString()).unregisterPullProducer(this);
            //Push consumers are unregistered on the entity's push channel.
            channelManager.getChannel(id.toString() + Channel.PUSH).unregisterPushConsumer(this);
            channelManager.getChannel("UpdateChannel").unregisterPushConsumer(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameters used to pull times from the simulation time channel.
     */
    private final TimeParameters timeParameters = new TimeParameters();

    /**
     * Gets the current date, from the last update if known, otherwise
     * from the simulation time channel.
     */
    public DateTime getCurrentDate() {
        if (currentDate != null) {
            return currentDate;
        } else {
            try {
                TimeProduct tp = (TimeProduct) channelManager.getChannel("TimeChannel").pull(timeParameters);
                return tp.currentDate;
            } catch (ChannelException ce) {
                ce.printStackTrace();
            } catch (java.io.IOException io) {
                io.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Gets the current elapsed time of the simulation, from the last update
     * if known, otherwise from the simulation time channel.
     */
    public Time getElapsedTime() {
        if (elapsedTime != null) {
            return elapsedTime;
        } else {
            try {
                TimeProduct tp = (TimeProduct) channelManager.getChannel("TimeChannel").pull(timeParameters);
                return tp.elapsedTime;
            } catch (ChannelException ce) {
                ce.printStackTrace();
            } catch (java.io.IOException io) {
                io.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Gets the delta time of the last update
     */
    protected Time getDeltaTime() {
        return deltaTime;
    }

    /**
     * Creates a simulation entity
     */
    protected SimulationEntityIdentifier createSimulationEntity(String hashName, int type) throws ChannelException, java.io.IOException {
        CreateEntityParameters params = new CreateEntityParameters(hashName, getSimulationEntityIdentifier(), type);
        return createSimulationEntity(params);
    }

    /**
     * Creates a simulation entity
     */
    protected SimulationEntityIdentifier createSimulationEntity(CreateEntityParameters parameters) throws ChannelException, java.io.IOException {
        Product product = channelManager.getChannel("SimulationEntityChannel", false).pull(parameters);

        return ((CreateEntityProduct) product).simulationEntityIdentifier;
    }

    /**
     * Deletes a created simulation entity
     */
    protected DeleteEntityProduct deleteSimulationEntity(DeleteEntityParameters parameters) throws ChannelException, java.io.IOException {
        return (DeleteEntityProduct) channelManager.getChannel("SimulationEntityChannel", false).pull(parameters);
    }

    public abstract void kill();

    public PingProduct ping() {
        return new PingProduct(this, "Name: \t" + id.getUserName() + "\nID:\t" + id.toString() + "\ntoString():\t" + toString());
    }

    public String toString() {
        StringBuffer newString = new StringBuffer();

        newString.append(super.toString());

        return newString.toString();
    }

    protected ChannelManager channelManager;

    protected Channel communicationsChannel;

    private SimulationEntityIdentifier id = null;

    protected DateTime currentDate;
    protected Time elapsedTime;
    protected Time deltaTime;
}
