/*
 * Tests CORBAHelper against a live naming service and against hand-written classes shaped like
 * IDL-generated structs and enums. The first test starts a name server in a child JVM, waits for
 * its port, binds a servant through register and resolves it by name. The other tests check
 * create, copy, equals, hashCode, toString and dumpStruct on nested structs, object sequences, and
 * string and number sequences.
 */
package edu.renmefen.jlib.corba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.ChildJvm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

public class CORBAHelperTest {

    /** The name service's address: the ORB's own settings, else the README's name server start. */
    static final String HOST = System.getProperty("org.omg.CORBA.ORBInitialHost", "localhost");
    /**
     * The child name server and the client ORB both use this port, so setting the property moves
     * both.
     */
    static final String PORT = System.getProperty("org.omg.CORBA.ORBInitialPort", "1050");

    /** An IDL struct {string name; Kind kind; Point center; sequence&lt;Point&gt; corners; double size;}. */
    public static final class Shape {
        public String name;
        public Kind kind;
        public Point center;
        /**
         * The test checks that copying clones each Point in this array, not just the array.
         */
        public Point[] corners;
        public double size;
        public Shape() {}
    }

    public static final class Point {
        public int x;
        public int y;
        public Point() {}
        public Point(int x, int y) { this.x = x; this.y = y; }
    }

    /** An IDL struct {sequence&lt;string&gt; names; sequence&lt;long&gt; counts; long long stamp;}. */
    public static final class Roster {
        public String[] names;
        public int[] counts;
        public long stamp;
        public Roster() {}
    }

    /** An IDL enum Kind {circle, square}, as the IDL compiler maps it. */
    public static final class Kind {
        public static final int _circle = 0;
        /**
         * Ordinal 0 is circle, which create is expected to pick as a new struct's kind.
         */
        public static final Kind circle = new Kind(_circle);
        public static final int _square = 1;
        public static final Kind square = new Kind(_square);
        private final int value;
        private Kind(int value) { this.value = value; }
        public int value() { return value; }
        /**
         * Any value other than 0 maps to square.
         */
        public static Kind from_int(int value) { return value == _circle ? circle : square; }
    }

    @Test
    public void registerBindsAServantThatGetNameServerResolvesBack() throws Exception {
        // TransientNameServer runs in a child JVM on the same port that the client ORB is given
        // below.
        Process nameServer = ChildJvm.start(new File("."),
            "com.sun.corba.ee.impl.naming.cosnaming.TransientNameServer", "-ORBInitialPort", PORT);
        try {
            // Polls up to 200 times at 50 ms, about 10 seconds, until a socket connects. After
            // that the test goes on without any further check.
            for (int i = 0; i < 200; i++) { // until the name server listens
                try {
                    new Socket(HOST, Integer.parseInt(PORT)).close();
                    break;
                } catch (IOException notYet) {
                    Thread.sleep(50);
                }
            }
            ORB orb = ORB.init(new String[] {"-ORBInitialHost", HOST, "-ORBInitialPort", PORT}, null);
            POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            // The POA manager is activated so that calls on the bound reference are served rather
            // than held.
            poa.the_POAManager().activate();
            // The servant names a single repository id, which _is_a on the resolved reference must
            // confirm.
            Servant servant = new Servant() {
                public String[] _all_interfaces(POA p, byte[] id) {
                    return new String[] {"IDL:jlib/Echo:1.0"};
                }
            };

            NamingContextExt names = CORBAHelper.getNameServer(orb);
            CORBAHelper.register(names, poa, servant, names.to_name("echo"));

            org.omg.CORBA.Object found = CORBAHelper.getNameServer(orb).resolve_str("echo");
            assertTrue(found._is_a("IDL:jlib/Echo:1.0"));
            // reference_to_servant shows the name resolves to the very servant that was
            // registered, not just one of the same type.
            assertSame(servant, poa.reference_to_servant(found));
            orb.destroy();
        } finally {
            // Killing the child JVM in finally keeps a failed test from leaving the name server
            // holding the port.
            nameServer.destroy();
        }
    }

    @Test
    public void structHelpersCreateCopyCompareAndDump() {
        // create must fill every field with a non-null default: an empty string, the first enum
        // value, a new nested struct and an empty array.
        Shape shape = (Shape) CORBAHelper.create(Shape.class);
        assertEquals("", shape.name);
        assertSame(Kind.circle, shape.kind);
        assertNotNull(shape.center);
        assertEquals(0, shape.corners.length);

        shape.name = "box";
        shape.kind = Kind.square;
        shape.center.x = 1;
        shape.corners = new Point[] {new Point(0, 0), new Point(2, 2)};
        Shape copy = (Shape) CORBAHelper.copy(shape);
        assertTrue(CORBAHelper.equals(shape, copy));
        assertEquals(CORBAHelper.hashCode(shape), CORBAHelper.hashCode(copy));
        // Changing a nested point in the copy must break equality and leave the original's point
        // at y=2.
        copy.corners[1].y = 3;
        assertFalse(CORBAHelper.equals(shape, copy));
        assertEquals("the copy is deep", 2, shape.corners[1].y);

        assertEquals("square", CORBAHelper.enumToString(Kind.square));
        // Fields print in declaration order. Nested structs appear in brackets, and sequences in
        // braces followed by their size.
        assertEquals("[name=box,kind=square,center=[x=1,y=0],corners={[x=0,y=0],[x=2,y=2]}(size=2),size=0.0]",
            CORBAHelper.toString(shape));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The dump gives one field per line and indents a nested struct's fields by two spaces.
        // Struct elements of a sequence each get an index line.
        CORBAHelper.dumpStruct(shape, new PrintStream(out, true), "");
        assertEquals(String.format("name=box%nkind=square%ncenter:%n  x=1%n  y=0%ncorners (size 2) {%n"
            + "0:%n  x=0%n  y=0%n1:%n  x=2%n  y=2%n}%nsize=0.0%n"), out.toString());
    }

    @Test
    public void stringAndNumberSequencesAreCopiedComparedAndShownByValue() {
        Roster roster = new Roster();
        roster.names = new String[] {"ann", "bob"};
        roster.counts = new int[] {3, 4};
        roster.stamp = 1;
        Roster copy = (Roster) CORBAHelper.copy(roster);
        assertArrayEquals(roster.names, copy.names);
        assertArrayEquals(roster.counts, copy.counts);
        assertTrue(CORBAHelper.equals(roster, copy));
        copy.stamp = 2;
        assertFalse(CORBAHelper.equals(roster, copy));

        // String and number elements print as bare values, with no brackets around each one.
        assertEquals("[names={ann,bob}(size=2),counts={3,4}(size=2),stamp=1]", CORBAHelper.toString(roster));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CORBAHelper.dumpStruct(roster, new PrintStream(out, true), "");
        // Simple sequence elements print as index=value on one line, unlike struct elements, which
        // get an index line followed by indented fields.
        assertEquals(String.format("names (size 2) {%n0=ann%n1=bob%n}%ncounts (size 2) {%n0=3%n1=4%n}%nstamp=1%n"),
            out.toString());
    }
}
