package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.io.CircularByteArrayStream;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * A Swing GUI Console for logging command line-esque output.
 * <br /><br />
 * An instance of this class must be added to a container to be visible.
 * To quickly show the console, use
 * <pre>
 *     {@link #showJVMConsole()}
 * </pre>
 * This will bring up an instance of the console that captures all of the
 * Java JVM's stdout and stderr streams into the console.  stdin is left untouched.
 * <br /><br />
 * When shown this way, if the window is closed, finalization clean up will be
 * carried out automatically with {@link #close()}.  The default close
 * operation is EXIT_ON_CLOSE.
 * <br /><br />
 * To release the standard JVM streams and restore the default JVM streams,
 * use the {@link #close()} method.  This method will be automatically called
 * if the frame was shown with {@link #showJVMConsole()} and the window is closed.
 * <br /><br />
 * The history is limited to {@link #getHistory()} lines.  Any lines more than that
 * are dropped out of the beginning of the display.  500 is the default.
 * To have an unlimited history, call {@link #setHistory(int)} with 
 * {@link #HISTORY_UNLIMITED}.  The console history contents can be cleared with
 * {@link #clearHistory()}.
 */
public class SwingConsole extends JTextPane
{
	/** Serial version UID, used during serialization */
	private static final long serialVersionUID = 7904629744106813554L;
	
	/** Indicates that the history is unlimited */
	public static final int HISTORY_UNLIMITED = 0; 
	
	/** Default number of lines kept in the history */
	private static final int HISTORY_DEFAULT_VALUE = 500;
	
	/** System line separator */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/** Frame to hold the console, if used */
	private static JFrame consoleFrame = null;
	
	/** Console used for JVM output, if used */
	private static SwingConsole systemConsole = null;
	
	/*** Instance Attributes ***/
	
	/** Maximum lines to display */
	private int history;
	
	/** Location of the end of the console text */
	private int next = 0;
	
	/** Line count so far */
	private int lines = 0;
	
	/** Styled document model used for output */
	private StyledDocument doc;
	
	/** Pop-up mouse menu */
	private JPopupMenu popup;
	
	/** Default (original) JVM out stream */
	private final PrintStream defaultOut = System.out;
	
	/** Default (original) JVM err stream */
	private final PrintStream defaultErr = System.err;
	
	/**
	 * Creates a new empty instance of this class.
	 */
	public SwingConsole()
	{
		super();
		setEditable(false);
		doc = getStyledDocument();
		
		// history is the max possible number of lines
		history = HISTORY_DEFAULT_VALUE;
		
		// set default styles
		Style style = addStyle("out", null);
		StyleConstants.setForeground(style, Color.BLACK);
		
		style = addStyle("err", null);
		StyleConstants.setForeground(style, Color.RED);
		StyleConstants.setItalic(style, true);
		
		// setup the history mouse buttons
		setupEventHandlers();
	}
	
	/**
	 * Clears all history for this console.
	 */
	public synchronized void clearHistory()
	{
		try
		{
			doc.remove(0, next);
			next = 0;
			lines = 0;
		}
		catch(BadLocationException ble)
		{
			ble.printStackTrace();
		}
	}
	
	/**
	 * Writes output to console, using the given style.
	 * @param val String to write to console
	 * @param style Style to apply while writing
	 */
	public synchronized void write(String val, Style style)
	{
		int length = val.length();
		try
		{
			doc.insertString(next, val, style);
			next += length;
			setCaretPosition(next);
		}
		catch(BadLocationException ble)
		{
			ble.printStackTrace();
		}
		
		// count the lines
		for(int i = length - 1; i >= 0; i--)
		{
			if(val.charAt(i) == '\n')
			{
				lines++;
			}	
		}
		
		// remove earliest lines if necessary
		dropLines();
	}
	
	/**
	 * Returns the number of lines kept in the history.
	 * @return number of lines kept in the history, or {@link #HISTORY_UNLIMITED}
	 * to indicate an unlimited history.  Zero is not a number of lines.
	 */
	public synchronized int getHistory() 
	{
		return history;
	}
	
	/**
	 * Sets the number of lines kept in history to newHistory.
	 * @param newHistory Sets the number of lines kept in history to newHistory.
	 * Lines beyond the new limit are dropped immediately.  0 means unlimited
	 * history.  Default is 500.
	 */
	public synchronized void setHistory(int newHistory)
	{
		if(newHistory < 0)
		{
			throw new IllegalArgumentException("History must be 0 or greater: " + newHistory);
		}
		
		history = newHistory;
		
		// remove early lines if necessary
		dropLines();
	}
	
	/**
	 * Removes earliest lines if necessary.
	 */
	private void dropLines()
	{
		if(history == HISTORY_UNLIMITED || lines <= history)
		{
			return;
		}
		
		// drop as many lines as necessary to get to history-ish lines
		int drop = lines - history;
		for(int i = drop; i > 0; i--)
		{		
			// get text
			String text = getText();
			
			// get next linefeed
			int index = text.indexOf(LINE_SEPARATOR);

			// delete line out of doc
			try
			{
				// skip the linefeed
				index++;
				
				// remove the line
				doc.remove(0, index);
				
				// update counts
				next -= index;
				lines--;
			}
			catch(BadLocationException ble)
			{
				ble.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes output to console.
	 * @param val Line to write to console
	 */
	public void writeOut(String val)
	{
		write(val, getStyle("out"));
	}
	
	/**
	 * Writes output and then a newline to console.
	 * @param val Line to write to console
	 */
	public void writelnOut(String val)
	{
		writeOut(val + LINE_SEPARATOR);
	}
	
	/**
	 * Writes output to console.
	 * @param val Line to write to console
	 */
	public void writeErr(String val)
	{
		write(val, getStyle("err"));
	}
	
	/**
	 * Writes output and then a newline to console.
	 * @param val Line to write to console
	 */
	public void writelnErr(String val)
	{	
		writeErr(val + LINE_SEPARATOR);
	}
	
	/**
	 * Captures the System.out and System.err streams
	 * of the JVM into this console.
	 */
	public void captureSystemStreams()
	{
		// start with stdout
		CircularByteArrayStream stream = new CircularByteArrayStream(2048, true);
		BufferedReader in = new BufferedReader(new InputStreamReader(stream.getInputStream()));		
		Thread t = new Thread(new IoHandler(in, true));
		t.setPriority(Thread.NORM_PRIORITY - 1);
		t.setDaemon(true);
		t.start();
		Thread.yield();
		PrintStream ps = new PrintStream(stream.getOutputStream());
		System.setOut(ps);
		
		// now stderr
		stream = new CircularByteArrayStream(2048, true);
		in = new BufferedReader(new InputStreamReader(stream.getInputStream()));		
		t = new Thread(new IoHandler(in, false));
		t.setPriority(Thread.NORM_PRIORITY + 1);
		t.setDaemon(true);
		t.start();
		Thread.yield();
		ps = new PrintStream(stream.getOutputStream());
		System.setErr(ps);
	}
	
	/**
	 * Restores the JVM streams.  Calling this causes the current stdout and
	 * stderr to be closed, so that the reading threads will die, and then
	 * they are restored to the values they had when this console was created.
	 */
	public void close()
	{
		System.out.close();
		System.err.close();
		
		System.setOut(defaultOut);
		System.setErr(defaultErr);
	}
	
	////////////////////////////////////////////////////////////////
	//
	// Helper Methods and Classes
	//
	////////////////////////////////////////////////////////////////

	/**
	 * Shows the shared JVM console without a title.
	 * @return the shared JVM console
	 */
	public static SwingConsole showJVMConsole()
	{
		return showJVMConsole(null);
	}
	
	/**
	 * Shows the shared JVM console, creating it and capturing the JVM
	 * streams on first use, and sets the frame title.
	 * @param name Title for the console frame
	 * @return the shared JVM console
	 */
	public static SwingConsole showJVMConsole(String name)
	{
		synchronized(SwingConsole.class)
		{
			if(systemConsole == null)
			{	
				consoleFrame = new JFrame();
				consoleFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				
				systemConsole = new SwingConsole();
				consoleFrame.addWindowListener(new WindowAdapter()
				{
					public void windowClosing(WindowEvent e)
					{
						systemConsole.close();						
					}
				});
				
				consoleFrame.getContentPane().add(new JScrollPane(systemConsole));
				
				consoleFrame.setSize(400, 300);
				consoleFrame.setLocation(0, 0);
				consoleFrame.setVisible(true);
				
				systemConsole.captureSystemStreams();
			}
		}
		
		consoleFrame.setTitle(name);
		
		return systemConsole;
	}
	
	private class IoHandler implements Runnable
	{
		private BufferedReader in;
		private boolean out;
		
		public IoHandler(BufferedReader in, boolean out)
		{
			this.in = in;
			this.out = out;
		}
		
		public void run()
		{
			int length = 512;
			char[] buf = new char[length];
			try
			{
				for(	int count = in.read(buf, 0, length); 
						count >= 0; 
						count = in.read(buf, 0, length))
				{
					String s = new String(buf, 0, count);
					if(out)
					{
						writeOut(s);
					}
					else
					{
						writeErr(s);
					}
					
					Thread.yield();
				}
			}
			catch(IOException io)
			{
				// only care if on stderr
				if(!out)
				{	
					JOptionPane.showMessageDialog(
							SwingConsole.this,
							"SwingConsole: " + io.getMessage(),
							"SwingConsole Warning",
							JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	/////////////////////////////////////////////////////////////////////
	//
	// Mouse Help
	//
	/////////////////////////////////////////////////////////////////////
	
	private void setupEventHandlers()
	{
		popup = new JPopupMenu();
		JMenuItem item;
		
		// history length
		
		item = popup.add("Set History");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				String val =
					JOptionPane.showInputDialog(
							SwingConsole.this,
							"Enter new history length.\nZero is unlimited history.",
							new Integer(getHistory()));
			
				if(val == null)
				{
					return;
				}
				
				int value = -1;
				try
				{
					value = Integer.parseInt(val);
				}
				catch(NumberFormatException nfe)
				{
					// invalid input leaves value negative
				}
				
				if(value < 0)
				{
					JOptionPane.showMessageDialog(
							SwingConsole.this,
							"Bad history value; history not changed.",
							"Bad History Value",
							JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					setHistory(value);
				}
			}
		});
		
		// clear history
		
		item = popup.add("Clear History");
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				clearHistory();
			}
		});

		// cancel
		
		popup.addSeparator();
		popup.add("Cancel");
		
		// add control
		
		addMouseListener(new MouseHandler());
	}
	
	private class MouseHandler extends MouseAdapter
	{
		public void mouseReleased(MouseEvent e)
		{
			mousePressed(e);
		}
		
		public void mousePressed(MouseEvent e)
		{
			if(e.isPopupTrigger())
			{
				popup.show(SwingConsole.this, e.getX(), e.getY());
			}
		}
	}
}
