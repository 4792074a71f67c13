/*
 * Builds a Logger by reflectively instantiating the class named in the jlib.logger.factory system
 * property or, when that property is unset, a private logger that prints to standard output. The
 * stdout logger relies on toString, which renders each Object[] row of a Loggable as one text
 * line.
 */
package edu.renmefen.jlib.log;

import java.util.Collection;
import java.util.Iterator;

public class LoggerFactory {
	public static Logger createLogger() {
		Logger logger = null;
		String factoryName =
			System.getProperty("jlib.logger.factory");

		if(factoryName != null) {
			try {
				Class clazz = Class.forName(factoryName);

				// The named class is itself the Logger, so it needs an accessible no-argument
				// constructor and must implement Logger; a wrong type fails the cast with
				// ClassCastException, which is not wrapped.
				logger = (Logger)clazz.newInstance();

			} catch (ClassNotFoundException cnfe) {
				throw new RuntimeException("Could not find the logger factory " + factoryName + ".", cnfe);
			} catch (InstantiationException ie) {
				throw new RuntimeException("Could not instantiate the factory " + factoryName + ".", ie);
			} catch (IllegalAccessException iae) {
				throw new RuntimeException("Could not instantiate the factory " + factoryName + ".", iae);
			}
		} else {
			logger = new PrintStreamLogger();
		}
		return logger;
	}

	private static class PrintStreamLogger implements Logger {
		public PrintStreamLogger() {}

		public void log(Loggable loggable) throws LogException {
			System.out.println(LoggerFactory.toString(loggable));
		}
	}

//  ---------- HELPER METHODS FOR LOGGING ----------

	public static String toString(Loggable loggable) {
		StringBuffer log = new StringBuffer();

		String[] names = loggable.getAttributeNames();

		Collection valuesColl = loggable.getAttributeValues();

		// Each row becomes one line such as "type:a=1,b=2" for names {a,b} and row {1,2}; a row
		// shorter than the names array throws ArrayIndexOutOfBoundsException.
		for(Iterator iterator = valuesColl.iterator(); iterator.hasNext(); ) {
			log.append(loggable.getLogType());
			log.append(":");

			Object[] values = (Object[])iterator.next();

			for(int i = 0 ; i < names.length; i++) {
				log.append(names[i]).append("=").append(values[i]);

				if(i < names.length - 1) {
					log.append(",");
				}
			}

			log.append("\n");
		}

		return log.toString();
	}
}
