package com.bravarix.kettle.platform.database.mapper;

import com.bravarix.kettle.platform.database.domain.RnStepStatus;

import java.util.List;

/**
 * 转换执行环节日志Mapper接口
 */
public interface RnStepStatusMapper 
{
    /**
     * 查询转换执行环节日志
     * 
     * @param id 转换执行环节日志ID
     * @return 转换执行环节日志
     */
    public RnStepStatus selectRnStepStatusById(String id);

    /**
     * 查询转换执行环节日志列表
     * 
     * @param rnStepStatus 转换执行环节日志
     * @return 转换执行环节日志集合
     */
    public List<RnStepStatus> selectRnStepStatusList(RnStepStatus rnStepStatus);

    /**
     * 新增转换执行环节日志
     * 
     * @param rnStepStatus 转换执行环节日志
     * @return 结果
     */
    public int insertRnStepStatus(RnStepStatus rnStepStatus);

    /**
     * 修改转换执行环节日志
     * 
     * @param rnStepStatus 转换执行环节日志
     * @return 结果
     */
    public int updateRnStepStatus(RnStepStatus rnStepStatus);

    /**
     * 删除转换执行环节日志
     * 
     * @param id 转换执行环节日志ID
     * @return 结果
     */
    public int deleteRnStepStatusById(String id);

    /**
     * 批量删除转换执行环节日志
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteRnStepStatusByIds(String[] ids);

    /**
     * 根据任务ID删除统计数据
     * @param taskId 任务ID
     */
    public int deleteStepStatusByTaskId(String taskId);
}
