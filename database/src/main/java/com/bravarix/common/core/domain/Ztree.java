/*
 * Carries one node of a tree as a string id, parent id, name and title; RDirectoryServiceImpl
 * builds one node per directory, and a node's pId equals its parent's id.
 */
package com.bravarix.common.core.domain;

/**
 * Ztree树结构实体类
 */
public class Ztree
{
    /** 节点ID */
    private String id;

    /** 节点父ID */
    private String pId;

    /** 节点名称 */
    private String name;

    /** 节点标题 */
    private String title;

    /**
     * The title starts out equal to the name, so a node shows its name as its title until setTitle
     * changes it.
     */
    public Ztree(String id, String pId, String name)
    {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.title = name;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getpId()
    {
        return pId;
    }

    public void setpId(String pId)
    {
        this.pId = pId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
