package edu.renmefen.jlib.ui;

/** Prints a spinning text cursor to System.err. The cursor cycles through
 *  a dash, backslash, pipe (|), and forward slash, in that order.
 */
public class CursorSpinner {

	private static int index = 0;
	private static final char[] CURSORS = { '-', '\\', '|', '/'};

	private CursorSpinner() {
	}

	public static void spin() {

		synchronized (CURSORS) {
			System.err.print(CURSORS[index]);
			System.err.print('\b'); /* BS key: Backspace */
			index = ++index % CURSORS.length;
		}
	}

}
