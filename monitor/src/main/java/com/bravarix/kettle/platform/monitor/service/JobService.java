/*
 * Starts, stops and deletes Kettle jobs kept in the repository held by App. A start reads the job
 * row to get its parameter group and loads the JobMeta. It then wraps the JobMeta, with a
 * configuration built by decode, in a JobExecutor and submits that to the shared KettlePoolUtil
 * pool. A stop finds the running executor in TaskManageUtil by a key built from the log id.
 */
package com.bravarix.kettle.platform.monitor.service;

import com.bravarix.kettle.platform.common.App;
import com.bravarix.kettle.platform.common.util.RepositoryUtils;
import com.bravarix.kettle.platform.database.domain.RJob;
import com.bravarix.kettle.platform.database.service.IRDirectoryService;
import com.bravarix.kettle.platform.database.service.IRJobService;
import com.bravarix.kettle.platform.monitor.executor.JobExecutor;
import com.bravarix.kettle.platform.monitor.util.KettlePoolUtil;
import com.bravarix.kettle.platform.monitor.util.TaskManageUtil;
import com.bravarix.kettle.platform.parameter.service.IRnParameterService;

import java.util.Date;
import java.util.Map;

import org.pentaho.di.base.AbstractMeta;
import org.pentaho.di.core.exception.KettleException;
import org.pentaho.di.job.JobExecutionConfiguration;
import org.pentaho.di.job.JobMeta;
import org.pentaho.di.repository.ObjectId;
import org.pentaho.di.repository.Repository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("jobService")
public class JobService {
	private static final Logger log = LoggerFactory.getLogger(JobService.class);
	@Autowired
	@Qualifier("directoryService")
	IRDirectoryService directoryService;
	@Autowired
	@Qualifier("rJobService")
	IRJobService rJobService;
	@Autowired
	IRnParameterService rnParameterService;
	public void delete(Integer jobId) {
		Repository repository = App.getInstance().getRepository();
		try {
			// The Integer id is turned into a repository ObjectId. A failing delete is only
			// printed, so the caller gets no signal.
			repository.deleteJob(RepositoryUtils.getObjectId(jobId));
		} catch (KettleException e) {
			e.printStackTrace();
		}

	}

	public boolean start(Integer id) {
		// Same as startJob, so the executor receives a null log id.
		return startJob(id, null);
	}

	/**
	 * Loads the job from the repository and hands it to the pool with the variables of its
	 * parameter group. Returns false when the job has no row or loading fails; the KettleException
	 * is only printed.
	 */
	public boolean startJob(Integer id, String logId) {
		// The timestamp is taken before the row lookup and the repository load, so the executor
		// gets the moment the start was requested.
		Date date = new Date();
		RJob job = rJobService.selectRJobById(id);
		if (job == null) {
			return false;
		}
		try {
			Repository repository = App.getInstance().getRepository();
			ObjectId objectId = RepositoryUtils.getObjectId(id);
			JobMeta jobMeta = repository.loadJob(objectId, null);
			// The variables come from the parameter group of the job row. A null map leaves the
			// configuration's variables unset.
			JobExecutor jobExecutor = new JobExecutor(this.decode(null,rnParameterService.selectMapByGroupId(job.getParGroupId())), jobMeta,logId,date);
			KettlePoolUtil.getInstance().run(jobExecutor);
			return true;
		} catch (KettleException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Builds a configuration marked as executing remotely and bound to the App repository. The
	 * given variables are copied in only when the map is not null.
	 */
	public JobExecutionConfiguration decode(AbstractMeta meta,Map<String,String> mapVariables) {
		JobExecutionConfiguration jobExecutionConfiguration = new JobExecutionConfiguration();
		if(mapVariables != null){
			jobExecutionConfiguration.setVariables(mapVariables);
		}
		jobExecutionConfiguration.setExecutingRemotely(true);
		jobExecutionConfiguration.setRepository(App.getInstance().getRepository());
		return jobExecutionConfiguration;
	}

	public boolean stop(String logId) {
		// The key is the "ks_" prefix plus the log id, so log id "42" gives "ks_42". When nothing
		// is registered under that key, the method returns false.
		String key = "ks_" + logId;
		JobExecutor jobExecutor = (JobExecutor) TaskManageUtil.getInstance().get(key);
		if (jobExecutor != null) {
			jobExecutor.stop();
			jobExecutor.setClickStop(true);
			log.info("接收停止信号，开始停止job任务");
			return true;
		}
		return false;
	}
}
