/*
 * Base for parsed sentences. It keeps the raw text, which toString returns, and the checksum text
 * that a subclass's parseMessage sets while the constructor runs.
 */
package edu.renmefen.jlib.gps;

import java.text.ParseException;

public abstract class GPSMessage {
    protected String msg;
    protected String checksum;
        
    protected GPSMessage(String msg) 
    throws NumberFormatException, ParseException{
        this.msg = msg;
        parseMessage();
    }
    
    protected abstract void parseMessage()
    throws NumberFormatException, ParseException;
    
    public String toString() {
        return msg;
    }
    
    public String getChecksum() {
        return checksum;
    }
}
