package com.bravarix.kettle.platform.database.service.impl;

import com.bravarix.common.core.text.Convert;
import com.bravarix.common.utils.StringUtils;
import com.bravarix.kettle.platform.database.domain.RJob;
import com.bravarix.kettle.platform.database.domain.RnTaskParameterGroup;
import com.bravarix.kettle.platform.database.mapper.RJobMapper;
import com.bravarix.kettle.platform.database.mapper.RnTaskParameterGroupMapper;
import com.bravarix.kettle.platform.database.service.IRJobService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 作业 服务层实现
 */
@Service("rJobService")
public class RJobServiceImpl implements IRJobService 
{
	@Autowired
	private RJobMapper rJobMapper;
	/**
	 * The transformation service writes the same link table through this mapper, with the same
	 * deleteByRId and insert calls.
	 */
	@Autowired
	private RnTaskParameterGroupMapper rnTaskParameterGroupMapper;
	
    /**
     * 查询作业信息
     * 
     * @param idJob 作业ID
     * @return 作业信息
     */
    @Override
	public RJob selectRJobById(Integer idJob)
	{
	    return rJobMapper.selectRJobById(idJob);
	}
	
	/**
     * 查询作业列表
     * 
     * @param rJob 作业信息
     * @return 作业集合
     */
	@Override
	public List<RJob> selectRJobList(RJob rJob)
	{
	    return rJobMapper.selectRJobList(rJob);
	}
	
    /**
     * 新增作业
     * 
     * @param rJob 作业信息
     * @return 结果
     */
	@Override
	public int insertRJob(RJob rJob)
	{
	    return rJobMapper.insertRJob(rJob);
	}
	
	/**
     * 修改作业
     * 
     * @param rJob 作业信息
     * @return 结果
     */
	@Override
	public int updateRJob(RJob rJob)
	{
		//如果参数组不为空的话，就更新最新的参数组
		if( StringUtils.isNotEmpty(rJob.getParGroupId()) ){
			//先删除后插入
			this.rnTaskParameterGroupMapper.deleteByRId(rJob.getId(), 2);
			//然后插入新的数据到中间表里面
			this.rnTaskParameterGroupMapper.insertRnTaskParameterGroup(new RnTaskParameterGroup(rJob.getId(), rJob.getParGroupId(), 2));
		}
	    // The job row is updated only after the link rows have changed, and nothing here puts the
	    // three calls in one transaction, so a failed update leaves the new group link in place.
	    // An empty group id skips the link step and keeps the old link.
	    return rJobMapper.updateRJob(rJob);
	}

	/**
     * 删除作业对象
     * 
     * @param ids 需要删除的数据
     * @return 结果
     */
	@Override
	public int deleteRJobByIds(String ids)
	{
		return rJobMapper.deleteRJobByIds(Convert.toStrArray(ids));
	}
	
    /**
     * 删除作业信息
     * 
     * @param idJob 作业ID
     * @return 结果
     */
	@Override
	public int deleteRJobById(Integer idJob)
	{
	    return rJobMapper.deleteRJobById(idJob);
	}
}
