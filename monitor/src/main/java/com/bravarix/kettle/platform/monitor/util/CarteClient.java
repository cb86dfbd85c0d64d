/*
 * Sends HTTP GET requests with basic authentication to the Carte service of one slave server, and
 * reduces each reply to its bytes or to null. The instance methods take the host, port, user name
 * and password from the slave given to the constructor and pass them to the static get, which
 * callers may also use with explicit values. isDBActive does not contact the slave at all.
 */
package com.bravarix.kettle.platform.monitor.util;

import com.bravarix.kettle.platform.common.App;
import com.bravarix.kettle.platform.database.domain.RSlave;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 从节点 Carte 服务的客户端
 */
public class CarteClient {

    private final RSlave slave;

    public CarteClient(RSlave slave) {
        this.slave = slave;
    }

    /**
     * Carte 服务是否正常
     */
    public boolean isActive() {
        return get("/kettle/status/") != null;
    }

    /**
     * Carte 的服务器状态 XML，不可用时为 null
     */
    public String getStatusOrNull() {
        byte[] status = get("/kettle/status/?xml=Y");
        // The reply is decoded as UTF-8 whatever charset it declares.
        return status == null ? null : new String(status, StandardCharsets.UTF_8);
    }

    /**
     * 资源库数据库是否连接正常
     */
    public boolean isDBActive() {
        return App.getInstance().getRepository().isConnected();
    }

    private byte[] get(String service) {
        return get(slave.getHostName(), slave.getPort(), slave.getUsername(), slave.getPassword(), service);
    }

    /**
     * 以基本认证请求 Carte 服务，返回应答内容；不是 200 或无法连接时为 null
     */
    public static byte[] get(String hostName, String port, String username, String password, String service) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + hostName + ":" + port + service).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(10000);
            String credentials = username + ":" + password;
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
            // getResponseCode does not throw for error statuses, so a refused password (401) also
            // ends here as null rather than in the catch.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
