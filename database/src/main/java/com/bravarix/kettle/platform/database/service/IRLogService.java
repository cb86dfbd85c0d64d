package com.bravarix.kettle.platform.database.service;

import com.bravarix.kettle.platform.database.domain.RLog;

import java.util.List;

/**
 * 资源库日志Service接口
 */
public interface IRLogService 
{
    /**
     * 查询资源库日志
     * 
     * @param id 资源库日志ID
     * @return 资源库日志
     */
    public RLog selectRLogById(Long id);

    /**
     * 查询资源库日志列表
     * 
     * @param rLog 资源库日志
     * @return 资源库日志集合
     */
    public List<RLog> selectRLogList(RLog rLog);

    /**
     * 新增资源库日志
     * 
     * @param rLog 资源库日志
     * @return 结果
     */
    public int insertRLog(RLog rLog);

    /**
     * 修改资源库日志
     * 
     * @param rLog 资源库日志
     * @return 结果
     */
    public int updateRLog(RLog rLog);

    /**
     * 批量删除资源库日志
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteRLogByIds(String ids);

    /**
     * 删除资源库日志信息
     * 
     * @param id 资源库日志ID
     * @return 结果
     */
    public int deleteRLogById(Long id);
}
