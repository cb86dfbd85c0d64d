/* Stand-in for Kettle: a step's status. The Carte stand-in runs nothing, so every count is zero. */
package org.pentaho.di.trans.step;

public class StepStatus {

    private final String stepname;

    private final String statusDescription;

    public StepStatus(String stepname, String statusDescription) {
        this.stepname = stepname;
        this.statusDescription = statusDescription;
    }

    public String getStepname() {
        return stepname;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    /**
     * From here on, every getter returns a fixed value, including priority "-" and never stopped
     * or paused; Kettle's reports the step's actual state.
     */
    public int getCopy() {
        return 0;
    }

    public long getLinesRead() {
        return 0;
    }

    public long getLinesWritten() {
        return 0;
    }

    public long getLinesInput() {
        return 0;
    }

    public long getLinesOutput() {
        return 0;
    }

    public long getLinesUpdated() {
        return 0;
    }

    public long getLinesRejected() {
        return 0;
    }

    public long getErrors() {
        return 0;
    }

    public double getSeconds() {
        return 0;
    }

    public String getSpeed() {
        return "0";
    }

    public String getPriority() {
        return "-";
    }

    public boolean isStopped() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }
}
