/*
 * Lets other entities create and delete simulation entities by pulling from
 * "SimulationEntityChannel". The constructor registers the creator there as a pull producer.
 * produce then sends creation parameters to createEntity and deletion parameters to deleteEntity,
 * and rejects any other parameters with NoProductException. Subclasses do the actual creation by
 * overriding createEntity. SimulationEntity.createSimulationEntity casts the pulled result to
 * CreateEntityProduct, so an override must return that type.
 */
package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.simulation.framework.communication.ChannelException;
import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.communication.NoProductException;
import edu.renmefen.jlib.simulation.framework.communication.Parameters;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.PullProducer;

public abstract class SimulationEntityCreator implements PullProducer {
    public SimulationEntityCreator(ChannelManager channelManager) {
        this.channelManager = channelManager;

        // Registration failures are only printed, so the creator is still built but then never
        // answers a pull.
        try {
            channelManager.getChannel("SimulationEntityChannel").registerPullProducer(this);
        } catch (ChannelException ce) {
            ce.printStackTrace();
        } catch (java.io.IOException io) {
            io.printStackTrace();
        }
    }

    /**
     * Creates and returns a SimulationEntity for the given parameters.
     * Sub-classes override this; the default rejects the type as unknown.
     */
    protected Product createEntity(CreateEntityParameters cep) throws NoProductException {
        // The default logs the unknown type and throws, so the entity asking for creation gets
        // NoProductException through its pull.
        System.err.println("SimulationEntityCreator:: UNKNOWN CREATION TYPE: " + cep.type);
        throw new NoProductException("Unable to create unknown entity type " + cep.type, cep);
    }

    /**
     * Builds a DeleteEntityProduct that carries the requested identifier back to the caller;
     * nothing else changes here.
     */
    protected Product deleteEntity(DeleteEntityParameters dep) {
        return new DeleteEntityProduct(this, dep.simulationEntityIdentifier);
    }

    public Product produce(Parameters parameters) throws NoProductException {
        if (parameters instanceof CreateEntityParameters) {
            return createEntity((CreateEntityParameters) parameters);
        } else if (parameters instanceof DeleteEntityParameters) {
            return deleteEntity((DeleteEntityParameters) parameters);
        } else {
            throw new NoProductException("SimulationEntityCreator:: Unknown type of parameters.", parameters);
        }
    }

    /**
     * Returns this same instance, so every "copy" is the one creator registered on the channel.
     */
    public java.lang.Object clone() {
        return this;
    }

    public String toString() {
        StringBuffer newString = new StringBuffer();

        newString.append(super.toString());
        newString.append("SimulationEntityCreator");

        return newString.toString();
    }

    protected ChannelManager channelManager;
}
