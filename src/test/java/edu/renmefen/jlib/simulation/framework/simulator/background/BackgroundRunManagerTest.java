/*
 * Exercises the background simulation tools against a RemoteRunnableClient started on a daemon
 * thread in this JVM, which finds work by broadcast inside a group named for this class run.
 * manage() hands one MonteCarloRun to a BackgroundRunManager, blocks until it ends and collects
 * every proxy that connected. The tests then check the run's seedbase counts, the directories a
 * file logger writes, how a logger manager's wait ends, and the setup wizard and frame driven
 * through Swing. Logger and broadcast settings travel as system properties, so each test sets and
 * clears them around the calls that need them.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.io.CircularByteArrayStream;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.random.IncrementingSeedbaseManager;
import edu.renmefen.jlib.math.random.SeedbaseManager;
import edu.renmefen.jlib.net.BroadcastLocator;
import edu.renmefen.jlib.net.BroadcastServer;
import edu.renmefen.jlib.net.RemoteRunnableClient;
import edu.renmefen.jlib.simulation.framework.log.SimulationLogger;
import edu.renmefen.jlib.simulation.framework.log.SimulationLoggerManager;
import edu.renmefen.jlib.simulation.template.ExampleScenario;
import edu.renmefen.jlib.simulation.template.ExampleScenarioConfigurationManager;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Monte Carlo runs on a runner in this JVM.  A group of its own keeps the runners
 * that other tests leave behind away from this work.
 */
public class BackgroundRunManagerTest {

    /**
     * Appending nanoTime gives each class run a different group name.
     */
    static final String GROUP = "bg" + System.nanoTime();

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder(); // the file logger keeps its first directory

    @BeforeClass
    public static void startRunner() {
        // These properties are set before the runner thread starts, so it starts with them in
        // place.
        System.setProperty(BroadcastLocator.BROADCAST_GROUPS_PROP, GROUP);
        System.setProperty(BroadcastServer.BROADCAST_RATE_PROP, "1");
        System.setProperty("jlib.simulation.study.name", "background_test");
        // main runs on its own thread; exceptions are printed rather than rethrown, since nothing
        // joins this thread.
        Thread runner = new Thread() {
            public void run() {
                try {
                    RemoteRunnableClient.main(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // As a daemon, the runner thread does not keep the JVM alive once the tests finish.
        runner.setDaemon(true);
        runner.start();
    }

    @AfterClass
    public static void clearProperties() {
        System.clearProperty(BroadcastLocator.BROADCAST_GROUPS_PROP);
        System.clearProperty(BroadcastServer.BROADCAST_RATE_PROP);
        System.clearProperty("jlib.simulation.study.name");
        // The engine property is cleared too, although this class never sets it.
        System.clearProperty("jlib.simulation.engine.inBackground");
    }

    /**
     * Configuration "Small" has one-minute steps from the epoch and a minimum and maximum range of
     * -500 and 500.
     */
    static ExampleScenario small() {
        return new ExampleScenario(new ExampleScenario.Config("Small", DateTime.EPOCH, Time.ONE_MINUTE, -500, 500));
    }

    /** Manages the run to its end and returns the proxies that served it. */
    static List<BackgroundProxy> manage(MonteCarloRun run) throws Exception {
        // A synchronized list keeps the adds from the listener consistent with the read at the
        // end, even if the manager calls the listener on another thread.
        final List<BackgroundProxy> proxies = Collections.synchronizedList(new ArrayList<BackgroundProxy>());
        BackgroundRunManager manager = new BackgroundRunManager(Collections.singletonList(run));
        manager.addBackgroundRunManagerListener(new BackgroundRunManagerListener() {
            public void backgroundRunStarted(BackgroundRunManagerEvent e) { }
            public void backgroundRunEnded(BackgroundRunManagerEvent e) { }
            public void proxyConnected(BackgroundRunManagerEvent e) {
                proxies.add(e.getBackgroundProxy());
            }
            public void failed(BackgroundRunManagerEvent e) { }
        });
        try {
            // manage() returns when the run has ended; shutdown in the finally block releases the
            // manager even if manage throws.
            manager.manage();
        } finally {
            manager.shutdown();
        }
        return proxies;
    }

    @Test(timeout = 120000)
    public void runnerCompletesAMonteCarloRun() throws Exception {
        MonteCarloRun run = new MonteCarloRun(small(), 3);
        run.setSeedbaseManager(new IncrementingSeedbaseManager(3, 3)); // the example's crasher ends seedbase 2
        List<BackgroundProxy> proxies = manage(run);
        SeedbaseManager seedbases = run.getSeedbaseManager();
        assertTrue(run.isComplete());
        // All three seedbases complete, and none is left pending, incomplete or failed.
        assertEquals(3, seedbases.getCompletedCount());
        assertEquals(0, seedbases.getPendingCount() + seedbases.getIncompleteCount() + seedbases.getFailedCount());
        long started = 0, completed = 0, falseStarts = 0;
        // Summed over the proxies, completions must come to 3 and false starts must match the
        // seedbase manager's count. Since started equals completed plus false starts, every
        // seedbase a proxy began ended in one of those two ways.
        for (BackgroundProxy proxy : proxies) {
            assertTrue(proxy.hasCompletedRun());
            started += proxy.getSeedbaseCount();
            completed += proxy.getSeedbaseCompletedCount();
            falseStarts += proxy.getSeedbaseFalseStartCount();
        }
        assertEquals(3, completed);
        assertEquals(seedbases.getFalseStartCount(), falseStarts);
        assertEquals(started, completed + falseStarts);
    }

    /** Seedbase 1 completes and 14 is a false start; the file logger files them and the run ends. */
    @Test(timeout = 120000)
    public void fileLoggerFilesEachSeedbaseByItsResult() throws Exception {
        File dir = tmp.getRoot();
        // Both properties are set only for this run and cleared in the finally block, so later
        // tests do not get the file logger.
        System.setProperty("jlib.simulation.dir", dir.getPath());
        System.setProperty("jlib.simulation.logger.manager",
            "edu.renmefen.jlib.simulation.framework.log.SimulationFileLoggerManager");
        try {
            // Seedbases 1 and 14 are given as a fixed list rather than a count.
            manage(new MonteCarloRun(small(), new Long[] {1L, 14L}));
        } finally {
            System.clearProperty("jlib.simulation.logger.manager");
            System.clearProperty("jlib.simulation.dir");
        }
        // The path runs study, scenario, configuration; under it each result has its own directory
        // holding one sb_ file per seedbase.
        File config = new File(dir, "background_test/Small/Small");
        assertTrue(new File(config, "ok/sb_1").length() > 0);
        assertTrue(new File(config, "falsestart/sb_14").length() > 0);
        // Nothing stays in working or failed once both seedbases have ended.
        assertEquals(0, new File(config, "working").list().length);
        assertEquals(0, new File(config, "failed").list().length);
    }

    /** Seedbase 1 run as the foreground runs it: its seedbase is never closed, yet its file holds the last timestep. */
    @Test(timeout = 120000)
    public void fileLoggerWritesEachTimestepOfASeedbaseLeftOpen() throws Exception {
        System.setProperty("jlib.simulation.dir", tmp.getRoot().getPath());
        System.setProperty("jlib.simulation.logger.manager",
            "edu.renmefen.jlib.simulation.framework.log.SimulationFileLoggerManager");
        // The properties are cleared as soon as the manager exists, so no later test inherits
        // them.
        SimulationLoggerManager manager = SimulationLoggerManager.createManager();
        System.clearProperty("jlib.simulation.logger.manager");
        System.clearProperty("jlib.simulation.dir");
        ExampleScenario scenario = new ExampleScenario(
            new ExampleScenario.Config("Foreground", DateTime.EPOCH, Time.ONE_MINUTE, -500, 500));
        SimulationLogger logger = manager.createLogger();
        scenario.initializeOnce(logger);
        // There is only one stream: the logger writes, the manager reads, and neither side gets a
        // stream back (null).
        CircularByteArrayStream stream = new CircularByteArrayStream(1024 * 1024);
        // The logger's ObjectOutputStream writes its header before the manager's
        // ObjectInputStream, which reads that header, is built.
        logger.startLogging(null, new ObjectOutputStream(stream.getOutputStream()));
        manager.startLogging(new ObjectInputStream(stream.getInputStream()), null);
        manager.setSeedbase(1L);
        logger.openStudy("foreground_test");
        logger.openScenario(scenario.getName());
        logger.openConfiguration(scenario.getScenarioConfiguration());
        logger.openSeedbase(1);
        scenario.createNewSimulation().startSimulation(1);
        logger.closeStudy(); // only to wait for the manager to take in every record
        manager.waitForStudyClose("foreground_test");
        // The seedbase was never closed, so its file is still under working.
        String file = new String(Files.readAllBytes(
            new File(tmp.getRoot(), "foreground_test/" + scenario.getName() + "/Foreground/working/sb_1").toPath()));
        // 100 good draws is seedbase 1's final count, the same value the database test expects.
        assertTrue(file.contains("goodDrawCount=100,"));
    }

    /** A runner stopped after its seedbases, before it closes the study: the manager's wait for the study ends. */
    @Test(timeout = 30000)
    public void waitForStudyCloseEndsWhenTheRunnerStops() throws Exception {
        SimulationLoggerManager manager = SimulationLoggerManager.createManager();
        SimulationLogger logger = manager.createLogger();
        CircularByteArrayStream stream = new CircularByteArrayStream(1024 * 1024);
        // The runner side's output; closing it after the scenario opens plays the part of a runner
        // that stops before closeStudy.
        ObjectOutputStream runner = new ObjectOutputStream(stream.getOutputStream());
        logger.startLogging(null, runner);
        // The manager's replies go to a byte array that nothing reads.
        manager.startLogging(new ObjectInputStream(stream.getInputStream()),
            new ObjectOutputStream(new ByteArrayOutputStream()));
        logger.openStudy("stopped_test");
        logger.openScenario("Stopped");
        runner.close();
        // This wait must return although no closeStudy was ever written; the 30 second timeout
        // fails the test if it hangs.
        manager.waitForStudyClose("stopped_test");
    }

    /** On the wizard's configuration page a click in one list while the other has a selection selects the clicked item. */
    @Test
    public void configurationClickedWhileTheOtherListHasASelectionIsSelected() {
        ConfigurationSelectionPanel panel = new ConfigurationSelectionPanel();
        panel.setAvailableList(new ExampleScenarioConfigurationManager().getAllScenarioConfigurations());
        // The panel's lists and button are used directly, which works because this test is in
        // their package.
        panel.myAvailableConfigs.setSelectedIndex(0);
        panel.myAddConfigButton.doClick();
        panel.mySelectedConfigs.setSelectedIndex(0);
        // While the selected list holds index 0, selecting available index 1 must take effect and
        // clear the other list's selection.
        panel.myAvailableConfigs.setSelectedIndex(1);
        assertEquals(1, panel.myAvailableConfigs.getSelectedIndex());
        assertTrue(panel.mySelectedConfigs.isSelectionEmpty());
        panel.myAddConfigButton.doClick();
        // The second add moves the newly chosen configuration, so two are now selected.
        assertEquals(2, panel.getSelectedConfigurations().size());
    }

    /**
     * Depth-first search that returns the first component, in pre-order, that is an instance of
     * type and whose text equals text; a null text matches any component, and components without
     * text give null. A JMenu's items are searched through getMenuComponents, because they sit in
     * its popup menu rather than among its children.
     */
    static Component find(Component root, Class type, String text) {
        String t = root instanceof AbstractButton ? ((AbstractButton) root).getText()
            : root instanceof JLabel ? ((JLabel) root).getText()
            : root instanceof JTextField ? ((JTextField) root).getText() : null;
        if (type.isInstance(root) && (text == null || text.equals(t))) {
            return root;
        }
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
            : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
        for (Component child : children) {
            Component found = find(child, type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Fills the wizard's text field that follows the label. */
    static void answer(Component wizard, String label, String text) {
        ((JTextField) find(find(wizard, JLabel.class, label).getParent(), JTextField.class, null)).setText(text);
    }

    @Test(timeout = 120000)
    public void frameRunsTheSimulationTheWizardSetsUp() throws Exception {
        UiTests.assumeDisplay();
        // once the runner waits for its group, only the wizard's group list can send it work
        Thread.sleep(1500);
        System.setProperty(BroadcastLocator.BROADCAST_GROUPS_PROP, "nobody");
        final BackgroundRunManagerFrame frame = new BackgroundRunManagerFrame();
        final Component[] wizard = new Component[1];
        // Shows the frame on the event thread and keeps its first owned window as the wizard to
        // drive later.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.setSize(800, 600);
                frame.setVisible(true);
                wizard[0] = frame.getOwnedWindows()[0];
            }
        });
        // invokeLater rather than invokeAndWait, so this thread is not held while the menu click
        // runs and can poll until the wizard is showing.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton) find(frame.getJMenuBar(), AbstractButton.class, "New Simulation")).doClick();
            }
        });
        while (!wizard[0].isShowing()) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Component w = wizard[0];
                // The same Next button is clicked after each page is filled, so it is looked up
                // only once.
                AbstractButton next = (AbstractButton) find(w, AbstractButton.class, "Next");
                answer(w, "Scenario class:", "edu.renmefen.jlib.simulation.template.ExampleScenario");
                next.doClick();
                answer(w, "Scenario Configuration Manager:",
                    "edu.renmefen.jlib.simulation.template.ExampleScenarioConfigurationManager");
                next.doClick();
                ((AbstractButton) find(w, AbstractButton.class, ">>")).doClick();
                next.doClick();
                ((AbstractButton) find(w, AbstractButton.class, "Specific")).doClick();
                answer(w, "Limit/Values", "1");
                next.doClick();
                // The runner started above listens on GROUP, so this page sends the work to it.
                answer(w, "Group List:", GROUP);
                next.doClick();
                ((AbstractButton) find(w, AbstractButton.class, "Accept")).doClick();
            }
        });
        // Polls until the frame's status field reads the completion message; the 120 second
        // timeout stops the test if it never does.
        while (find(frame, JTextField.class, "Simulation completed.") == null) {
            Thread.sleep(200);
        }
        TreeModel tree = ((JTree) find(frame, JTree.class, null)).getModel();
        // Root child 0 holds the proxies and child 1 holds the runs.
        Object proxies = tree.getChild(tree.getRoot(), 0);
        Object runs = tree.getChild(tree.getRoot(), 1);
        assertEquals(3, tree.getChildCount(runs));
        assertTrue(tree.getChildCount(proxies) >= 3);
        assertTrue(((JTable) find(frame, JTable.class, null)).getRowCount() > 0);
        frame.dispose();
    }
}
