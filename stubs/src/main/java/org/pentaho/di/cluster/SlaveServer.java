/* Stand-in for Kettle: a slave server, asked over HTTP with basic auth at hostname:port (the Carte stand-in). */
package org.pentaho.di.cluster;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.pentaho.di.core.exception.KettleException;
import org.pentaho.di.www.SlaveServerJobStatus;
import org.pentaho.di.www.SlaveServerTransStatus;

public class SlaveServer {

    private String name;

    private String hostname;

    private String port;

    private String username;

    private String password;

    private boolean master;

    private final Map<String, String> variables = new HashMap<>();

    /**
     * startLogLineNr is ignored in this stub; Kettle's passes it to Carte so that the status log
     * starts from that line.
     */
    public SlaveServerJobStatus getJobStatus(String jobName, String carteObjectId, int startLogLineNr)
            throws KettleException {
        return new SlaveServerJobStatus(call("jobStatus", jobName, carteObjectId));
    }

    /**
     * startLogLineNr is ignored here too.
     */
    public SlaveServerTransStatus getTransStatus(String transName, String carteObjectId, int startLogLineNr)
            throws KettleException {
        return new SlaveServerTransStatus(call("transStatus", transName, carteObjectId));
    }

    public void stopJob(String jobName, String carteObjectId) throws KettleException {
        call("stopJob", jobName, carteObjectId);
    }

    public void stopTransformation(String transName, String carteObjectId) throws KettleException {
        call("stopTrans", transName, carteObjectId);
    }

    /**
     * Pauses a running transformation, or resumes a paused one.
     */
    public void pauseResumeTransformation(String transName, String carteObjectId) throws KettleException {
        call("pauseTrans", transName, carteObjectId);
    }

    /**
     * Asks Carte: a POST of the body when there is one, else a GET. Carte answers in Properties form.
     */
    public Properties call(String service, Properties body) throws KettleException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + hostname + ":" + port + service).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            String credentials = username + ":" + password;
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    body.store(out, null);
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new KettleException(service + " answered HTTP " + connection.getResponseCode());
            }
            Properties answer = new Properties();
            try (InputStream in = connection.getInputStream()) {
                answer.load(in);
            }
            return answer;
        } catch (IOException e) {
            throw new KettleException(e);
        }
    }

    /**
     * Asks a Carte service about one run, named and identified by its Carte id.
     */
    private Properties call(String service, String name, String carteObjectId) throws KettleException {
        return call("/kettle/" + service + "/?name=" + encode(name) + "&id=" + encode(carteObjectId), null);
    }

    private static String encode(String value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The master flag is only stored; this stub has no getter and nothing reads it.
     */
    public void setMaster(boolean master) {
        this.master = master;
    }

    public void setVariable(String variableName, String value) {
        variables.put(variableName, value);
    }

    public String getVariable(String variableName) {
        return variables.get(variableName);
    }
}
