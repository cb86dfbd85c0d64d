/*
 * Bean for one slave server record with its host, port and login, plus a load figure and a run
 * status kept alongside them.
 */
package com.bravarix.kettle.platform.database.domain;

/**
 * 从节点 r_slave
 */
public class RSlave {

    /** 从节点ID */
    private Integer id;

    /** 名称 */
    private String name;

    /** 主机名 */
    private String hostName;

    /** 端口 */
    private String port;

    /** 用户名 */
    private String username;

    /** 密码 */
    private String password;

    /** 负载，非数据库字段 */
    private double loadAvg;

    /** 运行状态，非数据库字段 */
    private String runStatus;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * The port is kept as a String here, unlike the Integer port of RDatabase.
     */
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
     * A primitive double, so it reads 0.0 until setLoadAvg is called, not null like the boxed
     * fields.
     */
    public double getLoadAvg() {
        return loadAvg;
    }

    public void setLoadAvg(double loadAvg) {
        this.loadAvg = loadAvg;
    }

    /**
     * Null until set; RSlaveServiceImpl.getAllSlaveInfo returns the mapper's records without
     * filling this field or loadAvg.
     */
    public String getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(String runStatus) {
        this.runStatus = runStatus;
    }
}
