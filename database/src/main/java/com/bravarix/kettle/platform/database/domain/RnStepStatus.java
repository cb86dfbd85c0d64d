/*
 * Bean for the metrics of a step in a transformation run.
 * RnExecutionLogServiceImpl.batchInsertStepStatus writes these rows one by one, and
 * deleteStepStatus removes a run's rows by taskId.
 */
package com.bravarix.kettle.platform.database.domain;

/**
 * 转换执行环节日志 rn_step_status
 */
public class RnStepStatus {

    /** ID */
    private String id;

    /** 执行日志ID */
    private String taskId;

    /** 环节名称 */
    private String stepName;

    /** 副本 */
    private Integer copy;

    /** 读 */
    private Long linesRead;

    /** 写 */
    private Long linesWritten;

    /** 输入 */
    private Long linesInput;

    /** 输出 */
    private Long linesOutput;

    /** 更新 */
    private Long linesUpdated;

    /** 拒绝 */
    private Long linesRejected;

    /** 错误 */
    private Long logErrors;

    /** 状态描述 */
    private String statusDescription;

    /** 耗时（秒） */
    private Double logSeconds;

    /** 速度 */
    private String speed;

    /** 优先级 */
    private String logPriority;

    /** 是否停止 */
    private String stopped;

    /** 是否暂停 */
    private String paused;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * deleteStepStatus deletes by this value, so every step row of a run carries that run's
     * RnExecutionLog id here.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public Integer getCopy() {
        return copy;
    }

    public void setCopy(Integer copy) {
        this.copy = copy;
    }

    /**
     * Boxed like every counter below, so a value that was never set reads null rather than 0; code
     * that sums these values must handle null.
     */
    public Long getLinesRead() {
        return linesRead;
    }

    public void setLinesRead(Long linesRead) {
        this.linesRead = linesRead;
    }

    public Long getLinesWritten() {
        return linesWritten;
    }

    public void setLinesWritten(Long linesWritten) {
        this.linesWritten = linesWritten;
    }

    public Long getLinesInput() {
        return linesInput;
    }

    public void setLinesInput(Long linesInput) {
        this.linesInput = linesInput;
    }

    public Long getLinesOutput() {
        return linesOutput;
    }

    public void setLinesOutput(Long linesOutput) {
        this.linesOutput = linesOutput;
    }

    public Long getLinesUpdated() {
        return linesUpdated;
    }

    public void setLinesUpdated(Long linesUpdated) {
        this.linesUpdated = linesUpdated;
    }

    public Long getLinesRejected() {
        return linesRejected;
    }

    public void setLinesRejected(Long linesRejected) {
        this.linesRejected = linesRejected;
    }

    public Long getLogErrors() {
        return logErrors;
    }

    public void setLogErrors(Long logErrors) {
        this.logErrors = logErrors;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    /**
     * Elapsed time as a Double in seconds, for example 2.5 for two and a half seconds; null when
     * not set.
     */
    public Double getLogSeconds() {
        return logSeconds;
    }

    public void setLogSeconds(Double logSeconds) {
        this.logSeconds = logSeconds;
    }

    /**
     * Speed, priority, stopped and paused are all stored as text, not as numbers or booleans, so
     * comparisons on them are string comparisons.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getLogPriority() {
        return logPriority;
    }

    public void setLogPriority(String logPriority) {
        this.logPriority = logPriority;
    }

    public String getStopped() {
        return stopped;
    }

    public void setStopped(String stopped) {
        this.stopped = stopped;
    }

    public String getPaused() {
        return paused;
    }

    public void setPaused(String paused) {
        this.paused = paused;
    }
}
