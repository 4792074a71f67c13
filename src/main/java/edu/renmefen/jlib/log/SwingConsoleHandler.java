/*
 * java.util.logging Handler that writes formatted records into a SwingConsole shown in its own
 * window, colored by level. The constructor reads system properties for capturing System streams,
 * history length, window title, size, position, minimum level and formatter class. It then shows
 * the window before any record arrives. publish filters by level, formats the record and picks the
 * console style named after its level. close disposes of the window.
 */
package edu.renmefen.jlib.log;

import edu.renmefen.jlib.ui.SwingConsole;

import java.awt.Color;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Use a SwingConsole and a new JFrame to show output from the logging
 * framework.
 */
public class SwingConsoleHandler extends Handler {
	private JFrame frame;
	private SwingConsole console;

	public SwingConsoleHandler() {
		console = new SwingConsole();

		// Redirect system streams to the panel.
		boolean capture = Boolean.getBoolean("edu.renmefen.jlib.log.SwingConsoleHandler.system");
		if (capture) {
			console.captureSystemStreams();
		}

		// Limit the amount of history.
		int history = Integer.getInteger("edu.renmefen.jlib.log.SwingConsoleHandler.history", 500).intValue();
		// History is 500 when the property is missing or not an integer.
		console.setHistory(history);

		// Set up the colors for the different log levels.
		initStyles();

		// Keep track of the frame.
		String name = System.getProperty("edu.renmefen.jlib.log.SwingConsoleHandler.name",
				"ConsoleHandler");
		frame = new JFrame(name);
		frame.getContentPane().add(new JScrollPane(console));
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		int width = Integer.getInteger("edu.renmefen.jlib.log.SwingConsoleHandler.width", 400);
		int height = Integer.getInteger("edu.renmefen.jlib.log.SwingConsoleHandler.height", 400);
		frame.setSize(width, height);

		int x = Integer.getInteger("edu.renmefen.jlib.log.SwingConsoleHandler.x", 0);
		int y = Integer.getInteger("edu.renmefen.jlib.log.SwingConsoleHandler.y", 0);
		frame.setLocation(x, y);
		// The window appears as soon as the handler is constructed, even if nothing is ever
		// logged.
		frame.setVisible(true);

		// Get the level for the handler.
		Level level = null;
		String levelValue = System.getProperty("edu.renmefen.jlib.log.SwingConsoleHandler.level", "INFO");
		// An unparsable level name prints a stack trace and leaves level null, so the handler
		// falls back to INFO.
		try {
			level = Level.parse(levelValue);
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		}

		if (level == null) {
			level = Level.INFO;
		}
		setLevel(level);

		// Get the formatter for the output.
		Formatter formatter = null;
		String fmtterClass = System.getProperty("edu.renmefen.jlib.log.SwingConsoleHandler.formatter");
		// Any failure to load, instantiate or cast the formatter class is printed and replaced by
		// SimpleFormatter below.
		if (fmtterClass != null) {
			try {
				formatter = (Formatter)Class.forName(fmtterClass).newInstance();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (formatter == null) {
			formatter = new SimpleFormatter();
		}
		setFormatter(formatter);
	}

	public void publish(LogRecord record) {
		if (!isLoggable(record)) {
			return;
		}

		String msg = record.toString();

		Formatter fmt = getFormatter();
		if (fmt != null) {
			msg = fmt.format(record);
		}

		// Look up the style by the level name.
		String style = record.getLevel().getName();
		// Style keys are level names, so only the seven levels registered in initStyles get a
		// color; custom levels look up a name that was never added.
		console.write(msg, console.getStyle(style));
	}

	/**
	 * publish hands each record straight to the console, so this handler keeps nothing of its own
	 * to flush.
	 */
	public void flush() {
	}

	public void close() throws SecurityException {
		frame.dispose();
	}

	/**
	 * Registers one style per standard level name for publish to look up; the fine levels use a
	 * gray that darkens from FINEST through FINER to FINE, so more detailed levels look fainter.
	 */
	private void initStyles() {
		Style style;

		// One style per level name, each with its own foreground color.
		style = console.addStyle(Level.SEVERE.getName(), null);
		StyleConstants.setForeground(style, Color.RED);

		style = console.addStyle(Level.WARNING.getName(), null);
		StyleConstants.setForeground(style, Color.ORANGE);

		style = console.addStyle(Level.INFO.getName(), null);
		StyleConstants.setForeground(style, Color.BLACK);

		style = console.addStyle(Level.CONFIG.getName(), null);
		StyleConstants.setForeground(style, Color.BLUE);

		Color color = Color.LIGHT_GRAY;
		style = console.addStyle(Level.FINEST.getName(), null);
		StyleConstants.setForeground(style, color);

		color = color.darker();
		style = console.addStyle(Level.FINER.getName(), null);
		StyleConstants.setForeground(style, color);

		color = color.darker();
		style = console.addStyle(Level.FINE.getName(), null);
		StyleConstants.setForeground(style, color);
	}
}
