package edu.renmefen.jlib.event;

import edu.renmefen.jlib.thread.Task;
import edu.renmefen.jlib.thread.ThreadPool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <code>ListenerManager</code> is a simple, in-process event notification implementation.
 * <P>
 * <code>ListenerManager</code> enables the de-coupling of objects being notified, or those
 * <i>listeners</i>, from any objects that may be sending those notifications and both event
 * senders and receivers are only loosely coupled with the <code>ListenerManager</code>.
 * <P>
 * Methods are registered per listener class and notification type, and are invoked
 * reflectively on every listener added for that class.
 */

public class ListenerManager {

    public static final boolean SERIAL = true;

    public static final boolean PARALLEL = false;

    protected boolean synchronization = false;

    private HashMap methodAndListenersMap = new HashMap();

    // The thread pool that executes the requested tasks
    private ThreadPool threadPool;

    /**
     * Constructs the <code>ListenerManager</code> with default size thread pool.
     * To close the ListenerManager you must call the "shutdown()" method on the
     * ListenerManager.
     */

    public ListenerManager() {
        this(1, 5);
    }

    /**
     * Constructs the <code>ListenerManager</code> with a fixed size thread pool.
     * To close the ListenerManager you must call the "shutdown()" method on the
     * ListenerManager.
     *
     * @param size Size of the managing ThreadPool
     */

    public ListenerManager(int size) {
        this(size, size);
    }

    /**
     * Constructs the <code>ListenerManager</code> with a dynamic size thread pool. The
     * thread pool will start at a desired size and then grow to a max size as needed.
     * To close the ListenerManager you must call the "shutdown()" method on the
     * ListenerManager.
     *
     * @param initialSize Initial size of the managing ThreadPool
     * @param maxSize Maximum number of threads bound to the managing ThreadPool
     */

    public ListenerManager(int initialSize, int maxSize) {
        threadPool = new ThreadPool(initialSize, maxSize);
        Thread.yield(); // allow for thread pool to start
    }

    /**
     * Gets the notification execution method
     * @return The notification execution method (serial or parallel)
     */

    public boolean getSynchronization() {
        return this.synchronization;
    }

    /**
     * Sets the notification execution method
     *
     * @param synchronization True means the methods that process incoming
     * notifications are executed serially, false means that the methods that
     * process incoming notifications are executed in a parallel manner.
     * This method also acts as the default notification execution method if
     * the <code>notifyListeners()</code> methods that don't take a synchronization
     * object are used.
     */

    public void setSynchronization(boolean synchronization) {
        this.synchronization = synchronization;
    }

    /**
     * Registers a <code>Method</code> as an listener method for use by
     * <code>notifyListeners()</code> when an object of the passed
     * in notificationType is sent. If a Method already exists for this
     * notifier type, <code>AlreadyBoundException</code> is thrown.
     *
     * @param listenerClass The class the method belongs to. NOTE: registered methods
     * may be from any class, not just classes inheriting from "Listener".
     * @param methodName The name of the method in the listenerClass.
     * @param methodArg Essentially, "methodName" takes this object.
     * @param type The notificationType of this method. The same notificationType
     * can not already be bound for listenerClass.
     *
     * @throws NoSuchMethodException The specified Method can not be found.
     * @throws AlreadyBoundException The notificationType is already bound to a method.
     */

    public void registerMethod(Class listenerClass, String methodName, Class methodArg, Object type)
        throws NoSuchMethodException, AlreadyBoundException {

        this.registerMethod(listenerClass, methodName, new Class[] {methodArg}, type);
    }

    /**
     * Registers a <code>Method</code> as an listener method for use by
     * <code>notifyListeners()</code> when an object of the passed
     * in notificationType is sent. If a Method already exists for this
     * notifier type, <code>AlreadyBoundException</code> is thrown.
     *
     * @param listenerClass The class the method belongs to. NOTE: registered methods
     * may be from any class, not just classes inheriting from "Listener".
     * @param methodName The name of the method in the listenerClass.
     * @param methodArgs Essentially, "methodName" takes these objects. This may be
     * null or an empty Class[].
     * @param type The notificationType of this method. The same notificationType
     * can not already be bound for listenerClass.
     *
     * @throws NoSuchMethodException The specified Method can not be found.
     * @throws AlreadyBoundException The notificationType is already bound to a method.
     */

    public void registerMethod(Class listenerClass, String methodName, Class[] methodArgs, Object type)
        throws NoSuchMethodException, AlreadyBoundException {

        Method method = null;

        try {
            method = listenerClass.getDeclaredMethod(methodName, methodArgs);
        } catch (NoSuchMethodException nsme) {

            // build the complete method name for the exception
            StringBuffer sb = new StringBuffer();
            sb.append(methodName).append("(");

            if (methodArgs != null) {

                for (int i = 0; i < methodArgs.length; i++) {

                    if (i != 0) {
                        sb.append(", ");
                    }

                    sb.append(methodArgs[i]);
                }
            }

            sb.append(")");

            throw new NoSuchMethodException(sb.toString());
        }

        synchronized (this.methodAndListenersMap) {

            Object tmp = this.methodAndListenersMap.get(listenerClass);

            if(tmp == null) {

                Object[] list = new Object[1];

                HashMap map = new HashMap();
                map.put(type, method);

                list[0] = map;
                this.methodAndListenersMap.put(listenerClass, list);

            } else {

                Object[] list = (Object[]) tmp;

                Map map = (Map)list[0];

                if(map.get(type) != null) {
                    throw new AlreadyBoundException("Notification type " + type + " already registered.");
                }

                map.put(type, method);
            }
        }
    }

    /**
     * Removes all "Listeners" from all Listener Registry's
     */

    public void removeAllListeners() {

        synchronized (this.methodAndListenersMap) {

            Iterator classes = methodAndListenersMap.keySet().iterator();

            while(classes.hasNext()) {
                this.removeAllListeners((Class)classes.next());
            }
        }
    }

    /**
     * Removes all "Listeners" from this specified class's Registry
     *
     * @param theClass The class to remove listeners from
     */

    public void removeAllListeners(Class theClass) {

        synchronized (this.methodAndListenersMap) {

            Object[] list = (Object[]) this.methodAndListenersMap.get(theClass);

            if (list != null) {

                Object[] newList = new Object[1];
                newList[0] = list[0];

                this.methodAndListenersMap.put(theClass, newList);
            }
        }
    }

    /**
     * Shuts down the <code>ListenerManager</code>, stops the thread pool.
     */

    public void shutdown() {

        synchronized (this.methodAndListenersMap) {
            this.threadPool.finish();
            this.methodAndListenersMap = null;
        }

        System.gc();
        Thread.yield();
    }

    /**
     * Adds an object to the Listener Registry.
     *
     * @param listener The object being used as a listener, cannot be null.
     * @param theClass The class used to notify specific listeners, matches
     * registry key. Must be a superclass of the listener, else
     * IllegalArgumentException. Cannot be null.
     *
     * @return True if the object was added, false if it is already present.
     * <B>NOTE</B>: The <code>equals()</code> method is used to detect
     * duplicates.
     *
     * @throws IllegalArgumentException The listener is not of the specified
     * class, or no methods are registered for the specified class.
     */

    public boolean addListener(Object listener, Class theClass)
        throws IllegalArgumentException {

        if (!theClass.isAssignableFrom(listener.getClass())) {
            throw new IllegalArgumentException("Object " + listener.getClass() + " " +
                "must implement " + theClass + ".");
        }

        synchronized(this.methodAndListenersMap) {

            Object[] tmp = (Object[])this.methodAndListenersMap.get(theClass);

            if (tmp == null) {
                throw new IllegalArgumentException("ListenerManager does not have any " +
                    "registrations for " + theClass + ".");
            }

            // search from the back of the array for the duplicate object in the array

            for (int i = tmp.length - 1; i > 0; i--) {

                if (tmp[i].equals(listener)) {
                    return false; // object already in registry, false
                }
            }

            // allocate new list
            Object[] list = new Object[tmp.length + 1];

            // copy all of the old data into the new list
            System.arraycopy(tmp, 0, list, 0, tmp.length);

            // set the new interface object in the last spot
            list[list.length - 1] = listener;

            // replace this list in the class's listener registry
            this.methodAndListenersMap.put(theClass, list);

            // return true as the object was added
            return true;
        }
    }

    /**
     * Removes a Listener from the registry for the specified class. Any
     * of the "notifiers" for this class for this listener object are removed.
     *
     * @param listener The object being removed from the listener registry.
     * This may be null.
     * @param theClass The class used to specify the appropriate listener
     * registry. This may be null.
     *
     * @return True if the object was removed or false if it was already removed
     * or was never present. <B>NOTE</B>: The <code>equals()</code> method is
     * used to detect the object equality.
     */

    public boolean removeListener(Object listener, Class theClass) {

        synchronized(methodAndListenersMap) {

            int i;

            Object[] tmp = (Object[]) methodAndListenersMap.get(theClass);

            if (tmp == null) {
                return false;
            }

            // search from the back of the array for the object in the array

            for (i = tmp.length - 1; (i > 0) && !tmp[i].equals(listener); i--) {
            }

            if (i == 0) {
                return false; // object not in registry, fail
            }

            // allocate new list

            Object[] list = new Object[tmp.length - 1];

            // copy all of the old data into the new list, block style

            System.arraycopy(tmp, 0, list, 0, i);
            System.arraycopy(tmp, i + 1, list, i, list.length - i);

            this.methodAndListenersMap.put(theClass, list);

            // return true as the object was removed

            return true;
        }
    }

    /**
     * Notifies all "Listener" type objects that the specified object have been sent.
     *
     * @param theClass The class used to notify specific listeners. Cannot not
     * be null.
     * @param arg The object that is being published to all interested listeners.
     * Can be null.
     * @param type The type of this notification. This cannot be null.
     *
     * @throws NoMethodBoundException No method bound to this notification type or
     * to this class of notification.
     * @throws IllegalArgumentException No methods bound to this class or listener(s).
     */

    public void notifyListeners(Class theClass, Object arg, Object type)
        throws NoMethodBoundException, IllegalArgumentException {

        this.notifyListeners(theClass, new Object[] {arg}, type,
                              this.synchronization, false);
    }

    /**
     * Notifies all "Listener" type objects that the specified objects have been sent.
     *
     * @param theClass The class used to notify specific listeners. Cannot not
     * be null.
     * @param args The array of object that are being published to all interested listeners.
     * Can be null or contain null objects.
     * @param type The type of this notification. This cannot be null.
     *
     * @throws NoMethodBoundException No method bound to this notification type or
     * to this class of notification.
     * @throws IllegalArgumentException No methods bound to this class or listener(s).
     */

    public void notifyListeners(Class theClass, Object[] args, Object type)
        throws  NoMethodBoundException, IllegalArgumentException {

        this.notifyListeners(theClass, args, type, this.synchronization, true);
    }

    /**
     * Notifies all "Listener" type objects that the specified object have been sent.
     * This method allows for the specification of serial or parallel execution of methods
     * that process incoming notifications. If <code>sychronization</code> is false,
     * then methods will be executed by a thread pool always in parallel. If
     * <code>sychronization</code> is true, then methods will be executed in the reverse
     * of the order that the listeners were added to the <code>ListenerManager</code> and they
     * must complete before the next method is executed. Serial execution is effectively
     * single threaded.
     *
     * @param theClass The class used to notify specific listeners. Cannot not
     * be null.
     * @param arg The object that is being published to all interested listeners.
     * Can be null.
     * @param type The type of this notification. This cannot be null.
     * @param synchronization True means the methods that process incoming
     * notifications are executed serially, false means that the methods that
     * process incoming notifications are executed in a parallel manner.
     *
     * @throws NoMethodBoundException No method bound to this notification type or
     * to this class of notification.
     * @throws IllegalArgumentException No methods bound to this class or listener(s).
     */

    public void notifyListeners(Class theClass, Object arg, Object type,
                                boolean synchronization)
        throws NoMethodBoundException, IllegalArgumentException {

        this.notifyListeners(theClass, new Object[] {arg}, type, synchronization, false);
    }

    /**
     * Notifies all "Listener" type objects that the specified objects have been sent.
     * This method allows for the specification of serial or parallel execution of methods
     * that process incoming notifications. If <code>sychronization</code> is false,
     * then methods will be executed by a thread pool always in parallel. If
     * <code>sychronization</code> is true, then methods will be executed in the reverse
     * of the order that the listeners were added to the <code>ListenerManager</code> and they
     * must complete before the next method is executed. Serial execution is effectively
     * single threaded.
     *
     * @param theClass The class used to notify specific listeners. Cannot not
     * be null.
     * @param args The array of objects that is being published to all interested listeners.
     * Can be null.
     * @param type The type of this notification. This cannot be null.
     * @param synchronization True means the methods that process incoming
     * notifications are executed serially, false means that the methods that
     * process incoming notifications are executed in a parallel manner.
     *
     * @throws NoMethodBoundException No method bound to this notification type or
     * to this class of notification.
     * @throws IllegalArgumentException No methods bound to this class or listener(s).
     */

    public void notifyListeners(Class theClass, Object[] args, Object type,
                                boolean synchronization)
        throws NoMethodBoundException, IllegalArgumentException {

        this.notifyListeners(theClass, args, type, synchronization, true);
    }

    // private notify listeners code

    private void notifyListeners(Class theClass, Object[] args, Object type,
                                 boolean synchronization, boolean copy)
        throws NoMethodBoundException, IllegalArgumentException {

        Method method = null;

        Object[] list = null;

        synchronized (this.methodAndListenersMap) {

            list = (Object[]) this.methodAndListenersMap.get(theClass);

            if(list == null) {
                throw new IllegalArgumentException("ListenerManager does not have " +
                    "any registrations for " + theClass + ".");
            } else if (list.length == 1) {
                return;
            }

            method = (Method)((Map)list[0]).get(type);
        }

        if(method == null) {
            throw new NoMethodBoundException("No method bound for notification type " + type + ".");
        }

        // copy so that later changes to the caller's array can not reach the listeners.
        // Really only useful in parallel mode.

        if (copy && (args != null)) {

            Object[] tmp = args;

            args = new Object[tmp.length];
            System.arraycopy(tmp, 0, args, 0, args.length);
        }

        if (synchronization) {
            this.sendSerialEvent(method, args, list);
        } else {
            this.sendParallelEvent(method, args, list);
        }
    }

    // implements serial event notification, newest listener first

    private void sendSerialEvent(Method method, Object[] args, Object[] listeners)
      throws IllegalArgumentException {

        // DON'T SYNC HERE AS THIS WOULD EFFECT NOTIFICATION PROCESSING

        for(int i = listeners.length - 1; i > 0; i--) {

            try {

                method.invoke(listeners[i], args);

            } catch (InvocationTargetException ite) {
                ite.printStackTrace();
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
            }
        }
    }

    // implements parallel event notification, thread pool, scalable

    private void sendParallelEvent(Method method, Object[] args, Object[] listeners) {

        int size = listeners.length;
        ArrayList tasks = new ArrayList(size);

        for(int i = size - 1; i > 0; i--) {
            tasks.add(new MethodTask(method, args, listeners[i]));
        }

        this.threadPool.addTasks(tasks);
    }

    // helper class to process method running in threads

    private class MethodTask implements Task {

        private final Method method;
        private final Object[] args;
        private final Object listener;

        public MethodTask(Method method, Object[] args, Object listener) {
            this.method = method;
            this.args = args;
            this.listener = listener;
        }

        public void execute() {

            try {
                method.invoke(this.listener, this.args);
            } catch (InvocationTargetException ite) {
                ite.printStackTrace();
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
