/*
 * Wraps an Integer id as a Kettle LongObjectId; a null id fails when it is unboxed.
 */
package com.bravarix.kettle.platform.common.util;

import org.pentaho.di.repository.LongObjectId;
import org.pentaho.di.repository.ObjectId;

/**
 * 资源库工具类
 */
public class RepositoryUtils {

    public static ObjectId getObjectId(Integer id) {
        return new LongObjectId(id);
    }
}
