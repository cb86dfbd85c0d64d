/*
 * Stand-in for Kettle's Carte slave server. It runs nothing: each job or transformation it receives gets a
 * new id and is finished at once with no errors; a stop or pause only changes the status it reports.
 * Every request needs basic auth as cluster/cluster.
 * Start it with: java -cp stubs/target/kettle-stubs-1.0.0.jar org.pentaho.di.www.Carte 127.0.0.1 8081
 */
package org.pentaho.di.www;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Carte {

    /**
     * Hard-coded here; Kettle's Carte reads its users from a password file.
     */
    private static final String AUTHORIZATION =
            "Basic " + Base64.getEncoder().encodeToString("cluster:cluster".getBytes(StandardCharsets.UTF_8));

    /** What was received, by "job/" or "trans/" and its id. */
    private final Map<String, Properties> runs = new ConcurrentHashMap<>();

    private HttpServer server;

    public static void main(String[] args) throws IOException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        int bound = new Carte().start(host, port);
        System.out.println("Carte stand-in listening on " + host + ":" + bound);
    }

    /**
     * Starts listening; port 0 takes a free one. Returns the port.
     */
    public int start(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/kettle/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!AUTHORIZATION.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"Kettle\"");
                reply(exchange, 401, "Unauthorized".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getQuery());
            String kind = path.toLowerCase().contains("job") ? "job" : "trans";
            Properties run = runs.get(kind + "/" + query.get("id"));
            // Without xml=Y the answer is the plain word Online, where Kettle's status page is
            // HTML.
            if (path.equals("/kettle/status/")) {
                reply(exchange, 200, ("Y".equals(query.get("xml")) ? serverStatus() : "Online").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/kettle/runJob/") || path.equals("/kettle/runTrans/")) {
                reply(exchange, 200, properties(receive(kind, exchange)));
            } else if (run == null) {
                reply(exchange, 404, "Unknown id".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/kettle/jobStatus/") || path.equals("/kettle/transStatus/")) {
                // The status is the posted Properties plus running, errors, status and log, sent
                // in Properties form, where Kettle's answers XML.
                reply(exchange, 200, properties(run));
            } else if (path.equals("/kettle/jobImage/") || path.equals("/kettle/transImage/")) {
                // A blank 200 by 100 PNG; Kettle's draws the job or transformation.
                reply(exchange, 200, image());
            } else if (path.equals("/kettle/stopJob/") || path.equals("/kettle/stopTrans/")) {
                run.setProperty("running", "N");
                run.setProperty("status", "Stopped");
                reply(exchange, 200, new byte[0]);
            } else if (path.equals("/kettle/pauseTrans/")) {
                // A run here has finished, so resuming it finishes it again.
                run.setProperty("status", "Paused".equals(run.getProperty("status")) ? "Finished" : "Paused");
                reply(exchange, 200, new byte[0]);
            } else {
                reply(exchange, 404, "Unknown service".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Takes what was posted and finishes it at once, with no errors; answers its new id.
     */
    private Properties receive(String kind, HttpExchange exchange) throws IOException {
        Properties run = new Properties();
        run.load(exchange.getRequestBody());
        Map<String, String> variables = new TreeMap<>();
        for (String key : run.stringPropertyNames()) {
            if (key.startsWith("var.")) {
                variables.put(key.substring(4), run.getProperty(key));
            }
        }
        String id = UUID.randomUUID().toString();
        run.setProperty("running", "N");
        run.setProperty("errors", "0");
        run.setProperty("status", "Finished");
        run.setProperty("log", new Date() + " - " + kind + " " + run.getProperty("name")
                + " received by the Carte stand-in and finished with no errors, variables " + variables);
        runs.put(kind + "/" + id, run);
        Properties answer = new Properties();
        answer.setProperty("id", id);
        return answer;
    }

    /**
     * Holds only status, cores and load average, a small part of what Kettle's status XML holds.
     */
    private static String serverStatus() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<serverstatus><statusdesc>Online</statusdesc>"
                + "<cpu_cores>" + Runtime.getRuntime().availableProcessors() + "</cpu_cores>"
                + "<load_avg>" + ManagementFactory.getOperatingSystemMXBean().getSystemLoadAverage() + "</load_avg>"
                + "</serverstatus>";
    }

    private static byte[] image() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    private static byte[] properties(Properties properties) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        properties.store(out, null);
        return out.toByteArray();
    }

    /**
     * Values are not URL-decoded here, unlike the request parameters that Kettle's servlets read.
     */
    private static Map<String, String> query(String query) {
        Map<String, String> values = new TreeMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(pair.substring(0, equals), pair.substring(equals + 1));
                }
            }
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
