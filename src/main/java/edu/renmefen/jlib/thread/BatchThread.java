package edu.renmefen.jlib.thread;

import java.util.LinkedList;

/** A thread that will execute a series of runnables in the order they were
    registered.  It is not safe for the runnables to interact with each
    others data.  Runnables added to a BatchThread will be executed in the
    order they arrive.  Overriding the execute method will allow more control
    of the execution process, e.g catching exceptions and executing multiple
    Runnables in one invokation of execute.  BatchThread 
    automaticlly handles removing Runnables from its Runnable queue and handles
    the signaling and waiting between adding threads and itself.

    <pre>
    BatchThread batchedAction = new BatchThread("MyBatchThread");
    batchedAction.start();
    batchedAction.addRunnable(new Runnable() {
        public void run() {
            System.out.println("Task 1.");
        }
    });
    batchedAction.addRunnable(new Runnable() {
        public void run() {
            System.out.println("Task 2.");
        }
    });
    batchedAction.finish(); //notify thread no more events to process.
    batchedAction.join(); //wait for finish to complete
    </pre>

    The BatchThread makes sure that no two Runnables are executing at the same
    time.  It uses the wait/notify paradigm to sequentualy execute the
    Runnables in the order they were added.  It is not safe to use this class
    if the Runnables are using each others data.

    After finish() is invoked, the Runnables remaining in the queue are still
    executed; after cancel() they are not.  */
public class BatchThread extends Thread
{
    /** All wait/notify use.  */
    private final Object ALARM = new Object();

        
    /** Indicates that this BatchThread's execute processing is complete or
        cancelled.  */
    private boolean done = false;

    /** Indicates that this BatchThread has been cancelled. */
    private volatile boolean cancelled = false;
    
    /** The Runnables to execute.  */
    private LinkedList runnables = new LinkedList();


    /**  Creates a BatchThread.  Call start() to begin processing.  */
    public BatchThread()
    {
        super();
    }

    /**  Creates a BatchThread.  Call start() to begin processing. 
         @param name the name of the BatchThread.  */
    public BatchThread(String name)
    {
        super(name);
    }

    /** Removes all Runnables that have been added for processing and not yet
        executed.

        @exception IllegalStateException this BatchThread has been shutdown. 
    */
    public void clear()
    {
        synchronized(ALARM)
        {
            if (done) throw new IllegalStateException("This BatchThread has been shutdown.");
            runnables.clear();
            ALARM.notify();
        }
    }
    
    /** Notifies this BatchThread that no more Runnables will be added.  This
        method can be called more than once with no effect.  */
    public void finish()
    {
        synchronized(ALARM)
        {
            done = true;
            ALARM.notify();
        }
    }
    
    /** Notifies this BatchThread that no more Runnables will be added, and it
        is not necessary to process the queue of existing Runnables.  */
    public void cancel()
    {
        synchronized(ALARM)
        {
            done = true;
            cancelled = true;
            ALARM.notify();
        }
    }

    /** Executes a Runnable.
        As Runnables comes off the queue, this method will be called here
        allowing extending classes to catch exceptions thrown, or to collate
        multiple Runnables together.
        
        @param runnable the Runnable to execute.
     */
    protected void execute(Runnable runnable)
    {
        runnable.run();
        Thread.yield();
    }

    /** Adds a Runnables to this BatchThread to be processed in order they
        arrived.  It is not safe for the Runnables to interact with each
        others data.  
        
        @param runnable the Runnable to add.
        @exception IllegalStateException this BatchThread has been shutdown.  */
    public void addRunnable(Runnable runnable)
    {
        synchronized(ALARM)
        {
            if (done) throw new IllegalStateException("This BatchThread has been shutdown.");
            runnables.addLast(runnable);
            ALARM.notify();
        }
    }

    /** This method is invoked when the thread was started. 
        On exit it executes
        any entries that are left in the runnable queue, unless cancelled.   */
    public void run()
    {
        while (!done)
        {
            Runnable runnable = null;
            synchronized(ALARM)
            {
                if (!done && runnables.isEmpty())
                {
                    try
                    {
                        ALARM.wait();
                    }
                    catch (InterruptedException ie)
                    {
                    }
                }

                if (!done && !runnables.isEmpty())
                {
                    runnable = (Runnable) runnables.removeFirst();
                }
            }

            if (runnable != null) execute(runnable);
        }

        // On exit, execute any entries that are left in the runnable
        // queue unless cancelled.
        while (!cancelled && !runnables.isEmpty())
        {
            Runnable runnable = (Runnable) runnables.removeFirst();
            if (runnable != null) execute(runnable);
        }
    }
}
