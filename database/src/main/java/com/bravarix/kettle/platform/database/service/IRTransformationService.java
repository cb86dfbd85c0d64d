package com.bravarix.kettle.platform.database.service;

import com.bravarix.kettle.platform.database.domain.RTransformation;

import java.util.List;

/**
 * 转换Service接口
 */
public interface IRTransformationService 
{
    /**
     * 查询转换
     * 
     * @param id 转换ID
     * @return 转换
     */
    public RTransformation selectRTransformationById(Integer id);

    /**
     * 查询转换列表
     * 
     * @param rTransformation 转换
     * @return 转换集合
     */
    public List<RTransformation> selectRTransformationList(RTransformation rTransformation);

    /**
     * 新增转换
     * 
     * @param rTransformation 转换
     * @return 结果
     */
    public int insertRTransformation(RTransformation rTransformation);

    /**
     * 修改转换
     * 
     * @param rTransformation 转换
     * @return 结果
     */
    public int updateRTransformation(RTransformation rTransformation);

    /**
     * 批量删除转换
     * 
     * @param ids 需要删除的数据ID
     * @return 结果
     */
    public int deleteRTransformationByIds(String ids);

    /**
     * 删除转换信息
     * 
     * @param id 转换ID
     * @return 结果
     */
    public int deleteRTransformationById(Integer id);
}
