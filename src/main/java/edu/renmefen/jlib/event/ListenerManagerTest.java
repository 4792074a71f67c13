/*
 * Exercises a ListenerManager from main by binding listener methods to Integer notification types
 * per listener class, adding listener instances, sending notifications with one, several, empty
 * and null arguments, then clearing listeners and sending again. Each bound method in the two
 * nested listener classes sleeps a random time and prints its id, so with the default parallel
 * mode the printed order varies between runs. Methods must be registered before addListener, which
 * rejects a class with no registrations, and shutdown runs in the finally block so the pool stops
 * even when a step throws.
 */
package edu.renmefen.jlib.event;

/**
 * <code>ListenerManagerTest</code> is a test class for the <code>ListenerManager</code>.
 */

public class ListenerManagerTest {

    public static final Integer EVENT1 = new Integer(1);
    public static final Integer EVENT2 = new Integer(2);
    public static final Integer EVENT3 = new Integer(3);
    /**
     * Equal in value to EVENT1, so registering it for TestListenerImpl after EVENT1 would throw
     * AlreadyBoundException, because the type map matches keys by equals.
     */
    public static final Integer EVENT1AGAIN = new Integer(1);
    public static final Integer EVENT4 = new Integer(4);
    public static final Integer EVENT5 = new Integer(5);

    public static void main(String[] args) {

        System.out.println("Event Manager MAIN!");

        ListenerManager lm = null;

        // starts up a fixed 10 thread thread pool

        try {
            // Ten threads both initially and at most; synchronization stays false, so the
            // notifications below run in parallel on this pool.
            lm = new ListenerManager(10);

            lm.registerMethod(TestListenerImpl.class, "method1", TestEvent.class, EVENT1);
            lm.registerMethod(TestListenerImpl.class, "method2", TestEvent.class, EVENT2);
            // Two parameter types select method6, so the EVENT3 notification must pass a TestEvent
            // and a TestEvent2 in that order.
            lm.registerMethod(TestListenerImpl.class, "method6", new Class[] {TestEvent.class, TestEvent2.class}, EVENT3);
            lm.registerMethod(TestListenerImpl.class, "method0", new Class[] {}, EVENT4);
            lm.registerMethod(TestListenerImpl.class, "method01", (Class[])null, EVENT5);

            // EVENT2 is bound again without conflict because each listener class keeps its own
            // type-to-method map.
            lm.registerMethod(TestListenerImpl2.class, "method0", TestEvent.class, EVENT2);

            // Neither listener class overrides equals, so both TestListenerImpl instances are
            // added and the class list holds the method map plus two listeners.
            lm.addListener(new TestListenerImpl(1), TestListenerImpl.class);
            lm.addListener(new TestListenerImpl(2), TestListenerImpl.class);
            lm.addListener(new TestListenerImpl2(3), TestListenerImpl2.class);

            // Tasks are queued newest listener first, ID2 then ID1, but the random sleeps let
            // either print first.
            lm.notifyListeners(TestListenerImpl.class, new TestEvent(), EVENT1);
            lm.notifyListeners(TestListenerImpl2.class, new TestEvent(), EVENT2);
            lm.notifyListeners(TestListenerImpl.class, new Object[] {new TestEvent(), new TestEvent2()}, EVENT3);

            lm.notifyListeners(TestListenerImpl.class, new Object[] {}, EVENT4);
            // A bare null picks the more specific Object[] overload, so args stays null, the copy
            // is skipped and Method.invoke accepts null for a no-argument method.
            lm.notifyListeners(TestListenerImpl.class, null, EVENT4);

            lm.notifyListeners(TestListenerImpl.class, new Object[] {}, EVENT5);
            lm.notifyListeners(TestListenerImpl.class, null, EVENT5);
            lm.notifyListeners(TestListenerImpl.class, null, EVENT5);

            System.out.println("REMOVING LISTENERS!");
            // Only the listeners are dropped; the class keeps its method map and so stays
            // registered.
            lm.removeAllListeners(TestListenerImpl.class);

            System.out.println("SENDING ANOTHER EVENT!");

            // The list now has length one, so these calls return quietly instead of throwing and
            // print nothing.
            lm.notifyListeners(TestListenerImpl.class, null, EVENT4);
            lm.notifyListeners(TestListenerImpl.class, null, EVENT5);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (lm != null) {
                // Guards against a constructor failure, which leaves lm null.
                lm.shutdown();
            }
        }
    }

    static class TestEvent {
    }

    static class TestEvent2 {
    }

    static class TestListenerImpl2 {

        int id = 0;

        public TestListenerImpl2(int id) {
            this.id = id;
        }

        /**
         * The suffix tells this class apart in the output, for example ID3(2).
         */
        public String toString() {
            return "ID" + this.id + "(2)";
        }

        public void method0(TestEvent evnt) {

            try {
                // Math.random is below 1.0, so the sleep is 0 to 999 milliseconds.
                Thread.sleep((int)(Math.random() * 1000));
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            System.out.println(this +  " GOT EVENT0");
        }
    }

    // POJO listener implementation

    static class TestListenerImpl {

        int id = 0;

        public TestListenerImpl(int id) {
            this.id = id;
        }

        public String toString() {
            return "ID" + this.id;
        }

        public void method0() {

            try {
                Thread.sleep((int)(Math.random() * 1000));
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            System.out.println(this + " GOT EVENT0");
        }

        public void method01() {

            try {
                Thread.sleep((int)(Math.random() * 1000));
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            System.out.println(this + " GOT EVENT01");
        }

        public void method1(TestEvent event1) {

            try {
                Thread.sleep((int)(Math.random() * 1000));
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            System.out.println(this + " GOT EVENT1");
        }

        public void method2(TestEvent event2) {

            try {
                Thread.sleep((int)(Math.random() * 1000));
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            System.out.println(this + " GOT EVENT2");
        }

        public void method3(TestEvent event3) {

            try {
                Thread.sleep((int)(Math.random() * 1000));
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            System.out.println(this + " GOT EVENT3");
        }

        public void method4(TestEvent2 event4) {

            try {
                Thread.sleep((int)(Math.random() * 1000));
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            System.out.println(this + " GOT EVENT4");
        }

        public void method5(TestEvent2 event5) {

            try {
                Thread.sleep((int)(Math.random() * 1000));
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            System.out.println(this + " GOT EVENT5");
        }

        /**
         * Reflection requires the argument array to match these two parameters in count and type.
         */
        public void method6(TestEvent te, TestEvent2 event6) {

            try {
                Thread.sleep((int)(Math.random() * 1000));
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            System.out.println(this + " GOT EVENT6");
        }
    }
}
