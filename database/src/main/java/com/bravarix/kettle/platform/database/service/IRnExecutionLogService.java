package com.bravarix.kettle.platform.database.service;

import com.bravarix.kettle.platform.common.vo.TaskStatistics;
import com.bravarix.kettle.platform.database.domain.RnExecutionLog;
import com.bravarix.kettle.platform.database.domain.RnStepStatus;

import java.util.List;
import java.util.Map;

/**
 * 　任务执行日志Service接口
 */
public interface IRnExecutionLogService 
{
    /**
     * 查询　任务执行日志
     * 
     * @param id 　任务执行日志ID
     * @return 　任务执行日志
     */
    public RnExecutionLog selectRnExecutionLogById(String id);

    /**
     * 查询　任务执行日志列表
     * 
     * @param rnExecutionLog 　任务执行日志
     * @return 　任务执行日志集合
     */
    public List<RnExecutionLog> selectRnExecutionLogList(RnExecutionLog rnExecutionLog);

    /**
     * 新增　任务执行日志
     * 
     * @param rnExecutionLog 　任务执行日志
     * @return 结果
     */
    public int insertRnExecutionLog(RnExecutionLog rnExecutionLog);

    /**
     * 修改　任务执行日志
     * 
     * @param rnExecutionLog 　任务执行日志
     * @return 结果
     */
    public int updateRnExecutionLog(RnExecutionLog rnExecutionLog);

    /**
     * 批量删除　任务执行日志
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteRnExecutionLogByIds(String ids);

    /**
     * 删除　任务执行日志信息
     * 
     * @param id 　任务执行日志ID
     * @return 结果
     */
    public int deleteRnExecutionLogById(String id);

    /**
     * 批量插入数据
     * @param rnStepStatusList 转换执行环节日志列表
     */
    public void batchInsertStepStatus(List<RnStepStatus> rnStepStatusList);

    /**
     * 获取任务状态的统计
     * @param rnExecutionLog 　任务执行日志
     */
    public TaskStatistics selectTaskGroup(RnExecutionLog rnExecutionLog);

    /**
     * 获取饼图
     * @param rnExecutionLog 　任务执行日志
     */
    public List<Map<String,Object>> selectPieData(RnExecutionLog rnExecutionLog);

    /**
     * 根据任务ID 删除任务统计数据
     * @param taskId 任务ID
     */
    public int deleteStepStatus(String taskId);
}
