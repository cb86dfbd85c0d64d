package com.bravarix.kettle.platform.database.mapper;

import com.bravarix.kettle.platform.database.domain.RDirectory;

import java.util.List;

/**
 * 资源库目录Mapper接口
 */
public interface RDirectoryMapper 
{
    /**
     * 查询资源库目录
     * 
     * @param id 资源库目录ID
     * @return 资源库目录
     */
    public RDirectory selectRDirectoryById(Integer id);

    /**
     * 查询资源库目录列表
     * 
     * @param rDirectory 资源库目录
     * @return 资源库目录集合
     */
    public List<RDirectory> selectRDirectoryList(RDirectory rDirectory);

    /**
     * 新增资源库目录
     * 
     * @param rDirectory 资源库目录
     * @return 结果
     */
    public int insertRDirectory(RDirectory rDirectory);

    /**
     * 修改资源库目录
     * 
     * @param rDirectory 资源库目录
     * @return 结果
     */
    public int updateRDirectory(RDirectory rDirectory);

    /**
     * 删除资源库目录
     * 
     * @param id 资源库目录ID
     * @return 结果
     */
    public int deleteRDirectoryById(Integer id);

    /**
     * 批量删除资源库目录
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteRDirectoryByIds(String[] ids);

    /**
     * 获取最大的ID
     */
    public Long getMaxId();
}
