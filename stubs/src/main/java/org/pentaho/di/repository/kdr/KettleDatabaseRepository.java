/* Stand-in for Kettle: the database repository, read from and written to the r_job, r_transformation and r_step tables. */
package org.pentaho.di.repository.kdr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.pentaho.di.core.exception.KettleException;
import org.pentaho.di.job.JobMeta;
import org.pentaho.di.repository.ObjectId;
import org.pentaho.di.repository.Repository;
import org.pentaho.di.trans.TransMeta;

public class KettleDatabaseRepository implements Repository {

    private final DataSource dataSource;

    /**
     * Kettle's version is set up through init and connect rather than from a DataSource.
     */
    public KettleDatabaseRepository(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Fills only the name and ignores versionLabel; Kettle's loads the whole job, with its entries
     * and hops.
     */
    @Override
    public JobMeta loadJob(ObjectId idJob, String versionLabel) throws KettleException {
        JobMeta jobMeta = new JobMeta();
        jobMeta.setName(name("SELECT NAME FROM r_job WHERE ID_JOB = ?", idJob));
        return jobMeta;
    }

    /**
     * Only the name and the step names, in ID_STEP order, are loaded; versionLabel is ignored.
     */
    @Override
    public TransMeta loadTransformation(ObjectId idTransformation, String versionLabel) throws KettleException {
        TransMeta transMeta = new TransMeta();
        transMeta.setName(name("SELECT NAME FROM r_transformation WHERE ID_TRANSFORMATION = ?", idTransformation));
        transMeta.getStepNames().addAll(names("SELECT NAME FROM r_step WHERE ID_TRANSFORMATION = ? ORDER BY ID_STEP", idTransformation));
        return transMeta;
    }

    @Override
    public void deleteJob(ObjectId idJob) throws KettleException {
        if (update("DELETE FROM r_job WHERE ID_JOB = ?", idJob) == 0) {
            throw new KettleException("No job with id " + idJob.getId());
        }
    }

    @Override
    public void deleteTransformation(ObjectId idTransformation) throws KettleException {
        update("DELETE FROM r_step WHERE ID_TRANSFORMATION = ?", idTransformation);
        if (update("DELETE FROM r_transformation WHERE ID_TRANSFORMATION = ?", idTransformation) == 0) {
            throw new KettleException("No transformation with id " + idTransformation.getId());
        }
    }

    @Override
    public boolean isConnected() {
        try (Connection connection = dataSource.getConnection()) {
            return connection.isValid(5);
        } catch (SQLException e) {
            return false;
        }
    }

    private String name(String sql, ObjectId id) throws KettleException {
        List<String> names = names(sql, id);
        if (names.isEmpty()) {
            throw new KettleException("No row with id " + id.getId());
        }
        return names.get(0);
    }

    private List<String> names(String sql, ObjectId id) throws KettleException {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setLong(1, Long.parseLong(id.getId()));
            List<String> names = new ArrayList<>();
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    names.add(resultSet.getString(1));
                }
            }
            return names;
        } catch (SQLException e) {
            throw new KettleException(e);
        }
    }

    private int update(String sql, ObjectId id) throws KettleException {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setLong(1, Long.parseLong(id.getId()));
            return statement.executeUpdate();
        } catch (SQLException e) {
            throw new KettleException(e);
        }
    }
}
