/*
 * Holds one process-wide thread pool to which callers submit tasks and from which they get back a
 * Future.
 */
package com.bravarix.kettle.platform.monitor.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 运行任务执行器的线程池
 */
public class KettlePoolUtil {

    private static final KettlePoolUtil INSTANCE = new KettlePoolUtil();

    /**
     * A cached pool starts a new thread whenever no idle one is free, with no upper limit, and
     * reuses idle threads.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static KettlePoolUtil getInstance() {
        return INSTANCE;
    }

    public <T> Future<T> run(Callable<T> task) {
        return pool.submit(task);
    }
}
