/* Stand-in for Kettle: the result of a run, as far as the platform reads it. */
package org.pentaho.di.core;

public class Result {

    private final long nrErrors;

    public Result(long nrErrors) {
        this.nrErrors = nrErrors;
    }

    public long getNrErrors() {
        return nrErrors;
    }
}
