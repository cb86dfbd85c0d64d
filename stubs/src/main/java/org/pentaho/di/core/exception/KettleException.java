/* Stand-in for Kettle: its checked exception. */
package org.pentaho.di.core.exception;

/**
 * There are only two constructors here; Kettle's also has a no-argument one and one that takes a
 * message with a cause.
 */
public class KettleException extends Exception {

    private static final long serialVersionUID = 1L;

    public KettleException(String message) {
        super(message);
    }

    public KettleException(Throwable cause) {
        super(cause);
    }
}
