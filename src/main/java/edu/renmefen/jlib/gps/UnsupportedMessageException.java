/*
 * Checked; GPSDevice's add and remove methods throw it when a listener type is refused.
 */
package edu.renmefen.jlib.gps;

public class UnsupportedMessageException extends Exception {
}
