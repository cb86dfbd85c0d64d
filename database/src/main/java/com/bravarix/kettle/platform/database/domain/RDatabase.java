/*
 * Plain bean for one database connection record with name, host, database, port and login. It does
 * no validation, so any field, including the boxed port, may be null.
 */
package com.bravarix.kettle.platform.database.domain;

/**
 * 数据库连接信息 r_database
 */
public class RDatabase {

    /** 数据库连接ID */
    private Long id;

    /** 连接名称 */
    private String name;

    /** 主机名 */
    private String hostName;

    /** 数据库名 */
    private String databaseName;

    /** 端口 */
    private Integer port;

    /** 用户名 */
    private String username;

    /** 密码 */
    private String password;

    /**
     * The id is a Long here, while the directory, job, transformation and slave beans use Integer
     * ids.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored value with no decoding; KettleEncr.decryptPasswd is the helper that turns
     * a Kettle-encrypted password into plain text.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
