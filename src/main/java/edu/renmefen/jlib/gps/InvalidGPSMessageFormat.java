/*
 * Unchecked; thrown when a sentence's final field has no '*' before its checksum.
 */
package edu.renmefen.jlib.gps;

public class InvalidGPSMessageFormat extends RuntimeException {
}
