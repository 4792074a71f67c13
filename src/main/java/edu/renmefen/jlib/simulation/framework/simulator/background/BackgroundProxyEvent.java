/*
 * Event describing a proxy or seedbase milestone as a type code, a seedbase and a millisecond
 * timestamp. Its source is the proxy that fired it.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import java.util.EventObject;

public class BackgroundProxyEvent extends EventObject
{
    /**
     * Type codes 0 to 2 concern the proxy as a whole, and codes 3 to 7 concern a single seedbase.
     */
    public final static int PROXY_FAILED = 0;
    public final static int PROXY_STARTED = 1;
    public final static int PROXY_ENDED = 2;
    public final static int SEEDBASE_STARTED = 3;
    public final static int SEEDBASE_COMPLETED = 4;
    public final static int SEEDBASE_FAILED = 5;
    public final static int SEEDBASE_FALSE_START = 6;
    public final static int SEEDBASE_INCOMPLETE = 7;

    private int myType;
    private long mySeedbase;
    private long myTime;

    /**
     * Used for the seedbase types, so the seedbase is real.
     */
    public BackgroundProxyEvent (Object source, int type, long seedbase, long time)
    {
        super (source);
        myType = type;
        mySeedbase = seedbase;
        myTime = time;
    }

    public BackgroundProxyEvent (Object source, int type, long time)
    {
        super (source);
        myType = type;
        // Proxy-level events carry Integer.MAX_VALUE, which is 2147483647 once widened to long, in
        // place of a seedbase.
        mySeedbase = Integer.MAX_VALUE;
        myTime = time;
    }

    public int getType()
    {
        return (myType);
    }

    public long getSeedbase()
    {
        return (mySeedbase);
    }

    public long getTime()
    {
        return (myTime);
    }
}
