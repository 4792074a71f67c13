/*
 * Runs the example scenario twice through SimulationDbLoggerManager and then reads the stored
 * study back with SQL. settings() publishes the connection and study as system properties and
 * removes any study database, so the first run has to create it; drop() removes it again and
 * clears the properties. run() joins a logger and its manager with two in-memory object streams,
 * one for each direction. It opens study, scenario, configuration and seedbase in that order, runs
 * the simulation, closes them in reverse and then waits for the manager to finish the study.
 */
package edu.renmefen.jlib.simulation.framework.log;

import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.db.MySqlDbAccess;
import edu.renmefen.jlib.io.CircularByteArrayStream;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.Simulation;
import edu.renmefen.jlib.simulation.template.ExampleScenario;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Logs runs into the MariaDB that .ci/run starts (settings as in db.ConnectionPoolTest). */
public class SimulationDbLoggerManagerTest {

    private static final String STUDY = "jlib_simulation_db_test";
    /**
     * Key and value pairs: each even index holds a property name and the next index its value, so
     * index 5 is the host, 7 the user and 9 the password used below.
     */
    private static final String[] SETTINGS = {
        "jlib.simulation.logger.manager", SimulationDbLoggerManager.class.getName(),
        "jlib.simulation.db.accessclass", MySqlDbAccess.class.getName(),
        "jlib.simulation.db.host", System.getProperty("jlib.simulation.db.host", "localhost"),
        "jlib.simulation.db.user", System.getProperty("jlib.simulation.db.user", "jlib"),
        "jlib.simulation.db.password", System.getProperty("jlib.simulation.db.password", "jlib"),
        "jlib.simulation.study.name", STUDY};
    private static MySqlDbAccess dba;

    @BeforeClass
    public static void settings() throws Exception {
        for (int i = 0; i < SETTINGS.length; i += 2) {
            System.setProperty(SETTINGS[i], SETTINGS[i + 1]);
        }
        // A separate access object lets the test read the database that the logger manager fills.
        dba = new MySqlDbAccess();
        dba.setHost(SETTINGS[5]);
        dba.setId(SETTINGS[7], SETTINGS[9]);
        dba.checkDb();
        dba.createDb(STUDY);
        dba.open(STUDY);
        dba.execute("DROP DATABASE " + STUDY); // left by an aborted run
    }

    @AfterClass
    public static void drop() throws Exception {
        dba.execute("DROP DATABASE IF EXISTS " + STUDY);
        dba.close();
        for (int i = 0; i < SETTINGS.length; i += 2) {
            System.clearProperty(SETTINGS[i]);
        }
        // jlib.simulation.logger is cleared too, although SETTINGS never sets it.
        System.clearProperty("jlib.simulation.logger");
    }

    /** Runs one seedbase with its logger and manager joined by streams, as a background run does. */
    static void run(int minRange, int maxRange, long seedbase, int expected) throws Exception {
        ExampleScenario scenario = new ExampleScenario(
            new ExampleScenario.Config("DbConfiguration", DateTime.EPOCH, Time.ONE_MINUTE, minRange, maxRange));
        SimulationLoggerManager manager = SimulationLoggerManager.createManager();
        SimulationLogger logger = manager.createLogger();
        scenario.initializeOnce(logger);
        CircularByteArrayStream toManager = new CircularByteArrayStream(1024 * 1024);
        CircularByteArrayStream toLogger = new CircularByteArrayStream(1024 * 1024);
        // Both ObjectOutputStreams are built before either ObjectInputStream, because an
        // ObjectInputStream reads the stream header in its constructor and that header is written
        // when the output stream is built; this order means the constructors below never meet an
        // empty buffer.
        ObjectOutputStream managerOut = new ObjectOutputStream(toLogger.getOutputStream());
        ObjectOutputStream loggerOut = new ObjectOutputStream(toManager.getOutputStream());
        // The manager reads what the logger writes into toManager and answers through toLogger.
        manager.startLogging(new ObjectInputStream(toManager.getInputStream()), managerOut);
        manager.setSeedbase(seedbase);
        logger.startLogging(new ObjectInputStream(toLogger.getInputStream()), loggerOut);
        logger.openStudy(STUDY);
        logger.openScenario(scenario.getName());
        logger.openConfiguration(scenario.getScenarioConfiguration());
        logger.openSeedbase(seedbase);
        int result = scenario.createNewSimulation().startSimulation(seedbase);
        assertEquals(expected, result);
        logger.closeSeedbase(result);
        logger.closeConfiguration();
        logger.closeScenario();
        logger.closeStudy();
        // Waits for the manager to take in the study close, so the next run and the queries come
        // after it.
        manager.waitForStudyClose(STUDY);
    }

    /**
     * Renders a result set as text, with columns joined by a space and each row ending in ';', so
     * two rows of one column read "1;1;".
     */
    static String rows(String query) throws Exception {
        ResultSet rs = dba.executeSelect(query);
        StringBuilder sb = new StringBuilder();
        while (rs.next()) {
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                sb.append(i > 1 ? " " : "").append(rs.getString(i));
            }
            sb.append(';');
        }
        return sb.toString();
    }

    @Test
    public void firstRunCreatesTheStudyAndTheNextLogsIntoIt() throws Exception {
        run(-500, 500, 1, Simulation.COMPLETED_OK);
        run(-1000, -950, 14, Simulation.FALSE_START);
        dba.open(STUDY);
        assertEquals("1 DbConfiguration;", rows("select * from SCENARIO"));
        assertEquals("1 1 DbConfiguration;", rows("select * from CONFIGURATION"));
        // SeedbaseId 1 is seedbase 1 with status 2, and seedbaseId 2 is seedbase 14 with status 3;
        // both belong to configuration 1 and end no earlier than they start.
        assertEquals("1 1 2 1 1;2 14 3 1 1;",
            rows("select SeedbaseId, seedbase, status, ConfigurationId, endtime >= startTime from SEEDBASE"));
        assertEquals("1 0 SIMULATION_INITIALIZE;", rows("select t.timestepId, elapsed, reason"
            + " from TIMESTEP t join TIMESTEP_REASONS r on t.timestepId = r.timestepId where t.timestepId = 1"));
        // For each seedbase, the seconds between its first and last timestep timestamp equal its
        // largest elapsed value, giving one true (1) per seedbase.
        assertEquals("1;1;", rows("select timestampdiff(SECOND, min(timestep), max(timestep)) = max(elapsed)"
            + " from TIMESTEP group by seedbaseId"));
        // Seedbase 1 reaches 100 good draws, while seedbase 14 gets only 3 before its false start.
        assertEquals("1 100;2 3;", rows("select seedbaseId, max(goodDrawCount) from TIMESTEP t join ExampleProduct p"
            + " on t.timestepId = p.timestepId group by seedbaseId"));
    }
}
