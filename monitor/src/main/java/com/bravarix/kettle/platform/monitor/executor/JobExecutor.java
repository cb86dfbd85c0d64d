/*
 * Runs one Kettle job on a remote Carte slave as a Callable task and records the run in an
 * execution-log row. run() loads or creates that row and registers this executor in TaskManageUtil
 * under "ks_" plus the log id, so another thread can request a stop through setClickStop. It then
 * copies the configuration's variables and parameters onto the JobMeta, picks the least-loaded
 * slave, sends the job and polls the slave until the job stops. In finally it writes the final
 * status, log text and image path back to the row and removes the registry entry.
 */
package com.bravarix.kettle.platform.monitor.executor;

import com.bravarix.common.utils.IDUtil;
import com.bravarix.kettle.platform.common.App;
import com.bravarix.kettle.platform.common.state.TaskStatusState;
import com.bravarix.kettle.platform.common.util.KettleImagesUtil;
import com.bravarix.kettle.platform.common.util.KettleSpringContext;
import com.bravarix.kettle.platform.database.domain.RnExecutionLog;
import com.bravarix.kettle.platform.database.service.IRnExecutionLogService;
import com.bravarix.kettle.platform.database.service.impl.RnExecutionLogServiceImpl;
import com.bravarix.kettle.platform.monitor.service.SlaveService;
import com.bravarix.kettle.platform.monitor.util.KettleConfigUtil;
import com.bravarix.kettle.platform.monitor.util.TaskManageUtil;

import java.util.Date;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.vfs2.FileObject;
import org.pentaho.di.cluster.SlaveServer;
import org.pentaho.di.core.Result;
import org.pentaho.di.core.vfs.KettleVFS;
import org.pentaho.di.job.Job;
import org.pentaho.di.job.JobExecutionConfiguration;
import org.pentaho.di.job.JobMeta;
import org.pentaho.di.www.SlaveServerJobStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobExecutor implements Callable<String> {

    private static final Logger log = LoggerFactory.getLogger(JobExecutor.class);

    /**
     * Supplies variables, parameters and, once run() has set it, the remote slave that every later
     * status, stop and log call queries.
     */
    JobExecutionConfiguration executionConfiguration;

    /**
     * Its name, together with carteObjectId, identifies the run on the slave in every remote call.
     */
    JobMeta jobMeta;
    /**
     * kettle的job任务
     */
    Job job = null;
    /**
     * Carte对象ID
     */
    String carteObjectId;
    /**
     * 执行日志记录ID
     */
    String logId;
    /**
     * 执行记录对象
     */
    RnExecutionLog executionLog;
    /**
     * 开始时间
     */
    Date date;
    /**
     * 当前对象标记的KEY
     */
    String key;
    /**
     * 任务执行结果错误记录
     */
    long errCount = 0L;
    /**
     * It is volatile because setClickStop is called from another thread while run() is polling,
     * and each poll reads it first.
     */
    volatile boolean isClickStop = false;

    /**
     * A null or empty logId means a new log row is created; otherwise the existing row is loaded
     * and its fields are overwritten.
     */
    public JobExecutor(JobExecutionConfiguration executionConfiguration, JobMeta jobMeta, String logId, Date date) {
        this.executionConfiguration = executionConfiguration;
        this.jobMeta = jobMeta;
        this.logId = logId;
        this.date = date;
    }

    @Override
    public String call() throws Exception {
        // The outcome is stored only in the log row, so the Future result is always null.
        run();
        return null;
    }

    /**
     * 执行Job
     */
    private void run() {
        IRnExecutionLogService rnExecutionLogService =
                KettleSpringContext.getBean(RnExecutionLogServiceImpl.class);

        // Stays true until the row is first inserted, so the finally block knows whether to insert
        // or update.
        boolean insertFlag = false;
        if (logId != null && !"".equals(logId)) {
            executionLog = rnExecutionLogService.selectRnExecutionLogById(logId);
        } else {
            logId = IDUtil.getSnowflakeId();
            log.info("job logId:" + logId);
            executionLog = new RnExecutionLog();
            executionLog.setId(logId);
            insertFlag = true;
        }
        // For example, logId "123" gives key "ks_123". The finally block removes the same key.
        key = "ks_" +logId;
        try {
            // 将当前作业对象加入管理中
            TaskManageUtil.getInstance().add(key, this);
            //更改状态为 运行中
            int status = TaskStatusState.STATE_RUNNING.getStatus();

            // This value is replaced just before the first database write, so the stored start
            // time is the moment the job is about to be sent.
            executionLog.setStartTime(date);
            executionLog.setStatus(status);
            executionLog.setTaskName(jobMeta.getName());
            // Type 2 marks a job; TransExecutor writes 1 for transformations.
            executionLog.setTaskType(2);

            // 执行的远程Slave服务器
            SlaveService slaveService = KettleSpringContext.getBean(SlaveService.class);
            SlaveServer slaveServer = slaveService.getMinLoad();
            slaveServer.setVariable("file.encoding", "UTF-8");
            executionConfiguration.setRemoteServer(slaveServer);

            // Makes sendToSlaveServer pass the job to the slave as an exported archive.
            executionConfiguration.setPassingExport(true);

            //设置作业
            job = new Job(App.getInstance().getRepository(), jobMeta);
            executionLog.setExecutionMethod("远程：" + slaveServer.getHostname());

            // 执行配置入参
            executionConfiguration.setRemoteServer(slaveServer);

            // 设置变量
            for (String varName : executionConfiguration.getVariables().keySet()) {
                String varValue = executionConfiguration.getVariables().get(varName);
                jobMeta.setVariable(varName, varValue);
            }
            // 设置命名参数
            for (String paramName : executionConfiguration.getParams().keySet()) {
                String paramValue = executionConfiguration.getParams().get(paramName);
                jobMeta.setParameterValue(paramName, paramValue);
            }
            executionLog.setStartTime(new Date());
            // The row first reaches the database here. Clearing the flag makes the finally block
            // update it rather than insert a second row.
            if (insertFlag) {
                rnExecutionLogService.insertRnExecutionLog(executionLog);
                insertFlag = false;
            } else {
                rnExecutionLogService.updateRnExecutionLog(executionLog);
            }
            /** 执行配置参数 */
            executionConfiguration.setRepository(App.getInstance().getRepository());

            log.info("配置编码:{}", executionConfiguration.getRemoteServer().getVariable("file.encoding"));


            // 执行服务，返回执行的carte id
            FileObject jobExport = KettleVFS.createTempFile("jobExport", ".zip", System.getProperty("java.io.tmpdir"), jobMeta);
            log.info("filePath:{}, tmp:{}, jobmeta:{}, pass:{}", jobExport.toString(), System.getProperty("java.io.tmpdir") , jobMeta.toString(),  executionConfiguration.isPassingExport());
            jobExport.delete();
            // Returns the Carte object id of this run. All later status, stop, log and image calls
            // need it, and it stays null if anything above throws.
            carteObjectId = Job.sendToSlaveServer(jobMeta, executionConfiguration, App.getInstance().getRepository(), App.getInstance().getMetaStore());
            log.info("job carteObjectId:{}" , carteObjectId);
            SlaveServer remoteSlaveServer = executionConfiguration.getRemoteServer();
            boolean running = true;
            // The loop polls every 10 s with no upper bound. It ends only when the slave reports
            // the job stopped or a remote call throws. After a stop request each poll first asks
            // the slave to stop the job. errCount is read only from the final status, and a null
            // result leaves it at 0, which counts as success.
            while (running) {
                // 点击停止后，停止从节点上运行的作业
                if (isClickStop) {
                    remoteSlaveServer.stopJob(jobMeta.getName(), carteObjectId);
                }
                log.info("[{}]作业执行中", executionLog.getTaskName());
                SlaveServerJobStatus jobStatus =
                        remoteSlaveServer.getJobStatus(jobMeta.getName(), carteObjectId, 0);
                running = jobStatus.isRunning();
                log.info(jobStatus.getLoggingString());
                if (!running) {
                    Result result = jobStatus.getResult();
                    if (result != null) {
                        this.errCount = result.getNrErrors();
                    }
                }
                // The sleep also runs after the final poll, so finishing is reported up to 10 s
                // late.
                Thread.sleep(10000);// 休息十秒
            }


            // For example, a result with 0 errors is recorded as success and one with 3 errors as
            // failure.
            if (this.errCount > 0) {
                status = TaskStatusState.STATE_FAIL.getStatus();
            } else {
                status = TaskStatusState.STATE_SUCCESS.getStatus();
            }
            executionLog.setStatus(status);
            // Makes one more status call to the slave. If that call throws, the catch block
            // records the run as failed instead.
            executionLog.setExecutionLog(this.getExecutionLog());

        } catch (Exception e) {
            // Any failure, such as no slave, a failed send, a failed poll or an interrupted sleep,
            // marks the row failed. Only the first 1000 characters of the stack trace are kept, so
            // a 2500-character trace is cut to 1000.
            log.info("任务失败:{}, info:{}", executionLog.getTaskName(), e.getMessage());
            executionLog.setStatus(TaskStatusState.STATE_FAIL.getStatus());
            String stackTrace = ExceptionUtils.getStackTrace(e);
            executionLog.setRemark(stackTrace.substring(0, Math.min(1000, stackTrace.length())));
            log.error(ExceptionUtils.getStackTrace(e));
        } finally {
            //删除map中的本运行中的Task
            TaskManageUtil.getInstance().remove(key);
            // A reused row that already has an end time keeps it.
            if (executionLog.getEndTime() == null) {
                executionLog.setEndTime(new Date());
            }
            // This runs on failure too, when carteObjectId may still be null.
            String imgPath = KettleImagesUtil.getImagePath(executionConfiguration.getRemoteServer(), "job",
                    executionLog.getTaskName(), carteObjectId, KettleConfigUtil.getKettleImagePath() + "/job");
            executionLog.setImagePath(imgPath);
            // A new run that failed before its row was inserted is inserted here.
            if (insertFlag) {
                rnExecutionLogService.insertRnExecutionLog(executionLog);
            } else {
                rnExecutionLogService.updateRnExecutionLog(executionLog);
            }
            log.info("[{}] 任务执行完成", executionLog.getTaskName());
        }
    }


    /**
     * 停止当前作业
     */
    public void stop() {
        // Acts only on the local Job object; the run on the slave is stopped through setClickStop
        // and the polling loop.
        if (null != job) {
            job.stopAll();
        }
    }

    /**
     * The stop request reaches the slave at the next poll, up to 10 s later.
     */
    public void setClickStop(boolean clickStop) {
        this.isClickStop = clickStop;
    }

    public String getExecutionLog() throws Exception {
        SlaveServer remoteSlaveServer = executionConfiguration.getRemoteServer();
        SlaveServerJobStatus jobStatus =
                remoteSlaveServer.getJobStatus(jobMeta.getName(), carteObjectId, 0);
        //获取日志
        return jobStatus.getLoggingString();
    }
}
