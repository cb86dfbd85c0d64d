/*
 * Carries one parameter as plain mutable state: a string id, the groupId of the group it belongs
 * to, and a name and value. RnParameterServiceImpl fills an empty id on insert and keys its
 * name-to-value map on name.
 */
package com.bravarix.kettle.platform.parameter.domain;

/**
 * 参数 rn_parameter
 */
public class RnParameter {

    /** 参数ID */
    private String id;

    /** 分组ID */
    private String groupId;

    /** 参数名 */
    private String name;

    /** 参数值 */
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
