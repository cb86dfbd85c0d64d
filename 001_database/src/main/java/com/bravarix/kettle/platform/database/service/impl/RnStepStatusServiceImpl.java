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
	/**
	 * The field has the same name as its type. Inside the methods the name resolves to this field,
	 * because Java prefers a variable over a type of the same name, so these are instance calls.
	 */
	@Autowired
	private RnStepStatusMapper RnStepStatusMapper;
	
    /**
     * 查询转换步骤状态信息
     * 
     * @param id 转换步骤状态ID
     * @return 转换步骤状态信息
     */
    @Override
	public RnStepStatus selectRnStepStatusById(String id)
	{
	    return RnStepStatusMapper.selectRnStepStatusById(id);
	}
	
	/**
     * 查询转换步骤状态列表
     * 
     * @param RnStepStatus 转换步骤状态信息
     * @return 转换步骤状态集合
     */
	@Override
	public List<RnStepStatus> selectRnStepStatusList(RnStepStatus RnStepStatus)
	{
	    // The parameter named RnStepStatus likewise hides the class name inside the method. Ids
	    // here are Strings, unlike the numeric ids of the other services.
	    return RnStepStatusMapper.selectRnStepStatusList(RnStepStatus);
	}
	
    /**
     * 新增转换步骤状态
     * 
     * @param RnStepStatus 转换步骤状态信息
     * @return 结果
     */
	@Override
	public int insertRnStepStatus(RnStepStatus RnStepStatus)
	{
		if (StringUtils.isEmpty(RnStepStatus.getId()))
		{
			RnStepStatus.setId(IDUtil.getSnowflakeId());
		}
	    return RnStepStatusMapper.insertRnStepStatus(RnStepStatus);
	}
	
	/**
     * 修改转换步骤状态
     * 
     * @param RnStepStatus 转换步骤状态信息
     * @return 结果
     */
	@Override
	public int updateRnStepStatus(RnStepStatus RnStepStatus)
	{
	    return RnStepStatusMapper.updateRnStepStatus(RnStepStatus);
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
		return RnStepStatusMapper.deleteRnStepStatusByIds(Convert.toStrArray(ids));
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
	    return RnStepStatusMapper.deleteRnStepStatusById(id);
	}
	
}
