/*
 * Runs the template study managers and checks their results through the per-generation log lines
 * or their process output. A static setup binds a RemoteEvaluatorOracleServer in an RMI registry
 * on a free port, and records host:port for the RMI-based studies and evaluators. runLogged
 * captures matching log messages from an in-process main. runAlone starts a main in a separate
 * JVM, waits up to a minute and returns its combined output. The last test checks that the RMI
 * oracle gives the same fitness values as local serial evaluation.
 */
package edu.renmefen.jlib.jgenetic.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import edu.renmefen.jlib.jgenetic.entity.BinaryEntity;
import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.entity.RemoteEvaluatorOracleServer;
import edu.renmefen.jlib.jgenetic.evaluation.population.LocalSerialPopulationEvaluator;
import edu.renmefen.jlib.jgenetic.evaluation.population.RMISingleOraclePopulationEvaluator;
import edu.renmefen.jlib.jgenetic.evaluation.population.RMISingleOracleSetup;
import edu.renmefen.jlib.jgenetic.util.SingletonRandom;

public class StudyManagerTest {

    /**
     * The groups are 1 the generation number, 2 the best fitness, 3 the best entity's text and 4
     * the mean up to the next comma. For example, "Generation 100: best 149.0 11010011, mean
     * 120.5," gives 100, 149.0, 11010011 and 120.5.
     */
    private static final Pattern GENERATION = Pattern.compile("Generation (\\d+): best (\\S+) (\\S+), mean ([^,]+)");
    /** host:port of the oracle this test binds in its own RMI registry */
    private static String oracleHost;
    /**
     * The static field keeps the registry referenced for as long as the test class runs.
     */
    private static Registry registry;

    @BeforeClass
    public static void startOracle() throws Exception {
        // Port 0 makes the operating system pick a free port. That socket is closed before the
        // registry is created on the same number.
        int port;
        // try-with-resources closes the probe socket so the registry can bind the port.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        // The oracle is bound under the name RemoteEvaluatorOracle, and the RMI tests reach it
        // through oracleHost.
        registry = LocateRegistry.createRegistry(port);
        registry.rebind("RemoteEvaluatorOracle", new RemoteEvaluatorOracleServer());
        oracleHost = "localhost:" + port;
    }

    /** The per-generation log lines that the main writes */
    private static List<Matcher> runLogged(Runnable main) {
        // Each Matcher has already run find() when it is stored, so callers can read its groups
        // directly.
        final List<Matcher> lines = new ArrayList<Matcher>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                // The pattern is matched against the record's raw message with find, so it may
                // appear anywhere in the message. The message is not formatted with the record's
                // parameters.
                Matcher m = GENERATION.matcher(r.getMessage());
                if (m.find()) lines.add(m);
            }
            public void flush() {}
            public void close() {}
        };
        // The handler is attached to the jgenetic package logger, so it receives records from that
        // logger and from any logger below it that passes records up.
        Logger logger = Logger.getLogger("edu.renmefen.jlib.jgenetic");
        logger.addHandler(handler);
        // Parent handlers are switched off so the captured lines are not also printed to the
        // console.
        logger.setUseParentHandlers(false);
        try {
            main.run();
        } finally {
            // The handler is removed and parent handlers are restored even if main throws, leaving
            // logging as it was for later tests.
            logger.removeHandler(handler);
            logger.setUseParentHandlers(true);
        }
        return lines;
    }

    /** Runs the main in its own JVM; returns its output once it has ended */
    private static String runAlone(String mainClass, String... properties) throws Exception {
        List<String> cmd = new ArrayList<String>();
        // The child uses the same Java installation and classpath as this JVM, so it sees the same
        // compiled classes.
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        // The properties go before -cp and the class name, so the child JVM takes them as options,
        // e.g. -Dname=value.
        for (String p : properties) cmd.add(p);
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(mainClass);
        File out = File.createTempFile("study", ".log");
        out.deleteOnExit();
        // Standard error is merged into standard output, and both go to a temporary file.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out).start();
        // waitFor returns false if the child is still running after 60 seconds.
        boolean ended = p.waitFor(60, TimeUnit.SECONDS);
        // A child that has not ended is killed before the assertion fails, so it cannot outlive
        // the test.
        if (!ended) p.destroyForcibly();
        assertTrue(mainClass + " did not end", ended);
        // Exit code 0 is required.
        assertEquals(0, p.exitValue());
        // The output is decoded with the platform's default charset.
        return new String(Files.readAllBytes(out.toPath()));
    }

    @Test
    public void exampleStudyFitnessRises() {
        List<Matcher> log = runLogged(new Runnable() {
            public void run() { ExampleStudyManager.main(new String[0]); }
        });
        // Exactly fifty generation lines must be logged.
        assertEquals(50, log.size());
        // The starting value of -1 lets the first line pass. After that, the best fitness may
        // never drop from one generation to the next.
        double previousBest = -1;
        for (Matcher m : log) {
            double best = Double.parseDouble(m.group(2));
            assertTrue("elite lost", best >= previousBest);
            previousBest = best;
        }
        // The mean of the last logged generation must exceed the first by more than 10.
        double firstMean = Double.parseDouble(log.get(0).group(4));
        double lastMean = Double.parseDouble(log.get(49).group(4));
        // The failure message shows both means.
        assertTrue(firstMean + " -> " + lastMean, lastMean > firstMean + 10);
    }

    @Test
    public void knapsackStudyReachesOptimum() {
        // Seeding the shared generator before main makes the knapsack run repeatable.
        SingletonRandom.getInstance().setSeed(1);
        List<Matcher> log = runLogged(new Runnable() {
            public void run() { KnapsackStudyManager.main(new String[0]); }
        });
        // The checks use the final generation line only.
        Matcher last = log.get(log.size() - 1);
        assertEquals("100", last.group(1));
        assertEquals("149.0", last.group(2));
        // The bit string 11010011 has set bits at indices 0, 1, 3, 6 and 7, which is the item list
        // given in the message.
        assertEquals("items 0,1,3,6,7", "11010011", last.group(3));
    }

    @Test
    public void parallelStudyEnds() throws Exception {
        // The parallel study runs in its own JVM, and its output must show a best of 64.0 at
        // generation 100.
        assertTrue(runAlone(ParallelStudyManager.class.getName()).contains("Generation 100: best 64.0"));
    }

    @Test
    public void rmiStudiesEndAfterTheirGenerations() throws Exception {
        // Both child JVMs receive the address of the oracle bound in startOracle as a system
        // property.
        String host = "-Djlib.jgenetic.oracle.host=" + oracleHost;
        assertTrue(runAlone(MultiRMIStudyManager.class.getName(), host).contains("Generation 10:"));
        assertTrue(runAlone(FederationStudyManager.class.getName(), host).contains("Generation 10:"));
    }

    @Test
    public void oracleEvaluatesAsTheLocalEvaluator() {
        // The setup takes two arrays of eight numbers and the value 120, matching the 8-bit
        // entities below.
        BinaryKnapsackSetup setup = new BinaryKnapsackSetup(new double[] {17, 42, 13, 20, 57, 100, 2, 29},
                new double[] {12, 60, 3, 10, 6, 50, 17, 50}, 120);
        String evaluator = BinaryKnapsackEvaluator.class.getName();
        Entity[] population = new Entity[40];
        for (int i = 0; i < population.length; i++) population[i] = BinaryEntity.random(8);
        // The local evaluator writes the fitness values that the oracle must reproduce.
        new LocalSerialPopulationEvaluator(evaluator, setup).evaluatePopulation(population);
        Double[] local = new Double[population.length];
        for (int i = 0; i < population.length; i++) {
            local[i] = population[i].getFitness();
            // Fitness is cleared after recording, so any value present later must come from the
            // oracle.
            population[i].setFitness(null);
        }
        // The RMI evaluator runs the same evaluator class and setup, reached through oracleHost.
        new RMISingleOraclePopulationEvaluator(evaluator, new RMISingleOracleSetup(setup, oracleHost))
                .evaluatePopulation(population);
        // Double values are compared with equals, so the oracle must reproduce each local result
        // exactly.
        for (int i = 0; i < population.length; i++) assertEquals(local[i], population[i].getFitness());
    }
}
