/* Stand-in for Kettle: what a job or transformation run is configured with. */
package org.pentaho.di;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.pentaho.di.base.AbstractMeta;
import org.pentaho.di.cluster.SlaveServer;
import org.pentaho.di.repository.Repository;

public abstract class ExecutionConfiguration {

    private SlaveServer remoteServer;

    private Map<String, String> variables = new HashMap<>();

    private Map<String, String> params = new HashMap<>();

    private Repository repository;

    private boolean passingExport;

    private boolean executingRemotely;

    public SlaveServer getRemoteServer() {
        return remoteServer;
    }

    public void setRemoteServer(SlaveServer remoteServer) {
        this.remoteServer = remoteServer;
    }

    public Map<String, String> getVariables() {
        return variables;
    }

    public void setVariables(Map<String, String> variables) {
        this.variables = variables;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Stored but never read in this stub.
     */
    public void setRepository(Repository repository) {
        this.repository = repository;
    }

    public boolean isPassingExport() {
        return passingExport;
    }

    public void setPassingExport(boolean passingExport) {
        this.passingExport = passingExport;
    }

    /**
     * Stored but never read in this stub.
     */
    public void setExecutingRemotely(boolean executingRemotely) {
        this.executingRemotely = executingRemotely;
    }

    /**
     * What is posted to Carte for a run: the meta's entries with this configuration's variables and
     * parameters over them.
     */
    public Properties toProperties(AbstractMeta meta) {
        return AbstractMeta.putAll(meta.toProperties(), variables, params);
    }
}
