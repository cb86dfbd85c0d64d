/* Stand-in for Kettle: the configuration of a transformation run. */
package org.pentaho.di.trans;

import org.pentaho.di.ExecutionConfiguration;

public class TransExecutionConfiguration extends ExecutionConfiguration {
}
