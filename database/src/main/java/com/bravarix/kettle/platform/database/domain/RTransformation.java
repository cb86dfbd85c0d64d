/*
 * Bean for one transformation stored in the repository. It has the same fields as RJob, and
 * idDirectory holds the id of the RDirectory that contains it.
 */
package com.bravarix.kettle.platform.database.domain;

/**
 * 资源库转换 r_transformation
 */
public class RTransformation {

    /** 转换ID */
    private Integer id;

    /** 目录ID */
    private Integer idDirectory;

    /** 转换名称 */
    private String name;

    /** 描述 */
    private String description;

    /** 参数组ID */
    private String parGroupId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdDirectory() {
        return idDirectory;
    }

    public void setIdDirectory(Integer idDirectory) {
        this.idDirectory = idDirectory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A String like RnTaskParameterGroup.parGroupId; that bean ties this id to a transformation id
     * when its taskType is 1.
     */
    public String getParGroupId() {
        return parGroupId;
    }

    public void setParGroupId(String parGroupId) {
        this.parGroupId = parGroupId;
    }
}
