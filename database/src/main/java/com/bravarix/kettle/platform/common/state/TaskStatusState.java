/*
 * Maps the execution status codes 1, 2 and 3 to enum constants with display descriptions;
 * selectPieData uses those descriptions as chart labels.
 */
package com.bravarix.kettle.platform.common.state;

/**
 * 任务执行状态，status 为 rn_execution_log.status 中保存的值
 */
public enum TaskStatusState
{
    STATE_RUNNING(1, "运行中"),
    STATE_SUCCESS(2, "成功"),
    STATE_FAIL(3, "失败");

    private final int status;

    private final String description;

    TaskStatusState(int status, String description)
    {
        this.status = status;
        this.description = description;
    }

    public int getStatus()
    {
        return status;
    }

    public String getDescription()
    {
        return description;
    }
}
