/*
 * Unchecked failure raised by Logger.log; the private no-argument constructor forces callers to
 * give a reason or a cause.
 */
package edu.renmefen.jlib.log;

public class LogException extends RuntimeException {
	private LogException() { }

	public LogException(String reason) { super(reason); }
	public LogException(Throwable cause) { super(cause); }
	public LogException(String reason, Throwable cause) {
		super(reason, cause);
	}
}
