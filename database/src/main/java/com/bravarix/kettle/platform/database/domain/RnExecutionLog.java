/*
 * Bean for one run of a job or transformation: its name, type, status code, start and end times,
 * how it was started, the captured log text, an image path and a remark. RnExecutionLogServiceImpl
 * gives it a snowflake id on insert when none is set and counts rows by status for statistics.
 * RnStepStatus rows point back to it through taskId.
 */
package com.bravarix.kettle.platform.database.domain;

import java.util.Date;

/**
 * 任务执行日志 rn_execution_log
 */
public class RnExecutionLog {

    /** 日志ID */
    private String id;

    /** 任务名称 */
    private String taskName;

    /** 任务类型：1转换，2作业 */
    private Integer taskType;

    /** 执行状态 */
    private Integer status;

    /** 开始时间 */
    private Date startTime;

    /** 结束时间 */
    private Date endTime;

    /** 执行方式 */
    private String executionMethod;

    /** 执行日志 */
    private String executionLog;

    /** 执行图片路径 */
    private String imagePath;

    /** 备注 */
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Expected to hold a TaskStatusState code. A value outside 1 to 3 is counted only in
     * TaskStatistics.total and is left out of the pie data.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Stores the Date reference as passed, without copying, so a later change to the caller's Date
     * object changes this record too.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getExecutionMethod() {
        return executionMethod;
    }

    public void setExecutionMethod(String executionMethod) {
        this.executionMethod = executionMethod;
    }

    public String getExecutionLog() {
        return executionLog;
    }

    public void setExecutionLog(String executionLog) {
        this.executionLog = executionLog;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
