/*
 * Serves execution logs and their step rows through two mappers. Inserts fill in a snowflake id
 * when the log has none; step rows are written one at a time and removed by their run id. The
 * status-group query feeds two views: selectTaskGroup folds its rows into a TaskStatistics, and
 * selectPieData turns them into name/value pairs. Both go through getState to match a row's status
 * against TaskStatusState.
 */
package com.bravarix.kettle.platform.database.service.impl;

import com.bravarix.common.core.text.Convert;
import com.bravarix.common.utils.IDUtil;
import com.bravarix.common.utils.StringUtils;
import com.bravarix.kettle.platform.common.state.TaskStatusState;
import com.bravarix.kettle.platform.common.vo.TaskStatistics;
import com.bravarix.kettle.platform.database.domain.RnExecutionLog;
import com.bravarix.kettle.platform.database.domain.RnStepStatus;
import com.bravarix.kettle.platform.database.mapper.RnExecutionLogMapper;
import com.bravarix.kettle.platform.database.mapper.RnStepStatusMapper;
import com.bravarix.kettle.platform.database.service.IRnExecutionLogService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 任务执行日志 服务层实现
 */
@Service
public class RnExecutionLogServiceImpl implements IRnExecutionLogService 
{
	@Autowired
	private RnExecutionLogMapper rnExecutionLogMapper;
	@Autowired
	private RnStepStatusMapper rnStepStatusMapper;

    /**
     * 查询任务执行日志信息
     * 
     * @param id 任务执行日志ID
     * @return 任务执行日志信息
     */
    @Override
	public RnExecutionLog selectRnExecutionLogById(String id)
	{
	    return rnExecutionLogMapper.selectRnExecutionLogById(id);
	}

	/**
     * 查询任务执行日志列表
     * 
     * @param rnExecutionLog 任务执行日志信息
     * @return 任务执行日志集合
     */
	@Override
	public List<RnExecutionLog> selectRnExecutionLogList(RnExecutionLog rnExecutionLog)
	{
	    return rnExecutionLogMapper.selectRnExecutionLogList(rnExecutionLog);
	}

    /**
     * 新增任务执行日志，没有ID时生成雪花ID
     * 
     * @param rnExecutionLog 任务执行日志信息
     * @return 结果
     */
	@Override
	public int insertRnExecutionLog(RnExecutionLog rnExecutionLog)
	{
		// StringUtils.isEmpty treats both null and "" as empty, so an id the caller set is kept
		// and only those two cases get a new one.
		if (StringUtils.isEmpty(rnExecutionLog.getId()))
		{
			rnExecutionLog.setId(IDUtil.getSnowflakeId());
		}
	    return rnExecutionLogMapper.insertRnExecutionLog(rnExecutionLog);
	}

	/**
     * 修改任务执行日志
     * 
     * @param rnExecutionLog 任务执行日志信息
     * @return 结果
     */
	@Override
	public int updateRnExecutionLog(RnExecutionLog rnExecutionLog)
	{
	    return rnExecutionLogMapper.updateRnExecutionLog(rnExecutionLog);
	}

	/**
     * 删除任务执行日志对象
     * 
     * @param ids 需要删除的数据
     * @return 结果
     */
	@Override
	public int deleteRnExecutionLogByIds(String ids)
	{
		return rnExecutionLogMapper.deleteRnExecutionLogByIds(Convert.toStrArray(ids));
	}

    /**
     * 删除任务执行日志信息
     * 
     * @param id 任务执行日志ID
     * @return 结果
     */
	@Override
	public int deleteRnExecutionLogById(String id)
	{
	    return rnExecutionLogMapper.deleteRnExecutionLogById(id);
	}

	/**
     * 批量插入转换执行环节日志
     * 
     * @param rnStepStatusList 转换执行环节日志列表
     */
	@Override
	public void batchInsertStepStatus(List<RnStepStatus> rnStepStatusList)
	{
		// One mapper insert per element, in list order; an empty list makes no calls.
		for (RnStepStatus rnStepStatus : rnStepStatusList)
		{
			rnStepStatusMapper.insertRnStepStatus(rnStepStatus);
		}
	}

	/**
     * 获取任务状态的统计
     * 
     * @param rnExecutionLog 任务执行日志
     * @return 各状态的数量及总数
     */
	@Override
	public TaskStatistics selectTaskGroup(RnExecutionLog rnExecutionLog)
	{
		TaskStatistics statistics = new TaskStatistics();
		// Each row must carry a numeric "status" entry and a numeric "count" entry. Rows (2, 5),
		// (3, 1) and (9, 2) give success 5, fail 1, running 0 and total 8, because status 9
		// matches no state but still adds to the total.
		for (Map<String, Object> group : rnExecutionLogMapper.selectTaskGroup(rnExecutionLog))
		{
			long count = ((Number) group.get("count")).longValue();
			TaskStatusState state = getState(group);
			if (state == TaskStatusState.STATE_RUNNING)
			{
				// A repeated status overwrites the earlier count here, while the total below adds
				// both counts.
				statistics.setRunning(count);
			}
			else if (state == TaskStatusState.STATE_SUCCESS)
			{
				statistics.setSuccess(count);
			}
			else if (state == TaskStatusState.STATE_FAIL)
			{
				statistics.setFail(count);
			}
			statistics.setTotal(statistics.getTotal() + count);
		}
		return statistics;
	}

	/**
     * 获取饼图数据，每个已出现的状态一项
     * 
     * @param rnExecutionLog 任务执行日志
     * @return name 为状态描述、value 为数量的集合
     */
	@Override
	public List<Map<String, Object>> selectPieData(RnExecutionLog rnExecutionLog)
	{
		List<Map<String, Object>> pieData = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> group : rnExecutionLogMapper.selectTaskGroup(rnExecutionLog))
		{
			TaskStatusState state = getState(group);
			// Rows with an unknown or missing status are skipped, so rows (2, 5) and (9, 2) yield
			// one item whose name is the STATE_SUCCESS description and whose value is 5.
			if (state != null)
			{
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("name", state.getDescription());
				item.put("value", ((Number) group.get("count")).longValue());
				pieData.add(item);
			}
		}
		return pieData;
	}

	/**
     * 分组统计行所对应的任务状态，未知状态为 null
     */
	private TaskStatusState getState(Map<String, Object> group)
	{
		Object status = group.get("status");
		// A linear scan over the three constants. A null status returns null, and a status 2
		// stored as a Long or an Integer matches STATE_SUCCESS either way through intValue.
		for (TaskStatusState state : TaskStatusState.values())
		{
			if (status != null && ((Number) status).intValue() == state.getStatus())
			{
				return state;
			}
		}
		return null;
	}

	/**
     * 根据任务ID删除转换执行环节日志
     * 
     * @param taskId 任务ID
     * @return 结果
     */
	@Override
	public int deleteStepStatus(String taskId)
	{
		return rnStepStatusMapper.deleteStepStatusByTaskId(taskId);
	}
}
