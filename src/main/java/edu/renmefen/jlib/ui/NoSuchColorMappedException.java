/*
 * Checked exception carrying only an optional reason message.
 */
package edu.renmefen.jlib.ui;

public class NoSuchColorMappedException extends Exception {
	public NoSuchColorMappedException() {
		super();
	}
	public NoSuchColorMappedException(String reason) {
		super(reason);
	}
}
