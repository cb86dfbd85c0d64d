package com.bravarix.kettle.platform.database.service.impl;

import com.bravarix.common.core.text.Convert;
import com.bravarix.kettle.platform.database.domain.RLog;
import com.bravarix.kettle.platform.database.mapper.RLogMapper;
import com.bravarix.kettle.platform.database.service.IRLogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 资源库日志 服务层实现
 */
@Service
public class RLogServiceImpl implements IRLogService 
{
	@Autowired
	private RLogMapper rLogMapper;
	
    /**
     * 查询资源库日志信息
     * 
     * @param idLog 资源库日志ID
     * @return 资源库日志信息
     */
    @Override
	public RLog selectRLogById(Long idLog)
	{
	    return rLogMapper.selectRLogById(idLog);
	}
	
	/**
     * 查询资源库日志列表
     * 
     * @param rLog 资源库日志信息
     * @return 资源库日志集合
     */
	@Override
	public List<RLog> selectRLogList(RLog rLog)
	{
	    return rLogMapper.selectRLogList(rLog);
	}
	
    /**
     * 新增资源库日志
     * 
     * @param rLog 资源库日志信息
     * @return 结果
     */
	@Override
	public int insertRLog(RLog rLog)
	{
	    return rLogMapper.insertRLog(rLog);
	}
	
	/**
     * 修改资源库日志
     * 
     * @param rLog 资源库日志信息
     * @return 结果
     */
	@Override
	public int updateRLog(RLog rLog)
	{
	    return rLogMapper.updateRLog(rLog);
	}

	/**
     * 删除资源库日志对象
     * 
     * @param ids 需要删除的数据
     * @return 结果
     */
	@Override
	public int deleteRLogByIds(String ids)
	{
		// As in the other services, the single delete takes a Long while the batch delete passes
		// String ids.
		return rLogMapper.deleteRLogByIds(Convert.toStrArray(ids));
	}
	
    /**
     * 删除资源库日志信息
     * 
     * @param idLog 资源库日志ID
     * @return 结果
     */
	@Override
	public int deleteRLogById(Long idLog)
	{
	    return rLogMapper.deleteRLogById(idLog);
	}
	
}
