/* Stand-in for Kettle: a job's metadata. */
package org.pentaho.di.job;

import org.pentaho.di.base.AbstractMeta;

public class JobMeta extends AbstractMeta {
}
