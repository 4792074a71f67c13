package edu.renmefen.jlib.thread;

/** This class implements a ThreadPool Thread.  Runnables can be registered
    using the run method.  When completed, this Executor adds itself back to
    the ThreadPool and the ThreadPool is sent a completion event, or an
    exception event if the work threw.  */
class Executor extends Thread {
    private ThreadPool threadPool = null;
    private Task task;
    private Runnable runnable;
    private int id;

	/** Created a ThreadPool Executor. 
	@param threadPool the thread pool this executor is part of.
	@param id the thread id.
	@param daemon boolean indicating daemon status.
	*/
	public Executor(ThreadPool threadPool, int id, boolean daemon) {		
		super("Executor Thread "+id);
		this.threadPool = threadPool;
		this.id = id;
		setDaemon(daemon);
		start();
		Thread.yield();
	}

	/** Register a runnable.  On completion of the runnable, the ThreadPool
        is notified.
        @param runnable the Runnable to execute on this thread.*/
	public synchronized void run(Runnable runnable) {
	    task = null;
		this.runnable = runnable;
		notifyAll();
	}
	
	
	/** Register a Task.
        @param task the Task to execute on this thread.*/
	public synchronized void executeTask(Task task) {
	    runnable = null;
		this.task = task;
		notifyAll();
	}
	

	/** Called when the thread is started.  Executes registered work until the pool has finished. */
	public void run() {
		while(true) {
			synchronized(this) {
			    while (task == null && runnable == null) {				
				try {
				    wait();
				} catch (InterruptedException ie) {
				    if (threadPool.finish) return;
				}
			    }
			    Object eventObj = null;
			    Exception exception = null;
			    try {
			    if (task != null) {
				eventObj = task;
				task.execute();
			    } else if (runnable != null) {
				eventObj = runnable;
				runnable.run();
			    }
			    } catch (Exception e) {
				exception = e;
			    }
			    task = null;
			    runnable = null;
				threadPool.addExecutor(Executor.this);
				if (exception == null) threadPool.sendEvent(eventObj, TaskEvent.COMPLETE);
				else threadPool.sendEvent(eventObj, exception);
			}
			Thread.yield();
		}
	}
}
