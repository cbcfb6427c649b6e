// Stand-in for the host platform: runs a configuration change.
package com.fr.transaction;

public class Configurations {
    public static synchronized void update(Worker worker) {
        worker.run();
    }
}
