/*
 * Serves parameters by handing each call to RnParameterMapper, which is its only state. An insert
 * first gives a parameter a snowflake id when its id is empty. selectMapByGroupId folds one
 * group's parameters into a map from name to value.
 */
package com.bravarix.kettle.platform.parameter.service.impl;

import com.bravarix.common.core.text.Convert;
import com.bravarix.common.utils.IDUtil;
import com.bravarix.common.utils.StringUtils;
import com.bravarix.kettle.platform.parameter.domain.RnParameter;
import com.bravarix.kettle.platform.parameter.mapper.RnParameterMapper;
import com.bravarix.kettle.platform.parameter.service.IRnParameterService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 参数 服务层实现
 */
@Service
public class RnParameterServiceImpl implements IRnParameterService 
{
	@Autowired
	private RnParameterMapper rnParameterMapper;

    /**
     * 查询参数信息
     * 
     * @param id 参数ID
     * @return 参数信息
     */
    @Override
	public RnParameter selectRnParameterById(String id)
	{
	    return rnParameterMapper.selectRnParameterById(id);
	}

	/**
     * 查询参数列表
     * 
     * @param rnParameter 参数信息
     * @return 参数集合
     */
	@Override
	public List<RnParameter> selectRnParameterList(RnParameter rnParameter)
	{
	    return rnParameterMapper.selectRnParameterList(rnParameter);
	}

    /**
     * 新增参数，没有ID时生成雪花ID
     * 
     * @param rnParameter 参数信息
     * @return 结果
     */
	@Override
	public int insertRnParameter(RnParameter rnParameter)
	{
		if (StringUtils.isEmpty(rnParameter.getId()))
		{
			// The id is written into the caller's object, so the caller can read it after the
			// insert; an id the caller gave is kept.
			rnParameter.setId(IDUtil.getSnowflakeId());
		}
	    return rnParameterMapper.insertRnParameter(rnParameter);
	}

	/**
     * 修改参数
     * 
     * @param rnParameter 参数信息
     * @return 结果
     */
	@Override
	public int updateRnParameter(RnParameter rnParameter)
	{
	    return rnParameterMapper.updateRnParameter(rnParameter);
	}

	/**
     * 删除参数对象
     * 
     * @param ids 需要删除的数据
     * @return 结果
     */
	@Override
	public int deleteRnParameterByIds(String ids)
	{
		// Convert.toStrArray turns the one string into an array, so a single mapper call deletes
		// them all and returns the mapper's count.
		return rnParameterMapper.deleteRnParameterByIds(Convert.toStrArray(ids));
	}

    /**
     * 删除参数信息
     * 
     * @param id 参数ID
     * @return 结果
     */
	@Override
	public int deleteRnParameterById(String id)
	{
	    return rnParameterMapper.deleteRnParameterById(id);
	}

	/**
     * 根据分组ID查询参数
     * 
     * @param rnParameterGroupId 参数分组ID
     * @return 参数集合
     */
	@Override
	public List<RnParameter> selectListByGroupId(String rnParameterGroupId)
	{
		return rnParameterMapper.selectListByGroupId(rnParameterGroupId);
	}

	/**
     * 根据分组ID查询参数名与参数值的映射
     * 
     * @param rnParameterGroupId 参数分组ID
     * @return 参数名 → 参数值，分组没有参数时为空
     */
	@Override
	public Map<String, String> selectMapByGroupId(String rnParameterGroupId)
	{
		// This is a HashMap, so the entries come back in no set order; with no rows the result is
		// this empty map, not null.
		Map<String, String> parameters = new HashMap<String, String>();
		for (RnParameter rnParameter : rnParameterMapper.selectListByGroupId(rnParameterGroupId))
		{
			// A repeated name keeps the last value read. For example, rows (host, a) then (host,
			// b) leave host mapped to b, in whatever order the mapper returned them.
			parameters.put(rnParameter.getName(), rnParameter.getValue());
		}
		return parameters;
	}
}
