package com.bravarix.kettle.platform.parameter.mapper;

import com.bravarix.kettle.platform.parameter.domain.RnParameter;

import java.util.List;

/**
 * 参数 rn_parameter 数据层
 * 
 */
public interface RnParameterMapper 
{
    /**
     * 查询参数记录
     * 
     * @param id 参数记录ID
     * @return 参数记录
     */
    public RnParameter selectRnParameterById(String id);

    /**
     * 查询参数记录列表
     * 
     * @param rnParameter 参数记录
     * @return 参数记录集合
     */
    public List<RnParameter> selectRnParameterList(RnParameter rnParameter);

    /**
     * 新增参数记录
     * 
     * @param rnParameter 参数记录
     * @return 结果
     */
    public int insertRnParameter(RnParameter rnParameter);

    /**
     * 修改参数记录
     * 
     * @param rnParameter 参数记录
     * @return 结果
     */
    public int updateRnParameter(RnParameter rnParameter);

    /**
     * 删除参数记录
     * 
     * @param id 参数记录ID
     * @return 结果
     */
    public int deleteRnParameterById(String id);

    /**
     * 批量删除参数记录
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteRnParameterByIds(String[] ids);

    /**
     * 根据分组id查询参数记录
     * @param rnParameterGroupId 参数分组id
     * @return 参数记录集合
     */
    List<RnParameter> selectListByGroupId(String rnParameterGroupId);
}
