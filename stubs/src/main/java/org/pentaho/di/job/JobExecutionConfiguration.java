/* Stand-in for Kettle: the configuration of a job run. */
package org.pentaho.di.job;

import org.pentaho.di.ExecutionConfiguration;

public class JobExecutionConfiguration extends ExecutionConfiguration {
}
