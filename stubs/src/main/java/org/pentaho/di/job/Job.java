/* Stand-in for Kettle: a job; runs are sent to a slave's Carte, stopping acts on this local object. */
package org.pentaho.di.job;

import org.pentaho.di.core.exception.KettleException;
import org.pentaho.di.repository.Repository;
import org.pentaho.metastore.api.IMetaStore;

public class Job {

    private volatile boolean stopped;

    public Job(Repository repository, JobMeta jobMeta) {
    }

    public void stopAll() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Posts the job with the configuration's variables and parameters to the Carte of the configuration's
     * remote server and returns the id Carte gives it.
     */
    public static String sendToSlaveServer(JobMeta jobMeta, JobExecutionConfiguration executionConfiguration,
            Repository repository, IMetaStore metaStore) throws KettleException {
        return executionConfiguration.getRemoteServer().call("/kettle/runJob/", executionConfiguration.toProperties(jobMeta)).getProperty("id");
    }
}
