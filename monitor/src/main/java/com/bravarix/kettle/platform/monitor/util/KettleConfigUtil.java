/*
 * Reads the kettle.image-path property from the Spring Environment on every call;
 * Environment.getProperty returns null when the property is not set.
 */
package com.bravarix.kettle.platform.monitor.util;

import com.bravarix.kettle.platform.common.util.KettleSpringContext;

import org.springframework.core.env.Environment;

/**
 * Kettle 相关配置
 */
public class KettleConfigUtil {

    /**
     * 执行图片的保存目录，取自配置 kettle.image-path
     */
    public static String getKettleImagePath() {
        return KettleSpringContext.getBean(Environment.class).getProperty("kettle.image-path");
    }
}
