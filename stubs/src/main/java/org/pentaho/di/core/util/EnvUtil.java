/* Stand-in for Kettle: the stand-in environment has nothing more to set up once it is initialised. */
package org.pentaho.di.core.util;

public class EnvUtil {

    public static void environmentInit() {
    }
}
