package com.bravarix.kettle.platform.parameter.mapper;

import com.bravarix.kettle.platform.parameter.domain.RnParameterGroup;

import java.util.List;

/**
 * 参数分组 rn_parameter_group 数据层
 * 
 */
public interface RnParameterGroupMapper 
{
    /**
     * 查询分组记录
     * 
     * @param id 分组记录ID
     * @return 分组记录
     */
    public RnParameterGroup selectRnParameterGroupById(String id);

    /**
     * 查询分组记录列表
     * 
     * @param rnParameterGroup 分组记录
     * @return 分组记录集合
     */
    public List<RnParameterGroup> selectRnParameterGroupList(RnParameterGroup rnParameterGroup);

    /**
     * 新增分组记录
     * 
     * @param rnParameterGroup 分组记录
     * @return 结果
     */
    public int insertRnParameterGroup(RnParameterGroup rnParameterGroup);

    /**
     * 修改分组记录
     * 
     * @param rnParameterGroup 分组记录
     * @return 结果
     */
    public int updateRnParameterGroup(RnParameterGroup rnParameterGroup);

    /**
     * 删除分组记录
     * 
     * @param id 分组记录ID
     * @return 结果
     */
    public int deleteRnParameterGroupById(String id);

    /**
     * 批量删除分组记录
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteRnParameterGroupByIds(String[] ids);
}
