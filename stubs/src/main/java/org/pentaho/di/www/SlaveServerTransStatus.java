/* Stand-in for Kettle: a transformation's status as the Carte stand-in reports it, with one StepStatus a step. */
package org.pentaho.di.www;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.pentaho.di.trans.step.StepStatus;

public class SlaveServerTransStatus extends SlaveServerJobStatus {

    private final List<StepStatus> stepStatusList = new ArrayList<>();

    public SlaveServerTransStatus(Properties status) {
        super(status);
        for (int i = 0; status.containsKey("step." + i); i++) {
            stepStatusList.add(new StepStatus(status.getProperty("step." + i), status.getProperty("status")));
        }
    }

    public List<StepStatus> getStepStatusList() {
        return stepStatusList;
    }
}
