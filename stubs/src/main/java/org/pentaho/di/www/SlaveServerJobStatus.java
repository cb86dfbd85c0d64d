/* Stand-in for Kettle: a job's status as the Carte stand-in reports it. */
package org.pentaho.di.www;

import java.util.Properties;

import org.pentaho.di.core.Result;

public class SlaveServerJobStatus {

    private final boolean running;

    private final String loggingString;

    private final Result result;

    public SlaveServerJobStatus(Properties status) {
        running = "Y".equals(status.getProperty("running"));
        loggingString = status.getProperty("log");
        // Only the error count is filled in, unlike Kettle, whose status carries the job's full
        // result.
        result = new Result(Long.parseLong(status.getProperty("errors", "0")));
    }

    public boolean isRunning() {
        return running;
    }

    public String getLoggingString() {
        return loggingString;
    }

    public Result getResult() {
        return result;
    }
}
