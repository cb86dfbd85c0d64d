/*
 * Runs one Kettle transformation on the least-loaded Carte slave as a Callable task and records it
 * in an execution-log row, with one row per step. run() writes the row as running before choosing
 * a slave, registers itself in TaskManageUtil under "ks_" plus the log id, then sends the
 * transformation and polls every second. Each poll also replaces the stored per-step status
 * through updateRnStepStatus. In finally the row gets its final status and image path, the step
 * rows are refreshed once more, and the registry entry is removed. pause() and setClickStop act on
 * the same running instance from other threads.
 */
package com.bravarix.kettle.platform.monitor.executor;

import com.bravarix.common.utils.IDUtil;
import com.bravarix.kettle.platform.common.state.TaskStatusState;
import com.bravarix.kettle.platform.common.util.KettleImagesUtil;
import com.bravarix.kettle.platform.common.util.KettleSpringContext;
import com.bravarix.kettle.platform.database.domain.RnExecutionLog;
import com.bravarix.kettle.platform.database.domain.RnStepStatus;
import com.bravarix.kettle.platform.database.service.IRnExecutionLogService;
import com.bravarix.kettle.platform.database.service.impl.RnExecutionLogServiceImpl;
import com.bravarix.kettle.platform.monitor.service.SlaveService;
import com.bravarix.kettle.platform.monitor.util.KettleConfigUtil;
import com.bravarix.kettle.platform.monitor.util.TaskManageUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.pentaho.di.cluster.SlaveServer;
import org.pentaho.di.trans.Trans;
import org.pentaho.di.trans.TransExecutionConfiguration;
import org.pentaho.di.trans.TransMeta;
import org.pentaho.di.trans.step.StepStatus;
import org.pentaho.di.www.SlaveServerTransStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransExecutor implements Callable<String> {

    private static final Logger log = LoggerFactory.getLogger(TransExecutor.class);

    TransExecutionConfiguration executionConfiguration;

    TransMeta transMeta;
    /**
     * kettle的转换
     */
    Trans trans;
    /**
     * Volatile because setClickStop runs on another thread; the polling loop reads it at the start
     * of each one-second poll.
     */
    volatile boolean isClickStop = false;
    /**
     * 转换对象ID
     */
    String carteObjectId;
    /**
     * 执行日志记录ID
     */
    String logId;
    /**
     * 当前对象标记KEY
     */
    String key;
    /**
     * 执行记录对象
     */
    RnExecutionLog executionLog;
    /**
     * 开始时间
     */
    Date date;
    /**
     * 任务执行错误结果
     */
    long errCount ;

    /**
     * A null or empty logId creates a new row; otherwise the existing row is loaded and
     * overwritten.
     */
    public TransExecutor(TransExecutionConfiguration executionConfiguration, TransMeta transMeta, String logId, Date date) {
        this.executionConfiguration = executionConfiguration;
        this.transMeta = transMeta;
        this.logId = logId;
        this.date = date;
    }

    @Override
    public String call() throws Exception {
        run();
        return null;
    }

    /**
     * 执行转换
     */
    private void run() {
        // Unlike JobExecutor, the flag is never cleared, and the finally block always uses update.
        boolean insertFlag = false;
        IRnExecutionLogService rnExecutionLogService =
                KettleSpringContext.getBean(IRnExecutionLogService.class);
        if (logId != null && !"".equals(logId)) {
            executionLog = rnExecutionLogService.selectRnExecutionLogById(logId);
        } else {
            logId = IDUtil.getSnowflakeId();
            log.info("trans logId:" + logId);
            executionLog = new RnExecutionLog();
            executionLog.setId(logId);
            insertFlag = true;
        }
        // For example, logId "123" gives key "ks_123"; the same key is removed at the end of
        // finally.
        key = "ks_" + logId;
        try {
            // 将当前转换对象加入管理中
            TaskManageUtil.getInstance().add(key, this);
            int status = TaskStatusState.STATE_RUNNING.getStatus();

            executionLog.setStartTime(date);
            executionLog.setStatus(status);
            executionLog.setTaskName(transMeta.getName());
            // Type 1 marks a transformation; JobExecutor writes 2.
            executionLog.setTaskType(1);
            //设置转换
            trans = new Trans(transMeta);
            // The row is written before a slave is chosen, so the running status is stored even if
            // no slave is available.
            if (insertFlag) {
                rnExecutionLogService.insertRnExecutionLog(executionLog);
            } else {
                rnExecutionLogService.updateRnExecutionLog(executionLog);
            }

            // 执行的远程Slave服务器
            SlaveService slaveService = KettleSpringContext.getBean(SlaveService.class);
            SlaveServer slaveServer = slaveService.getMinLoad();
            executionLog.setExecutionMethod("远程：" + slaveServer.getHostname());
            // A second write records which host runs the transformation.
            rnExecutionLogService.updateRnExecutionLog(executionLog);
            executionConfiguration.setRemoteServer(slaveServer);

            // 执行服务，返回执行的carte id
            carteObjectId = Trans.sendToSlaveServer(transMeta, executionConfiguration, null, null);
            log.info("trans carteObjectId:{}", carteObjectId);
            SlaveServer remoteSlaveServer = executionConfiguration.getRemoteServer();
            boolean running = true;
            // A failed step-status refresh is only printed and does not end the loop. There is no
            // upper bound on waiting. After a stop request each poll first asks the slave to stop
            // the transformation.
            while (running) {
                // 点击停止后，停止从节点上运行的转换
                if (isClickStop) {
                    remoteSlaveServer.stopTransformation(transMeta.getName(), carteObjectId);
                }
                log.info("[{}]转换执行中", executionLog.getTaskName());
                SlaveServerTransStatus transStatus =
                        remoteSlaveServer.getTransStatus(transMeta.getName(), carteObjectId, 0);
                running = transStatus.isRunning();
                if(!running){
                    // errCount is assigned only once the slave reports the transformation stopped;
                    // until then it keeps the field default of 0.
                    this.errCount = transStatus.getResult().getNrErrors();
                }
                // 更新步骤运行状态
                try {
                    // Makes a second status call so that the step rows track progress every
                    // second.
                    updateRnStepStatus(executionLog.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Thread.sleep(1000);
            }

            // For example, 0 errors is recorded as success and 2 errors as failure.
            if (this.errCount > 0) {
                status = TaskStatusState.STATE_FAIL.getStatus();
            } else {
                status = TaskStatusState.STATE_SUCCESS.getStatus();
            }
            executionLog.setStatus(status);
            executionLog.setExecutionLog(this.getExecutionLog());
        } catch (Exception e) {
            // Any failure in sending, polling or fetching the final log marks the row failed and
            // keeps the first 1000 characters of the stack trace as the remark.
            log.error("trans 任务执行失败 " + ExceptionUtils.getStackTrace(e));
            executionLog.setStatus(TaskStatusState.STATE_FAIL.getStatus());
            String stackTrace = ExceptionUtils.getStackTrace(e);
            executionLog.setRemark(stackTrace.substring(0, Math.min(1000, stackTrace.length())));
        } finally {
            // A reused row that already has an end time keeps it.
            if (executionLog.getEndTime() == null) {
                executionLog.setEndTime(new Date());
            }
            String imgPath = "";
            // A failure here is only logged and leaves the path as "", so the final row update
            // still happens.
            try {
                imgPath = KettleImagesUtil.getImagePath(executionConfiguration.getRemoteServer(), "trans",
                        executionLog.getTaskName(), carteObjectId, KettleConfigUtil.getKettleImagePath() + "/trans");
            } catch (Exception e) {
                log.error("trans 图片地址获取 ", e);
            }
            executionLog.setImagePath(imgPath);
            log.info("更新任务完成状态 status:{}", executionLog.getStatus());
            rnExecutionLogService.updateRnExecutionLog(executionLog);
            // 任务执行完毕，最后一次更新步骤状态
            try {
                // One last step-status refresh after the final row update; errors are logged and
                // do not affect the status already stored.
                updateRnStepStatus(executionLog.getId());

            } catch (Exception e) {
                log.error("trans 清理执行的中间信息 " + ExceptionUtils.getStackTrace(e));
            }
            //删除map中的本运行中的Task
            TaskManageUtil.getInstance().remove(key);
            log.info("[{}]转换执行完成", executionLog.getTaskName());
        }


    }

    /**
     * Fetches the current status and converts each slave step status through SlaveService. The
     * stored rows for taskId are deleted and the new ones inserted in one batch, each with a fresh
     * snowflake id. For example, 3 steps give one delete and 3 inserts. A null or empty step list
     * leaves the stored rows untouched.
     */
    private void updateRnStepStatus(String taskId) throws Exception {
        SlaveServer remoteSlaveServer = executionConfiguration.getRemoteServer();
        SlaveServerTransStatus transStatus = remoteSlaveServer.getTransStatus(transMeta.getName(), carteObjectId, 0);
        List<StepStatus> stepStatusList = transStatus.getStepStatusList();
        if (stepStatusList != null && stepStatusList.size() > 0) {

            List<RnStepStatus> rnStepStatusList = new ArrayList<>();
            IRnExecutionLogService rnExecutionLogService =
                    KettleSpringContext.getBean(RnExecutionLogServiceImpl.class);


            SlaveService slaveService = KettleSpringContext.getBean(SlaveService.class);
            //先清除
            rnExecutionLogService.deleteStepStatus(taskId);
            for (StepStatus stepStatus : stepStatusList) {
                RnStepStatus rnStepStatus = slaveService.getRnStepStatus(stepStatus);
                rnStepStatus.setTaskId(taskId);
                rnStepStatus.setId(IDUtil.getSnowflakeId());
                rnStepStatusList.add(rnStepStatus);
            }
            rnExecutionLogService.batchInsertStepStatus(rnStepStatusList);
        }
    }

    /**
     * 停止当前转换
     */
    public void stop() {
        // Acts only on the local Trans object; the run on the slave is stopped through
        // setClickStop and the polling loop.
        if (trans != null) {
            trans.stopAll();
        }
    }

    /**
     * 暂停当前转换
     * 切换暂停状态和继续执行状态
     */
    public void pause() throws Exception {
        // Toggles between paused and running, here and on the slave. Unlike stop(), this has no
        // null check, so it needs run() to have created trans and sent it to the slave first.
        if (!trans.isPaused()) {
            trans.pauseRunning();
        } else {
            trans.resumeRunning();
        }
        // The slave's call toggles as well, so the local and remote states stay in step only if
        // both start out alike.
        executionConfiguration.getRemoteServer().pauseResumeTransformation(transMeta.getName(), carteObjectId);
    }

    /**
     * The stop request reaches the slave at the next poll, up to about 1 s later.
     */
    public void setClickStop(boolean clickStop) {
        this.isClickStop = clickStop;
    }

    public String getExecutionLog() throws Exception {
        SlaveServer remoteSlaveServer = executionConfiguration.getRemoteServer();
        SlaveServerTransStatus slaveServerTransStatus = remoteSlaveServer.getTransStatus(transMeta.getName(), carteObjectId, 0);
        //获取日志
        return slaveServerTransStatus.getLoggingString();
    }
}
