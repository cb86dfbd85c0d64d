/* Stand-in for Kettle: a transformation; runs are sent to a slave's Carte, stop and pause act on this local object. */
package org.pentaho.di.trans;

import org.pentaho.di.core.exception.KettleException;
import org.pentaho.di.repository.Repository;
import org.pentaho.metastore.api.IMetaStore;

public class Trans {

    private volatile boolean stopped;

    private volatile boolean paused;

    public Trans(TransMeta transMeta) {
    }

    public void stopAll() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pauseRunning() {
        paused = true;
    }

    public void resumeRunning() {
        paused = false;
    }

    /**
     * Posts the transformation, its step names and the configuration's variables and parameters to the
     * Carte of the configuration's remote server and returns the id Carte gives it.
     */
    public static String sendToSlaveServer(TransMeta transMeta, TransExecutionConfiguration executionConfiguration,
            Repository repository, IMetaStore metaStore) throws KettleException {
        return executionConfiguration.getRemoteServer().call("/kettle/runTrans/", executionConfiguration.toProperties(transMeta)).getProperty("id");
    }
}
