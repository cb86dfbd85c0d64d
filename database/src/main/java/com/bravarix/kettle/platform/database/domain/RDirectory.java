/*
 * Bean for one repository directory. idDirectoryParent holds another directory's id, and
 * RDirectoryServiceImpl turns these pairs into tree nodes and assigns the id as the current
 * maximum plus one.
 */
package com.bravarix.kettle.platform.database.domain;

/**
 * 资源库目录 r_directory
 */
public class RDirectory {

    /** 目录ID */
    private Integer id;

    /** 父目录ID */
    private Integer idDirectoryParent;

    /** 目录名称 */
    private String directoryName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * A null parent ends up as the text "null" in the tree node's pId.
     */
    public Integer getIdDirectoryParent() {
        return idDirectoryParent;
    }

    public void setIdDirectoryParent(Integer idDirectoryParent) {
        this.idDirectoryParent = idDirectoryParent;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }
}
