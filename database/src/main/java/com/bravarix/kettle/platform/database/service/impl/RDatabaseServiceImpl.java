package com.bravarix.kettle.platform.database.service.impl;

import com.bravarix.common.core.text.Convert;
import com.bravarix.kettle.platform.database.domain.RDatabase;
import com.bravarix.kettle.platform.database.mapper.RDatabaseMapper;
import com.bravarix.kettle.platform.database.service.IRDatabaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据库连接 服务层实现
 */
@Service("rDatabaseService")
public class RDatabaseServiceImpl implements IRDatabaseService 
{
    /**
     * Spring fills this field after construction, so an instance built with new has a null mapper.
     * The bean is registered as rDatabaseService, and lookups by that name break if it changes.
     */
    @Autowired
    private RDatabaseMapper rDatabaseMapper;

    /**
     * 查询数据库连接信息
     * 
     * @param idDatabase 数据库连接ID
     * @return 数据库连接信息
     */
    @Override
    public RDatabase selectRDatabaseById(Long idDatabase)
    {
        return rDatabaseMapper.selectRDatabaseById(idDatabase);
    }

    /**
     * 查询数据库连接列表
     * 
     * @param rDatabase 数据库连接信息
     * @return 数据库连接集合
     */
    @Override
    public List<RDatabase> selectRDatabaseList(RDatabase rDatabase)
    {
        return rDatabaseMapper.selectRDatabaseList(rDatabase);
    }

    /**
     * 新增数据库连接
     * 
     * @param rDatabase 数据库连接信息
     * @return 结果
     */
    @Override
    public int insertRDatabase(RDatabase rDatabase)
    {
        return rDatabaseMapper.insertRDatabase(rDatabase);
    }

    /**
     * 修改数据库连接
     * 
     * @param rDatabase 数据库连接信息
     * @return 结果
     */
    @Override
    public int updateRDatabase(RDatabase rDatabase)
    {
        return rDatabaseMapper.updateRDatabase(rDatabase);
    }

    /**
     * 删除数据库连接对象
     * 
     * @param ids 需要删除的数据
     * @return 结果
     */
    @Override
    public int deleteRDatabaseByIds(String ids)
    {
        // The mapper gets the ids as Strings from Convert.toStrArray, while the single delete
        // below takes a Long.
        return rDatabaseMapper.deleteRDatabaseByIds(Convert.toStrArray(ids));
    }

    /**
     * 删除数据库连接信息
     * 
     * @param idDatabase 数据库连接ID
     * @return 结果
     */
    @Override
    public int deleteRDatabaseById(Long idDatabase)
    {
        return rDatabaseMapper.deleteRDatabaseById(idDatabase);
    }
}
