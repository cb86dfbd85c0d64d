/*
 * Serves directory records by passing calls to RDirectoryMapper and adds two steps of its own. New
 * directories get the next id after the current maximum. The list query can also be reshaped into
 * Ztree nodes for a tree view.
 */
package com.bravarix.kettle.platform.database.service.impl;

import com.bravarix.common.core.domain.Ztree;
import com.bravarix.common.core.text.Convert;
import com.bravarix.kettle.platform.database.domain.RDirectory;
import com.bravarix.kettle.platform.database.mapper.RDirectoryMapper;
import com.bravarix.kettle.platform.database.service.IRDirectoryService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 资源库目录 服务层实现
 */
@Service("directoryService")
public class RDirectoryServiceImpl implements IRDirectoryService 
{
	@Autowired
	private RDirectoryMapper rDirectoryMapper;

    /**
     * 查询资源库目录信息
     * 
     * @param id 资源库目录ID
     * @return 资源库目录信息
     */
    @Override
	public RDirectory selectRDirectoryById(Integer id)
	{
	    return rDirectoryMapper.selectRDirectoryById(id);
	}

	/**
     * 查询资源库目录列表
     * 
     * @param rDirectory 资源库目录信息
     * @return 资源库目录集合
     */
	@Override
	public List<RDirectory> selectRDirectoryList(RDirectory rDirectory)
	{
	    return rDirectoryMapper.selectRDirectoryList(rDirectory);
	}

    /**
     * 新增资源库目录，ID为当前最大ID加1
     * 
     * @param rDirectory 资源库目录信息
     * @return 结果
     */
	@Override
	public int insertRDirectory(RDirectory rDirectory)
	{
		// An empty table gives a null maximum and id 1; a maximum of 7 gives id 8.
		Long maxId = rDirectoryMapper.getMaxId();
		rDirectory.setId(maxId == null ? 1 : maxId.intValue() + 1);
	    return rDirectoryMapper.insertRDirectory(rDirectory);
	}

	/**
     * 修改资源库目录
     * 
     * @param rDirectory 资源库目录信息
     * @return 结果
     */
	@Override
	public int updateRDirectory(RDirectory rDirectory)
	{
	    return rDirectoryMapper.updateRDirectory(rDirectory);
	}

	/**
     * 删除资源库目录对象
     * 
     * @param ids 需要删除的数据
     * @return 结果
     */
	@Override
	public int deleteRDirectoryByIds(String ids)
	{
		// Ids arrive as one comma-separated string: "3, 5,7" becomes ["3", "5", "7"], and a blank
		// or null string becomes an empty array.
		return rDirectoryMapper.deleteRDirectoryByIds(Convert.toStrArray(ids));
	}

    /**
     * 删除资源库目录信息
     * 
     * @param id 资源库目录ID
     * @return 结果
     */
	@Override
	public int deleteRDirectoryById(Integer id)
	{
	    return rDirectoryMapper.deleteRDirectoryById(id);
	}

	/**
     * 查询资源库目录树，每个目录一个节点，父节点为其上级目录
     * 
     * @param rDirectory 资源库目录信息
     * @return 所有目录信息
     */
	@Override
	public List<Ztree> selectRDirectoryTree(RDirectory rDirectory)
	{
		// Nodes keep the mapper's row order; an empty result gives an empty list, never null.
		List<Ztree> ztrees = new ArrayList<Ztree>();
		for (RDirectory directory : rDirectoryMapper.selectRDirectoryList(rDirectory))
		{
			// String.valueOf turns a null parent id into the text "null", which becomes the node's
			// pId; the directory name serves as both name and title.
			ztrees.add(new Ztree(String.valueOf(directory.getId()), String.valueOf(directory.getIdDirectoryParent()), directory.getDirectoryName()));
		}
		return ztrees;
	}
}
