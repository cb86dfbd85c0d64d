/*
 * Keeps the Spring ApplicationContext in a static field so code outside Spring can look up beans
 * by type.
 */
package com.bravarix.kettle.platform.common.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 保存 Spring 上下文，供非 Spring 管理的对象获取 Bean
 */
@Component
public class KettleSpringContext implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    /**
     * Calling this before Spring has invoked setApplicationContext dereferences a null context and
     * throws NullPointerException.
     */
    public static <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }
}
