/*
 * Carries one parameter group: a string id, a name, and a parentId that links it to another group.
 * RnParameterGroupServiceImpl.selectRnParameterGroupTree turns these links into Ztree nodes.
 */
package com.bravarix.kettle.platform.parameter.domain;

/**
 * 参数分组 rn_parameter_group
 */
public class RnParameterGroup {

    /** 分组ID */
    private String id;

    /** 父分组ID */
    private String parentId;

    /** 分组名称 */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
