/*
 * Starts, stops and deletes Kettle transformations kept in the repository held by App, following
 * the same pattern as JobService. A start looks up the transformation row for its parameter group
 * and loads the TransMeta. It then wraps that, with a configuration from decode, in a
 * TransExecutor and submits it to the shared KettlePoolUtil pool. A stop finds the running
 * executor in TaskManageUtil by a key built from the log id.
 */
package com.bravarix.kettle.platform.monitor.service;

import com.bravarix.kettle.platform.common.App;
import com.bravarix.kettle.platform.common.util.RepositoryUtils;
import com.bravarix.kettle.platform.database.domain.RTransformation;
import com.bravarix.kettle.platform.database.service.IRDirectoryService;
import com.bravarix.kettle.platform.database.service.IRTransformationService;
import com.bravarix.kettle.platform.monitor.executor.TransExecutor;
import com.bravarix.kettle.platform.monitor.util.KettlePoolUtil;
import com.bravarix.kettle.platform.monitor.util.TaskManageUtil;
import com.bravarix.kettle.platform.parameter.service.IRnParameterService;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.pentaho.di.base.AbstractMeta;
import org.pentaho.di.core.exception.KettleException;
import org.pentaho.di.repository.Repository;
import org.pentaho.di.trans.TransExecutionConfiguration;
import org.pentaho.di.trans.TransMeta;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("transService")
public class TransService {
	private static final Logger log = LoggerFactory.getLogger(TransService.class);
	
	@Autowired
	@Qualifier("transformationService")
	IRTransformationService transformationService;
	@Autowired
	@Qualifier("directoryService")
	IRDirectoryService directoryService;
	@Autowired
	IRnParameterService rnParameterService;
	public boolean delete(Integer transId) {
		Repository repository = App.getInstance().getRepository();
		try {
			// Returns true only when the repository delete completes. A KettleException is logged
			// with its full stack trace and gives false.
			repository.deleteTransformation(RepositoryUtils.getObjectId(transId));
			return true;
		} catch (KettleException e) {
			log.error(ExceptionUtils.getStackTrace(e));
		}
		return false;
	}
	
	public boolean start(Integer transId) {
		// Same as startTrans with a null log id.
		return startTrans(transId, null);
	}
	
	/**
	 * True means the transformation was loaded and submitted to the pool. A transformation with no
	 * row yields false, and a KettleException is logged and yields false.
	 */
	public boolean startTrans(Integer transId,String logId) {
		Date date = new Date();
		RTransformation transformation = transformationService.selectRTransformationById(transId);
		if (transformation == null) {
			return false;
		}
		try {
			Repository repository = App.getInstance().getRepository();
			// The row lookup only gates the start and supplies the parameter group. The
			// transformation itself is loaded from the repository by the same id.
			TransMeta transMeta = repository.loadTransformation(RepositoryUtils.getObjectId(transId), null);
			TransExecutor transExecutor =
					new TransExecutor(decode(null,rnParameterService.selectMapByGroupId(transformation.getParGroupId())), transMeta,logId,date);
			KettlePoolUtil.getInstance().run(transExecutor);
			return true;
		} catch (KettleException e) {
			log.error(ExceptionUtils.getStackTrace(e));
		}
		return false;
	}
	
	/**
	 * Variables are copied only from a non-null map. The configuration is always marked as
	 * executing remotely against the App repository.
	 */
	public TransExecutionConfiguration decode(AbstractMeta meta,Map<String,String> mapVariables) {
		TransExecutionConfiguration transExecutionConfiguration = new TransExecutionConfiguration();
		if(mapVariables != null){
			transExecutionConfiguration.setVariables(mapVariables);
		}
		transExecutionConfiguration.setExecutingRemotely(true);
		transExecutionConfiguration.setRepository(App.getInstance().getRepository());
		return transExecutionConfiguration;
	}

	public boolean stop(String logId) {
		// The key is the "ks_" prefix plus the log id, so log id "7" gives "ks_7". When no
		// executor is registered under that key, the method returns false without stopping
		// anything.
		String key = "ks_" + logId;
		TransExecutor transExecutor =  (TransExecutor) TaskManageUtil.getInstance().get(key);
		if(transExecutor != null){
			transExecutor.stop();
			transExecutor.setClickStop(true);
			log.info("接收停止信号，开始停止trans任务");
			return true ;
		}
		return false;
	}
}
