package com.bravarix.kettle.platform.database.service.impl;

import com.bravarix.common.core.text.Convert;
import com.bravarix.common.utils.IDUtil;
import com.bravarix.common.utils.StringUtils;
import com.bravarix.kettle.platform.database.domain.RnStepStatus;
import com.bravarix.kettle.platform.database.mapper.RnStepStatusMapper;
import com.bravarix.kettle.platform.database.service.IRnStepStatusService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 转换步骤状态 服务层实现
 */
@Service
public class RnStepStatusServiceImpl implements IRnStepStatusService 
{
	@Autowired
	private RnStepStatusMapper rnStepStatusMapper;
	
    /**
     * 查询转换步骤状态信息
     * 
     * @param id 转换步骤状态ID
     * @return 转换步骤状态信息
     */
    @Override
	public RnStepStatus selectRnStepStatusById(String id)
	{
	    return rnStepStatusMapper.selectRnStepStatusById(id);
	}
	
	/**
     * 查询转换步骤状态列表
     * 
     * @param rnStepStatus 转换步骤状态信息
     * @return 转换步骤状态集合
     */
	@Override
	public List<RnStepStatus> selectRnStepStatusList(RnStepStatus rnStepStatus)
	{
	    // Ids here are Strings, unlike the numeric ids of the other services.
	    return rnStepStatusMapper.selectRnStepStatusList(rnStepStatus);
	}
	
    /**
     * 新增转换步骤状态
     * 
     * @param rnStepStatus 转换步骤状态信息
     * @return 结果
     */
	@Override
	public int insertRnStepStatus(RnStepStatus rnStepStatus)
	{
		if (StringUtils.isEmpty(rnStepStatus.getId()))
		{
			rnStepStatus.setId(IDUtil.getSnowflakeId());
		}
	    return rnStepStatusMapper.insertRnStepStatus(rnStepStatus);
	}
	
	/**
     * 修改转换步骤状态
     * 
     * @param rnStepStatus 转换步骤状态信息
     * @return 结果
     */
	@Override
	public int updateRnStepStatus(RnStepStatus rnStepStatus)
	{
	    return rnStepStatusMapper.updateRnStepStatus(rnStepStatus);
	}

	/**
     * 删除转换步骤状态对象
     * 
     * @param ids 需要删除的数据
     * @return 结果
     */
	@Override
	public int deleteRnStepStatusByIds(String ids)
	{
		return rnStepStatusMapper.deleteRnStepStatusByIds(Convert.toStrArray(ids));
	}
	
    /**
     * 删除转换步骤状态信息
     * 
     * @param id 转换步骤状态ID
     * @return 结果
     */
	@Override
	public int deleteRnStepStatusById(String id)
	{
	    return rnStepStatusMapper.deleteRnStepStatusById(id);
	}
	
}
