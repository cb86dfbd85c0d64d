/*
 * Runs jobs and transformations end to end through the started application, against a Carte server
 * on a free local port and small HTTP servers that answer Carte service paths. Each test first
 * rewrites r_slave so that only the slaves it names exist. It then calls SlaveService, JobService
 * or TransService and inspects run logs, step status rows and the executors held in
 * TaskManageUtil. Runs finish on other threads, so await polls first until a log leaves status 1,
 * then until the executor under "ks_" plus the log id is removed.
 */
package com.bravarix.kettle.platform.monitor.executor;

import static org.junit.jupiter.api.Assertions.*;

import com.bravarix.common.utils.IDUtil;
import com.bravarix.kettle.platform.database.domain.*;
import com.bravarix.kettle.platform.database.service.*;
import com.bravarix.kettle.platform.monitor.service.JobService;
import com.bravarix.kettle.platform.monitor.service.SlaveService;
import com.bravarix.kettle.platform.monitor.service.TransService;
import com.bravarix.kettle.platform.monitor.util.TaskManageUtil;
import com.bravarix.kettle.platform.parameter.domain.RnParameter;
import com.bravarix.kettle.platform.parameter.service.IRnParameterService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.pentaho.di.core.KettleEnvironment;
import org.pentaho.di.www.Carte;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/** Jobs 11-19: runs on Carte stand-ins that the test starts, through the started application. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MonitorTest {

    static final Carte carte = new Carte();
    static int cartePort;

    @Autowired SlaveService slaveService;
    @Autowired JobService jobService;
    @Autowired TransService transService;
    @Autowired IRJobService rJobService;
    @Autowired IRTransformationService transformationService;
    @Autowired IRnExecutionLogService executionLogService;
    @Autowired IRnStepStatusService stepStatusService;
    @Autowired IRnParameterService parameterService;
    @Autowired JdbcTemplate jdbc;
    /**
     * This is the plugin folder setting that startup must copy into KETTLE_PLUGIN_BASE_FOLDERS.
     */
    @Value("${plugins.url}") String pluginsUrl;

    private final String unique = IDUtil.getSnowflakeId();

    @BeforeAll
    static void startCarte() throws IOException {
        cartePort = carte.start("127.0.0.1", 0);
    }

    @AfterAll
    static void stopCarte() {
        carte.stop();
    }

    /** Leaves exactly these slaves in the repository, each on 127.0.0.1 at its port. */
    private List<RSlave> slaves(String password, int... ports) {
        // Deleting every slave row first means load checks and the least-load choice see only the
        // slaves passed here. Each slave is named "slave" plus its port, so the chosen one can be
        // matched to a port.
        jdbc.update("delete from r_slave");
        List<RSlave> slaves = new ArrayList<>();
        for (int port : ports) {
            RSlave slave = new RSlave();
            slave.setName("slave" + port);
            slave.setHostName("127.0.0.1");
            slave.setPort(String.valueOf(port));
            slave.setUsername("cluster");
            slave.setPassword(password);
            // testSlave later uses the added slave's id, so add must leave the generated id on the
            // object.
            slaveService.add(slave);
            slaves.add(slave);
        }
        return slaves;
    }

    private static int deadPort() throws IOException {
        // Binding port 0 and closing the socket at once yields a port that nothing listens on, so
        // a connection to it is normally refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A Carte that reports the given load and whose runs keep running until stopped; it lists the services asked of it. */
    private static int carteWithLoad(double load, List<String> asked) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/kettle/", exchange -> {
            // Splitting the path on slashes gives an empty string, then kettle, then the service,
            // so "/kettle/runJob/" yields runJob.
            String service = exchange.getRequestURI().getPath().split("/")[2];
            asked.add(service);
            // A status reply carries the fixed load in load_avg, and any run service replies id=1.
            // Every other service reports running=Y until a stopJob or stopTrans request has been
            // recorded, and N after that. The stop request is recorded before its reply is built,
            // so its own reply already says N.
            byte[] body = (service.equals("status") ? "<serverstatus><load_avg>" + load + "</load_avg></serverstatus>"
                    : service.startsWith("run") ? "id=1"
                    : "running=" + (asked.contains("stopJob") || asked.contains("stopTrans") ? "N" : "Y")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        // Makes at most 1200 probes 50 ms apart, about 60 seconds, and returns the first non-null
        // value. fail throws, so its return value is never used.
        for (int i = 0; i < 1200; i++) {
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return fail("timed out");
    }

    private RJob job() {
        RJob job = new RJob();
        job.setName("job" + unique);
        rJobService.insertRJob(job);
        return job;
    }

    private RTransformation transformation(String... steps) {
        RTransformation transformation = new RTransformation();
        transformation.setName("trans" + unique);
        transformationService.insertRTransformation(transformation);
        for (String step : steps) {
            // Steps are written with plain SQL into r_step under the transformation's id.
            jdbc.update("insert into r_step (ID_TRANSFORMATION, NAME) values (?, ?)", transformation.getId(), step);
        }
        return transformation;
    }

    /** A parameter group holding REGION=north; returns its id. */
    private String regionGroup() {
        // Only a parameter row is saved; its group id, unique, is what the job or transformation
        // is later linked to.
        RnParameter parameter = new RnParameter();
        parameter.setGroupId(unique);
        parameter.setName("REGION");
        parameter.setValue("north");
        parameterService.insertRnParameter(parameter);
        return unique;
    }

    private String runningLog() {
        // The log is already in status 1 and has no task name, ready for startJob or startTrans to
        // take over by id.
        RnExecutionLog log = new RnExecutionLog();
        log.setStatus(1);
        executionLogService.insertRnExecutionLog(log);
        return log.getId();
    }

    /** The run's log once it has ended and its executor is gone. */
    private RnExecutionLog ended(String taskName) throws InterruptedException {
        RnExecutionLog query = new RnExecutionLog();
        query.setTaskName(taskName);
        // Waits for the first log with this task name whose status is no longer 1; task names
        // carry unique, so another test's run is not picked up.
        RnExecutionLog log = await(() -> executionLogService.selectRnExecutionLogList(query).stream()
                .filter(l -> l.getStatus() != 1).findFirst().orElse(null));
        // Then waits until no executor is registered under "ks_" plus the log id, so callers check
        // files and step rows only after the executor is gone.
        await(() -> TaskManageUtil.getInstance().get("ks_" + log.getId()) == null ? log : null);
        return log;
    }

    @Test
    void kettleEnvironmentIsInitialisedAtWebStart() {
        assertTrue(KettleEnvironment.isInitialized());
        // Application startup must have initialised the Kettle environment and set the plugin
        // folder system property from plugins.url.
        assertEquals(pluginsUrl, System.getProperty("KETTLE_PLUGIN_BASE_FOLDERS"));
    }

    @Test
    void testSlaveNeedsItsCarteToAnswer() throws Exception {
        // The first slave points at the running Carte and answers; the second points at a dead
        // port and does not. carteStatus reports Y or N accordingly.
        List<RSlave> slaves = slaves("cluster", cartePort, deadPort());
        assertEquals("Y", slaveService.testSlave(slaves.get(0).getId()).get("carteStatus"));
        assertEquals("N", slaveService.testSlave(slaves.get(1).getId()).get("carteStatus"));
        // Calling slaves again replaces both rows with one slave whose password the Carte refuses,
        // and that must also read as N.
        RSlave wrongPassword = slaves("wrong", cartePort).get(0);
        assertEquals("N", slaveService.testSlave(wrongPassword.getId()).get("carteStatus"));
    }

    @Test
    void leastLoadedHealthySlaveIsChosen() throws Exception {
        List<String> asked = new ArrayList<>();
        int busy = carteWithLoad(5.0, asked), idle = carteWithLoad(0.5, asked), dead = deadPort();
        List<RSlave> checked = slaveService.setLoadAvgAndStatus(slaves("cluster", busy, dead, cartePort));
        // The assertions expect the stored load to be 1.2 above the reported one, so 5.0 becomes
        // 6.2 and the Carte on cartePort must end up at 1.2 or more.
        assertEquals(6.2, checked.get(0).getLoadAvg(), 1e-9);
        assertTrue(checked.get(0).getRunStatus().contains("节点正常"));
        // An unreachable slave gets -1.0 and a run status containing 节点异常 instead of a load.
        assertEquals(-1.0, checked.get(1).getLoadAvg());
        assertTrue(checked.get(1).getRunStatus().contains("节点异常"));
        assertTrue(checked.get(2).getLoadAvg() >= 1.2, "the stand-in reports the machine's load");
        // The same Carte with a wrong password also gives -1.0, which shows that the check sends
        // the stored credentials.
        assertEquals(-1.0, slaveService.setLoadAvgAndStatus(slaves("wrong", cartePort)).get(0).getLoadAvg(),
                "the stored password is used");

        slaves("cluster", busy, dead, idle);
        // With loads of 5.0 and 0.5 and one dead slave, getMinLoad picks the idle slave.
        assertEquals("slave" + idle, slaveService.getMinLoad().getName());
        slaves("cluster", dead);
        // With only a dead slave, getMinRSlave returns null and getMinLoad throws with the message
        // 没有正常的节点.
        assertNull(slaveService.getMinRSlave());
        assertEquals("没有正常的节点", assertThrows(Exception.class, slaveService::getMinLoad).getMessage());
    }

    @Test
    void jobRunsOnTheSlaveWithItsGroupVariables() throws Exception {
        slaves("cluster", cartePort);
        RJob job = job();
        job.setParGroupId(regionGroup());
        rJobService.updateRJob(job);

        // start returns true before the run ends, so the result is read through ended.
        assertTrue(jobService.start(job.getId()));
        RnExecutionLog log = ended(job.getName());
        // Status 2 is success, and task type 2 marks a job as opposed to 1 for a transformation;
        // the execution method names the slave's host.
        assertEquals(2, log.getStatus());
        assertEquals(2, log.getTaskType());
        assertEquals("远程：127.0.0.1", log.getExecutionMethod());
        assertTrue(log.getExecutionLog().contains("job " + job.getName()), log.getExecutionLog());
        // The group's REGION=north must reach the run as a variable, and the run's picture must
        // exist as a file at imagePath.
        assertTrue(log.getExecutionLog().contains("variables {REGION=north}"), log.getExecutionLog());
        assertTrue(new File(log.getImagePath()).isFile());
    }

    @Test
    void jobWithNoHealthySlaveFailsOnItsLog() throws Exception {
        slaves("cluster", deadPort());
        RJob job = job();
        // With only a dead slave, start still returns true, and the failure shows up as status 3
        // on the log that start created.
        assertTrue(jobService.start(job.getId()));
        RnExecutionLog failed = ended(job.getName());
        assertEquals(3, failed.getStatus(), "a new run's failure is recorded");
        assertEquals(2, failed.getTaskType());

        String logId = runningLog();
        // Starting against an existing log id fills in that log instead: status 3, a remark naming
        // getMinLoad, and an image path that is empty rather than null.
        jobService.startJob(job.getId(), logId);
        RnExecutionLog log = await(() -> {
            RnExecutionLog l = executionLogService.selectRnExecutionLogById(logId);
            return l.getStatus() == 1 ? null : l;
        });
        assertEquals(3, log.getStatus());
        assertTrue(log.getRemark().contains("getMinLoad"), log.getRemark());
        assertEquals("", log.getImagePath());
    }

    @Test
    void runningJobStopsOnItsSlave() throws Exception {
        // A CopyOnWriteArrayList is used because the HTTP server's handler threads append to it
        // while the test thread reads it.
        List<String> asked = new CopyOnWriteArrayList<>();
        slaves("cluster", carteWithLoad(0.5, asked));
        String logId = runningLog();
        RJob job = job();
        jobService.startJob(job.getId(), logId);
        // Waits until the executor is registered and holds a Carte object id, so the stop is sent
        // only after the run is known on the slave.
        JobExecutor executor = await(() -> {
            JobExecutor e = (JobExecutor) TaskManageUtil.getInstance().get("ks_" + logId);
            return e != null && e.carteObjectId != null ? e : null;
        });
        // Stopping by log id returns true, marks the local job stopped and sends stopJob to the
        // slave; an unknown log id returns false.
        assertTrue(jobService.stop(logId));
        assertTrue(executor.job.isStopped());
        ended(job.getName());
        assertTrue(asked.contains("stopJob"), asked.toString());
        assertFalse(jobService.stop("no-such-log"));
    }

    @Test
    void jobIsDeletedFromTheRepository() {
        RJob job = job();
        jobService.delete(job.getId());
        assertNull(rJobService.selectRJobById(job.getId()));
    }

    @Test
    void transformationRecordsItsSteps() throws Exception {
        slaves("cluster", cartePort);
        RTransformation transformation = transformation("read", "write");
        transformation.setParGroupId(regionGroup());
        transformationService.updateRTransformation(transformation);
        assertTrue(transService.start(transformation.getId()));
        RnExecutionLog log = ended(transformation.getName());
        assertEquals(2, log.getStatus());
        // Task type 1 marks a transformation.
        assertEquals(1, log.getTaskType());
        assertTrue(log.getExecutionLog().contains("variables {REGION=north}"), log.getExecutionLog());
        assertTrue(new File(log.getImagePath()).isFile());
        RnStepStatus query = new RnStepStatus();
        query.setTaskId(log.getId());
        // Each r_step row yields one step status under the log id, with stopped and paused both N;
        // sorting makes the storage order irrelevant.
        assertEquals(List.of("read N N", "write N N"), stepStatusService.selectRnStepStatusList(query).stream()
                .map(step -> step.getStepName() + " " + step.getStopped() + " " + step.getPaused()).sorted().toList());
    }

    @Test
    void transformationWithNoHealthySlaveFails() throws Exception {
        slaves("cluster", deadPort());
        RTransformation transformation = transformation();
        assertTrue(transService.start(transformation.getId()));
        RnExecutionLog log = ended(transformation.getName());
        assertEquals(3, log.getStatus());
        assertTrue(log.getRemark().contains("getMinLoad"), log.getRemark());
    }

    @Test
    void runningTransformationPausesAndStopsOnItsSlave() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        slaves("cluster", carteWithLoad(0.5, asked));
        String logId = runningLog();
        RTransformation transformation = transformation("step");
        transService.startTrans(transformation.getId(), logId);
        TransExecutor executor = await(() -> {
            TransExecutor e = (TransExecutor) TaskManageUtil.getInstance().get("ks_" + logId);
            return e != null && e.carteObjectId != null ? e : null;
        });
        ((TransExecutor) TaskManageUtil.getInstance().get("ks_" + logId)).pause();
        // The pause called through the registry paused the transformation; a second pause on the
        // same executor resumes it, and each call sent pauseTrans.
        assertTrue(executor.trans.isPaused());
        executor.pause();
        assertFalse(executor.trans.isPaused());
        assertTrue(transService.stop(logId));
        assertTrue(executor.trans.isStopped());
        ended(transformation.getName());
        // Filtering to pause and stop services keeps the order in which the server received them.
        assertEquals(List.of("pauseTrans", "pauseTrans", "stopTrans"),
                asked.stream().filter(service -> service.startsWith("pause") || service.startsWith("stop")).toList());
        assertFalse(transService.stop("no-such-log"));
    }

    @Test
    void transformationIsDeletedWithItsSteps() {
        RTransformation transformation = transformation("step");
        // Deleting removes the transformation and its r_step rows and returns true; a second
        // delete of the same id returns false.
        assertTrue(transService.delete(transformation.getId()));
        assertNull(transformationService.selectRTransformationById(transformation.getId()));
        assertEquals(0, jdbc.queryForObject("select count(*) from r_step where ID_TRANSFORMATION = ?", Integer.class, transformation.getId()));
        assertFalse(transService.delete(transformation.getId()));
    }
}
