/*
 * Bean linking a job or transformation id to a parameter group id. The no-argument constructor
 * leaves every field null, while the three-argument one also draws a fresh snowflake id from
 * IDUtil.
 */
package com.bravarix.kettle.platform.database.domain;

import com.bravarix.common.utils.IDUtil;

/**
 * 任务参数组 rn_task_parameter_group
 */
public class RnTaskParameterGroup {

    /** ID */
    private String id;

    /** 作业或转换ID */
    private Integer rId;

    /** 参数组ID */
    private String parGroupId;

    /** 任务类型：1 转换，2 作业 */
    private Integer taskType;

    public RnTaskParameterGroup() {
    }

    public RnTaskParameterGroup(Integer rId, String parGroupId, Integer taskType) {
        // Each construction calls the synchronized generator, so two groups built back to back get
        // different ids.
        this.id = IDUtil.getSnowflakeId();
        this.rId = rId;
        this.parGroupId = parGroupId;
        this.taskType = taskType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getrId() {
        return rId;
    }

    public void setrId(Integer rId) {
        this.rId = rId;
    }

    public String getParGroupId() {
        return parGroupId;
    }

    public void setParGroupId(String parGroupId) {
        this.parGroupId = parGroupId;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }
}
