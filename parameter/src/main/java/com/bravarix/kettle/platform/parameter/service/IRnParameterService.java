package com.bravarix.kettle.platform.parameter.service;

import com.bravarix.kettle.platform.parameter.domain.RnParameter;

import java.util.List;
import java.util.Map;

/**
 * 参数 rn_parameter 服务层
 * 
 */
public interface IRnParameterService 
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
     * 删除参数记录信息
     * 
     * @param ids 需要删除的参数记录ID
     * @return 结果
     */
    public int deleteRnParameterByIds(String ids);

    /**
     * 删除参数记录信息
     *
     * @param id 需要删除的参数记录ID
     * @return 结果
     */
    int deleteRnParameterById(String id);

    /**
     * 根据分组id查询参数记录
     * @param rnParameterGroupId 参数分组id
     * @return 参数记录集合
     */
    List<RnParameter> selectListByGroupId(String rnParameterGroupId);

    /**
     * 根据分组id查询所有参数
     * @param rnParameterGroupId 参数分组id
     * @return 参数映射
     */
    public Map<String, String> selectMapByGroupId(String rnParameterGroupId);

}
