package edu.renmefen.jlib.log;

import java.util.Collection;

public interface Loggable {
    public String getLogType();

    // A Collection of Object[]s, each corresponding to
    // a line in the log.
    public Collection getAttributeValues();
    public String[] getAttributeNames();

    public Class[] getAttributeTypes();
}
