/* Stand-in for Kettle: the environment is only marked initialised; there are no plugins to load. */
package org.pentaho.di.core;

import org.pentaho.di.core.exception.KettleException;

public class KettleEnvironment {

    private static volatile boolean initialized;

    public static void init() throws KettleException {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
