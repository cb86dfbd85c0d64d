/*
 * Holds per-status execution counts and their total, filled by
 * RnExecutionLogServiceImpl.selectTaskGroup. Counts start at 0, and total also adds rows whose
 * status matches no TaskStatusState, so it can exceed running plus success plus fail.
 */
package com.bravarix.kettle.platform.common.vo;

/**
 * 任务状态统计：各状态的执行次数及总数
 */
public class TaskStatistics
{
    /** 运行中 */
    private long running;

    /** 成功 */
    private long success;

    /** 失败 */
    private long fail;

    /** 总数 */
    private long total;

    public long getRunning()
    {
        return running;
    }

    public void setRunning(long running)
    {
        this.running = running;
    }

    public long getSuccess()
    {
        return success;
    }

    public void setSuccess(long success)
    {
        this.success = success;
    }

    public long getFail()
    {
        return fail;
    }

    public void setFail(long fail)
    {
        this.fail = fail;
    }

    public long getTotal()
    {
        return total;
    }

    public void setTotal(long total)
    {
        this.total = total;
    }
}
