/*
 * Checks FilePreferencesFactory across JVMs: every step runs main in a child JVM with the factory
 * set as java.util.prefs.PreferencesFactory, so a node written in one run must be read back by the
 * next. A node is written, listed in a fresh JVM, exported to XML and imported under a second
 * directory, and each listing must end with the same tree.
 */
package edu.renmefen.jlib.prefs;

import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.ChildJvm;

import java.io.File;
import java.util.prefs.Preferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilePreferencesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** What each JVM runs on this package's user node: write, export or import, then print the tree. */
    public static void main(String[] args) throws Exception {
        PreferenceManager manager = new PreferenceManager(FilePreferencesTest.class);
        Preferences root = manager.getUserPreferencesRoot();
        // Any other argument, such as list, only prints the tree.
        if (args[0].equals("write")) {
            root.node("alpha/beta").put("colour", "red"); // the manager's shutdown hook saves it
        } else if (args[0].equals("export")) {
            manager.exportPreferences(new File(args[1]));
        } else if (args[0].equals("import")) {
            manager.importPreferences(new File(args[1]));
        }
        PreferencesUtil.displayTree(root);
    }

    /** Runs main in a new JVM whose user.dir, and so its user preferences root, is dir. */
    private static String run(File dir, String... args) throws Exception {
        // Two extra slots hold the factory property and the class name, ahead of main's own
        // arguments.
        String[] command = new String[args.length + 2];
        command[0] = "-Djava.util.prefs.PreferencesFactory=" + FilePreferencesFactory.class.getName();
        command[1] = FilePreferencesTest.class.getName();
        System.arraycopy(args, 0, command, 2, args.length);
        return ChildJvm.run(dir, command);
    }

    @Test
    public void nodeWrittenInOneJvmIsListedAndReadInTheNextAndTravelsAsXml() throws Exception {
        // The checks use endsWith, so lines the child prints before the tree are ignored.
        String tree = String.format("prefs%n   alpha%n      beta%n       colour=red%n");
        File first = tmp.newFolder("first");
        run(first, "write");
        String listed = run(first, "list");
        assertTrue(listed, listed.endsWith(tree));

        File xml = new File(tmp.getRoot(), "prefs.xml");
        run(first, "export", xml.getPath());
        // The import runs in a new, empty directory, so the tree it prints can only come from the
        // XML file.
        String imported = run(tmp.newFolder("second"), "import", xml.getPath());
        assertTrue(imported, imported.endsWith(tree));
    }
}
