/*
 * Copies a child process's standard output and standard error, line by line, to two PrintStreams
 * on background daemon threads, prefixing each line with the given name in brackets or
 * "[process]". Every report overload ends in the four-argument form, which defaults to System.out,
 * System.err and a null name.
 */
package edu.renmefen.jlib.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * This class reports streams back from Processes, often
 * used to handle stdout and stderr from the child
 * process back to user information streams, such as log files,
 * the console, or streams from a graphical window.
 */
public final class ProcessReport {

    private ProcessReport( )
    {
    }

    public static void report( Process process )
    {
	report( process, System.out, System.err );
    }

    static public void report( String name, Process process )
    {
	report( name, process, System.out, System.err );
    }

    public static void report( Process process, PrintStream out, PrintStream err )
    {
	report( null, process, out, err );
    }

    static public void report( String name, Process process, PrintStream out, PrintStream err )
    {
	// Only the stdout reader prints the end-of-stream notice. Daemon threads do not keep the JVM
	// running if the process outlives the program.
	InputReader in = new InputReader( name, process.getInputStream(), out, true );
	Thread t = new Thread( in );
	t.setDaemon( true );
	t.start();

	in = new InputReader( name, process.getErrorStream(), err, false );
	t = new Thread( in );
	t.setDaemon( true );
	t.start();
    }

    private static class InputReader
	implements Runnable
    {
	private String		name;
	private BufferedReader	in;
	private PrintStream	out;
	private boolean		reportEnd;

	public InputReader( String name, InputStream in, PrintStream out, boolean reportEnd )
	{
	    this.name = name;
	    this.in = new BufferedReader( new InputStreamReader( in ) );
	    this.out = out;
	    this.reportEnd = reportEnd;
	}

	public void run()
	{
	    String prefix = "[process] ";
	    if ( name != null )
		prefix = "[" + name + "] ";

	    // readLine returns null when the child closes the stream, which ends the loop; the finally
	    // block then flushes, even after an IOException.
	    try {
		String line = in.readLine();
		while ( line != null ) {
		    out.println( prefix + line );
		    line = in.readLine();
		}
	    } catch ( IOException io ) {
		io.printStackTrace();
	    } finally {
		if ( reportEnd ) {
		    out.println( prefix + "process output stream ended." );
		}
		out.flush();
	    }
	}
    }
}
