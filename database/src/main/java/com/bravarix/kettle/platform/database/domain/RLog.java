/*
 * Bean for one repository log entry, holding its name, log type and file name under a Long id;
 * every field starts null and changes only through its setter.
 */
package com.bravarix.kettle.platform.database.domain;

/**
 * 资源库日志 r_log
 */
public class RLog {

    /** 日志ID */
    private Long id;

    /** 名称 */
    private String name;

    /** 日志类型 */
    private String logtype;

    /** 文件名 */
    private String filename;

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

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
