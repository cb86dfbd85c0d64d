package com.bravarix.kettle.platform.database.service.impl;

import com.bravarix.common.core.text.Convert;
import com.bravarix.kettle.platform.database.domain.RSlave;
import com.bravarix.kettle.platform.database.mapper.RSlaveMapper;
import com.bravarix.kettle.platform.database.service.IRSlaveService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 从节点 服务层实现
 */
@Service
public class RSlaveServiceImpl implements IRSlaveService 
{
	@Autowired
	private RSlaveMapper rSlaveMapper;

    /**
     * 查询从节点信息
     * 
     * @param id 从节点ID
     * @return 从节点信息
     */
    @Override
	public RSlave selectRSlaveById(Integer id)
	{
	    return rSlaveMapper.selectRSlaveById(id);
	}

	/**
     * 查询从节点列表
     * 
     * @param rSlave 从节点信息
     * @return 从节点集合
     */
	@Override
	public List<RSlave> selectRSlaveList(RSlave rSlave)
	{
	    return rSlaveMapper.selectRSlaveList(rSlave);
	}

    /**
     * 新增从节点
     * 
     * @param rSlave 从节点信息
     * @return 结果
     */
	@Override
	public int insertRSlave(RSlave rSlave)
	{
	    return rSlaveMapper.insertRSlave(rSlave);
	}

	/**
     * 修改从节点
     * 
     * @param rSlave 从节点信息
     * @return 结果
     */
	@Override
	public int updateRSlave(RSlave rSlave)
	{
	    return rSlaveMapper.updateRSlave(rSlave);
	}

	/**
     * 删除从节点对象
     * 
     * @param ids 需要删除的数据
     * @return 结果
     */
	@Override
	public int deleteRSlaveByIds(String ids)
	{
		return rSlaveMapper.deleteRSlaveByIds(Convert.toStrArray(ids));
	}

    /**
     * 删除从节点信息
     * 
     * @param id 从节点ID
     * @return 结果
     */
	@Override
	public int deleteRSlaveById(Integer id)
	{
	    return rSlaveMapper.deleteRSlaveById(id);
	}

	/**
     * 查询所有从节点
     * 
     * @return 从节点集合
     */
	@Override
	public List<RSlave> getAllSlaveInfo()
	{
		return rSlaveMapper.selectRSlaveList(new RSlave());
	}
}
