package com.bravarix.kettle.platform.database.mapper;

import com.bravarix.kettle.platform.database.domain.RnTaskParameterGroup;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 　任务参数组Mapper接口
 */
public interface RnTaskParameterGroupMapper 
{
    /**
     * 查询　任务参数组
     * 
     * @param id 　任务参数组ID
     * @return 　任务参数组
     */
    public RnTaskParameterGroup selectRnTaskParameterGroupById(String id);

    /**
     * 查询　任务参数组列表
     * 
     * @param rnTaskParameterGroup 　任务参数组
     * @return 　任务参数组集合
     */
    public List<RnTaskParameterGroup> selectRnTaskParameterGroupList(RnTaskParameterGroup rnTaskParameterGroup);

    /**
     * 新增　任务参数组
     * 
     * @param rnTaskParameterGroup 　任务参数组
     * @return 结果
     */
    public int insertRnTaskParameterGroup(RnTaskParameterGroup rnTaskParameterGroup);

    /**
     * 修改　任务参数组
     * 
     * @param rnTaskParameterGroup 　任务参数组
     * @return 结果
     */
    public int updateRnTaskParameterGroup(RnTaskParameterGroup rnTaskParameterGroup);

    /**
     * 删除　任务参数组
     * 
     * @param id 　任务参数组ID
     * @return 结果
     */
    public int deleteRnTaskParameterGroupById(String id);

    /**
     * 批量删除　任务参数组
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteRnTaskParameterGroupByIds(String[] ids);

    /**
     * 根据rId和任务类型删除任务参数组
     */
    public int deleteByRId(@Param("rId") Integer rId, @Param("taskType") Integer taskType);
}
