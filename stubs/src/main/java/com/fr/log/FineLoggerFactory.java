// Stand-in for the host platform: the log, written to standard error.
package com.fr.log;

public class FineLoggerFactory {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public static class Logger {
        public void error(String message, Throwable e) {
            System.err.println("ERROR " + message);
            e.printStackTrace();
        }

        public void error(Throwable e, String message) {
            error(message, e);
        }
    }
}
