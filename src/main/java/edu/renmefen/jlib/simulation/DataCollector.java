package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.log.Loggable;
import edu.renmefen.jlib.simulation.framework.communication.ChannelException;
import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.communication.NoProducerException;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.consumer.PushConsumer;
import edu.renmefen.jlib.simulation.framework.log.SimulationLogger;
import edu.renmefen.jlib.simulation.framework.parameters.DataCollectionParameters;
import edu.renmefen.jlib.simulation.framework.parameters.TimeParameters;
import edu.renmefen.jlib.simulation.framework.product.RunDataCollectionProduct;
import edu.renmefen.jlib.simulation.framework.product.TimeProduct;

import java.io.IOException;

/**
 * A DataCollector is a PushConsumer registered on the DataCollectionChannel.
 * It receives RunDataCollectionProducts and goes and PULLS DataCollectionParameters
 * in response.
 *
 * If a User wants to use a different means of DataCollection than the simple
 * logging approach provided one of these is a must.  Of course, you
 * might want to do data collection from more than one source, some of which are
 * more automatic that the production/consumption model of the channel.  In this
 * case, it would be ok to do so, but keep in mind that once you take data from
 * the other source you'll need to pass it on to the DataCollector if you want
 * it written out.
 */
public class DataCollector extends Object implements PushConsumer {

    protected TimeParameters timeParameters = new TimeParameters();
    
    /**
     * A reference to the ChannelManager we'll be using.
     */
    protected ChannelManager channelManager;

    private SimulationLogger out;
    
    /**
     * Constructor
     * @param channelManager
     */
    public DataCollector(ChannelManager channelManager,SimulationLogger logger) {
        super();
        this.channelManager = channelManager;
        this.out = logger;
        try {
            this.channelManager.getChannel(Scenario.DATA_COLLECTION_CHANNEL).registerPushConsumer(this);
        } catch ( ChannelException ce) {
            ce.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    /**
     * Recieves a RunDataCollectionProduct and PULLS DataCollectionParameters on
     * the DataCollectionChannel.  For all that represents the data generated
     * by these PULLs, *IF* it is Loggable it will be written to the logger.
     * @param product
     */
    public void consume(Product product) {
        if (product instanceof RunDataCollectionProduct) {
            RunDataCollectionProduct rdcp = (RunDataCollectionProduct) product;
            TimeProduct tp = getTimeProduct();
            if (tp == null) return;
            out.openTimestep(tp.currentDate, tp.elapsedTime, System.currentTimeMillis(),rdcp.getReasons());
            try {
                Product collectedData[] =
                        channelManager.getChannel(Scenario.DATA_COLLECTION_CHANNEL).
                        pullAll(new DataCollectionParameters(rdcp.getReasons()));
                // log it all
               for (int i=0;i<collectedData.length; i++) {
                    if ( collectedData[i] != null ) {
                        try {
                            out.log((Loggable) collectedData[i]);
                        } catch ( ClassCastException cce) {
                            System.err.println("WARNING: DataCollector asked to log a non-Loggable element.");
                            cce.printStackTrace();
                        }
                    }
                }
            }catch (NoProducerException npe) {
               System.err.println("<DataCollector received a RunDataCollectionProduct and tried to pull DataCollectionParameters, but no one in the simulation is registered on the DATA_COLLECTION_CHANNEL to produce DataCollectionProducts.>");
            }catch ( Exception e ) {
                e.printStackTrace();
            }
         out.closeTimestep();
       }
    }

    /**
     * DataCollector's could need to get the TimeProduct and write results with
     * the correct time snapshot.  This does a PULL on the TimeChannel to
     * get the TimeProduct.
     * @return the TimeProduct, or null if the PULL failed
     */
    protected TimeProduct getTimeProduct() {
        try {
            //need to return pulled values
            return (TimeProduct)channelManager.getChannel(Scenario.TIME_CHANNEL).pull(timeParameters);
        } catch (ChannelException ce) {
            ce.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
        }
        return null;
    }

   /**
     * Returns this object rather than a copy.  Beware of channelManager sharing.
     * @return this object.
     */
    public java.lang.Object clone() {
        return this;
    }

    /**
     * Returns rudimentary, rather useless information for now.
     * @return rudimentary, rather useless information for now.
     */
    public String toString() {
       StringBuffer newString = new StringBuffer();
        newString.append(super.toString());
        newString.append("DataCollector");
        return newString.toString();
    }
}
