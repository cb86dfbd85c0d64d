/*
 * Serves parameter groups by handing each call to RnParameterGroupMapper, which is its only state.
 * An insert first gives the group a snowflake id when the caller left the id empty. The tree
 * method turns every listed group into a Ztree node, and those nodes are linked only by parent id.
 */
package com.bravarix.kettle.platform.parameter.service.impl;

import com.bravarix.common.core.domain.Ztree;
import com.bravarix.common.core.text.Convert;
import com.bravarix.common.utils.IDUtil;
import com.bravarix.common.utils.StringUtils;
import com.bravarix.kettle.platform.parameter.domain.RnParameterGroup;
import com.bravarix.kettle.platform.parameter.mapper.RnParameterGroupMapper;
import com.bravarix.kettle.platform.parameter.service.IRnParameterGroupService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 参数分组 服务层实现
 */
@Service
public class RnParameterGroupServiceImpl implements IRnParameterGroupService 
{
	@Autowired
	private RnParameterGroupMapper rnParameterGroupMapper;

    /**
     * 查询参数分组信息
     * 
     * @param id 参数分组ID
     * @return 参数分组信息
     */
    @Override
	public RnParameterGroup selectRnParameterGroupById(String id)
	{
	    return rnParameterGroupMapper.selectRnParameterGroupById(id);
	}

	/**
     * 查询参数分组列表
     * 
     * @param rnParameterGroup 参数分组信息
     * @return 参数分组集合
     */
	@Override
	public List<RnParameterGroup> selectRnParameterGroupList(RnParameterGroup rnParameterGroup)
	{
	    return rnParameterGroupMapper.selectRnParameterGroupList(rnParameterGroup);
	}

    /**
     * 新增参数分组，没有ID时生成雪花ID
     * 
     * @param rnParameterGroup 参数分组信息
     * @return 结果
     */
	@Override
	public int insertRnParameterGroup(RnParameterGroup rnParameterGroup)
	{
		if (StringUtils.isEmpty(rnParameterGroup.getId()))
		{
			// The id is set on the caller's own object, so the caller can read the stored id after
			// the insert; a non-empty id is passed on unchanged.
			rnParameterGroup.setId(IDUtil.getSnowflakeId());
		}
	    return rnParameterGroupMapper.insertRnParameterGroup(rnParameterGroup);
	}

	/**
     * 修改参数分组
     * 
     * @param rnParameterGroup 参数分组信息
     * @return 结果
     */
	@Override
	public int updateRnParameterGroup(RnParameterGroup rnParameterGroup)
	{
	    return rnParameterGroupMapper.updateRnParameterGroup(rnParameterGroup);
	}

	/**
     * 删除参数分组对象
     * 
     * @param ids 需要删除的数据
     * @return 结果
     */
	@Override
	public int deleteRnParameterGroupByIds(String ids)
	{
		// The ids arrive as one string, and Convert.toStrArray turns them into an array. One
		// mapper call then removes them all, and the count returned is the mapper's.
		return rnParameterGroupMapper.deleteRnParameterGroupByIds(Convert.toStrArray(ids));
	}

    /**
     * 删除参数分组信息
     * 
     * @param id 参数分组ID
     * @return 结果
     */
	@Override
	public int deleteRnParameterGroupById(String id)
	{
	    return rnParameterGroupMapper.deleteRnParameterGroupById(id);
	}

	/**
     * 查询参数分组树，每个分组一个节点，父节点为其上级分组
     * 
     * @return 所有分组信息
     */
	@Override
	public List<Ztree> selectRnParameterGroupTree()
	{
		List<Ztree> ztrees = new ArrayList<Ztree>();
		// A blank RnParameterGroup with no field set is the filter, so this is the mapper's list
		// query with no condition of its own.
		for (RnParameterGroup group : rnParameterGroupMapper.selectRnParameterGroupList(new RnParameterGroup()))
		{
			// The list stays flat and keeps the mapper's order. A group B under A becomes Ztree(B,
			// A, name of B), and only that parent id ties B to A.
			ztrees.add(new Ztree(group.getId(), group.getParentId(), group.getName()));
		}
		return ztrees;
	}
}
