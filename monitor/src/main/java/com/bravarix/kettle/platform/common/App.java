/*
 * Gives one shared Kettle database repository, built lazily from the application DataSource.
 */
package com.bravarix.kettle.platform.common;

import com.bravarix.kettle.platform.common.util.KettleSpringContext;

import javax.sql.DataSource;

import org.pentaho.di.repository.Repository;
import org.pentaho.di.repository.kdr.KettleDatabaseRepository;
import org.pentaho.metastore.api.IMetaStore;

/**
 * Kettle 资源库的单例入口
 */
public class App {

    private static final App INSTANCE = new App();

    private Repository repository;

    public static App getInstance() {
        return INSTANCE;
    }

    /**
     * 基于应用数据源的 Kettle 数据库资源库，只创建一次
     */
    public synchronized Repository getRepository() {
        // The synchronized check keeps it to a single instance. The first call must come after
        // Spring has set KettleSpringContext, since the DataSource comes from there.
        if (repository == null) {
            repository = new KettleDatabaseRepository(KettleSpringContext.getBean(DataSource.class));
        }
        return repository;
    }

    /**
     * 数据库资源库把元数据保存在自己的表中，没有单独的元数据存储
     */
    public IMetaStore getMetaStore() {
        return null;
    }
}
