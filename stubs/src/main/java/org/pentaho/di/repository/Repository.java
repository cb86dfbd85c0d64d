/* Stand-in for Kettle: the repository calls that the platform makes. */
package org.pentaho.di.repository;

import org.pentaho.di.core.exception.KettleException;
import org.pentaho.di.job.JobMeta;
import org.pentaho.di.trans.TransMeta;

/**
 * Only five of Kettle's Repository methods are declared here.
 */
public interface Repository {

    JobMeta loadJob(ObjectId idJob, String versionLabel) throws KettleException;

    TransMeta loadTransformation(ObjectId idTransformation, String versionLabel) throws KettleException;

    void deleteJob(ObjectId idJob) throws KettleException;

    void deleteTransformation(ObjectId idTransformation) throws KettleException;

    boolean isConnected();
}
