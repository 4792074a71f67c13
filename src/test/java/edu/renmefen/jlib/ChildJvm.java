package edu.renmefen.jlib;

import edu.renmefen.jlib.io.ByteArrayStreamConverter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts a program in a new JVM on the tests' class path, for jobs that span two programs or JVMs. */
public final class ChildJvm {

    private ChildJvm() {}

    /** Starts {@code java [options] MainClass [args]} in dir; stderr goes to stdout. */
    public static Process start(File dir, String... javaArgs) throws IOException {
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path")));
        cmd.addAll(Arrays.asList(javaArgs));
        return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    }

    /** Runs the program to its end and returns what it printed. */
    public static String run(File dir, String... javaArgs) throws Exception {
        Process process = start(dir, javaArgs);
        String out = new String(ByteArrayStreamConverter.readFully(process.getInputStream()));
        process.waitFor();
        return out;
    }
}
