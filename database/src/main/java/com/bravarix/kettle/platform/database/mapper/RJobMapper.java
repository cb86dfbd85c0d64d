package com.bravarix.kettle.platform.database.mapper;

import com.bravarix.kettle.platform.database.domain.RJob;

import java.util.List;

/**
 * 资源库任务Mapper接口
 */
public interface RJobMapper 
{
    /**
     * 查询资源库任务
     * 
     * @param id 资源库任务ID
     * @return 资源库任务
     */
    public RJob selectRJobById(Integer id);

    /**
     * 查询资源库任务列表
     * 
     * @param rJob 资源库任务
     * @return 资源库任务集合
     */
    public List<RJob> selectRJobList(RJob rJob);

    /**
     * 新增资源库任务
     * 
     * @param rJob 资源库任务
     * @return 结果
     */
    public int insertRJob(RJob rJob);

    /**
     * 修改资源库任务
     * 
     * @param rJob 资源库任务
     * @return 结果
     */
    public int updateRJob(RJob rJob);

    /**
     * 删除资源库任务
     * 
     * @param id 资源库任务ID
     * @return 结果
     */
    public int deleteRJobById(Integer id);

    /**
     * 批量删除资源库任务
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteRJobByIds(String[] ids);
}
