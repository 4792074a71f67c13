package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.simulation.framework.communication.Channel;
import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;
import edu.renmefen.jlib.simulation.framework.product.TriggerDataCollectionProduct;

/**
 * A DataCollectionTriggerer is a convenience class which manages the
 * little tricky bit of communicating a request for DataCollection
 * to a DataCollector.
 */
public class DataCollectionTriggerer extends Object {

    /**
     * A reference to the ChannelManager we'll be using.
     */
    protected ChannelManager channelManager;

    /**
     * A convenience reference to the Channel we'll be doing all
     * of or communication on.
     */
    protected Channel dataCollectionChannel;

    protected Producer producer;

    /**
     * Constructor (which includes the obtaining of the dataCollectionChannel)
     * @param channelManager
     * @param producer
     */
    public DataCollectionTriggerer(ChannelManager channelManager, Producer producer) {
        this.channelManager = channelManager;
        try {
            this.dataCollectionChannel = this.channelManager.getChannel(Scenario.DATA_COLLECTION_CHANNEL);
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        this.producer = producer;
    }

    /**
     * Triggers data collection.  Creates a TriggerDataCollectionProduct and sends it
     * out on the DataCollectionChannel
     * @param reason
     */
    public void triggerDataCollection(String reason) {
        TriggerDataCollectionProduct tdcp = new TriggerDataCollectionProduct(producer, reason);
        try {
            if ( this.dataCollectionChannel == null ) {
                this.dataCollectionChannel = this.channelManager.getChannel(Scenario.DATA_COLLECTION_CHANNEL);
            }
            this.dataCollectionChannel.push(tdcp);
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a clone of this object.  Beware of channelManager and producer sharing.
     * @return a clone of this object.  Beware of channelManager and producer sharing.
     */
    public java.lang.Object clone() {
        return new DataCollectionTriggerer(channelManager, producer);
    }

    /**
     * Returns rudimentary, somewhat useless information for now.
     * @return rudimentary, somewhat useless information for now.
     */
    public String toString() {
        StringBuffer newString = new StringBuffer();
        newString.append(super.toString());
        newString.append("DataCollectionTriggerer for "+producer);
        return newString.toString();
    }
}
