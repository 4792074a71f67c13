/*
 * A simulation entity that, on initialization, first runs the base registrations through
 * super.initialize. It then stores the initialization product's seed base in seedBase, where
 * subclasses can read it once initialization has run.
 */
package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.product.InitializationProduct;

public abstract class SimulationObject extends SimulationEntity {
    protected SimulationObject(String hashName, ChannelManager channelManager) {
        super(hashName, channelManager);
    }

    //Mark - Initialization

    protected void initialize(InitializationProduct ip) {
        super.initialize(ip);
        seedBase = ip.initialSeedBase;
    }

    public String toString() {
        StringBuffer newString = new StringBuffer();

        newString.append(super.toString());

        return newString.toString();
    }

    protected long seedBase;
}
