/*
 * Keeps one shared registry that maps string keys to running executor objects, for add, get and
 * remove from different threads.
 */
package com.bravarix.kettle.platform.monitor.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 运行中的任务执行器，按 KEY 管理
 */
public class TaskManageUtil {

    private static final TaskManageUtil INSTANCE = new TaskManageUtil();

    /**
     * ConcurrentHashMap rejects null keys and values with NullPointerException. add under an
     * existing key replaces the old executor, and get gives null for an unknown key.
     */
    private final Map<String, Object> tasks = new ConcurrentHashMap<>();

    public static TaskManageUtil getInstance() {
        return INSTANCE;
    }

    public void add(String key, Object executor) {
        tasks.put(key, executor);
    }

    public Object get(String key) {
        return tasks.get(key);
    }

    public void remove(String key) {
        tasks.remove(key);
    }
}
