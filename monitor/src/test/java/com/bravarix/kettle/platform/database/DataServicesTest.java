/*
 * Exercises the repository and parameter data services of the running application against its
 * database, with one test per kind of record. Each test inserts rows whose names or keys contain
 * the instance's unique snowflake id and lists them with that id as the filter. It then updates
 * and re-reads one row, deletes rows by single id and by id string, and checks that the filtered
 * list is empty again. JUnit Jupiter creates a new test instance for each test method, so every
 * test gets its own unique value and never matches rows left by other tests or runs.
 */
package com.bravarix.kettle.platform.database;

import static org.junit.jupiter.api.Assertions.*;

import com.bravarix.common.core.domain.Ztree;
import com.bravarix.common.utils.IDUtil;
import com.bravarix.kettle.platform.common.vo.TaskStatistics;
import com.bravarix.kettle.platform.database.domain.*;
import com.bravarix.kettle.platform.database.service.*;
import com.bravarix.kettle.platform.parameter.domain.RnParameter;
import com.bravarix.kettle.platform.parameter.domain.RnParameterGroup;
import com.bravarix.kettle.platform.parameter.service.IRnParameterGroupService;
import com.bravarix.kettle.platform.parameter.service.IRnParameterService;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/** Jobs 1-10: the data services of the started application. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DataServicesTest {

    /**
     * Service beans come from the application context started by SpringBootTest. jdbc is used only
     * where a test must write a row with a chosen id.
     */
    @Autowired IRDatabaseService rDatabaseService;
    @Autowired IRDirectoryService directoryService;
    @Autowired IRJobService rJobService;
    @Autowired IRTransformationService transformationService;
    @Autowired IRLogService rLogService;
    @Autowired IRSlaveService rSlaveService;
    @Autowired IRnExecutionLogService executionLogService;
    @Autowired IRnStepStatusService stepStatusService;
    @Autowired IRnParameterService parameterService;
    @Autowired IRnParameterGroupService parameterGroupService;
    @Autowired JdbcTemplate jdbc;

    /** A name part of this run alone, so that rows of earlier runs are not counted. */
    private final String unique = IDUtil.getSnowflakeId();

    /**
     * Inserts a connection with only a name and port 3306 and asserts that one row was written.
     * Callers then use getId() on the returned object, so the insert must fill in the generated
     * id.
     */
    private RDatabase database(String name) {
        RDatabase database = new RDatabase();
        database.setName(name);
        database.setPort(3306);
        assertEquals(1, rDatabaseService.insertRDatabase(database));
        return database;
    }

    @Test
    void databaseConnections() {
        // All three names contain unique, and a query whose name is unique alone finds all three,
        // so the list filter matches any name that contains the given text.
        RDatabase a = database("a" + unique), b = database("b" + unique), c = database("c" + unique);
        RDatabase query = new RDatabase();
        query.setName(unique);
        assertEquals(3, rDatabaseService.selectRDatabaseList(query).size());
        a.setHostName("db-host");
        rDatabaseService.updateRDatabase(a);
        assertEquals("db-host", rDatabaseService.selectRDatabaseById(a.getId()).getHostName());
        assertEquals(1, rDatabaseService.deleteRDatabaseById(a.getId()));
        assertNull(rDatabaseService.selectRDatabaseById(a.getId()));
        // The id string has a space after the comma, and the count of 2 shows that both ids were
        // still matched.
        assertEquals(2, rDatabaseService.deleteRDatabaseByIds(b.getId() + ", " + c.getId()));
        assertTrue(rDatabaseService.selectRDatabaseList(query).isEmpty());
    }

    @Test
    void directoriesTakeTheNextIdAndFormATree() {
        RDirectory parent = new RDirectory();
        // The parent gets parent id 0 and the child gets the parent's generated id, which makes a
        // two-level chain.
        parent.setIdDirectoryParent(0);
        parent.setDirectoryName("parent" + unique);
        directoryService.insertRDirectory(parent);
        RDirectory child = new RDirectory();
        child.setIdDirectoryParent(parent.getId());
        child.setDirectoryName("child" + unique);
        directoryService.insertRDirectory(child);
        // The child's id is exactly one more than the parent's, so consecutive inserts get
        // consecutive ids. This holds only while nothing else inserts a directory between the two
        // calls.
        assertEquals(parent.getId() + 1, child.getId());

        RDirectory query = new RDirectory();
        query.setDirectoryName(unique);
        assertEquals(2, directoryService.selectRDirectoryList(query).size());
        // Tree nodes carry string ids, so the numeric child id is turned into text before
        // matching, and the node's pId must equal the parent's id as text.
        Ztree node = directoryService.selectRDirectoryTree(query).stream()
                .filter(z -> z.getId().equals(String.valueOf(child.getId()))).findFirst().orElseThrow();
        assertEquals(String.valueOf(parent.getId()), node.getpId());
        assertEquals(child.getDirectoryName(), node.getName());

        child.setDirectoryName("renamed" + unique);
        directoryService.updateRDirectory(child);
        assertEquals("renamed" + unique, directoryService.selectRDirectoryById(child.getId()).getDirectoryName());
        // The child is deleted before its parent, one by id and one through the id-string form.
        assertEquals(1, directoryService.deleteRDirectoryById(child.getId()));
        assertEquals(1, directoryService.deleteRDirectoryByIds(String.valueOf(parent.getId())));
        assertNull(directoryService.selectRDirectoryById(parent.getId()));
    }

    @Test
    void jobsCarryTheirLatestParameterGroup() {
        RJob job = new RJob();
        job.setName("job" + unique);
        rJobService.insertRJob(job);
        // Two updates give the job a first and then a second parameter group.
        job.setParGroupId("g1" + unique);
        rJobService.updateRJob(job);
        job.setParGroupId("g2" + unique);
        rJobService.updateRJob(job);
        RJob query = new RJob();
        query.setName(unique);
        // The list query must return the job once, so a job row repeated for each stored group
        // link would fail here.
        List<RJob> found = rJobService.selectRJobList(query);
        assertEquals(1, found.size(), "the old group link is replaced, not kept beside the new one");
        assertEquals("g2" + unique, found.get(0).getParGroupId());

        // An empty group id changes the job and keeps its link.
        job.setParGroupId("");
        job.setDescription("described");
        rJobService.updateRJob(job);
        // This check reads by id while the earlier one used the list query, so both read paths
        // must report the group.
        RJob read = rJobService.selectRJobById(job.getId());
        assertEquals("described", read.getDescription());
        assertEquals("g2" + unique, read.getParGroupId());

        // A second job lets deleteRJobByIds be checked with a one-id string; after both deletes,
        // nothing named with unique remains.
        RJob other = new RJob();
        other.setName("other" + unique);
        rJobService.insertRJob(other);
        assertEquals(1, rJobService.deleteRJobById(job.getId()));
        assertEquals(1, rJobService.deleteRJobByIds(String.valueOf(other.getId())));
        assertTrue(rJobService.selectRJobList(query).isEmpty());
    }

    @Test
    void transformationsCarryTheirParameterGroup() {
        RTransformation transformation = new RTransformation();
        transformation.setName("trans" + unique);
        transformationService.insertRTransformation(transformation);
        // The group is set by an update after the insert, and both the list query and the by-id
        // query must return it.
        transformation.setParGroupId("g" + unique);
        transformationService.updateRTransformation(transformation);
        RTransformation query = new RTransformation();
        query.setName(unique);
        assertEquals("g" + unique, transformationService.selectRTransformationList(query).get(0).getParGroupId());
        assertEquals("g" + unique, transformationService.selectRTransformationById(transformation.getId()).getParGroupId());

        // A job with the same id keeps a group of its own beside the transformation's.
        jdbc.update("delete from r_job where ID_JOB = ?", transformation.getId());
        jdbc.update("insert into r_job (ID_JOB, NAME) values (?, ?)", transformation.getId(), "job" + unique);
        RJob job = rJobService.selectRJobById(transformation.getId());
        job.setParGroupId("j" + unique);
        rJobService.updateRJob(job);
        // After the job's update, the job reads back its own group while the transformation still
        // reads g plus unique. Group links of a job and a transformation with equal ids are
        // therefore kept apart.
        assertEquals("j" + unique, rJobService.selectRJobById(job.getId()).getParGroupId());
        assertEquals("g" + unique, transformationService.selectRTransformationById(transformation.getId()).getParGroupId());
        // The job's delete count is not asserted; the transformation is then deleted through the
        // id-string form and reads back as null.
        rJobService.deleteRJobById(job.getId());
        assertEquals(1, transformationService.deleteRTransformationByIds(String.valueOf(transformation.getId())));
        assertNull(transformationService.selectRTransformationById(transformation.getId()));
    }

    @Test
    void repositoryLogs() {
        // Two logs named with unique let the list query be checked for a count of 2 before one is
        // deleted by id and the other by id string.
        RLog log = new RLog(), other = new RLog();
        log.setName("log" + unique);
        other.setName("other" + unique);
        rLogService.insertRLog(log);
        rLogService.insertRLog(other);
        RLog query = new RLog();
        query.setName(unique);
        assertEquals(2, rLogService.selectRLogList(query).size());
        log.setLogtype("job");
        rLogService.updateRLog(log);
        assertEquals("job", rLogService.selectRLogById(log.getId()).getLogtype());
        assertEquals(1, rLogService.deleteRLogById(log.getId()));
        assertEquals(1, rLogService.deleteRLogByIds(String.valueOf(other.getId())));
        assertTrue(rLogService.selectRLogList(query).isEmpty());
    }

    @Test
    void slaveServers() {
        RSlave slave = new RSlave(), other = new RSlave();
        slave.setName("slave" + unique);
        // The port is stored and returned as a string, and the later update of the host must leave
        // it as "8081".
        slave.setPort("8081");
        other.setName("other" + unique);
        rSlaveService.insertRSlave(slave);
        rSlaveService.insertRSlave(other);
        RSlave query = new RSlave();
        query.setName(unique);
        assertEquals(2, rSlaveService.selectRSlaveList(query).size());
        slave.setHostName("carte-host");
        rSlaveService.updateRSlave(slave);
        assertEquals("carte-host", rSlaveService.selectRSlaveById(slave.getId()).getHostName());
        assertEquals("8081", rSlaveService.selectRSlaveById(slave.getId()).getPort());
        // getAllSlaveInfo takes no filter, so the check only asks that the other slave appears,
        // matched by id, among all stored slaves.
        assertTrue(rSlaveService.getAllSlaveInfo().stream().anyMatch(s -> s.getId().equals(other.getId())));
        assertEquals(1, rSlaveService.deleteRSlaveById(slave.getId()));
        assertEquals(1, rSlaveService.deleteRSlaveByIds(String.valueOf(other.getId())));
        assertTrue(rSlaveService.selectRSlaveList(query).isEmpty());
    }

    /**
     * Builds a run log whose task name contains unique and which has the given status; the test
     * below shows that status 2 counts as success and 3 as failure.
     */
    private RnExecutionLog executionLog(int status) {
        RnExecutionLog log = new RnExecutionLog();
        log.setTaskName("task" + unique);
        log.setStatus(status);
        executionLogService.insertRnExecutionLog(log);
        return log;
    }

    /**
     * Builds a step status with its own snowflake id but does not save it. The batch insert is
     * given these ids, while the single insert in stepStatuses fills the id itself.
     */
    private RnStepStatus stepStatus(String taskId, String stepName) {
        RnStepStatus stepStatus = new RnStepStatus();
        stepStatus.setId(IDUtil.getSnowflakeId());
        stepStatus.setTaskId(taskId);
        stepStatus.setStepName(stepName);
        return stepStatus;
    }

    @Test
    void executionLogsCountsAndStepStatuses() {
        RnExecutionLog first = executionLog(2), second = executionLog(2), failed = executionLog(3);
        RnExecutionLog query = new RnExecutionLog();
        query.setTaskName(unique);
        assertEquals(3, executionLogService.selectRnExecutionLogList(query).size());

        // Two logs with status 2 and one with status 3 give running 0, success 2, fail 1 and total
        // 3.
        TaskStatistics statistics = executionLogService.selectTaskGroup(query);
        assertEquals(List.of(0L, 2L, 1L, 3L),
                List.of(statistics.getRunning(), statistics.getSuccess(), statistics.getFail(), statistics.getTotal()));
        // The pie data has one map per status, holding a name and a count. A status with no runs
        // gets no entry: running has none here, and the set holds exactly two maps.
        assertEquals(Set.of(Map.of("name", "成功", "value", 2L), Map.of("name", "失败", "value", 1L)),
                new HashSet<>(executionLogService.selectPieData(query)));
        // Adding status 3 to the filter narrows both the list and the statistics to the failed run
        // alone.
        query.setStatus(3);
        assertEquals(failed.getId(), executionLogService.selectRnExecutionLogList(query).get(0).getId());
        assertEquals(1, executionLogService.selectTaskGroup(query).getTotal());

        failed.setRemark("boom");
        executionLogService.updateRnExecutionLog(failed);
        assertEquals("boom", executionLogService.selectRnExecutionLogById(failed.getId()).getRemark());

        // Two step rows for the first run are written in one batch and found by their task id.
        // deleteStepStatus then removes them together and returns the number of rows deleted.
        executionLogService.batchInsertStepStatus(List.of(stepStatus(first.getId(), "a"), stepStatus(first.getId(), "b")));
        RnStepStatus steps = new RnStepStatus();
        steps.setTaskId(first.getId());
        assertEquals(2, stepStatusService.selectRnStepStatusList(steps).size());
        assertEquals(2, executionLogService.deleteStepStatus(first.getId()));

        assertEquals(1, executionLogService.deleteRnExecutionLogById(failed.getId()));
        assertEquals(2, executionLogService.deleteRnExecutionLogByIds(first.getId() + "," + second.getId()));
        // With the status filter cleared, no logs of this test remain, so the total is 0 and the
        // pie data is an empty list rather than slices with zero values.
        query.setStatus(null);
        assertEquals(0, executionLogService.selectTaskGroup(query).getTotal());
        assertTrue(executionLogService.selectPieData(query).isEmpty());
    }

    @Test
    void stepStatuses() {
        RnStepStatus stepStatus = new RnStepStatus(), other = new RnStepStatus();
        // Both rows use unique as their task id; the second has no step name, so an insert without
        // one is accepted.
        stepStatus.setTaskId(unique);
        stepStatus.setStepName("read");
        other.setTaskId(unique);
        stepStatusService.insertRnStepStatus(stepStatus);
        stepStatusService.insertRnStepStatus(other);
        RnStepStatus query = new RnStepStatus();
        query.setTaskId(unique);
        assertEquals(2, stepStatusService.selectRnStepStatusList(query).size());
        stepStatus.setLinesRead(7L);
        stepStatusService.updateRnStepStatus(stepStatus);
        assertEquals(7L, stepStatusService.selectRnStepStatusById(stepStatus.getId()).getLinesRead());
        assertEquals(1, stepStatusService.deleteRnStepStatusById(stepStatus.getId()));
        // A single id passed as the id string deletes just that row.
        assertEquals(1, stepStatusService.deleteRnStepStatusByIds(other.getId()));
        assertTrue(stepStatusService.selectRnStepStatusList(query).isEmpty());
    }

    /**
     * Saves a parameter in the group whose id is unique, so the group queries called with unique
     * see only this test's parameters.
     */
    private RnParameter parameter(String name, String value) {
        RnParameter parameter = new RnParameter();
        parameter.setGroupId(unique);
        parameter.setName(name);
        parameter.setValue(value);
        parameterService.insertRnParameter(parameter);
        return parameter;
    }

    @Test
    void parametersAndTheirGroupMap() {
        RnParameter region = parameter("REGION", "north"), day = parameter("DAY", "1");
        RnParameter query = new RnParameter();
        query.setGroupId(unique);
        // The name filter REG matches REGION but not DAY, so the list holds only the region
        // parameter.
        query.setName("REG");
        assertEquals(List.of(region.getId()), parameterService.selectRnParameterList(query).stream().map(RnParameter::getId).toList());
        day.setValue("2");
        parameterService.updateRnParameter(day);
        assertEquals("2", parameterService.selectRnParameterById(day.getId()).getValue());
        assertEquals(2, parameterService.selectListByGroupId(unique).size());
        // The group map pairs each name with its current value and so shows DAY's update; a group
        // with no parameters gives an empty map.
        assertEquals(Map.of("REGION", "north", "DAY", "2"), parameterService.selectMapByGroupId(unique));
        assertTrue(parameterService.selectMapByGroupId("empty" + unique).isEmpty());
        assertEquals(1, parameterService.deleteRnParameterById(region.getId()));
        assertEquals(1, parameterService.deleteRnParameterByIds(day.getId()));
        assertTrue(parameterService.selectMapByGroupId(unique).isEmpty());
    }

    @Test
    void parameterGroupsAndTheirTree() {
        RnParameterGroup parent = new RnParameterGroup(), child = new RnParameterGroup();
        // The parent is saved first so that its generated id can be set as the child's parent id.
        parent.setName("parent" + unique);
        parameterGroupService.insertRnParameterGroup(parent);
        child.setName("child" + unique);
        child.setParentId(parent.getId());
        parameterGroupService.insertRnParameterGroup(child);
        RnParameterGroup query = new RnParameterGroup();
        query.setName(unique);
        assertEquals(2, parameterGroupService.selectRnParameterGroupList(query).size());
        // The tree query takes no filter and returns every group, and the child node is picked out
        // by id. Here the ids compare as strings directly, unlike directory ids, which need
        // String.valueOf.
        Ztree node = parameterGroupService.selectRnParameterGroupTree().stream()
                .filter(z -> z.getId().equals(child.getId())).findFirst().orElseThrow();
        assertEquals(parent.getId(), node.getpId());
        child.setName("renamed" + unique);
        parameterGroupService.updateRnParameterGroup(child);
        assertEquals("renamed" + unique, parameterGroupService.selectRnParameterGroupById(child.getId()).getName());
        // The child is deleted first by id, then the parent through the id-string form; afterwards
        // no group named with unique is listed.
        assertEquals(1, parameterGroupService.deleteRnParameterGroupById(child.getId()));
        assertEquals(1, parameterGroupService.deleteRnParameterGroupByIds(parent.getId()));
        assertTrue(parameterGroupService.selectRnParameterGroupList(query).isEmpty());
    }
}
