package com.bravarix.kettle.platform.database.mapper;

import com.bravarix.kettle.platform.database.domain.RSlave;

import java.util.List;

/**
 * 从节点Mapper接口
 */
public interface RSlaveMapper 
{
    /**
     * 查询从节点
     * 
     * @param id 从节点ID
     * @return 从节点
     */
    public RSlave selectRSlaveById(Integer id);

    /**
     * 查询从节点列表
     * 
     * @param rSlave 从节点
     * @return 从节点集合
     */
    public List<RSlave> selectRSlaveList(RSlave rSlave);

    /**
     * 新增从节点
     * 
     * @param rSlave 从节点
     * @return 结果
     */
    public int insertRSlave(RSlave rSlave);

    /**
     * 修改从节点
     * 
     * @param rSlave 从节点
     * @return 结果
     */
    public int updateRSlave(RSlave rSlave);

    /**
     * 删除从节点
     * 
     * @param id 从节点ID
     * @return 结果
     */
    public int deleteRSlaveById(Integer id);

    /**
     * 批量删除从节点
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteRSlaveByIds(String[] ids);
}
