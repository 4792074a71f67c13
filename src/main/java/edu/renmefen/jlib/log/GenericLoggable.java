package edu.renmefen.jlib.log;

import java.util.Collection;

/**
 * This is a concrete implementation of Loggable that allows various types to be
 * logged, without requiring that the type be Loggable.
 */
public class GenericLoggable implements Loggable {
        String logType;
        Collection attributeValues;
        String[] attributeNames;
        Class[] attributeTypes;

        public GenericLoggable(String logType,
                               Collection attributeValues,
                               String[] attributeNames,
                               Class[] attributeTypes) {
                this.logType = logType;
                this.attributeValues = attributeValues;
                this.attributeNames = attributeNames;
                this.attributeTypes = attributeTypes;
        }

        public String getLogType() { return logType; }
        public Collection getAttributeValues() { return attributeValues; }
        public String[] getAttributeNames() { return attributeNames; }
        public Class[] getAttributeTypes() { return attributeTypes; }
}
