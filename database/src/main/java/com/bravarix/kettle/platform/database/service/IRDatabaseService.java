package com.bravarix.kettle.platform.database.service;

import com.bravarix.kettle.platform.database.domain.RDatabase;

import java.util.List;

/**
 * 数据库连接信息Service接口
 */
public interface IRDatabaseService 
{
    /**
     * 查询数据库连接信息
     * 
     * @param databaseId 数据库连接信息ID
     * @return 数据库连接信息
     */
    public RDatabase selectRDatabaseById(Long databaseId);

    /**
     * 查询数据库连接信息列表
     * 
     * @param rDatabase 数据库连接信息
     * @return 数据库连接信息集合
     */
    public List<RDatabase> selectRDatabaseList(RDatabase rDatabase);

    /**
     * 新增数据库连接信息
     * 
     * @param rDatabase 数据库连接信息
     * @return 结果
     */
    public int insertRDatabase(RDatabase rDatabase);

    /**
     * 修改数据库连接信息
     * 
     * @param rDatabase 数据库连接信息
     * @return 结果
     */
    public int updateRDatabase(RDatabase rDatabase);

    /**
     * 批量删除数据库连接信息
     * 
     * @param databaseIds 需要删除的数据ID
     * @return 结果
     */
    public int deleteRDatabaseByIds(String databaseIds);

    /**
     * 删除数据库连接信息信息
     * 
     * @param databaseId 数据库连接信息ID
     * @return 结果
     */
    public int deleteRDatabaseById(Long databaseId);
}
