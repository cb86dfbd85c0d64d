package com.bravarix.kettle.platform.database.service.impl;

import com.bravarix.common.core.text.Convert;
import com.bravarix.common.utils.StringUtils;
import com.bravarix.kettle.platform.database.domain.RTransformation;
import com.bravarix.kettle.platform.database.domain.RnTaskParameterGroup;
import com.bravarix.kettle.platform.database.mapper.RTransformationMapper;
import com.bravarix.kettle.platform.database.mapper.RnTaskParameterGroupMapper;
import com.bravarix.kettle.platform.database.service.IRTransformationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 转换 服务层实现
 */
@Service("transformationService")
public class RTransformationServiceImpl implements IRTransformationService 
{
	/**
	 * Registered as transformationService, not a name taken from the class, so callers that ask
	 * for that name depend on it.
	 */
	@Autowired
	private RTransformationMapper rTransformationMapper;
	/**
	 * The job service uses this mapper too. Links are removed and added by id and task type, 1
	 * for a transformation and 2 for a job.
	 */
	@Autowired
	private RnTaskParameterGroupMapper rnTaskParameterGroupMapper;
	
    /**
     * 查询转换信息
     * 
     * @param idTransformation
     *            转换ID
     * @return 转换信息
     */
    @Override
	public RTransformation selectRTransformationById(Integer idTransformation)
	{
	    return rTransformationMapper.selectRTransformationById(idTransformation);
	}
	
	/**
     * 查询转换列表
     * 
     * @param rTransformation 转换信息
     * @return 转换集合
     */
	@Override
	public List<RTransformation> selectRTransformationList(RTransformation rTransformation)
	{
	    return rTransformationMapper.selectRTransformationList(rTransformation);
	}
	
    /**
     * 新增转换
     * 
     * @param rTransformation 转换信息
     * @return 结果
     */
	@Override
	public int insertRTransformation(RTransformation rTransformation)
	{
	    return rTransformationMapper.insertRTransformation(rTransformation);
	}
	
	/**
     * 修改转换
     * 
     * @param rTransformation 转换信息
     * @return 结果
     */
	@Override
	public int updateRTransformation(RTransformation rTransformation)
	{
		//如果参数组不为空的话，就更新最新的参数组
		if( StringUtils.isNotEmpty(rTransformation.getParGroupId()) ){
			//先删除后插入
			this.rnTaskParameterGroupMapper.deleteByRId(rTransformation.getId(), 1);
			//然后插入新的数据到中间表里面
			this.rnTaskParameterGroupMapper.insertRnTaskParameterGroup(new RnTaskParameterGroup(rTransformation.getId(), rTransformation.getParGroupId(), 1));
		}
	    // This update runs after the link table has changed and outside any declared transaction,
	    // so a failure here keeps the new link. An empty group id leaves the old link as it was.
	    return rTransformationMapper.updateRTransformation(rTransformation);
	}

	/**
     * 删除转换对象
     * 
     * @param ids 需要删除的数据
     * @return 结果
     */
	@Override
	public int deleteRTransformationByIds(String ids)
	{
		return rTransformationMapper.deleteRTransformationByIds(Convert.toStrArray(ids));
	}
	
    /**
     * 删除转换信息
     * 
     * @param idTransformation 转换ID
     * @return 结果
     */
	@Override
	public int deleteRTransformationById(Integer idTransformation)
	{
	    return rTransformationMapper.deleteRTransformationById(idTransformation);
	}
}
